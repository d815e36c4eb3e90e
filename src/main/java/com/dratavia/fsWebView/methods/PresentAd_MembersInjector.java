/*
 * A Dagger MembersInjector for PresentAd. It holds one Provider, and on each injectMembers it
 * assigns a fresh get() result to the mAdManager field.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresentAd_MembersInjector implements MembersInjector<PresentAd> {
  private final Provider<FsAdManager> mAdManagerProvider;

  // Private, so create is the only way to build one.
  private PresentAd_MembersInjector(Provider<FsAdManager> mAdManagerProvider) {
    this.mAdManagerProvider = mAdManagerProvider;
  }

  @Override
  public void injectMembers(PresentAd instance) {
    injectMAdManager(instance, mAdManagerProvider.get());
  }

  public static MembersInjector<PresentAd> create(Provider<FsAdManager> mAdManagerProvider) {
    return new PresentAd_MembersInjector(mAdManagerProvider);
  }

  // A direct field write, which works because PresentAd is in the same package.
  public static void injectMAdManager(PresentAd instance, FsAdManager mAdManager) {
    instance.mAdManager = mAdManager;
  }
}
