/*
 * Hands out CookieManagerWrapper by calling AppModule.provideCookieManager and rejecting a null
 * return with a NullPointerException.
 */
package com.dratavia.dagger.modules;

import com.dratavia.managers.CookieManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCookieManagerFactory implements Factory<CookieManagerWrapper> {
  private final AppModule module;

  private AppModule_ProvideCookieManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CookieManagerWrapper get() {
    // No dependencies are needed, and each get() calls the module again, which builds a new
    // wrapper with new unless something outside caches the result.
    return provideCookieManager(module);
  }

  public static AppModule_ProvideCookieManagerFactory create(AppModule module) {
    return new AppModule_ProvideCookieManagerFactory(module);
  }

  public static CookieManagerWrapper provideCookieManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieManager());
  }
}
