/*
 * Dagger members injector that fills every injected field of GoogleAuthActivity from eleven
 * providers. injectMembers first sets five fields declared in BaseActivity and BaseWebViewActivity
 * through those classes' own injectors. It then sets the six fields declared in GoogleAuthActivity
 * through the static inject methods below. Each provider's get() is called once per injectMembers
 * call, so whether objects are shared depends on how each binding is scoped. Instances are built
 * only through create, since the constructor is private.
 */
package com.dratavia.activity;

import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.managers.RegistrationManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GoogleAuthActivity_MembersInjector implements MembersInjector<GoogleAuthActivity> {
  /**
   * Feeds the ad manager field declared in BaseActivity; BaseWebViewActivity's own ad manager
   * field is fed from baseWebViewAdManagerProvider.
   */
  private final Provider<FsAdManager> baseActivityAdManagerProvider;

  /**
   * Feeds BaseWebViewActivity's authManager, which auth reads the access token from; mAuthManager
   * here comes from a separate provider of the same type and is the same object only if that
   * binding is scoped.
   */
  private final Provider<FsAuthManager> authManagerProvider;

  /**
   * Feeds the routing manager field in BaseWebViewActivity; routingManagerProvider feeds the
   * mRoutingManager declared in GoogleAuthActivity.
   */
  private final Provider<FsRoutingManager> baseWebViewRoutingManagerProvider;

  /**
   * Feeds the base class cookie manager, a field separate from cookieManagerWrapper, which auth
   * uses to set the login cookies.
   */
  private final Provider<CookieManagerWrapper> mCookieManagerProvider;

  private final Provider<FsAdManager> baseWebViewAdManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<FsRoutingManager> routingManagerProvider;

  private final Provider<RegistrationManager> mRegistrationManagerProvider;

  private final Provider<FsAuthManager> mAuthManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<CookieManagerWrapper> cookieManagerWrapperProvider;

  /**
   * The argument order must match create and the field assignments; swapping two providers of the
   * same type, such as the two FsRoutingManager ones, would still compile but inject the wrong
   * field.
   */
  private GoogleAuthActivity_MembersInjector(Provider<FsAdManager> baseActivityAdManagerProvider,
      Provider<FsAuthManager> authManagerProvider,
      Provider<FsRoutingManager> baseWebViewRoutingManagerProvider,
      Provider<CookieManagerWrapper> mCookieManagerProvider,
      Provider<FsAdManager> baseWebViewAdManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<RegistrationManager> mRegistrationManagerProvider,
      Provider<FsAuthManager> mAuthManagerProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<CookieManagerWrapper> cookieManagerWrapperProvider) {
    this.baseActivityAdManagerProvider = baseActivityAdManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.baseWebViewRoutingManagerProvider = baseWebViewRoutingManagerProvider;
    this.mCookieManagerProvider = mCookieManagerProvider;
    this.baseWebViewAdManagerProvider = baseWebViewAdManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.routingManagerProvider = routingManagerProvider;
    this.mRegistrationManagerProvider = mRegistrationManagerProvider;
    this.mAuthManagerProvider = mAuthManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.cookieManagerWrapperProvider = cookieManagerWrapperProvider;
  }

  @Override
  public void injectMembers(GoogleAuthActivity instance) {
    // Superclass fields are set first and this class's own fields last; with unscoped bindings
    // each get() may return a new object.
    BaseActivity_MembersInjector.injectMAdManager(instance, baseActivityAdManagerProvider.get());
    BaseWebViewActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseWebViewActivity_MembersInjector.injectMRoutingManager(instance, baseWebViewRoutingManagerProvider.get());
    BaseWebViewActivity_MembersInjector.injectMCookieManager(instance, mCookieManagerProvider.get());
    BaseWebViewActivity_MembersInjector.injectMAdManager(instance, baseWebViewAdManagerProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMRoutingManager(instance, routingManagerProvider.get());
    injectMRegistrationManager(instance, mRegistrationManagerProvider.get());
    injectMAuthManager(instance, mAuthManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectCookieManagerWrapper(instance, cookieManagerWrapperProvider.get());
  }

  /**
   * The only way to get an instance; it passes the providers to the private constructor in the
   * same order.
   */
  public static MembersInjector<GoogleAuthActivity> create(
      Provider<FsAdManager> baseActivityAdManagerProvider,
      Provider<FsAuthManager> authManagerProvider,
      Provider<FsRoutingManager> baseWebViewRoutingManagerProvider,
      Provider<CookieManagerWrapper> mCookieManagerProvider,
      Provider<FsAdManager> baseWebViewAdManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<RegistrationManager> mRegistrationManagerProvider,
      Provider<FsAuthManager> mAuthManagerProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<CookieManagerWrapper> cookieManagerWrapperProvider) {
    return new GoogleAuthActivity_MembersInjector(baseActivityAdManagerProvider, authManagerProvider, baseWebViewRoutingManagerProvider, mCookieManagerProvider, baseWebViewAdManagerProvider, mAnalyticsManagerProvider, routingManagerProvider, mRegistrationManagerProvider, mAuthManagerProvider, networkManagerProvider, cookieManagerWrapperProvider);
  }

  public static void injectMAnalyticsManager(GoogleAuthActivity instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  public static void injectMRoutingManager(GoogleAuthActivity instance,
      FsRoutingManager mRoutingManager) {
    instance.mRoutingManager = mRoutingManager;
  }

  public static void injectMRegistrationManager(GoogleAuthActivity instance,
      RegistrationManager mRegistrationManager) {
    instance.mRegistrationManager = mRegistrationManager;
  }

  public static void injectMAuthManager(GoogleAuthActivity instance, FsAuthManager mAuthManager) {
    instance.mAuthManager = mAuthManager;
  }

  public static void injectNetworkManager(GoogleAuthActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectCookieManagerWrapper(GoogleAuthActivity instance,
      CookieManagerWrapper cookieManagerWrapper) {
    instance.cookieManagerWrapper = cookieManagerWrapper;
  }
}
