/*
 * Completes a sign-in that the web page reports. It sends the registration analytics first, then
 * stores the access token, user id and regless password in FsAuthManager. Next it writes an
 * access_token cookie for both the web domain and the API domain, then opens MainActivity and
 * finishes the current screen. The JSONArray form does nothing.
 */
package com.dratavia.fsWebView.methods;

import android.app.Activity;
import android.content.Intent;

import cloud.itpub.api.PNDTracker;

import com.dratavia.App;
import com.dratavia.activity.MainActivity;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.utils.SharedPrefs;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetCredentials extends FsWebViewMethod {

    @Inject
    FsAuthManager fsAuthManager;

    @Inject
    FsRoutingManager routingManager;

    @Inject
    CookieManagerWrapper cookieManagerWrapper;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    NetworkManager networkManager;

    public SetCredentials() {
        super();
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONObject params, final Callback callback) {
        // optString returns an empty string when user_id is missing, so later calls get "" rather
        // than null.
        final String userId = params.optString("user_id");

        // Analytics run before login, so they do not depend on anything login stores.
        trackRegistration(params);

        fsAuthManager.login(params.optString("access_token"), userId, params.optString("regless_password"));

        // The token is read back from the auth manager rather than from params, so the cookie
        // holds whatever login stored. The fixed far-future Expires date and HttpOnly keep it for
        // every later page load.
        final String webCookie = String.format("access_token=%s; HttpOnly; Path=/; domain=%s; Expires=Wed, 1 Jan 2124 00:00:00 GMT",
                fsAuthManager.getAccessToken(), routingManager.getCookieWebDomain());

        // Same format as the web cookie, differing only in the domain.
        final String apiCookie = String.format("access_token=%s; HttpOnly; Path=/; domain=%s; Expires=Wed, 1 Jan 2124 00:00:00 GMT",
                fsAuthManager.getAccessToken(), routingManager.getCookieApiDomain());

        // The cookie is set for the domain it names, so the web pages and the API each get the
        // token.
        cookieManagerWrapper.setCookie(routingManager.getCookieWebDomain(), webCookie);

        cookieManagerWrapper.setCookie(routingManager.getCookieApiDomain(), apiCookie);

        ((Activity) activity).startActivity(new Intent(App.getContext(), MainActivity.class));
        ((Activity) activity).finish();
    }

    /**
     * Builds the registration properties, sends the finish events to the Firebase, statistics and
     * Pnd channels, and sets the user id. It also tags the registration type and logs the sign-up
     * with PNDTracker.
     */
    private void trackRegistration(final JSONObject params) {
        final String userId = params.optString("user_id");

        final HashMap<String, Object> properties = new HashMap<>();
        try {
            // optInt gives 0 when age is missing or not a number.
            properties.put("fs_age", params.optInt("age"));
            // Every value other than m, including a missing gender, is reported as f.
            properties.put("fs_gender", !params.optString("gender").equals("m") ? "f" : "m");
            // 1 unless photo is exactly false: a missing photo gives "" and so 1, while a boolean
            // false reads back as "false" and gives 0.
            properties.put("fs_photo", !params.optString("photo").equals("false") ? 1 : 0);
            properties.put("fs_region", params.optString("region"));
        } catch (final Throwable ignored) { }

        analyticsManager.firebaseEvent("registration_finish", null);
        analyticsManager.statisticsEvent("registration_finish", null);
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("fs_luid", userId);
        // The Pnd event carries the user id under fs_luid.
        analyticsManager.pndEvent("ap_registration_finish", eventParams);
        analyticsManager.setUserId(userId);
        analyticsManager.pndReportProperty(properties);

        // The persisted ab group picks the type: google only when it equals google, regless
        // otherwise, including when nothing is stored.
        if (SharedPrefs.getPersistPrefs().getString("key_ab_group", "").equals("google")) {
            analyticsManager.statisticsReportUserProperty("registration_type", "google");
        } else {
            analyticsManager.statisticsReportUserProperty("registration_type", "regless");
        }

        analyticsManager.firebaseReportUserProperty("user_id", userId);
        analyticsManager.statisticsReportUserProperty("user_id", userId);
        PNDTracker.getInstance().logSignUp(userId);
        // The device id is read from PNDTracker after logSignUp and reported as a statistics user
        // property.
        analyticsManager.statisticsReportUserProperty("pnd_device_id", PNDTracker.getInstance().getDeviceId());
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONArray params, final Callback callback) {

    }
}
