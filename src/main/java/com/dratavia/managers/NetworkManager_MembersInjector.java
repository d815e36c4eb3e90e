/*
 * Gives NetworkManager its routing manager and signer from Dagger providers, pulling one value
 * from each for every injection. Both fields must be set before createNew runs, because the base
 * URL comes from the routing manager and the interceptor passes the signer into each request
 * signature.
 */
package com.dratavia.managers;

import com.pridatra.signapp.PNDSign;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NetworkManager_MembersInjector implements MembersInjector<NetworkManager> {
  private final Provider<FsRoutingManager> routingManagerProvider;

  private final Provider<PNDSign> pndSignProvider;

  private NetworkManager_MembersInjector(Provider<FsRoutingManager> routingManagerProvider,
      Provider<PNDSign> pndSignProvider) {
    this.routingManagerProvider = routingManagerProvider;
    this.pndSignProvider = pndSignProvider;
  }

  public static MembersInjector<NetworkManager> create(
      Provider<FsRoutingManager> routingManagerProvider, Provider<PNDSign> pndSignProvider) {
    return new NetworkManager_MembersInjector(routingManagerProvider, pndSignProvider);
  }

  @Override
  public void injectMembers(NetworkManager instance) {
    // Both calls only assign fields, so their order does not change the result.
    injectRoutingManager(instance, routingManagerProvider.get());
    injectPndSign(instance, pndSignProvider.get());
  }

  public static void injectRoutingManager(NetworkManager instance,
      FsRoutingManager routingManager) {
    instance.routingManager = routingManager;
  }

  public static void injectPndSign(NetworkManager instance, PNDSign pndSign) {
    instance.pndSign = pndSign;
  }
}
