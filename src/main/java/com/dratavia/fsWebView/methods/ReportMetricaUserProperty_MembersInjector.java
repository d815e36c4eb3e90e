/*
 * A Dagger MembersInjector for ReportMetricaUserProperty. It keeps one AnalyticsManager Provider,
 * and injectMembers writes a get() result into the mAnalyticsManager field on every call.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportMetricaUserProperty_MembersInjector implements MembersInjector<ReportMetricaUserProperty> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  // Private; build instances through create.
  private ReportMetricaUserProperty_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(ReportMetricaUserProperty instance) {
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
  }

  public static MembersInjector<ReportMetricaUserProperty> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new ReportMetricaUserProperty_MembersInjector(mAnalyticsManagerProvider);
  }

  // Assigns the package-private field directly, so this class must stay in the same package.
  public static void injectMAnalyticsManager(ReportMetricaUserProperty instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }
}
