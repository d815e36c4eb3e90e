/*
 * A Dagger MembersInjector for RestoreAvailable. It holds one GalbeLioManagerExtended Provider,
 * and injectMembers assigns a get() result to the mBillingManager field each time it runs.
 */
package com.dratavia.fsWebView.methods;

import com.galbelio.GalbeLioManagerExtended;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestoreAvailable_MembersInjector implements MembersInjector<RestoreAvailable> {
  private final Provider<GalbeLioManagerExtended> mBillingManagerProvider;

  // Private, so create is the entry point.
  private RestoreAvailable_MembersInjector(
      Provider<GalbeLioManagerExtended> mBillingManagerProvider) {
    this.mBillingManagerProvider = mBillingManagerProvider;
  }

  @Override
  public void injectMembers(RestoreAvailable instance) {
    injectMBillingManager(instance, mBillingManagerProvider.get());
  }

  public static MembersInjector<RestoreAvailable> create(
      Provider<GalbeLioManagerExtended> mBillingManagerProvider) {
    return new RestoreAvailable_MembersInjector(mBillingManagerProvider);
  }

  // Writes the package-private field directly; RestoreAvailable must stay in this package.
  public static void injectMBillingManager(RestoreAvailable instance,
      GalbeLioManagerExtended mBillingManager) {
    instance.mBillingManager = mBillingManager;
  }
}
