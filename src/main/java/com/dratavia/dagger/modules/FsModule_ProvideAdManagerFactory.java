/*
 * Supplies FsAdManager by calling FsModule.provideAdManager, which takes no dependencies, and
 * rejects a null result.
 */
package com.dratavia.dagger.modules;

import com.dratavia.managers.FsAdManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FsModule_ProvideAdManagerFactory implements Factory<FsAdManager> {
  private final FsModule module;

  private FsModule_ProvideAdManagerFactory(FsModule module) {
    this.module = module;
  }

  @Override
  public FsAdManager get() {
    return provideAdManager(module);
  }

  public static FsModule_ProvideAdManagerFactory create(FsModule module) {
    return new FsModule_ProvideAdManagerFactory(module);
  }

  public static FsAdManager provideAdManager(FsModule instance) {
    // Members of the object returned here are not injected by this path; AppComponent's
    // inject(FsAdManager) is the route for that.
    return Preconditions.checkNotNullFromProvides(instance.provideAdManager());
  }
}
