/*
 * Produces AnalyticsManager for the component by resolving a Context from its provider and passing
 * it to AppModule.provideAnalyticsManager; Preconditions.checkNotNullFromProvides turns a null
 * result into a NullPointerException.
 */
package com.dratavia.dagger.modules;

import android.content.Context;

import com.dratavia.managers.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final AppModule module;

  private final Provider<Context> mContextProvider;

  private AppModule_ProvideAnalyticsManagerFactory(AppModule module, Provider<Context> mContextProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The Context is fetched and the module method runs on every call, so this class caches
    // nothing; single-instance behaviour for the @Singleton binding has to come from whatever
    // wraps this factory.
    return provideAnalyticsManager(module, mContextProvider.get());
  }

  public static AppModule_ProvideAnalyticsManagerFactory create(AppModule module,
      Provider<Context> mContextProvider) {
    return new AppModule_ProvideAnalyticsManagerFactory(module, mContextProvider);
  }

  public static AnalyticsManager provideAnalyticsManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager(context));
  }
}
