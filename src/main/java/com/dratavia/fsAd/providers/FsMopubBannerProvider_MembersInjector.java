/*
 * Fills the two injected manager fields of a FsMopubBannerProvider from Dagger providers, either
 * both at once through injectMembers or one at a time through the static helpers. Each field gets
 * whatever its Provider returns from get() at the moment of injection, so sharing of instances
 * depends on how those providers are bound.
 */
package com.dratavia.fsAd.providers;

import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FsMopubBannerProvider_MembersInjector implements MembersInjector<FsMopubBannerProvider> {
  private final Provider<FsAdManager> fsAdManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FsMopubBannerProvider_MembersInjector(Provider<FsAdManager> fsAdManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.fsAdManagerProvider = fsAdManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<FsMopubBannerProvider> create(
      Provider<FsAdManager> fsAdManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FsMopubBannerProvider_MembersInjector(fsAdManagerProvider, analyticsManagerProvider);}

  @Override
  public void injectMembers(FsMopubBannerProvider instance) {
    // A null target is rejected with a NullPointerException before any provider is queried, so no
    // field is ever half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fsAdManager = fsAdManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * The static single-field setters let a caller inject one member without building this injector
   * and skip the null check.
   */
  public static void injectFsAdManager(FsMopubBannerProvider instance,
      Provider<FsAdManager> fsAdManagerProvider) {
    instance.fsAdManager = fsAdManagerProvider.get();
  }

  public static void injectAnalyticsManager(FsMopubBannerProvider instance,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
