/*
 * Handles the web page's logout request. When asked, it first sends deleteProfile for the given
 * source, and in every outcome it then runs logout. logout clears the WebView cache and history on
 * the UI thread, removes all cookies, logs the auth manager out, re-applies stage cookies in the
 * stage environment, resets the PNDTracker user, and replaces the current screen with
 * WelcomeActivity. The JSONArray form does nothing.
 */
package com.dratavia.fsWebView.methods;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import cloud.itpub.api.PNDTracker;

import com.dratavia.App;
import com.dratavia.activity.GoogleAuthActivity;
import com.dratavia.activity.MainActivity;
import com.dratavia.activity.WelcomeActivity;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Logout extends FsWebViewMethod {

    @Inject
    FsAuthManager mAuthManager;

    @Inject
    NetworkManager mNetworkManager;

    @Inject
    FsRoutingManager mRoutingManager;

    public Logout() {
        super();
        // Fills the three @Inject fields from the app component; they stay null until this runs.
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONObject params, Callback callback) {
        try {
            // The profile is deleted only when both keys exist and delete is true. A non-boolean
            // delete value throws and falls to the catch, which logs out without deleting.
            if (params.has("delete") && params.has("source") && params.getBoolean("delete")) {
                // The response is not inspected: success, an error status and a network failure
                // all go on to logout.
                mNetworkManager.getAppApi().deleteProfile(params.getString("source")).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                        logout((Activity) activity);
                    }

                    @Override
                    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                        logout((Activity) activity);
                    }
                });
            } else {
                logout((Activity) activity);
            }
        } catch (final Throwable th) {
            // Any exception, such as a JSON type error, still ends in logout.
            logout((Activity) activity);
        }
    }

    private void logout(final Activity activity) {
        clearCookies(activity);

        mAuthManager.logout();

        // Stays after clearCookies, which removes every cookie, so whatever setStageCookies stores
        // is not wiped by that step.
        if (mRoutingManager.getEnvironment().equals("stage")) mAuthManager.setStageCookies();

        PNDTracker.getInstance().clearUserProperties();
        PNDTracker.getInstance().setUserId(null);

        activity.startActivity(new Intent(App.getContext(), WelcomeActivity.class));
        // Finishing removes the calling screen, so back does not return to it.
        activity.finish();
    }

    private void clearCookies(final Activity activity) {
        // WebView calls are posted to the UI thread, because a WebView must be used on the thread
        // that created it. Activities of other types skip this step but still lose their cookies
        // below.
        activity.runOnUiThread(() -> {
            if (activity instanceof MainActivity) {
                final MainActivity mainActivity = (MainActivity) activity;
                mainActivity.webView.clearCache(true);
                mainActivity.webView.clearHistory();
            } else if (activity instanceof GoogleAuthActivity) {
                final GoogleAuthActivity googleActivity = (GoogleAuthActivity) activity;
                googleActivity.webView.clearCache(true);
                googleActivity.webView.clearHistory();
            }
        });

        // The null callback means completion is not awaited; flush then writes the cookie store to
        // persistent storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONArray params, final Callback callback) {

    }
}
