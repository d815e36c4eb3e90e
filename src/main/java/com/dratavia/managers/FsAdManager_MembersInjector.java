/*
 * Gives an FsAdManager its analytics, auth and network managers from Dagger providers. create only
 * stores the providers. injectMembers calls get on each provider once for every instance it fills
 * and hands the value to a static setter that writes the field directly.
 */
package com.dratavia.managers;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FsAdManager_MembersInjector implements MembersInjector<FsAdManager> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<FsAuthManager> mAuthManagerProvider;

  private final Provider<NetworkManager> mNetworkManagerProvider;

  private FsAdManager_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<FsAuthManager> mAuthManagerProvider,
      Provider<NetworkManager> mNetworkManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mAuthManagerProvider = mAuthManagerProvider;
    this.mNetworkManagerProvider = mNetworkManagerProvider;
  }

  public static MembersInjector<FsAdManager> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<FsAuthManager> mAuthManagerProvider,
      Provider<NetworkManager> mNetworkManagerProvider) {
    return new FsAdManager_MembersInjector(
        mAnalyticsManagerProvider, mAuthManagerProvider, mNetworkManagerProvider);
  }

  @Override
  public void injectMembers(FsAdManager instance) {
    // The setters write fields straight onto a constructed object, so the fields must be visible
    // in this package, and a null from a provider is stored as is.
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMAuthManager(instance, mAuthManagerProvider.get());
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
  }

  public static void injectMAnalyticsManager(
      FsAdManager instance, AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  public static void injectMAuthManager(FsAdManager instance, FsAuthManager mAuthManager) {
    instance.mAuthManager = mAuthManager;
  }

  public static void injectMNetworkManager(FsAdManager instance, NetworkManager mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }
}
