/*
 * Fills the base ad activity's ad-manager field from a provider. The subclass injectors call its
 * static injectMAdManager to set this field before their own.
 */
package com.dratavia.activity.ad;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class YandexNativeBaseActivity_MembersInjector
    implements MembersInjector<YandexNativeBaseActivity> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private YandexNativeBaseActivity_MembersInjector(Provider<FsAdManager> mAdManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
  }

  public static MembersInjector<YandexNativeBaseActivity> create(
      Provider<FsAdManager> mAdManagerProvider) {
    return new YandexNativeBaseActivity_MembersInjector(mAdManagerProvider);
  }

  @Override
  public void injectMembers(YandexNativeBaseActivity instance) {
    // The provider is asked for a manager on each injection.
    injectMAdManager(instance, mAdManagerProvider.get());
  }

  public static void injectMAdManager(YandexNativeBaseActivity instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
