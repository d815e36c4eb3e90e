/*
 * Dagger members injector that sets the analyticsManager field of FsMaxGraphicBannerProvider.
 * create wraps a Provider of AnalyticsManager. Each call to injectMembers takes one instance from
 * that provider and hands it to the static injectAnalyticsManager, which assigns the
 * package-visible field directly.
 */
package com.dratavia.fsAd.providers;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FsMaxGraphicBannerProvider_MembersInjector implements MembersInjector<FsMaxGraphicBannerProvider> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private FsMaxGraphicBannerProvider_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(FsMaxGraphicBannerProvider instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<FsMaxGraphicBannerProvider> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FsMaxGraphicBannerProvider_MembersInjector(analyticsManagerProvider);
  }

  public static void injectAnalyticsManager(FsMaxGraphicBannerProvider instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
