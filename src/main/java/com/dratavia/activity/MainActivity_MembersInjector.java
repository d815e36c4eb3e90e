/*
 * Sets the injected manager fields of MainActivity and its superclasses from ten providers.
 * injectMembers fills fields top-down: the BaseActivity field first, then the four
 * BaseWebViewActivity fields, then MainActivity's own five. FsAdManager has three providers, and
 * FsRoutingManager and FsAuthManager two each, because each class level declares its own field of
 * that type. Each get() call runs at every injection, so whether these fields share one instance
 * depends on how each provider is scoped. The static inject methods write package-visible fields
 * directly, which is why MainActivity's injected fields are not private.
 */
package com.dratavia.activity;

import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Provides BaseActivity's ad manager, separate from the two FsAdManager providers below.
   */
  private final Provider<FsAdManager> mAdManagerProvider;

  private final Provider<FsAuthManager> authManagerProvider;

  private final Provider<FsRoutingManager> mRoutingManagerProvider;

  private final Provider<CookieManagerWrapper> mCookieManagerProvider;

  /**
   * Provides the ad manager field declared in BaseWebViewActivity.
   */
  private final Provider<FsAdManager> mAdManagerProvider2;

  private final Provider<FsRoutingManager> routingManagerProvider;

  /**
   * Provides the ad manager field declared in MainActivity itself.
   */
  private final Provider<FsAdManager> mAdManagerProvider3;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<FsAuthManager> mAuthManagerProvider;

  private final Provider<NetworkManager> mNetworkManagerProvider;

  /**
   * Parameter order must match create and the field order, since several parameters share a type
   * and would be swapped without any compile error.
   */
  private MainActivity_MembersInjector(
      Provider<FsAdManager> mAdManagerProvider,
      Provider<FsAuthManager> authManagerProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider,
      Provider<CookieManagerWrapper> mCookieManagerProvider,
      Provider<FsAdManager> mAdManagerProvider2,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<FsAdManager> mAdManagerProvider3,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<FsAuthManager> mAuthManagerProvider,
      Provider<NetworkManager> mNetworkManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.mRoutingManagerProvider = mRoutingManagerProvider;
    this.mCookieManagerProvider = mCookieManagerProvider;
    this.mAdManagerProvider2 = mAdManagerProvider2;
    this.routingManagerProvider = routingManagerProvider;
    this.mAdManagerProvider3 = mAdManagerProvider3;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mAuthManagerProvider = mAuthManagerProvider;
    this.mNetworkManagerProvider = mNetworkManagerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Superclass fields are set before subclass fields; when names match, each assignment goes to
    // the field of the class whose injector is called.
    BaseActivity_MembersInjector.injectMAdManager(instance, mAdManagerProvider.get());
    BaseWebViewActivity_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseWebViewActivity_MembersInjector.injectMRoutingManager(instance, mRoutingManagerProvider.get());
    BaseWebViewActivity_MembersInjector.injectMCookieManager(instance, mCookieManagerProvider.get());
    BaseWebViewActivity_MembersInjector.injectMAdManager(instance, mAdManagerProvider2.get());
    // From here on only fields declared in MainActivity are set, each through the static helpers
    // below.
    injectRoutingManager(instance, routingManagerProvider.get());
    injectMAdManager(instance, mAdManagerProvider3.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMAuthManager(instance, mAuthManagerProvider.get());
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
  }

  /**
   * Factory used by the component; it passes arguments through in the same order the constructor
   * expects.
   */
  public static MembersInjector<MainActivity> create(
      Provider<FsAdManager> mAdManagerProvider,
      Provider<FsAuthManager> authManagerProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider,
      Provider<CookieManagerWrapper> mCookieManagerProvider,
      Provider<FsAdManager> mAdManagerProvider2,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<FsAdManager> mAdManagerProvider3,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<FsAuthManager> mAuthManagerProvider,
      Provider<NetworkManager> mNetworkManagerProvider) {
    return new MainActivity_MembersInjector(mAdManagerProvider, authManagerProvider, mRoutingManagerProvider, mCookieManagerProvider, mAdManagerProvider2, routingManagerProvider, mAdManagerProvider3, mAnalyticsManagerProvider, mAuthManagerProvider, mNetworkManagerProvider);
  }

  /**
   * Each helper only assigns its field, so it can be reused to set a single dependency without
   * going through providers.
   */
  public static void injectRoutingManager(MainActivity instance, FsRoutingManager routingManager) {
    instance.routingManager = routingManager;
  }

  public static void injectMAdManager(MainActivity instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }

  public static void injectMAnalyticsManager(MainActivity instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  public static void injectMAuthManager(MainActivity instance, FsAuthManager mAuthManager) {
    instance.mAuthManager = mAuthManager;
  }

  public static void injectMNetworkManager(MainActivity instance, NetworkManager mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }
}
