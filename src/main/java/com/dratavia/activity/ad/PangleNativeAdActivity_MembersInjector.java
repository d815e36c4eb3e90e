/*
 * Dagger member injector for the Pangle activity's mAdManager field. create wraps the provider.
 * injectMembers asks the provider on each call and writes the value through injectMAdManager, a
 * static method that can also be called directly.
 */
package com.dratavia.activity.ad;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PangleNativeAdActivity_MembersInjector implements MembersInjector<PangleNativeAdActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private PangleNativeAdActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
  }

  @Override
  public void injectMembers(PangleNativeAdActivity instance) {
    injectMAdManager(instance, mAdManagerProvider.get());
  }

  public static MembersInjector<PangleNativeAdActivity> create(
      Provider<FsAdManager> mAdManagerProvider) {
    return new PangleNativeAdActivity_MembersInjector(mAdManagerProvider);
  }

  public static void injectMAdManager(PangleNativeAdActivity instance, FsAdManager mAdManager) {
    // Assigns the package-private field directly, which only works from the activity's own
    // package.
    instance.mAdManager = mAdManager;
  }
}
