/*
 * Dagger injector that fills the native provider's analyticsManager field from a Provider.
 * injectMembers rejects a null instance, while the static helper assigns without that check.
 */
package com.dratavia.fsAd.providers;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FsMoPubNativeProvider_MembersInjector implements MembersInjector<FsMoPubNativeProvider> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FsMoPubNativeProvider_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<FsMoPubNativeProvider> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FsMoPubNativeProvider_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(FsMoPubNativeProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so whether instances share one manager depends on the
    // provider's scope.
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectAnalyticsManager(FsMoPubNativeProvider instance,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
