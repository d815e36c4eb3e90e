/*
 * Fills the activity's FsAdManager and AnalyticsManager fields from two providers. injectMembers
 * sets both at once and rejects a null activity with a NullPointerException; the static methods
 * each set one field from a given provider. Every call asks the provider anew, so which instance
 * arrives depends on that provider's scope.
 */
package com.dratavia.activity.ad;

import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoPubNativeAdActivity_MembersInjector implements MembersInjector<MoPubNativeAdActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public MoPubNativeAdActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  public static MembersInjector<MoPubNativeAdActivity> create(
      Provider<FsAdManager> mAdManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new MoPubNativeAdActivity_MembersInjector(mAdManagerProvider, mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(MoPubNativeAdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, which is why the activity declares them non-private and
    // non-final.
    instance.mAdManager = mAdManagerProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMAdManager(MoPubNativeAdActivity instance,
      Provider<FsAdManager> mAdManagerProvider) {
    instance.mAdManager = mAdManagerProvider.get();
  }

  public static void injectMAnalyticsManager(MoPubNativeAdActivity instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
