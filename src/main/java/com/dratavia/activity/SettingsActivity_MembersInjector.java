/*
 * Fills the activity's @Inject fields from dagger providers. create wraps five providers.
 * injectMembers first sets the base class's ad manager through BaseActivity_MembersInjector, then
 * assigns the routing, auth, network and cookie managers through the static inject methods, which
 * write the package-visible fields directly. Each injection calls get on every provider, so
 * whether an instance is shared depends on that provider.
 */
package com.dratavia.activity;

import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private final Provider<FsRoutingManager> routingManagerProvider;

  private final Provider<FsAuthManager> authManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<CookieManagerWrapper> cookieManagerProvider;

  /**
   * Private; instances come only from create, which passes the providers in the same order as the
   * fields.
   */
  private SettingsActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<FsAuthManager> authManagerProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<CookieManagerWrapper> cookieManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
    this.routingManagerProvider = routingManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The ad manager field is declared in BaseActivity, so its setter lives in the base class's
    // injector.
    BaseActivity_MembersInjector.injectMAdManager(instance, mAdManagerProvider.get());
    injectRoutingManager(instance, routingManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
  }

  public static MembersInjector<SettingsActivity> create(Provider<FsAdManager> mAdManagerProvider,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<FsAuthManager> authManagerProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<CookieManagerWrapper> cookieManagerProvider) {
    return new SettingsActivity_MembersInjector(mAdManagerProvider, routingManagerProvider, authManagerProvider, networkManagerProvider, cookieManagerProvider);
  }

  /**
   * Each static setter writes one field directly, which works only because the field is
   * package-visible and in the same package.
   */
  public static void injectRoutingManager(SettingsActivity instance,
      FsRoutingManager routingManager) {
    instance.routingManager = routingManager;
  }

  public static void injectAuthManager(SettingsActivity instance, FsAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectNetworkManager(SettingsActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectCookieManager(SettingsActivity instance,
      CookieManagerWrapper cookieManager) {
    instance.cookieManager = cookieManager;
  }
}
