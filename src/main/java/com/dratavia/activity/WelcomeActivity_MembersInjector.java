/*
 * Sets WelcomeActivity's three @Inject fields from dagger providers. create builds the injector,
 * and injectMembers calls get on each provider and hands the result to a static setter that writes
 * the package-visible field directly. No base-class injector is called here.
 */
package com.dratavia.activity;

import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<FsAuthManager> authManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Private; instances come only from create, with the providers in field order.
   */
  private WelcomeActivity_MembersInjector(Provider<NetworkManager> networkManagerProvider,
      Provider<FsAuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // The order is network, auth, analytics; each get may return a new or a shared instance,
    // depending on the provider.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<FsAuthManager> authManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new WelcomeActivity_MembersInjector(networkManagerProvider, authManagerProvider, analyticsManagerProvider);
  }

  public static void injectNetworkManager(WelcomeActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectAuthManager(WelcomeActivity instance, FsAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectAnalyticsManager(WelcomeActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
