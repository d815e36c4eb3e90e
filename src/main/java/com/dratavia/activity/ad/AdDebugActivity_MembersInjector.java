/*
 * Dagger members injector for AdDebugActivity. create wraps a provider of FsAdManager, and each
 * injectMembers call asks that provider for an instance and writes it into the activity's
 * package-visible mAdManager field through the static injectMAdManager, which can also be called
 * directly.
 */
package com.dratavia.activity.ad;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AdDebugActivity_MembersInjector implements MembersInjector<AdDebugActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private AdDebugActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
  }

  @Override
  public void injectMembers(AdDebugActivity instance) {
    injectMAdManager(instance, mAdManagerProvider.get());
  }

  public static MembersInjector<AdDebugActivity> create(Provider<FsAdManager> mAdManagerProvider) {
    return new AdDebugActivity_MembersInjector(mAdManagerProvider);
  }

  public static void injectMAdManager(AdDebugActivity instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
