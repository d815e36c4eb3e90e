/*
 * Dagger members injector that puts a GalbeLioManagerExtended from its provider into the
 * mBillingManager field of a GetPrices instance.
 */
package com.dratavia.fsWebView.methods;

import com.galbelio.GalbeLioManagerExtended;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GetPrices_MembersInjector implements MembersInjector<GetPrices> {
  private final Provider<GalbeLioManagerExtended> mBillingManagerProvider;

  private GetPrices_MembersInjector(Provider<GalbeLioManagerExtended> mBillingManagerProvider) {
    this.mBillingManagerProvider = mBillingManagerProvider;
  }

  @Override
  public void injectMembers(GetPrices instance) {
    // A fresh provider lookup happens on each injection, so one shared manager or a new one
    // depends entirely on the provider's scope.
    injectMBillingManager(instance, mBillingManagerProvider.get());
  }

  public static MembersInjector<GetPrices> create(
      Provider<GalbeLioManagerExtended> mBillingManagerProvider) {
    return new GetPrices_MembersInjector(mBillingManagerProvider);
  }

  /**
   * Assigns the field directly, with no null check. It works only because the field is visible
   * within this package.
   */
  public static void injectMBillingManager(
      GetPrices instance, GalbeLioManagerExtended mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }
}
