/*
 * Creates the Retrofit instance from an OkHttpClient and an FsRoutingManager via
 * NetworkModule.provideRetrofit, linking the OkHttp factory to the Api and AppApi factories.
 * FsRoutingManager is therefore requested twice along this path: once directly here and once
 * inside the OkHttp factory.
 */
package com.dratavia.dagger.modules;

import com.dratavia.managers.FsRoutingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<FsRoutingManager> mRoutingManagerProvider;

  private NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.mRoutingManagerProvider = mRoutingManagerProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the OkHttpClient, along with its own
    // FsRoutingManager and PNDSign lookups, is resolved before this method's FsRoutingManager.
    return provideRetrofit(module, okHttpClientProvider.get(), mRoutingManagerProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<FsRoutingManager> mRoutingManagerProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, okHttpClientProvider, mRoutingManagerProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
      FsRoutingManager FsRoutingManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, FsRoutingManager));
  }
}
