/*
 * Dagger members injector for FacebookNativeAdActivity. create wraps a provider of FsAdManager,
 * and each injectMembers call gets an instance from that provider and stores it in the activity's
 * package-visible mAdManager field through the static injectMAdManager, which can also set the
 * field on its own.
 */
package com.dratavia.activity.ad;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FacebookNativeAdActivity_MembersInjector implements MembersInjector<FacebookNativeAdActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private FacebookNativeAdActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
  }

  @Override
  public void injectMembers(FacebookNativeAdActivity instance) {
    injectMAdManager(instance, mAdManagerProvider.get());
  }

  public static MembersInjector<FacebookNativeAdActivity> create(
      Provider<FsAdManager> mAdManagerProvider) {
    return new FacebookNativeAdActivity_MembersInjector(mAdManagerProvider);
  }

  public static void injectMAdManager(FacebookNativeAdActivity instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
