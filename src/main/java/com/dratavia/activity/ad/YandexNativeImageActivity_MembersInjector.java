/*
 * Fills the ad manager fields of a YandexNativeImageActivity. injectMembers takes one instance
 * from each of two providers. The first goes through the base activity's injector and the second
 * into this class's own mAdManager.
 */
package com.dratavia.activity.ad;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class YandexNativeImageActivity_MembersInjector implements MembersInjector<YandexNativeImageActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private final Provider<FsAdManager> mAdManagerProvider2;

  private YandexNativeImageActivity_MembersInjector(
      Provider<FsAdManager> mAdManagerProvider,
      Provider<FsAdManager> mAdManagerProvider2) {
    this.mAdManagerProvider = mAdManagerProvider;
    this.mAdManagerProvider2 = mAdManagerProvider2;
  }

  @Override
  public void injectMembers(YandexNativeImageActivity instance) {
    // The base class is served before the subclass field. Whether both get the same object depends
    // on how the providers are scoped.
    YandexNativeBaseActivity_MembersInjector.injectMAdManager(instance, mAdManagerProvider.get());
    injectMAdManager(instance, mAdManagerProvider2.get());
  }

  public static MembersInjector<YandexNativeImageActivity> create(
      Provider<FsAdManager> mAdManagerProvider,
      Provider<FsAdManager> mAdManagerProvider2) {
    return new YandexNativeImageActivity_MembersInjector(mAdManagerProvider, mAdManagerProvider2);
  }

  /**
   * Static, so a component can set the field on an instance it already holds, as injectMembers
   * does.
   */
  public static void injectMAdManager(YandexNativeImageActivity instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
