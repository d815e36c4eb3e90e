/*
 * Dagger members injector for App: it holds one Provider per @Inject field and, in injectMembers,
 * takes a value from each and writes it into App's field through the matching static method. Every
 * injectMembers call asks each provider again, so whether the same instances come back depends on
 * how the component binds them.
 */
package com.dratavia;

import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.network.Api;
import com.dratavia.network.AppApi;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FsAdManager> adManagerProvider;

  private final Provider<FsAuthManager> authManagerProvider;

  private final Provider<AppApi> appApiProvider;

  private final Provider<Api> apiProvider;

  /**
   * Private, so instances come only from create(), which takes the providers in the same order.
   */
  private App_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FsAdManager> adManagerProvider, Provider<FsAuthManager> authManagerProvider,
      Provider<AppApi> appApiProvider, Provider<Api> apiProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.adManagerProvider = adManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.appApiProvider = appApiProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(App instance) {
    // Fields are filled one at a time in this order; if a provider throws, the fields after it
    // stay unset.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAdManager(instance, adManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectAppApi(instance, appApiProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static MembersInjector<App> create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FsAdManager> adManagerProvider, Provider<FsAuthManager> authManagerProvider,
      Provider<AppApi> appApiProvider, Provider<Api> apiProvider) {
    // Each call builds a new injector, and the providers are stored as given, with no null check.
    return new App_MembersInjector(analyticsManagerProvider, adManagerProvider, authManagerProvider, appApiProvider, apiProvider);
  }

  /**
   * The fields are assigned directly, so they must stay non-private in App.
   */
  public static void injectAnalyticsManager(App instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Like the other static inject methods, this sets one field and can be called on its own.
   */
  public static void injectAdManager(App instance, FsAdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectAuthManager(App instance, FsAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectAppApi(App instance, AppApi appApi) {
    instance.appApi = appApi;
  }

  public static void injectApi(App instance, Api api) {
    instance.api = api;
  }
}
