/*
 * Assigns the six managers of UpdateAccessToken from Dagger providers. create builds an injector
 * over the providers; injectMembers asks each provider once per call and writes the result through
 * a static setter, one per field. The static setters also let other code assign a single field
 * directly, since each one just sets the matching package-visible field.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.managers.RegistrationManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * One provider per injected field; they are held for the injector's lifetime and queried again on
 * each injection.
 */
public final class UpdateAccessToken_MembersInjector implements MembersInjector<UpdateAccessToken> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<CookieManagerWrapper> cookieManagerWrapperProvider;

  private final Provider<FsRoutingManager> routingManagerProvider;

  private final Provider<FsAuthManager> fsAuthManagerProvider;

  private final Provider<RegistrationManager> mRegistrationManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private UpdateAccessToken_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<CookieManagerWrapper> cookieManagerWrapperProvider,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<FsAuthManager> fsAuthManagerProvider,
      Provider<RegistrationManager> mRegistrationManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.cookieManagerWrapperProvider = cookieManagerWrapperProvider;
    this.routingManagerProvider = routingManagerProvider;
    this.fsAuthManagerProvider = fsAuthManagerProvider;
    this.mRegistrationManagerProvider = mRegistrationManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  /**
   * Calls every provider, in the fixed order network, cookie, routing, auth, registration,
   * analytics. A provider that creates new objects therefore gives a fresh instance on each call.
   */
  @Override
  public void injectMembers(UpdateAccessToken instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectCookieManagerWrapper(instance, cookieManagerWrapperProvider.get());
    injectRoutingManager(instance, routingManagerProvider.get());
    injectFsAuthManager(instance, fsAuthManagerProvider.get());
    injectMRegistrationManager(instance, mRegistrationManagerProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
  }

  /**
   * Wraps the six providers without calling them; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<UpdateAccessToken> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<CookieManagerWrapper> cookieManagerWrapperProvider,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<FsAuthManager> fsAuthManagerProvider,
      Provider<RegistrationManager> mRegistrationManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new UpdateAccessToken_MembersInjector(networkManagerProvider, cookieManagerWrapperProvider, routingManagerProvider, fsAuthManagerProvider, mRegistrationManagerProvider, mAnalyticsManagerProvider);
  }

  /**
   * Works because the target field is package-visible in the same package.
   */
  public static void injectNetworkManager(UpdateAccessToken instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectCookieManagerWrapper(UpdateAccessToken instance,
      CookieManagerWrapper cookieManagerWrapper) {
    instance.cookieManagerWrapper = cookieManagerWrapper;
  }

  public static void injectRoutingManager(UpdateAccessToken instance,
      FsRoutingManager routingManager) {
    instance.routingManager = routingManager;
  }

  public static void injectFsAuthManager(UpdateAccessToken instance,
      FsAuthManager fsAuthManager) {
    instance.fsAuthManager = fsAuthManager;
  }

  public static void injectMRegistrationManager(UpdateAccessToken instance,
      RegistrationManager mRegistrationManager) {
    instance.mRegistrationManager = mRegistrationManager;
  }

  public static void injectMAnalyticsManager(UpdateAccessToken instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }
}
