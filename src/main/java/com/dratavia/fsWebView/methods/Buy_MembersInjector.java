/*
 * Dagger members injector that fills the mBillingManager field of a Buy instance with a
 * GalbeLioManagerExtended taken from its provider.
 */
package com.dratavia.fsWebView.methods;

import com.galbelio.GalbeLioManagerExtended;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class Buy_MembersInjector implements MembersInjector<Buy> {
  private final Provider<GalbeLioManagerExtended> mBillingManagerProvider;

  private Buy_MembersInjector(Provider<GalbeLioManagerExtended> mBillingManagerProvider) {
    this.mBillingManagerProvider = mBillingManagerProvider;
  }

  @Override
  public void injectMembers(Buy instance) {
    // Calls get on every injection, so whether Buy instances share one manager depends on the
    // provider's scope.
    injectMBillingManager(instance, mBillingManagerProvider.get());
  }

  public static MembersInjector<Buy> create(
      Provider<GalbeLioManagerExtended> mBillingManagerProvider) {
    return new Buy_MembersInjector(mBillingManagerProvider);
  }

  /**
   * Static, so the field can be set without an injector instance. It assigns whatever it is given,
   * null included.
   */
  public static void injectMBillingManager(
      Buy instance, GalbeLioManagerExtended mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }
}
