/*
 * Dagger factory for FsAuthManager: get() forwards to the static provideAuthManager, which asks
 * the held FsModule for an instance and checks that it is non-null.
 */
package com.dratavia.dagger.modules;

import com.dratavia.managers.FsAuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls FsModule.provideAuthManager again. The factory caches nothing.
 */
public final class FsModule_ProvideAuthManagerFactory implements Factory<FsAuthManager> {
  private final FsModule module;

  /**
   * Private, so instances come only from create(), each wrapping the single module it is given.
   */
  private FsModule_ProvideAuthManagerFactory(FsModule module) {
    this.module = module;
  }

  @Override
  public FsAuthManager get() {
    return provideAuthManager(module);
  }

  public static FsModule_ProvideAuthManagerFactory create(FsModule module) {
    return new FsModule_ProvideAuthManagerFactory(module);
  }

  public static FsAuthManager provideAuthManager(FsModule instance) {
    // A null from the module method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthManager());
  }
}
