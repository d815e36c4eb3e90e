/*
 * Supplies FsRoutingManager, which the GalbeLio, OkHttp and Retrofit factories all request, by
 * calling FsModule.provideRoutingManager and rejecting null.
 */
package com.dratavia.dagger.modules;

import com.dratavia.managers.FsRoutingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FsModule_ProvideRoutingManagerFactory implements Factory<FsRoutingManager> {
  private final FsModule module;

  private FsModule_ProvideRoutingManagerFactory(FsModule module) {
    this.module = module;
  }

  @Override
  public FsRoutingManager get() {
    // The module method is called on each get(), and this class does no caching.
    return provideRoutingManager(module);
  }

  public static FsModule_ProvideRoutingManagerFactory create(FsModule module) {
    return new FsModule_ProvideRoutingManagerFactory(module);
  }

  public static FsRoutingManager provideRoutingManager(FsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRoutingManager());
  }
}
