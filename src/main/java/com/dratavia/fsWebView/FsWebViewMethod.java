/*
 * Turns a method name sent from web content into a new handler object and defines the two entry
 * points that every handler implements. A caller passes the name to factory and gets back a new
 * subclass instance or null. It then calls one of the execute overloads with the host activity,
 * the parsed arguments (a JSON array or a JSON object) and an optional callback. Handlers return
 * results by passing one string to Callback.call.
 */
package com.dratavia.fsWebView;

import com.dratavia.fsWebView.methods.Buy;
import com.dratavia.fsWebView.methods.ChangeAdCacheState;
import com.dratavia.fsWebView.methods.ChangeBottomBannerState;
import com.dratavia.fsWebView.methods.DisableAppmetrica;
import com.dratavia.fsWebView.methods.GetApiHost;
import com.dratavia.fsWebView.methods.GetLocation;
import com.dratavia.fsWebView.methods.GetPrices;
import com.dratavia.fsWebView.methods.GetRegistrationParams;
import com.dratavia.fsWebView.methods.HideLoader;
import com.dratavia.fsWebView.methods.IntentAd;
import com.dratavia.fsWebView.methods.LoadAd;
import com.dratavia.fsWebView.methods.Logout;
import com.dratavia.fsWebView.methods.NoWayBack;
import com.dratavia.fsWebView.methods.OpenPermissions;
import com.dratavia.fsWebView.methods.PresentAd;
import com.dratavia.fsWebView.methods.ReloadWebView;
import com.dratavia.fsWebView.methods.ReportMetricaUserProperty;
import com.dratavia.fsWebView.methods.ReportPndProperties;
import com.dratavia.fsWebView.methods.RequestAudioPermission;
import com.dratavia.fsWebView.methods.RestoreAvailable;
import com.dratavia.fsWebView.methods.RestorePurchases;
import com.dratavia.fsWebView.methods.SetCredentials;
import com.dratavia.fsWebView.methods.SetHost;
import com.dratavia.fsWebView.methods.SetPhotoStatus;
import com.dratavia.fsWebView.methods.Settings;
import com.dratavia.fsWebView.methods.ShowLoader;
import com.dratavia.fsWebView.methods.Sign;
import com.dratavia.fsWebView.methods.TrackAppsflyerEvent;
import com.dratavia.fsWebView.methods.TrackFacebookEvent;
import com.dratavia.fsWebView.methods.TrackFirebaseEvent;
import com.dratavia.fsWebView.methods.TrackMetricaEvent;
import com.dratavia.fsWebView.methods.TrackPndEvent;
import com.dratavia.fsWebView.methods.UpdateAccessToken;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * factory builds a new instance for each lookup, so per-call fields, such as the callback that
 * GetLocation keeps, belong to that single call only.
 */
public abstract class FsWebViewMethod {

    /**
     * A handler's only way to return a result, as one string. Handlers here build it as JSON-like
     * text and may call it later, on another thread, or never.
     */
    public interface Callback {
        void call(String params);
    }

    /**
     * Uses an exact, case-sensitive string match and constructs a new handler. For example,
     * factory("hide_loader") yields a new HideLoader, while "Hide_Loader" or any unlisted name
     * yields null. A null name throws NullPointerException, because a String switch dereferences
     * it. Some constructors run dependency injection.
     */
    static public FsWebViewMethod factory(String name) {
        // Stays null when no case matches, so callers must check the result before calling
        // execute.
        FsWebViewMethod result = null;
        switch (name) {
            case "set_credentials":
                result = new SetCredentials();
                break;
            case "sign":
                result = new Sign();
                break;
            case "settings":
                result = new Settings();
                break;
            case "buy":
                result = new Buy();
                break;
            case "logout":
                result = new Logout();
                break;
            case "get_prices":
                result = new GetPrices();
                break;
            case "update_access_token":
                result = new UpdateAccessToken();
                break;
            case "get_location":
                result = new GetLocation();
                break;
            case "track_firebase_event":
                result = new TrackFirebaseEvent();
                break;
            case "track_facebook_event":
                result = new TrackFacebookEvent();
                break;
            case "track_appsflyer_event":
                result = new TrackAppsflyerEvent();
                break;
            case "request_audio_permission":
                result = new RequestAudioPermission();
                break;
            // Wire names and class names differ in places: "is_restore_available" builds
            // RestoreAvailable and "report_pnd_property" builds ReportPndProperties. Search by the
            // string when renaming.
            case "is_restore_available":
                result = new RestoreAvailable();
                break;
            case "restore_purchases":
                result = new RestorePurchases();
                break;
            case "set_host":
                result = new SetHost();
                break;
            case "present_ad":
                result = new PresentAd();
                break;
            case "track_pnd_event":
                result = new TrackPndEvent();
                break;
            case "report_pnd_property":
                result = new ReportPndProperties();
                break;
            case "track_metrica_event":
                result = new TrackMetricaEvent();
                break;
            case "open_permissions":
                result = new OpenPermissions();
                break;
            case "get_registration_params":
                result = new GetRegistrationParams();
                break;
            case "set_photo_status":
                result = new SetPhotoStatus();
                break;
            case "report_metrica_user_property":
                result = new ReportMetricaUserProperty();
                break;
            case "load_ad":
                result = new LoadAd();
                break;
            case "intent_ad":
                result = new IntentAd();
                break;
            case "change_bottom_banner_state":
                result = new ChangeBottomBannerState();
                break;
            case "change_ad_cache_state":
                result = new ChangeAdCacheState();
                break;
            case "show_loader":
                result = new ShowLoader();
                break;
            case "hide_loader":
                result = new HideLoader();
                break;
            case "no_way_back":
                result = new NoWayBack();
                break;
            case "reload_web_view":
                result = new ReloadWebView();
                break;
            case "disable_appmetrica":
                result = new DisableAppmetrica();
                break;
            case "get_api_host":
                result = new GetApiHost();
                break;
        }
        return result;
    }

    /**
     * Array form of the arguments. ChangeBottomBannerState, GetApiHost, GetLocation, HideLoader,
     * IntentAd and LoadAd leave it empty.
     */
    public abstract void execute(FsWebActivity activity, JSONArray params, Callback callback);
    /**
     * Object form, where the handlers shown do their work. The callback may be null, and each
     * handler shown that replies checks it first.
     */
    public abstract void execute(FsWebActivity activity, JSONObject params, Callback callback);

}
