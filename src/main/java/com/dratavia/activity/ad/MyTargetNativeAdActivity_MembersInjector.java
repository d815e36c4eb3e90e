/*
 * Dagger member injector that sets the activity's mAdManager field from a provider. create wraps
 * the provider. injectMembers asks the provider on each call and writes the value through
 * injectMAdManager, a static method that can also be called directly.
 */
package com.dratavia.activity.ad;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyTargetNativeAdActivity_MembersInjector implements MembersInjector<MyTargetNativeAdActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private MyTargetNativeAdActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
  }

  @Override
  public void injectMembers(MyTargetNativeAdActivity instance) {
    injectMAdManager(instance, mAdManagerProvider.get());
  }

  public static MembersInjector<MyTargetNativeAdActivity> create(
      Provider<FsAdManager> mAdManagerProvider) {
    return new MyTargetNativeAdActivity_MembersInjector(mAdManagerProvider);
  }

  /**
   * Writes the package-private field directly, which only works from the activity's own package.
   */
  public static void injectMAdManager(MyTargetNativeAdActivity instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
