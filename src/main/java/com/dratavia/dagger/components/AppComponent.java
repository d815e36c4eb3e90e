/*
 * Declares the Dagger component that assembles one object graph from FsModule, AppModule and
 * NetworkModule and pushes it into objects created outside the graph: the application, activities,
 * web-view method handlers, ad providers, managers and a view. Each inject overload fills the
 * @Inject fields and methods of the instance passed in but does not create it, so the caller must
 * construct the object first and call inject before reading any injected field. The component
 * carries @Singleton, so bindings marked @Singleton in its modules, such as those in AppModule,
 * resolve to one shared object for as long as the same component instance is used.
 */
package com.dratavia.dagger.components;

import com.dratavia.App;
import com.dratavia.activity.AuthActivity;
import com.dratavia.activity.BaseActivity;
import com.dratavia.activity.BaseWebViewActivity;
import com.dratavia.activity.GoogleAuthActivity;
import com.dratavia.activity.MainActivity;
import com.dratavia.activity.SettingsActivity;
import com.dratavia.activity.WelcomeActivity;
import com.dratavia.activity.ad.AdDebugActivity;
import com.dratavia.activity.ad.AdmobNativeAdActivity;
import com.dratavia.activity.ad.FacebookNativeAdActivity;
import com.dratavia.activity.ad.MyTargetNativeAdActivity;
import com.dratavia.activity.ad.PangleNativeAdActivity;
import com.dratavia.activity.ad.YandexNativeAppInstallActivity;
import com.dratavia.activity.ad.YandexNativeBaseActivity;
import com.dratavia.activity.ad.YandexNativeContentActivity;
import com.dratavia.activity.ad.YandexNativeImageActivity;
import com.dratavia.dagger.modules.AppModule;
import com.dratavia.dagger.modules.FsModule;
import com.dratavia.dagger.modules.NetworkModule;
import com.dratavia.fsAd.providers.FsAdmobCommonProvider;
import com.dratavia.fsAd.providers.FsFacebookNativeProvider;
import com.dratavia.fsAd.providers.FsMaxBannerProvider;
import com.dratavia.fsAd.providers.FsMaxGraphicBannerProvider;
import com.dratavia.fsAd.providers.FsMaxInterstitialProvider;
import com.dratavia.fsWebView.FsWebViewClient;
import com.dratavia.fsWebView.methods.Buy;
import com.dratavia.fsWebView.methods.DeviceCheck;
import com.dratavia.fsWebView.methods.DisableAppmetrica;
import com.dratavia.fsWebView.methods.GetApiHost;
import com.dratavia.fsWebView.methods.GetPrices;
import com.dratavia.fsWebView.methods.GetRegistrationParams;
import com.dratavia.fsWebView.methods.IntentAd;
import com.dratavia.fsWebView.methods.LoadAd;
import com.dratavia.fsWebView.methods.Logout;
import com.dratavia.fsWebView.methods.PresentAd;
import com.dratavia.fsWebView.methods.ReportMetricaUserProperty;
import com.dratavia.fsWebView.methods.ReportPndProperties;
import com.dratavia.fsWebView.methods.RestoreAvailable;
import com.dratavia.fsWebView.methods.RestorePurchases;
import com.dratavia.fsWebView.methods.SetCredentials;
import com.dratavia.fsWebView.methods.SetHost;
import com.dratavia.fsWebView.methods.Sign;
import com.dratavia.fsWebView.methods.TrackAppsflyerEvent;
import com.dratavia.fsWebView.methods.TrackFirebaseEvent;
import com.dratavia.fsWebView.methods.TrackMetricaEvent;
import com.dratavia.fsWebView.methods.TrackPndEvent;
import com.dratavia.fsWebView.methods.UpdateAccessToken;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.network.FCMReceiver;
import com.dratavia.views.InlineAdView;

import dagger.Component;

import javax.inject.Singleton;

/**
 * AppModule takes a Context in its constructor, so Dagger cannot instantiate it, and an AppModule
 * instance has to be supplied when the component is built.
 */
@Component(modules = {FsModule.class, AppModule.class, NetworkModule.class})
@Singleton
public interface AppComponent {

    void inject(App app);

    void inject(GoogleAuthActivity activity);

    // Fields on FsWebViewClient and on the web-view method handlers declared below stay unset
    // until the overload matching that instance is called for it.
    void inject(FsWebViewClient client);

    void inject(SetHost setHost);

    void inject(GetApiHost getApiHost);

    void inject(DeviceCheck deviceCheck);

    void inject(Sign sign);

    void inject(Buy buy);

    void inject(SetCredentials setCredentials);

    void inject(Logout logout);

    void inject(ReportPndProperties reportPndProperties);

    // AppModule creates AnalyticsManager with new inside a @Provides method, and Dagger does not
    // inject members of objects returned from @Provides, so any @Inject members it declares are
    // filled only through this overload; the same holds for NetworkManager and
    // CookieManagerWrapper.
    void inject(AnalyticsManager manager);

    void inject(NetworkManager manager);

    // Dagger picks a members-injection method by the declared parameter type, so passing a
    // subclass here fills only members declared in BaseWebViewActivity and its supertypes.
    void inject(BaseWebViewActivity activity);

    void inject(RestoreAvailable restoreAvailable);

    void inject(GetPrices getPrices);

    void inject(MainActivity activity);

    void inject(FCMReceiver receiver);

    void inject(TrackMetricaEvent trackMetricaEvent);

    void inject(TrackFirebaseEvent fsTrackFirebaseEvent);

    void inject(TrackAppsflyerEvent fsTrackAppsflyerEvent);

    void inject(TrackPndEvent fsTrackPndEvent);

    void inject(DisableAppmetrica disableAppmetrica);

    void inject(FsAuthManager manager);

    // The same declared-type rule applies, so a subclass that adds @Inject members needs its own
    // overload and must be passed to that one.
    void inject(BaseActivity activity);

    void inject(SettingsActivity activity);

    void inject(InlineAdView view);

    void inject(UpdateAccessToken updateAccessToken);

    void inject(ReportMetricaUserProperty reportMetricaUserProperty);

    void inject(CookieManagerWrapper cookieManagerWrapper);

    void inject(GetRegistrationParams getRegistrationParams);

    void inject(LoadAd loadAd);

    void inject(PresentAd presentAd);

    void inject(FsMaxBannerProvider provider);

    void inject(FsMaxGraphicBannerProvider provider);

    void inject(FsMaxInterstitialProvider provider);

    void inject(IntentAd intentAd);

    void inject(FsAdmobCommonProvider provider);

    void inject(FsFacebookNativeProvider provider);

    // Members of the object returned by FsModule.provideAdManager are not injected on that path,
    // so this overload is how its fields get filled.
    void inject(FsAdManager manager);

    void inject(AdDebugActivity adDebugActivity);

    void inject(WelcomeActivity activity);

    void inject(PangleNativeAdActivity pangleNativeAdActivity);

    void inject(RestorePurchases restorePurchases);

    void inject(AuthActivity authActivity);

    // Passing a subtype instance to its own overload also fills members inherited from this base
    // type, while this overload fills only the base type's own members.
    void inject(YandexNativeBaseActivity yandexNativeBaseActivity);

    void inject(YandexNativeAppInstallActivity yandexNativeAppInstallActivity);

    void inject(YandexNativeContentActivity yandexNativeContentActivity);

    void inject(YandexNativeImageActivity yandexNativeImageActivity);

    void inject(AdmobNativeAdActivity admobNativeAdActivity);

    void inject(MyTargetNativeAdActivity myTargetNativeAdActivity);

    void inject(FacebookNativeAdActivity facebookNativeAdActivity);
}
