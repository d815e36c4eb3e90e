/*
 * Dagger members injector that sets the package-private analyticsManager field of
 * FsFacebookNativeProvider. create wraps a provider. Each injectMembers call takes a value from
 * that provider and assigns it through the static helper. The constructor calls inject through the
 * app component before building the NativeAd.
 */
package com.dratavia.fsAd.providers;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FsFacebookNativeProvider_MembersInjector implements MembersInjector<FsFacebookNativeProvider> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private FsFacebookNativeProvider_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(FsFacebookNativeProvider instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<FsFacebookNativeProvider> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FsFacebookNativeProvider_MembersInjector(analyticsManagerProvider);
  }

  public static void injectAnalyticsManager(FsFacebookNativeProvider instance,
      AnalyticsManager analyticsManager) {
    // A direct field write works here only because this class is in the same package as
    // FsFacebookNativeProvider.
    instance.analyticsManager = analyticsManager;
  }
}
