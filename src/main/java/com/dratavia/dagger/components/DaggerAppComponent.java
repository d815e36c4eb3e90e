/*
 * Builds and holds the app's object graph and fills other objects' fields from it. A Builder
 * collects three modules, and AppComponentImpl wraps each module factory in a DoubleCheck
 * provider, so each managed object is made on first use and shared afterwards. Every public inject
 * overload hands its target to a private method. That method asks the providers for instances and
 * writes them into the target through the target's static _MembersInjector calls. Retrofit, AppApi
 * and Api are the exception: they are rebuilt from NetworkModule on each request, on top of the
 * shared OkHttpClient and routing manager. Callers must obtain a component from
 * builder().appModule(...).build() before any inject call.
 */
package com.dratavia.dagger.components;

import android.content.Context;

import com.dratavia.App;
import com.dratavia.App_MembersInjector;
import com.dratavia.activity.AuthActivity;
import com.dratavia.activity.AuthActivity_MembersInjector;
import com.dratavia.activity.BaseActivity;
import com.dratavia.activity.BaseActivity_MembersInjector;
import com.dratavia.activity.BaseWebViewActivity;
import com.dratavia.activity.BaseWebViewActivity_MembersInjector;
import com.dratavia.activity.GoogleAuthActivity;
import com.dratavia.activity.GoogleAuthActivity_MembersInjector;
import com.dratavia.activity.MainActivity;
import com.dratavia.activity.MainActivity_MembersInjector;
import com.dratavia.activity.SettingsActivity;
import com.dratavia.activity.SettingsActivity_MembersInjector;
import com.dratavia.activity.WelcomeActivity;
import com.dratavia.activity.WelcomeActivity_MembersInjector;
import com.dratavia.activity.ad.AdDebugActivity;
import com.dratavia.activity.ad.AdDebugActivity_MembersInjector;
import com.dratavia.activity.ad.AdmobNativeAdActivity;
import com.dratavia.activity.ad.AdmobNativeAdActivity_MembersInjector;
import com.dratavia.activity.ad.FacebookNativeAdActivity;
import com.dratavia.activity.ad.FacebookNativeAdActivity_MembersInjector;
import com.dratavia.activity.ad.MyTargetNativeAdActivity;
import com.dratavia.activity.ad.MyTargetNativeAdActivity_MembersInjector;
import com.dratavia.activity.ad.PangleNativeAdActivity;
import com.dratavia.activity.ad.PangleNativeAdActivity_MembersInjector;
import com.dratavia.activity.ad.YandexNativeAppInstallActivity;
import com.dratavia.activity.ad.YandexNativeAppInstallActivity_MembersInjector;
import com.dratavia.activity.ad.YandexNativeBaseActivity;
import com.dratavia.activity.ad.YandexNativeBaseActivity_MembersInjector;
import com.dratavia.activity.ad.YandexNativeContentActivity;
import com.dratavia.activity.ad.YandexNativeContentActivity_MembersInjector;
import com.dratavia.activity.ad.YandexNativeImageActivity;
import com.dratavia.activity.ad.YandexNativeImageActivity_MembersInjector;
import com.dratavia.dagger.modules.AppModule;
import com.dratavia.dagger.modules.AppModule_ProvideAnalyticsManagerFactory;
import com.dratavia.dagger.modules.AppModule_ProvideContextFactory;
import com.dratavia.dagger.modules.AppModule_ProvideCookieManagerFactory;
import com.dratavia.dagger.modules.AppModule_ProvideNetworkManagerFactory;
import com.dratavia.dagger.modules.AppModule_ProvidePNDSignFactory;
import com.dratavia.dagger.modules.AppModule_ProvideRegistrationManagerFactory;
import com.dratavia.dagger.modules.FsModule;
import com.dratavia.dagger.modules.FsModule_ProvideAdManagerFactory;
import com.dratavia.dagger.modules.FsModule_ProvideAuthManagerFactory;
import com.dratavia.dagger.modules.FsModule_ProvideGalbeLioLibFactory;
import com.dratavia.dagger.modules.FsModule_ProvideRoutingManagerFactory;
import com.dratavia.dagger.modules.NetworkModule;
import com.dratavia.dagger.modules.NetworkModule_ProvideApiFactory;
import com.dratavia.dagger.modules.NetworkModule_ProvideAppApiFactory;
import com.dratavia.dagger.modules.NetworkModule_ProvideOkHttpFactory;
import com.dratavia.dagger.modules.NetworkModule_ProvideRetrofitFactory;
import com.dratavia.fsAd.providers.FsAdmobCommonProvider;
import com.dratavia.fsAd.providers.FsAdmobCommonProvider_MembersInjector;
import com.dratavia.fsAd.providers.FsFacebookNativeProvider;
import com.dratavia.fsAd.providers.FsFacebookNativeProvider_MembersInjector;
import com.dratavia.fsAd.providers.FsMaxBannerProvider;
import com.dratavia.fsAd.providers.FsMaxBannerProvider_MembersInjector;
import com.dratavia.fsAd.providers.FsMaxGraphicBannerProvider;
import com.dratavia.fsAd.providers.FsMaxGraphicBannerProvider_MembersInjector;
import com.dratavia.fsAd.providers.FsMaxInterstitialProvider;
import com.dratavia.fsAd.providers.FsMaxInterstitialProvider_MembersInjector;
import com.dratavia.fsWebView.FsWebViewClient;
import com.dratavia.fsWebView.FsWebViewClient_MembersInjector;
import com.dratavia.fsWebView.methods.Buy;
import com.dratavia.fsWebView.methods.Buy_MembersInjector;
import com.dratavia.fsWebView.methods.DeviceCheck;
import com.dratavia.fsWebView.methods.DeviceCheck_MembersInjector;
import com.dratavia.fsWebView.methods.DisableAppmetrica;
import com.dratavia.fsWebView.methods.GetApiHost;
import com.dratavia.fsWebView.methods.GetApiHost_MembersInjector;
import com.dratavia.fsWebView.methods.GetPrices;
import com.dratavia.fsWebView.methods.GetPrices_MembersInjector;
import com.dratavia.fsWebView.methods.GetRegistrationParams;
import com.dratavia.fsWebView.methods.GetRegistrationParams_MembersInjector;
import com.dratavia.fsWebView.methods.IntentAd;
import com.dratavia.fsWebView.methods.IntentAd_MembersInjector;
import com.dratavia.fsWebView.methods.LoadAd;
import com.dratavia.fsWebView.methods.LoadAd_MembersInjector;
import com.dratavia.fsWebView.methods.Logout;
import com.dratavia.fsWebView.methods.Logout_MembersInjector;
import com.dratavia.fsWebView.methods.PresentAd;
import com.dratavia.fsWebView.methods.PresentAd_MembersInjector;
import com.dratavia.fsWebView.methods.ReportMetricaUserProperty;
import com.dratavia.fsWebView.methods.ReportMetricaUserProperty_MembersInjector;
import com.dratavia.fsWebView.methods.ReportPndProperties;
import com.dratavia.fsWebView.methods.ReportPndProperties_MembersInjector;
import com.dratavia.fsWebView.methods.RestoreAvailable;
import com.dratavia.fsWebView.methods.RestoreAvailable_MembersInjector;
import com.dratavia.fsWebView.methods.RestorePurchases;
import com.dratavia.fsWebView.methods.RestorePurchases_MembersInjector;
import com.dratavia.fsWebView.methods.SetCredentials;
import com.dratavia.fsWebView.methods.SetCredentials_MembersInjector;
import com.dratavia.fsWebView.methods.SetHost;
import com.dratavia.fsWebView.methods.SetHost_MembersInjector;
import com.dratavia.fsWebView.methods.Sign;
import com.dratavia.fsWebView.methods.Sign_MembersInjector;
import com.dratavia.fsWebView.methods.TrackAppsflyerEvent;
import com.dratavia.fsWebView.methods.TrackAppsflyerEvent_MembersInjector;
import com.dratavia.fsWebView.methods.TrackFirebaseEvent;
import com.dratavia.fsWebView.methods.TrackFirebaseEvent_MembersInjector;
import com.dratavia.fsWebView.methods.TrackMetricaEvent;
import com.dratavia.fsWebView.methods.TrackMetricaEvent_MembersInjector;
import com.dratavia.fsWebView.methods.TrackPndEvent;
import com.dratavia.fsWebView.methods.TrackPndEvent_MembersInjector;
import com.dratavia.fsWebView.methods.UpdateAccessToken;
import com.dratavia.fsWebView.methods.UpdateAccessToken_MembersInjector;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.CookieManagerWrapper_MembersInjector;
import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsAdManager_MembersInjector;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsAuthManager_MembersInjector;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.managers.NetworkManager_MembersInjector;
import com.dratavia.managers.RegistrationManager;
import com.dratavia.network.Api;
import com.dratavia.network.AppApi;
import com.dratavia.network.FCMReceiver;
import com.dratavia.views.InlineAdView;
import com.dratavia.views.InlineAdView_MembersInjector;
import com.galbelio.GalbeLioManagerExtended;
import com.pridatra.signapp.PNDSign;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent {
  /**
   * The private constructor means builder() is the only way in; the outer class holds no state of
   * its own.
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh Builder with no modules set, so separate builders never share module
   * objects unless the caller passes the same ones.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules before build(). Only AppModule is required; the other two fall back
   * to a default-constructed instance when left unset.
   */
  public static final class Builder {
    private FsModule fsModule;

    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null, so null is never stored. Leaving this
     * setter uncalled is how a caller asks for the default FsModule.
     */
    public Builder fsModule(FsModule fsModule) {
      this.fsModule = Preconditions.checkNotNull(fsModule);
      return this;
    }

    /**
     * This is the one module build() insists on. Without it, build() throws instead of creating a
     * default.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional like fsModule. A null argument throws here rather than falling back to the default
     * in build().
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Fills in defaults, then checks the required module, then builds. For example,
     * builder().appModule(m).build() gets new FsModule() and new NetworkModule(). Each build()
     * call returns a new AppComponentImpl, so two components built from one Builder share the
     * module objects but keep separate cached instances.
     */
    public AppComponent build() {
      if (fsModule == null) {
        this.fsModule = new FsModule();
      }
      // Throws IllegalStateException when appModule was never set. Because the defaults above are
      // filled first, AppModule is the only cause of failure at this point.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The modules go to the component in this order, and the constructor wires every provider
      // before returning.
      return new AppComponentImpl(fsModule, appModule, networkModule);
    }
  }

  /**
   * The working component. It keeps one provider per managed type, and its inject methods copy
   * provider results into the objects passed in. Instances are cached per component object, not
   * per process.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Provider fields are assigned once in initialize. DoubleCheck makes the first get() create
     * the object and every later get() return that same object, even under concurrent first calls.
     */
    Provider<FsAdManager> provideAdManagerProvider;

    Provider<FsRoutingManager> provideRoutingManagerProvider;

    Provider<PNDSign> providePNDSignProvider;

    /**
     * The OkHttpClient's factory is given the routing-manager and PNDSign providers. Building the
     * client therefore also builds those two if nothing has yet.
     */
    Provider<OkHttpClient> provideOkHttpProvider;

    /**
     * Kept as a field because registeredOkHttpRetrofit, appApi and api call NetworkModule factory
     * methods long after construction. FsModule and AppModule are used only inside initialize and
     * are not stored.
     */
    private final NetworkModule networkModule;

    Provider<NetworkManager> provideNetworkManagerProvider;

    /**
     * The Context provider is shared by the analytics manager's and GalbeLioManagerExtended's
     * factories, so both receive the same Context object.
     */
    Provider<Context> provideContextProvider;

    Provider<AnalyticsManager> provideAnalyticsManagerProvider;

    Provider<CookieManagerWrapper> provideCookieManagerProvider;

    Provider<FsAuthManager> provideAuthManagerProvider;

    Provider<RegistrationManager> provideRegistrationManagerProvider;

    /**
     * Handed to the purchase-related web-view methods through their MBillingManager injectors, and
     * built from the Context and routing-manager providers.
     */
    Provider<GalbeLioManagerExtended> provideGalbeLioLibProvider;

    /**
     * Every provider field is set before the constructor returns, so inject calls are valid as
     * soon as build() hands back the component.
     */
    AppComponentImpl(FsModule fsModuleParam, AppModule appModuleParam,
        NetworkModule networkModuleParam) {
      this.networkModule = networkModuleParam;
      initialize(fsModuleParam, appModuleParam, networkModuleParam);
    }

    /**
     * Not cached: each call runs provideRetrofit again, passing the shared OkHttpClient and
     * routing manager. Those get() calls may themselves create the client, routing manager and
     * PNDSign on first use.
     */
    Retrofit registeredOkHttpRetrofit() {
      return NetworkModule_ProvideRetrofitFactory.provideRetrofit(networkModule, provideOkHttpProvider.get(), provideRoutingManagerProvider.get());
    }

    /**
     * Builds a fresh Retrofit through registeredOkHttpRetrofit every time. FsAuthManager and App
     * therefore each receive an AppApi made on a separate call.
     */
    AppApi appApi() {
      return NetworkModule_ProvideAppApiFactory.provideAppApi(networkModule, registeredOkHttpRetrofit());
    }

    /**
     * Also uses a fresh Retrofit per call. injectApp calls both appApi and api, so injecting App
     * runs the Retrofit factory twice.
     */
    Api api() {
      return NetworkModule_ProvideApiFactory.provideApi(networkModule, registeredOkHttpRetrofit());
    }

    /**
     * Order matters here. A provider passed as an argument must already be assigned, or its
     * factory would capture null. For example, the OkHttp line must follow the routing-manager and
     * PNDSign lines. No managed object is created here; DoubleCheck only wraps, and creation waits
     * for the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FsModule fsModuleParam, final AppModule appModuleParam,
        final NetworkModule networkModuleParam) {
      // The ad manager's factory receives only the FsModule. Its analytics, auth and network
      // fields come from injectFsAdManager instead.
      this.provideAdManagerProvider = DoubleCheck.provider(FsModule_ProvideAdManagerFactory.create(fsModuleParam));
      this.provideRoutingManagerProvider = DoubleCheck.provider(FsModule_ProvideRoutingManagerFactory.create(fsModuleParam));
      this.providePNDSignProvider = DoubleCheck.provider(AppModule_ProvidePNDSignFactory.create(appModuleParam));
      // Depends on the two providers assigned just above, which is why those lines come first.
      this.provideOkHttpProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpFactory.create(networkModuleParam, provideRoutingManagerProvider, providePNDSignProvider));
      this.provideNetworkManagerProvider = DoubleCheck.provider(AppModule_ProvideNetworkManagerFactory.create(appModuleParam));
      this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
      // Must follow the Context provider line, because the analytics factory keeps a reference to
      // that provider.
      this.provideAnalyticsManagerProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsManagerFactory.create(appModuleParam, provideContextProvider));
      this.provideCookieManagerProvider = DoubleCheck.provider(AppModule_ProvideCookieManagerFactory.create(appModuleParam));
      this.provideAuthManagerProvider = DoubleCheck.provider(FsModule_ProvideAuthManagerFactory.create(fsModuleParam));
      this.provideRegistrationManagerProvider = DoubleCheck.provider(AppModule_ProvideRegistrationManagerFactory.create(appModuleParam));
      // Must be the last line, since its factory takes both the Context provider and the
      // routing-manager provider.
      this.provideGalbeLioLibProvider = DoubleCheck.provider(FsModule_ProvideGalbeLioLibFactory.create(fsModuleParam, provideContextProvider, provideRoutingManagerProvider));
    }

    /**
     * Each public inject overload works on an object the caller already created, sets its fields
     * in place and discards the private method's return value.
     */
    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    @Override
    public void inject(PangleNativeAdActivity activity) {
      injectPangleNativeAdActivity(activity);
    }

    @Override
    public void inject(FsAuthManager fsAuthManager) {
      injectFsAuthManager(fsAuthManager);
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
      injectWelcomeActivity(welcomeActivity);
    }

    @Override
    public void inject(AuthActivity authActivity) {
      injectAuthActivity(authActivity);
    }

    @Override
    public void inject(GoogleAuthActivity googleAuthActivity) {
      injectGoogleAuthActivity(googleAuthActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(NetworkManager networkManager) {
      injectNetworkManager(networkManager);
    }

    @Override
    public void inject(FsWebViewClient fsWebViewClient) {
      injectFsWebViewClient(fsWebViewClient);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(BaseWebViewActivity baseWebViewActivity) {
      injectBaseWebViewActivity(baseWebViewActivity);
    }

    @Override
    public void inject(TrackMetricaEvent trackMetricaEvent) {
      injectTrackMetricaEvent(trackMetricaEvent);
    }

    @Override
    public void inject(TrackFirebaseEvent trackFirebaseEvent) {
      injectTrackFirebaseEvent(trackFirebaseEvent);
    }

    @Override
    public void inject(TrackAppsflyerEvent trackAppsflyerEvent) {
      injectTrackAppsflyerEvent(trackAppsflyerEvent);
    }

    @Override
    public void inject(ReportMetricaUserProperty reportMetricaUserProperty) {
      injectReportMetricaUserProperty(reportMetricaUserProperty);
    }

    @Override
    public void inject(GetPrices getPrices) {
      injectGetPrices(getPrices);
    }

    @Override
    public void inject(Buy buy) {
      injectBuy(buy);
    }

    @Override
    public void inject(Sign sign) {
      injectSign(sign);
    }

    /**
     * The body is empty, so this call creates nothing and leaves the object unchanged.
     */
    @Override
    public void inject(DisableAppmetrica disableAppmetrica) {
    }

    @Override
    public void inject(CookieManagerWrapper cookieManagerWrapper) {
      injectCookieManagerWrapper(cookieManagerWrapper);
    }

    @Override
    public void inject(FsAdManager fsAdManager) {
      injectFsAdManager(fsAdManager);
    }

    @Override
    public void inject(FacebookNativeAdActivity facebookNativeAdActivity) {
      injectFacebookNativeAdActivity(facebookNativeAdActivity);
    }

    @Override
    public void inject(YandexNativeBaseActivity yandexNativeBaseActivity) {
      injectYandexNativeBaseActivity(yandexNativeBaseActivity);
    }

    @Override
    public void inject(YandexNativeAppInstallActivity yandexNativeAppInstallActivity) {
      injectYandexNativeAppInstallActivity(yandexNativeAppInstallActivity);
    }

    @Override
    public void inject(YandexNativeContentActivity yandexNativeContentActivity) {
      injectYandexNativeContentActivity(yandexNativeContentActivity);
    }

    @Override
    public void inject(YandexNativeImageActivity yandexNativeImageActivity) {
      injectYandexNativeImageActivity(yandexNativeImageActivity);
    }

    @Override
    public void inject(MyTargetNativeAdActivity myTargetNativeAdActivity) {
      injectMyTargetNativeAdActivity(myTargetNativeAdActivity);
    }

    @Override
    public void inject(LoadAd loadAd) {
      injectLoadAd(loadAd);
    }

    @Override
    public void inject(PresentAd presentAd) {
      injectPresentAd(presentAd);
    }

    @Override
    public void inject(Logout logout) {
      injectLogout(logout);
    }

    @Override
    public void inject(IntentAd intentAd) {
      injectIntentAd(intentAd);
    }

    @Override
    public void inject(GetRegistrationParams getRegistrationParams) {
      injectGetRegistrationParams(getRegistrationParams);
    }

    @Override
    public void inject(AdDebugActivity adDebugActivity) {
      injectAdDebugActivity(adDebugActivity);
    }

    @Override
    public void inject(GetApiHost getApiHost) {
      injectGetApiHost(getApiHost);
    }

    @Override
    public void inject(DeviceCheck deviceCheck) {
      injectDeviceCheck(deviceCheck);
    }

    @Override
    public void inject(SetCredentials setCredentials) {
      injectSetCredentials(setCredentials);
    }

    @Override
    public void inject(UpdateAccessToken updateAccessToken) {
      injectUpdateAccessToken(updateAccessToken);
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(InlineAdView inlineAdView) {
      injectInlineAdView(inlineAdView);
    }

    @Override
    public void inject(AdmobNativeAdActivity admobNativeAdActivity) {
      injectAdmobNativeAdActivity(admobNativeAdActivity);
    }

    /**
     * Empty as well. The AnalyticsManager handed to other objects comes from
     * provideAnalyticsManagerProvider, not from this method.
     */
    @Override
    public void inject(AnalyticsManager analyticsManager) {
    }

    /**
     * Empty: no provider is touched and the receiver is left as passed.
     */
    @Override
    public void inject(FCMReceiver fCMReceiver) {
    }

    @Override
    public void inject(SetHost setHost) {
      injectSetHost(setHost);
    }

    @Override
    public void inject(TrackPndEvent trackPndEvent) {
      injectTrackPndEvent(trackPndEvent);
    }

    @Override
    public void inject(ReportPndProperties reportPndProperties) {
      injectReportPndProperties(reportPndProperties);
    }

    @Override
    public void inject(RestorePurchases restorePurchases) {
      injectRestorePurchases(restorePurchases);
    }

    @Override
    public void inject(RestoreAvailable restoreAvailable) {
      injectRestoreAvailable(restoreAvailable);
    }

    @Override
    public void inject(FsMaxInterstitialProvider fsMaxInterstitialProvider) {
      injectFsMaxInterstitialProvider(fsMaxInterstitialProvider);
    }

    @Override
    public void inject(FsMaxGraphicBannerProvider fsMaxGraphicBannerProvider) {
      injectFsMaxGraphicBannerProvider(fsMaxGraphicBannerProvider);
    }

    @Override
    public void inject(FsMaxBannerProvider fsMaxBannerProvider) {
      injectFsMaxBannerProvider(fsMaxBannerProvider);
    }

    @Override
    public void inject(FsFacebookNativeProvider fsFacebookNativeProvider) {
      injectFsFacebookNativeProvider(fsFacebookNativeProvider);
    }

    @Override
    public void inject(FsAdmobCommonProvider fsAdmobCommonProvider) {
      injectFsAdmobCommonProvider(fsAdmobCommonProvider);
    }

    /**
     * Sets only the ad manager. The activity inject methods below repeat this call as their first
     * step for the BaseActivity layer.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    private PangleNativeAdActivity injectPangleNativeAdActivity(PangleNativeAdActivity instance) {
      PangleNativeAdActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * Mixes the cached managers with an AppApi built on a new Retrofit for this call. If this is
     * the first get() of the analytics manager, the Context is created first.
     */
    private FsAuthManager injectFsAuthManager(FsAuthManager instance) {
      FsAuthManager_MembersInjector.injectMAppApi(instance, appApi());
      FsAuthManager_MembersInjector.injectMNetworkManager(instance, provideNetworkManagerProvider.get());
      FsAuthManager_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      FsAuthManager_MembersInjector.injectMRoutingManager(instance, provideRoutingManagerProvider.get());
      FsAuthManager_MembersInjector.injectMCookieManager(instance, provideCookieManagerProvider.get());
      return instance;
    }

    /**
     * No BaseActivity or BaseWebViewActivity injector runs for this activity. Only its own three
     * fields are set.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      WelcomeActivity_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
      WelcomeActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      WelcomeActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Injects layer by layer: BaseActivity, then BaseWebViewActivity, then AuthActivity's own
     * fields. The ad manager, routing manager and auth manager are each written to more than one
     * layer, but DoubleCheck makes every write the same object.
     */
    private AuthActivity injectAuthActivity(AuthActivity instance) {
      BaseActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMRoutingManager(instance, provideRoutingManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMCookieManager(instance, provideCookieManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      AuthActivity_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      AuthActivity_MembersInjector.injectMRoutingManager(instance, provideRoutingManagerProvider.get());
      AuthActivity_MembersInjector.injectMRegistrationManager(instance, provideRegistrationManagerProvider.get());
      AuthActivity_MembersInjector.injectMAuthManager(instance, provideAuthManagerProvider.get());
      return instance;
    }

    /**
     * Same three layers as AuthActivity. Its own layer adds the network manager and a second
     * cookie-wrapper field, which holds the same instance the BaseWebViewActivity layer already
     * received.
     */
    private GoogleAuthActivity injectGoogleAuthActivity(GoogleAuthActivity instance) {
      BaseActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMRoutingManager(instance, provideRoutingManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMCookieManager(instance, provideCookieManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      GoogleAuthActivity_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      GoogleAuthActivity_MembersInjector.injectMRoutingManager(instance, provideRoutingManagerProvider.get());
      GoogleAuthActivity_MembersInjector.injectMRegistrationManager(instance, provideRegistrationManagerProvider.get());
      GoogleAuthActivity_MembersInjector.injectMAuthManager(instance, provideAuthManagerProvider.get());
      GoogleAuthActivity_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
      GoogleAuthActivity_MembersInjector.injectCookieManagerWrapper(instance, provideCookieManagerProvider.get());
      return instance;
    }

    /**
     * The ad manager is written three times, once per layer, and the routing and auth managers
     * twice. Each write is the one cached instance, so all the fields agree.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMRoutingManager(instance, provideRoutingManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMCookieManager(instance, provideCookieManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      MainActivity_MembersInjector.injectRoutingManager(instance, provideRoutingManagerProvider.get());
      MainActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      MainActivity_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      MainActivity_MembersInjector.injectMAuthManager(instance, provideAuthManagerProvider.get());
      MainActivity_MembersInjector.injectMNetworkManager(instance, provideNetworkManagerProvider.get());
      return instance;
    }

    /**
     * The PNDSign written here is the same cached instance that the OkHttpClient factory and the
     * Sign method receive.
     */
    private NetworkManager injectNetworkManager(NetworkManager instance) {
      NetworkManager_MembersInjector.injectRoutingManager(instance, provideRoutingManagerProvider.get());
      NetworkManager_MembersInjector.injectPndSign(instance, providePNDSignProvider.get());
      return instance;
    }

    /**
     * Fills four manager fields. Any of them not yet built is created on this call, in the order
     * written.
     */
    private FsWebViewClient injectFsWebViewClient(FsWebViewClient instance) {
      FsWebViewClient_MembersInjector.injectMAuthManager(instance, provideAuthManagerProvider.get());
      FsWebViewClient_MembersInjector.injectRoutingManager(instance, provideRoutingManagerProvider.get());
      FsWebViewClient_MembersInjector.injectMNetworkManager(instance, provideNetworkManagerProvider.get());
      FsWebViewClient_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Two layers only: BaseActivity for the ad manager, then SettingsActivity's own four fields.
     * No BaseWebViewActivity injector runs.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      SettingsActivity_MembersInjector.injectRoutingManager(instance, provideRoutingManagerProvider.get());
      SettingsActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      SettingsActivity_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
      SettingsActivity_MembersInjector.injectCookieManager(instance, provideCookieManagerProvider.get());
      return instance;
    }

    /**
     * These two layers are the exact prefix repeated at the start of the Auth, GoogleAuth and Main
     * activity injectors.
     */
    private BaseWebViewActivity injectBaseWebViewActivity(BaseWebViewActivity instance) {
      BaseActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMRoutingManager(instance, provideRoutingManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMCookieManager(instance, provideCookieManagerProvider.get());
      BaseWebViewActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * The analytics-only injectors for the tracking and reporting methods all receive one
     * AnalyticsManager. Its first creation also pulls the Context provider.
     */
    private TrackMetricaEvent injectTrackMetricaEvent(TrackMetricaEvent instance) {
      TrackMetricaEvent_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    private TrackFirebaseEvent injectTrackFirebaseEvent(TrackFirebaseEvent instance) {
      TrackFirebaseEvent_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    private TrackAppsflyerEvent injectTrackAppsflyerEvent(TrackAppsflyerEvent instance) {
      TrackAppsflyerEvent_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    private ReportMetricaUserProperty injectReportMetricaUserProperty(ReportMetricaUserProperty instance) {
      ReportMetricaUserProperty_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    private GetPrices injectGetPrices(GetPrices instance) {
      // GetPrices, Buy, RestorePurchases and RestoreAvailable all receive one shared
      // GalbeLioManagerExtended. The first of them to be injected creates it, using the context
      // and routing manager.
      GetPrices_MembersInjector.injectMBillingManager(instance, provideGalbeLioLibProvider.get());
      return instance;
    }

    /**
     * Receives the same billing manager object as GetPrices, RestorePurchases and
     * RestoreAvailable.
     */
    private Buy injectBuy(Buy instance) {
      Buy_MembersInjector.injectMBillingManager(instance, provideGalbeLioLibProvider.get());
      return instance;
    }

    /**
     * Uses the cached PNDSign, so the signing object here is the one wired into the HTTP client
     * and NetworkManager.
     */
    private Sign injectSign(Sign instance) {
      Sign_MembersInjector.injectPndSign(instance, providePNDSignProvider.get());
      return instance;
    }

    /**
     * Only the routing manager is set. The wrapper instance handed out by
     * provideCookieManagerProvider comes from AppModule's factory, which receives no other
     * providers.
     */
    private CookieManagerWrapper injectCookieManagerWrapper(CookieManagerWrapper instance) {
      CookieManagerWrapper_MembersInjector.injectMRoutingManager(instance, provideRoutingManagerProvider.get());
      return instance;
    }

    /**
     * Supplies the three managers that the ad manager's own factory is not given in initialize.
     */
    private FsAdManager injectFsAdManager(FsAdManager instance) {
      FsAdManager_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      FsAdManager_MembersInjector.injectMAuthManager(instance, provideAuthManagerProvider.get());
      FsAdManager_MembersInjector.injectMNetworkManager(instance, provideNetworkManagerProvider.get());
      return instance;
    }

    /**
     * The native-ad activities each take only the ad manager. Asking for it here may create it if
     * no earlier call did.
     */
    private FacebookNativeAdActivity injectFacebookNativeAdActivity(
        FacebookNativeAdActivity instance) {
      FacebookNativeAdActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * The base layer that the three Yandex subclasses also inject before their own field.
     */
    private YandexNativeBaseActivity injectYandexNativeBaseActivity(
        YandexNativeBaseActivity instance) {
      YandexNativeBaseActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * Two writes of the same ad manager: one into the base class's field, then one into this
     * class's field.
     */
    private YandexNativeAppInstallActivity injectYandexNativeAppInstallActivity(
        YandexNativeAppInstallActivity instance) {
      YandexNativeBaseActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      YandexNativeAppInstallActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * Same two-layer pattern as the app-install variant, with both fields holding one cached
     * instance.
     */
    private YandexNativeContentActivity injectYandexNativeContentActivity(
        YandexNativeContentActivity instance) {
      YandexNativeBaseActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      YandexNativeContentActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * Same pattern again. Both injectors receive the identical ad manager.
     */
    private YandexNativeImageActivity injectYandexNativeImageActivity(
        YandexNativeImageActivity instance) {
      YandexNativeBaseActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      YandexNativeImageActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * A single layer: only this class's ad manager field is set.
     */
    private MyTargetNativeAdActivity injectMyTargetNativeAdActivity(
        MyTargetNativeAdActivity instance) {
      MyTargetNativeAdActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * LoadAd, PresentAd and IntentAd each receive the shared ad manager, so state set through one
     * is visible through the others.
     */
    private LoadAd injectLoadAd(LoadAd instance) {
      LoadAd_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    private PresentAd injectPresentAd(PresentAd instance) {
      PresentAd_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * Gets the auth, routing and network managers. These are the same instances held by the
     * activities and by SetCredentials.
     */
    private Logout injectLogout(Logout instance) {
      Logout_MembersInjector.injectMAuthManager(instance, provideAuthManagerProvider.get());
      Logout_MembersInjector.injectMRoutingManager(instance, provideRoutingManagerProvider.get());
      Logout_MembersInjector.injectMNetworkManager(instance, provideNetworkManagerProvider.get());
      return instance;
    }

    private IntentAd injectIntentAd(IntentAd instance) {
      IntentAd_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * The registration manager here is also given to the Auth, GoogleAuth and UpdateAccessToken
     * injectors.
     */
    private GetRegistrationParams injectGetRegistrationParams(GetRegistrationParams instance) {
      GetRegistrationParams_MembersInjector.injectMRegistrationManager(instance, provideRegistrationManagerProvider.get());
      return instance;
    }

    /**
     * The debug activity sees the same ad manager as the rest of the app, not a separate one.
     */
    private AdDebugActivity injectAdDebugActivity(AdDebugActivity instance) {
      AdDebugActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * Resolves the routing manager immediately, unlike DeviceCheck below, which receives the
     * provider.
     */
    private GetApiHost injectGetApiHost(GetApiHost instance) {
      GetApiHost_MembersInjector.injectRoutingManager(instance, provideRoutingManagerProvider.get());
      return instance;
    }

    /**
     * DeviceCheck's injector is of the older style: its static method takes the provider itself.
     */
    private DeviceCheck injectDeviceCheck(DeviceCheck instance) {
      // The wrapped provider is passed without calling get(), so this line creates nothing. Any
      // later get() still returns the cached routing manager the other objects share.
      DeviceCheck_MembersInjector.injectRoutingManager(instance, provideRoutingManagerProvider);
      return instance;
    }

    /**
     * Five managers are resolved in the order shown. Whichever is first asked for is built then,
     * if still absent.
     */
    private SetCredentials injectSetCredentials(SetCredentials instance) {
      SetCredentials_MembersInjector.injectFsAuthManager(instance, provideAuthManagerProvider.get());
      SetCredentials_MembersInjector.injectCookieManagerWrapper(instance, provideCookieManagerProvider.get());
      SetCredentials_MembersInjector.injectRoutingManager(instance, provideRoutingManagerProvider.get());
      SetCredentials_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      SetCredentials_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
      return instance;
    }

    /**
     * Takes the widest set among the web-view methods: six managers, including the registration
     * manager shared with the auth activities.
     */
    private UpdateAccessToken injectUpdateAccessToken(UpdateAccessToken instance) {
      UpdateAccessToken_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
      UpdateAccessToken_MembersInjector.injectCookieManagerWrapper(instance, provideCookieManagerProvider.get());
      UpdateAccessToken_MembersInjector.injectRoutingManager(instance, provideRoutingManagerProvider.get());
      UpdateAccessToken_MembersInjector.injectFsAuthManager(instance, provideAuthManagerProvider.get());
      UpdateAccessToken_MembersInjector.injectMRegistrationManager(instance, provideRegistrationManagerProvider.get());
      UpdateAccessToken_MembersInjector.injectMAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Mixes cached managers with two per-call API objects. appApi() and api() each call
     * registeredOkHttpRetrofit, so App holds clients built on two separate Retrofit factory calls.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      App_MembersInjector.injectAdManager(instance, provideAdManagerProvider.get());
      App_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      App_MembersInjector.injectAppApi(instance, appApi());
      App_MembersInjector.injectApi(instance, api());
      return instance;
    }

    /**
     * The inline ad view shares the app-wide ad manager with the activities and ad methods.
     */
    private InlineAdView injectInlineAdView(InlineAdView instance) {
      InlineAdView_MembersInjector.injectFsAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * Like the other native-ad activities, only the ad manager is set.
     */
    private AdmobNativeAdActivity injectAdmobNativeAdActivity(AdmobNativeAdActivity instance) {
      AdmobNativeAdActivity_MembersInjector.injectMAdManager(instance, provideAdManagerProvider.get());
      return instance;
    }

    /**
     * Gets the routing and network managers. These are the same objects GetApiHost and
     * NetworkManager hold.
     */
    private SetHost injectSetHost(SetHost instance) {
      SetHost_MembersInjector.injectRoutingManager(instance, provideRoutingManagerProvider.get());
      SetHost_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
      return instance;
    }

    /**
     * Shares the single analytics manager with every other tracking method.
     */
    private TrackPndEvent injectTrackPndEvent(TrackPndEvent instance) {
      TrackPndEvent_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Same analytics-only pattern as TrackPndEvent.
     */
    private ReportPndProperties injectReportPndProperties(ReportPndProperties instance) {
      ReportPndProperties_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Shares the billing manager with GetPrices and Buy, so purchase state kept there is common to
     * them.
     */
    private RestorePurchases injectRestorePurchases(RestorePurchases instance) {
      RestorePurchases_MembersInjector.injectMBillingManager(instance, provideGalbeLioLibProvider.get());
      return instance;
    }

    /**
     * Same billing manager again. If this is the first of the four purchase methods to be
     * injected, the call creates it.
     */
    private RestoreAvailable injectRestoreAvailable(RestoreAvailable instance) {
      RestoreAvailable_MembersInjector.injectMBillingManager(instance, provideGalbeLioLibProvider.get());
      return instance;
    }

    /**
     * The ad-network provider classes each receive only the analytics manager.
     */
    private FsMaxInterstitialProvider injectFsMaxInterstitialProvider(
        FsMaxInterstitialProvider instance) {
      FsMaxInterstitialProvider_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Same analytics-only injection as the interstitial provider.
     */
    private FsMaxGraphicBannerProvider injectFsMaxGraphicBannerProvider(
        FsMaxGraphicBannerProvider instance) {
      FsMaxGraphicBannerProvider_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Receives the one analytics manager shared across the component.
     */
    private FsMaxBannerProvider injectFsMaxBannerProvider(FsMaxBannerProvider instance) {
      FsMaxBannerProvider_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Analytics-only, matching the other provider classes.
     */
    private FsFacebookNativeProvider injectFsFacebookNativeProvider(
        FsFacebookNativeProvider instance) {
      FsFacebookNativeProvider_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Last of the analytics-only injectors. Like the others, it never triggers the ad manager's
     * creation.
     */
    private FsAdmobCommonProvider injectFsAdmobCommonProvider(FsAdmobCommonProvider instance) {
      FsAdmobCommonProvider_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }
  }
}
