/*
 * Supplies InlineAdView's fsAdManager field from a Dagger provider: injectMembers asks the
 * provider for a value on each call and hands it to the static injectFsAdManager, which writes the
 * package-visible field directly.
 */
package com.dratavia.views;

import com.dratavia.managers.FsAdManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InlineAdView_MembersInjector implements MembersInjector<InlineAdView> {
  private final Provider<FsAdManager> fsAdManagerProvider;

  private InlineAdView_MembersInjector(Provider<FsAdManager> fsAdManagerProvider) {
    this.fsAdManagerProvider = fsAdManagerProvider;
  }

  @Override
  public void injectMembers(InlineAdView instance) {
    injectFsAdManager(instance, fsAdManagerProvider.get());
  }

  public static MembersInjector<InlineAdView> create(Provider<FsAdManager> fsAdManagerProvider) {
    return new InlineAdView_MembersInjector(fsAdManagerProvider);
  }

  public static void injectFsAdManager(InlineAdView instance, FsAdManager fsAdManager) {
    instance.fsAdManager = fsAdManager;
  }
}
