/*
 * Builds the OkHttpClient at the start of the network chain from an FsRoutingManager and a PNDSign
 * through NetworkModule.provideOkHttp. Both dependencies are resolved from providers only when
 * get() is called. The returned client is what the Retrofit factory asks for.
 */
package com.dratavia.dagger.modules;

import com.dratavia.managers.FsRoutingManager;
import com.pridatra.signapp.PNDSign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<FsRoutingManager> mRoutingManagerProvider;

  /**
   * Points at the PNDSign binding, which AppModule supplies through providePNDSign.
   */
  private final Provider<PNDSign> pndSignProvider;

  private NetworkModule_ProvideOkHttpFactory(NetworkModule module,
      Provider<FsRoutingManager> mRoutingManagerProvider, Provider<PNDSign> pndSignProvider) {
    this.module = module;
    this.mRoutingManagerProvider = mRoutingManagerProvider;
    this.pndSignProvider = pndSignProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttp(module, mRoutingManagerProvider.get(), pndSignProvider.get());
  }

  public static NetworkModule_ProvideOkHttpFactory create(NetworkModule module,
      Provider<FsRoutingManager> mRoutingManagerProvider, Provider<PNDSign> pndSignProvider) {
    return new NetworkModule_ProvideOkHttpFactory(module, mRoutingManagerProvider, pndSignProvider);
  }

  public static OkHttpClient provideOkHttp(NetworkModule instance,
      FsRoutingManager FsRoutingManager, PNDSign pndSign) {
    // A null client from the module throws a NullPointerException here instead of reaching
    // Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttp(FsRoutingManager, pndSign));
  }
}
