/*
 * Dagger members injector that sets the analyticsManager field of FsMaxBannerProvider. create
 * wraps a Provider of AnalyticsManager. Each call to injectMembers takes one instance from that
 * provider and passes it to the static injectAnalyticsManager, which writes the package-visible
 * field directly.
 */
package com.dratavia.fsAd.providers;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FsMaxBannerProvider_MembersInjector implements MembersInjector<FsMaxBannerProvider> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private FsMaxBannerProvider_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(FsMaxBannerProvider instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<FsMaxBannerProvider> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FsMaxBannerProvider_MembersInjector(analyticsManagerProvider);
  }

  public static void injectAnalyticsManager(FsMaxBannerProvider instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
