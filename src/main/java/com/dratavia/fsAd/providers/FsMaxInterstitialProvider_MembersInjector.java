/*
 * Dagger members injector that sets the analyticsManager field of FsMaxInterstitialProvider.
 * create wraps a Provider of AnalyticsManager. Each call to injectMembers takes one instance from
 * that provider and hands it to the static injectAnalyticsManager, which assigns the
 * package-visible field directly.
 */
package com.dratavia.fsAd.providers;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FsMaxInterstitialProvider_MembersInjector implements MembersInjector<FsMaxInterstitialProvider> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private FsMaxInterstitialProvider_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(FsMaxInterstitialProvider instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<FsMaxInterstitialProvider> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FsMaxInterstitialProvider_MembersInjector(analyticsManagerProvider);
  }

  public static void injectAnalyticsManager(FsMaxInterstitialProvider instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
