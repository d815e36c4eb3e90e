/*
 * A Dagger MembersInjector for ReportPndProperties. It keeps one AnalyticsManager Provider, and
 * each injectMembers assigns a fresh get() result to the analyticsManager field.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportPndProperties_MembersInjector implements MembersInjector<ReportPndProperties> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // Private; instances come only from create.
  private ReportPndProperties_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(ReportPndProperties instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<ReportPndProperties> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ReportPndProperties_MembersInjector(analyticsManagerProvider);
  }

  // Direct field access, so it relies on ReportPndProperties being in the same package.
  public static void injectAnalyticsManager(ReportPndProperties instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
