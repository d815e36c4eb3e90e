/*
 * Fills the ad-manager fields of the content activity from two providers. injectMembers sets the
 * base class's field through the base injector, then the same-named field this subclass declares,
 * so both hold a manager.
 */
package com.dratavia.activity.ad;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class YandexNativeContentActivity_MembersInjector
    implements MembersInjector<YandexNativeContentActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private final Provider<FsAdManager> mAdManagerProvider2;

  /**
   * Private; instances come only through create.
   */
  private YandexNativeContentActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider,
      Provider<FsAdManager> mAdManagerProvider2) {
    this.mAdManagerProvider = mAdManagerProvider;
    this.mAdManagerProvider2 = mAdManagerProvider2;
  }

  public static MembersInjector<YandexNativeContentActivity> create(
      Provider<FsAdManager> mAdManagerProvider, Provider<FsAdManager> mAdManagerProvider2) {
    return new YandexNativeContentActivity_MembersInjector(
        mAdManagerProvider, mAdManagerProvider2);
  }

  @Override
  public void injectMembers(YandexNativeContentActivity instance) {
    // Each provider is asked separately, so the two fields share one object only if the providers
    // return it.
    YandexNativeBaseActivity_MembersInjector.injectMAdManager(instance, mAdManagerProvider.get());
    injectMAdManager(instance, mAdManagerProvider2.get());
  }

  /**
   * Writes the subclass's own field directly, which needs package access to it.
   */
  public static void injectMAdManager(YandexNativeContentActivity instance,
      FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
