/*
 * Builds GalbeLioManagerExtended from a Context and an FsRoutingManager, both pulled from
 * providers when get() runs rather than when the factory is created. Holding Providers lets the
 * component wire this factory before either dependency exists. The same FsRoutingManager type is
 * also requested by the OkHttp and Retrofit factories.
 */
package com.dratavia.dagger.modules;

import android.content.Context;

import com.dratavia.managers.FsRoutingManager;
import com.galbelio.GalbeLioManagerExtended;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FsModule_ProvideGalbeLioLibFactory implements Factory<GalbeLioManagerExtended> {
  private final FsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved anew on each get(); whether callers see one routing manager or several depends on how
   * the component scopes FsRoutingManager, since its factory calls the module method every time.
   */
  private final Provider<FsRoutingManager> mRoutingManagerProvider;

  private FsModule_ProvideGalbeLioLibFactory(FsModule module, Provider<Context> contextProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mRoutingManagerProvider = mRoutingManagerProvider;
  }

  @Override
  public GalbeLioManagerExtended get() {
    return provideGalbeLioLib(module, contextProvider.get(), mRoutingManagerProvider.get());
  }

  public static FsModule_ProvideGalbeLioLibFactory create(FsModule module,
      Provider<Context> contextProvider, Provider<FsRoutingManager> mRoutingManagerProvider) {
    return new FsModule_ProvideGalbeLioLibFactory(module, contextProvider, mRoutingManagerProvider);
  }

  public static GalbeLioManagerExtended provideGalbeLioLib(FsModule instance, Context context,
      FsRoutingManager FsRoutingManager) {
    // Throws NullPointerException if provideGalbeLioLib returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGalbeLioLib(context, FsRoutingManager));
  }
}
