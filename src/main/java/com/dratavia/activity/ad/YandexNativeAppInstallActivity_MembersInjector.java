/*
 * Fills the ad-manager fields of the app-install activity from two providers. injectMembers first
 * sets the field declared in the base class through the base injector, then the same-named field
 * declared in the subclass, so both hold a manager.
 */
package com.dratavia.activity.ad;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class YandexNativeAppInstallActivity_MembersInjector
    implements MembersInjector<YandexNativeAppInstallActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private final Provider<FsAdManager> mAdManagerProvider2;

  /**
   * Private; instances come only through create.
   */
  private YandexNativeAppInstallActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider,
      Provider<FsAdManager> mAdManagerProvider2) {
    this.mAdManagerProvider = mAdManagerProvider;
    this.mAdManagerProvider2 = mAdManagerProvider2;
  }

  public static MembersInjector<YandexNativeAppInstallActivity> create(
      Provider<FsAdManager> mAdManagerProvider, Provider<FsAdManager> mAdManagerProvider2) {
    return new YandexNativeAppInstallActivity_MembersInjector(
        mAdManagerProvider, mAdManagerProvider2);
  }

  @Override
  public void injectMembers(YandexNativeAppInstallActivity instance) {
    // Each provider is asked separately, so the two fields hold the same object only if the
    // providers return it.
    YandexNativeBaseActivity_MembersInjector.injectMAdManager(instance, mAdManagerProvider.get());
    injectMAdManager(instance, mAdManagerProvider2.get());
  }

  /**
   * Writes the subclass's own field directly, which needs package access to it.
   */
  public static void injectMAdManager(YandexNativeAppInstallActivity instance,
      FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
