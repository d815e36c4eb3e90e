/*
 * Sets the FsRoutingManager field of a DeviceCheck from a Dagger Provider, either through
 * injectMembers, which rejects a null target first, or through the static injectRoutingManager
 * helper, which does not check.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.managers.FsRoutingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceCheck_MembersInjector implements MembersInjector<DeviceCheck> {
  private final Provider<FsRoutingManager> routingManagerProvider;

  public DeviceCheck_MembersInjector(Provider<FsRoutingManager> routingManagerProvider) {
    this.routingManagerProvider = routingManagerProvider;
  }

  public static MembersInjector<DeviceCheck> create(Provider<FsRoutingManager> routingManagerProvider) {
    return new DeviceCheck_MembersInjector(routingManagerProvider);}

  @Override
  public void injectMembers(DeviceCheck instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read at injection time, so DeviceCheck receives whatever instance its
    // binding yields then.
    instance.routingManager = routingManagerProvider.get();
  }

  public static void injectRoutingManager(DeviceCheck instance,
      Provider<FsRoutingManager> routingManagerProvider) {
    instance.routingManager = routingManagerProvider.get();
  }
}
