/*
 * A Dagger MembersInjector for Logout. It keeps one Provider for each of the three managers.
 * injectMembers fetches an instance from each and assigns it straight to Logout's package-private
 * fields. The static inject methods set one field at a time.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Logout_MembersInjector implements MembersInjector<Logout> {
  private final Provider<FsAuthManager> mAuthManagerProvider;

  private final Provider<FsRoutingManager> mRoutingManagerProvider;

  private final Provider<NetworkManager> mNetworkManagerProvider;

  // Private, so instances come only through create.
  private Logout_MembersInjector(Provider<FsAuthManager> mAuthManagerProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider,
      Provider<NetworkManager> mNetworkManagerProvider) {
    this.mAuthManagerProvider = mAuthManagerProvider;
    this.mRoutingManagerProvider = mRoutingManagerProvider;
    this.mNetworkManagerProvider = mNetworkManagerProvider;
  }

  @Override
  public void injectMembers(Logout instance) {
    // Calls get() on every provider for each injection, filling the auth, routing and network
    // managers in that order.
    injectMAuthManager(instance, mAuthManagerProvider.get());
    injectMRoutingManager(instance, mRoutingManagerProvider.get());
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
  }

  public static MembersInjector<Logout> create(Provider<FsAuthManager> mAuthManagerProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider,
      Provider<NetworkManager> mNetworkManagerProvider) {
    return new Logout_MembersInjector(mAuthManagerProvider, mRoutingManagerProvider, mNetworkManagerProvider);
  }

  // Writes the field directly, which works because the injector shares Logout's package.
  public static void injectMAuthManager(Logout instance, FsAuthManager mAuthManager) {
    instance.mAuthManager = mAuthManager;
  }

  public static void injectMRoutingManager(Logout instance, FsRoutingManager mRoutingManager) {
    instance.mRoutingManager = mRoutingManager;
  }

  public static void injectMNetworkManager(Logout instance, NetworkManager mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }
}
