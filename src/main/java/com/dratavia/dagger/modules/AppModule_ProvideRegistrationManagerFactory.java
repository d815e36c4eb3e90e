/*
 * Serves RegistrationManager by delegating to AppModule.provideRegistrationManager and failing
 * with a NullPointerException on null.
 */
package com.dratavia.dagger.modules;

import com.dratavia.managers.RegistrationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRegistrationManagerFactory implements Factory<RegistrationManager> {
  private final AppModule module;

  private AppModule_ProvideRegistrationManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RegistrationManager get() {
    // Nothing is stored between calls, so two get() calls on this factory yield two separate
    // managers, because the module method always calls new.
    return provideRegistrationManager(module);
  }

  public static AppModule_ProvideRegistrationManagerFactory create(AppModule module) {
    return new AppModule_ProvideRegistrationManagerFactory(module);
  }

  public static RegistrationManager provideRegistrationManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationManager());
  }
}
