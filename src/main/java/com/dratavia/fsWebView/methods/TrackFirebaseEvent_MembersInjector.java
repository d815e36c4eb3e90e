/*
 * Sets the mAnalyticsManager field of TrackFirebaseEvent. create keeps the provider, injectMembers
 * fetches one value per call, and the static setter assigns the package-visible field.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TrackFirebaseEvent_MembersInjector implements MembersInjector<TrackFirebaseEvent> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private TrackFirebaseEvent_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(TrackFirebaseEvent instance) {
    // Fetched at injection time, so the provider's scope decides whether this instance shares its
    // manager with others.
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
  }

  public static MembersInjector<TrackFirebaseEvent> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new TrackFirebaseEvent_MembersInjector(mAnalyticsManagerProvider);
  }

  public static void injectMAnalyticsManager(TrackFirebaseEvent instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }
}
