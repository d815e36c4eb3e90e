/*
 * Dagger members injector for AdmobNativeAdActivity. create wraps a provider of FsAdManager, and
 * injectMembers pulls one instance from it per call and assigns it to the activity's mAdManager
 * field through the static injectMAdManager, which callers may also use to set the field directly.
 */
package com.dratavia.activity.ad;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AdmobNativeAdActivity_MembersInjector implements MembersInjector<AdmobNativeAdActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private AdmobNativeAdActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
  }

  @Override
  public void injectMembers(AdmobNativeAdActivity instance) {
    injectMAdManager(instance, mAdManagerProvider.get());
  }

  public static MembersInjector<AdmobNativeAdActivity> create(Provider<FsAdManager> mAdManagerProvider) {
    return new AdmobNativeAdActivity_MembersInjector(mAdManagerProvider);
  }

  public static void injectMAdManager(AdmobNativeAdActivity instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
