/*
 * Dagger members injector that sets the routingManager field that GetApiHost reads in execute,
 * taking the value from a provider.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.FsRoutingManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GetApiHost_MembersInjector implements MembersInjector<GetApiHost> {
  private final Provider<FsRoutingManager> routingManagerProvider;

  private GetApiHost_MembersInjector(Provider<FsRoutingManager> routingManagerProvider) {
    this.routingManagerProvider = routingManagerProvider;
  }

  @Override
  public void injectMembers(GetApiHost instance) {
    // Asks the provider on each injection rather than caching, so reuse of the manager depends on
    // the provider's scope.
    injectRoutingManager(instance, routingManagerProvider.get());
  }

  public static MembersInjector<GetApiHost> create(
      Provider<FsRoutingManager> routingManagerProvider) {
    return new GetApiHost_MembersInjector(routingManagerProvider);
  }

  /**
   * Writes the package-private field directly, so this class has to stay in GetApiHost's package.
   */
  public static void injectRoutingManager(
      GetApiHost instance, FsRoutingManager routingManager) {
    instance.routingManager = routingManager;
  }
}
