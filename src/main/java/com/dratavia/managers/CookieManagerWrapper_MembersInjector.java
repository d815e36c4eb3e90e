/*
 * Assigns the routing manager of CookieManagerWrapper from a Dagger provider. injectMembers asks
 * the provider on each call; the static setter writes the package-visible field directly.
 */
package com.dratavia.managers;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CookieManagerWrapper_MembersInjector implements MembersInjector<CookieManagerWrapper> {
  private final Provider<FsRoutingManager> mRoutingManagerProvider;

  private CookieManagerWrapper_MembersInjector(
      Provider<FsRoutingManager> mRoutingManagerProvider) {
    this.mRoutingManagerProvider = mRoutingManagerProvider;
  }

  /**
   * Asks the provider again for each instance injected.
   */
  @Override
  public void injectMembers(CookieManagerWrapper instance) {
    injectMRoutingManager(instance, mRoutingManagerProvider.get());
  }

  public static MembersInjector<CookieManagerWrapper> create(
      Provider<FsRoutingManager> mRoutingManagerProvider) {
    return new CookieManagerWrapper_MembersInjector(mRoutingManagerProvider);
  }

  public static void injectMRoutingManager(CookieManagerWrapper instance,
      FsRoutingManager mRoutingManager) {
    instance.mRoutingManager = mRoutingManager;
  }
}
