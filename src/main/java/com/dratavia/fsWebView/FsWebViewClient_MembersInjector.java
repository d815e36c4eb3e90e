/*
 * Fills the four injectable fields of FsWebViewClient from Dagger providers. create wraps the
 * providers in an injector. Each injectMembers call fetches one value from every provider and
 * assigns it through static setters, in the order auth, routing, network, analytics. The setters
 * work because the fields are package-private and this class is in the same package. Whether
 * repeated injections share the same manager instances depends on how each provider is bound.
 */
package com.dratavia.fsWebView;

import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FsWebViewClient_MembersInjector implements MembersInjector<FsWebViewClient> {
  /**
   * The providers are held instead of values, so get runs again on every injectMembers call.
   */
  private final Provider<FsAuthManager> mAuthManagerProvider;

  private final Provider<FsRoutingManager> routingManagerProvider;

  private final Provider<NetworkManager> mNetworkManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private FsWebViewClient_MembersInjector(
      Provider<FsAuthManager> mAuthManagerProvider,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.mAuthManagerProvider = mAuthManagerProvider;
    this.routingManagerProvider = routingManagerProvider;
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * The only way to get an instance, since the constructor is private; the arguments are kept in
   * the same order as the fields they fill.
   */
  public static MembersInjector<FsWebViewClient> create(
      Provider<FsAuthManager> mAuthManagerProvider,
      Provider<FsRoutingManager> routingManagerProvider,
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FsWebViewClient_MembersInjector(mAuthManagerProvider, routingManagerProvider, mNetworkManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(FsWebViewClient instance) {
    // If a provider's get throws, the assignments that follow it do not run and the client keeps
    // null fields.
    injectMAuthManager(instance, mAuthManagerProvider.get());
    injectRoutingManager(instance, routingManagerProvider.get());
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * These static setters can also be called on their own to set a single field without going
   * through the providers.
   */
  public static void injectMAuthManager(FsWebViewClient instance, FsAuthManager mAuthManager) {
    instance.mAuthManager = mAuthManager;
  }

  public static void injectRoutingManager(FsWebViewClient instance, FsRoutingManager routingManager) {
    instance.routingManager = routingManager;
  }

  public static void injectMNetworkManager(FsWebViewClient instance, NetworkManager mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }

  public static void injectAnalyticsManager(FsWebViewClient instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
