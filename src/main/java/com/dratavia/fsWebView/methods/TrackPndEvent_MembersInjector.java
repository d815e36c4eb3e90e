/*
 * Sets TrackPndEvent's analyticsManager field. create stores the provider, and injectMembers
 * fetches a value and passes it to the static setter, which writes the package-visible field.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TrackPndEvent_MembersInjector implements MembersInjector<TrackPndEvent> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private TrackPndEvent_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(TrackPndEvent instance) {
    // The provider is queried on every injectMembers call, so its scope decides whether instances
    // share one manager.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<TrackPndEvent> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TrackPndEvent_MembersInjector(analyticsManagerProvider);
  }

  public static void injectAnalyticsManager(TrackPndEvent instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
