/*
 * Dagger factory binding NetworkManager to AppModule.provideNetworkManager; get() just delegates
 * to the static method, so both paths apply the same non-null check.
 */
package com.dratavia.dagger.modules;

import com.dratavia.managers.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls AppModule.provideNetworkManager, which constructs a new NetworkManager, and
 * nothing is cached here.
 */
public final class AppModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final AppModule module;

  private AppModule_ProvideNetworkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkManager get() {
    return provideNetworkManager(module);
  }

  public static AppModule_ProvideNetworkManagerFactory create(AppModule module) {
    return new AppModule_ProvideNetworkManagerFactory(module);
  }

  /**
   * Usable without a factory instance, because the module is passed in rather than held.
   */
  public static NetworkManager provideNetworkManager(AppModule instance) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManager());
  }
}
