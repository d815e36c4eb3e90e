/*
 * Gives an FsAuthManager its five managers and API from Dagger providers. create takes the
 * providers in one order, the constructor stores them in another, and injectMembers assigns them
 * in a third: AppApi, NetworkManager, analytics, routing, cookies. Each get is called once for
 * every instance filled, not when create runs.
 */
package com.dratavia.managers;

import com.dratavia.network.AppApi;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FsAuthManager_MembersInjector implements MembersInjector<FsAuthManager> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<FsRoutingManager> mRoutingManagerProvider;

  private final Provider<CookieManagerWrapper> mCookieManagerProvider;

  private final Provider<AppApi> mAppApiProvider;

  private final Provider<NetworkManager> mNetworkManagerProvider;

  private FsAuthManager_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider,
      Provider<CookieManagerWrapper> mCookieManagerProvider,
      Provider<AppApi> mAppApiProvider,
      Provider<NetworkManager> mNetworkManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mRoutingManagerProvider = mRoutingManagerProvider;
    this.mCookieManagerProvider = mCookieManagerProvider;
    this.mAppApiProvider = mAppApiProvider;
    this.mNetworkManagerProvider = mNetworkManagerProvider;
  }

  public static MembersInjector<FsAuthManager> create(
      Provider<AppApi> mAppApiProvider,
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider,
      Provider<CookieManagerWrapper> mCookieManagerProvider) {
    // Reorders create's arguments to match the private constructor, so callers must follow
    // create's parameter order.
    return new FsAuthManager_MembersInjector(
        mAnalyticsManagerProvider,
        mRoutingManagerProvider,
        mCookieManagerProvider,
        mAppApiProvider,
        mNetworkManagerProvider);
  }

  @Override
  public void injectMembers(FsAuthManager instance) {
    // The order of these get calls is the order in which any provider that builds objects lazily
    // will build them.
    injectMAppApi(instance, mAppApiProvider.get());
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMRoutingManager(instance, mRoutingManagerProvider.get());
    injectMCookieManager(instance, mCookieManagerProvider.get());
  }

  /**
   * Each setter writes one field with no check, so a null argument leaves that dependency null
   * until it is used.
   */
  public static void injectMAnalyticsManager(
      FsAuthManager instance, AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  public static void injectMRoutingManager(FsAuthManager instance, FsRoutingManager mRoutingManager) {
    instance.mRoutingManager = mRoutingManager;
  }

  public static void injectMCookieManager(FsAuthManager instance, CookieManagerWrapper mCookieManager) {
    instance.mCookieManager = mCookieManager;
  }

  public static void injectMAppApi(FsAuthManager instance, AppApi mAppApi) {
    instance.mAppApi = mAppApi;
  }

  public static void injectMNetworkManager(FsAuthManager instance, NetworkManager mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }
}
