package com.dratavia.managers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory. Every get() builds a new AnalyticsManager, which reruns the constructor's
 * user-id setup.
 */
public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Context> _mContextProvider;

  private AnalyticsManager_Factory(Provider<Context> _mContextProvider) {
    this._mContextProvider = _mContextProvider;
  }

  @Override
  public AnalyticsManager get() {
    return newInstance(_mContextProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<Context> _mContextProvider) {
    return new AnalyticsManager_Factory(_mContextProvider);
  }

  public static AnalyticsManager newInstance(Context _mContext) {
    return new AnalyticsManager(_mContext);
  }
}
