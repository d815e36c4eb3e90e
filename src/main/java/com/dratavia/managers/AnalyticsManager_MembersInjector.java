/*
 * Fills an AnalyticsManager's Context field after construction: injectMembers asks the stored
 * Provider for a Context and passes it to the static setter.
 */
package com.dratavia.managers;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsManager_MembersInjector implements MembersInjector<AnalyticsManager> {
  private final Provider<Context> mContextProvider;

  public AnalyticsManager_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<AnalyticsManager> create(Provider<Context> mContextProvider) {
    return new AnalyticsManager_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(AnalyticsManager instance) {
    // The provider is queried on every injection, so it alone decides whether instances share one
    // Context.
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(AnalyticsManager instance, Context mContext) {
    // A null Context is stored as given, replacing any earlier value.
    instance.mContext = mContext;
  }
}
