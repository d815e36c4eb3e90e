/*
 * A Dagger MembersInjector for RestorePurchases. It keeps one GalbeLioManagerExtended Provider
 * and, on each injectMembers, sets the mBillingManager field from get().
 */
package com.dratavia.fsWebView.methods;

import com.galbelio.GalbeLioManagerExtended;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestorePurchases_MembersInjector implements MembersInjector<RestorePurchases> {
  private final Provider<GalbeLioManagerExtended> mBillingManagerProvider;

  // Private; built only through create.
  private RestorePurchases_MembersInjector(
      Provider<GalbeLioManagerExtended> mBillingManagerProvider) {
    this.mBillingManagerProvider = mBillingManagerProvider;
  }

  @Override
  public void injectMembers(RestorePurchases instance) {
    injectMBillingManager(instance, mBillingManagerProvider.get());
  }

  public static MembersInjector<RestorePurchases> create(
      Provider<GalbeLioManagerExtended> mBillingManagerProvider) {
    return new RestorePurchases_MembersInjector(mBillingManagerProvider);
  }

  // A direct field write, which depends on RestorePurchases sharing this package.
  public static void injectMBillingManager(RestorePurchases instance,
      GalbeLioManagerExtended mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }
}
