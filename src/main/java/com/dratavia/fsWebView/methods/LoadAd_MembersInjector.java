/*
 * Dagger members injector that supplies the FsAdManager used by LoadAd, writing it into the
 * mAdManager field.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LoadAd_MembersInjector implements MembersInjector<LoadAd> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private LoadAd_MembersInjector(Provider<FsAdManager> mAdManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
  }

  @Override
  public void injectMembers(LoadAd instance) {
    // Each call to injectMembers asks the provider again, leaving instance reuse to its scope.
    injectMAdManager(instance, mAdManagerProvider.get());
  }

  public static MembersInjector<LoadAd> create(Provider<FsAdManager> mAdManagerProvider) {
    return new LoadAd_MembersInjector(mAdManagerProvider);
  }

  /**
   * Static direct assignment to a package-private field, with no null check.
   */
  public static void injectMAdManager(LoadAd instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
