/*
 * Supplies SetHost with its routing and network managers. create wraps the two providers, and
 * injectMembers pulls one value from each and passes it to the static setter for that field. The
 * setters assign the package-visible fields directly, and nothing else is held between calls.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SetHost_MembersInjector implements MembersInjector<SetHost> {
  private final Provider<FsRoutingManager> routingManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private SetHost_MembersInjector(Provider<FsRoutingManager> routingManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.routingManagerProvider = routingManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public void injectMembers(SetHost instance) {
    // Routing is injected before network; each provider is queried once per injectMembers call.
    injectRoutingManager(instance, routingManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  public static MembersInjector<SetHost> create(Provider<FsRoutingManager> routingManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new SetHost_MembersInjector(routingManagerProvider, networkManagerProvider);
  }

  /**
   * Can be called alone to replace one dependency without touching the other field.
   */
  public static void injectRoutingManager(SetHost instance, FsRoutingManager routingManager) {
    instance.routingManager = routingManager;
  }

  public static void injectNetworkManager(SetHost instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
