/*
 * Dagger members injector that fills the package-private analyticsManager field of
 * FsAdmobCommonProvider. create wraps a provider. Each injectMembers call takes a value from that
 * provider and assigns it through the static helper.
 */
package com.dratavia.fsAd.providers;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FsAdmobCommonProvider_MembersInjector implements MembersInjector<FsAdmobCommonProvider> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private FsAdmobCommonProvider_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(FsAdmobCommonProvider instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<FsAdmobCommonProvider> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FsAdmobCommonProvider_MembersInjector(analyticsManagerProvider);
  }

  public static void injectAnalyticsManager(FsAdmobCommonProvider instance,
      AnalyticsManager analyticsManager) {
    // A direct field write works here only because this class is in the same package as the
    // field's owner.
    instance.analyticsManager = analyticsManager;
  }
}
