/*
 * Sets the mAnalyticsManager field of TrackMetricaEvent. create keeps the provider, injectMembers
 * fetches one value per call, and the static setter assigns the package-visible field.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TrackMetricaEvent_MembersInjector implements MembersInjector<TrackMetricaEvent> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private TrackMetricaEvent_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(TrackMetricaEvent instance) {
    // Fetched at injection time, so the provider's scope decides whether this instance shares its
    // manager with others.
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
  }

  public static MembersInjector<TrackMetricaEvent> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new TrackMetricaEvent_MembersInjector(mAnalyticsManagerProvider);
  }

  public static void injectMAnalyticsManager(TrackMetricaEvent instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }
}
