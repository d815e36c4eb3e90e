/*
 * Fills the five manager fields of a SetCredentials object from Dagger providers. create wraps the
 * providers in an injector. injectMembers asks each provider for a value and hands it to the
 * matching static setter, which writes the package-visible field directly. The static setters can
 * also be called on their own to set a single field. The injector keeps no state beyond the
 * providers it was built with.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implements Dagger's MembersInjector contract for SetCredentials, so the component fills an
 * already constructed instance instead of building one.
 */
public final class SetCredentials_MembersInjector implements MembersInjector<SetCredentials> {
  private final Provider<FsAuthManager> fsAuthManagerProvider;

  private final Provider<CookieManagerWrapper> cookieManagerWrapperProvider;

  private final Provider<FsRoutingManager> routingManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Private, so create is the only way to get an injector; the providers are stored as given and
   * are only queried when injectMembers runs.
   */
  private SetCredentials_MembersInjector(Provider<FsAuthManager> fsAuthManagerProvider,
      Provider<CookieManagerWrapper> cookieManagerWrapperProvider,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.fsAuthManagerProvider = fsAuthManagerProvider;
    this.cookieManagerWrapperProvider = cookieManagerWrapperProvider;
    this.routingManagerProvider = routingManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public void injectMembers(SetCredentials instance) {
    // Each get happens at injection time, so the provider's scope decides whether a shared or a
    // fresh manager arrives; fields are set in the order auth, cookies, routing, analytics,
    // network.
    injectFsAuthManager(instance, fsAuthManagerProvider.get());
    injectCookieManagerWrapper(instance, cookieManagerWrapperProvider.get());
    injectRoutingManager(instance, routingManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  public static MembersInjector<SetCredentials> create(
      Provider<FsAuthManager> fsAuthManagerProvider,
      Provider<CookieManagerWrapper> cookieManagerWrapperProvider,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new SetCredentials_MembersInjector(fsAuthManagerProvider, cookieManagerWrapperProvider, routingManagerProvider, analyticsManagerProvider, networkManagerProvider);
  }

  /**
   * Assigns the field directly, which requires SetCredentials to keep it non-private.
   */
  public static void injectFsAuthManager(SetCredentials instance, FsAuthManager fsAuthManager) {
    instance.fsAuthManager = fsAuthManager;
  }

  public static void injectCookieManagerWrapper(SetCredentials instance,
      CookieManagerWrapper cookieManagerWrapper) {
    instance.cookieManagerWrapper = cookieManagerWrapper;
  }

  public static void injectRoutingManager(SetCredentials instance,
      FsRoutingManager routingManager) {
    instance.routingManager = routingManager;
  }

  public static void injectAnalyticsManager(SetCredentials instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectNetworkManager(SetCredentials instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
