/*
 * Wraps AppModule.providePNDSign so the component can ask for a PNDSign, turning a null return
 * into a NullPointerException.
 */
package com.dratavia.dagger.modules;

import com.pridatra.signapp.PNDSign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePNDSignFactory implements Factory<PNDSign> {
  private final AppModule module;

  private AppModule_ProvidePNDSignFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PNDSign get() {
    // Each call reaches the module method afresh, and that method constructs a new PNDSign, so
    // sharing one signer depends on caching outside this class.
    return providePNDSign(module);
  }

  public static AppModule_ProvidePNDSignFactory create(AppModule module) {
    return new AppModule_ProvidePNDSignFactory(module);
  }

  public static PNDSign providePNDSign(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePNDSign());
  }
}
