/*
 * Dagger members injector that fills the mAdManager field of an IntentAd instance from a provider.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class IntentAd_MembersInjector implements MembersInjector<IntentAd> {
  private final Provider<FsAdManager> mAdManagerProvider;

  private IntentAd_MembersInjector(Provider<FsAdManager> mAdManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
  }

  @Override
  public void injectMembers(IntentAd instance) {
    // Looks the provider up on each injection, so manager sharing follows the provider's scope.
    injectMAdManager(instance, mAdManagerProvider.get());
  }

  public static MembersInjector<IntentAd> create(Provider<FsAdManager> mAdManagerProvider) {
    return new IntentAd_MembersInjector(mAdManagerProvider);
  }

  /**
   * Writes the package-private field directly, so it must stay in IntentAd's package.
   */
  public static void injectMAdManager(IntentAd instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
