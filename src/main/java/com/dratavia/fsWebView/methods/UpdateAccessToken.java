/*
 * Refreshes the web page's access token for the bridge method the web view calls. When the
 * persisted A/B group is "google", it signs in silently with Google, sends the ID token to the
 * login endpoint, stores the new session and host, and writes access_token cookies. Otherwise it
 * calls the restore endpoint with the stored password. Both paths reload the web view or open
 * WelcomeActivity, then answer the page through the optional callback with a success flag. The six
 * managers must be injected at construction, before execute runs.
 */
package com.dratavia.fsWebView.methods;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cloud.itpub.api.PNDTracker;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.MainActivity;
import com.dratavia.activity.WelcomeActivity;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.managers.RegistrationManager;
import com.dratavia.network.pojo.response.LoginResponse;
import com.dratavia.network.pojo.response.RestoreResponse;
import com.dratavia.utils.SharedPrefs;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Bridge method whose JSON-object form does all the work; the JSON-array form is a no-op.
 */
public class UpdateAccessToken extends FsWebViewMethod {

    /**
     * Filled in by the app component in the constructor, so every field is set before execute can
     * run.
     */
    @Inject
    FsAuthManager fsAuthManager;
    @Inject
    CookieManagerWrapper cookieManagerWrapper;
    @Inject
    FsRoutingManager routingManager;
    @Inject
    NetworkManager networkManager;
    @Inject
    RegistrationManager mRegistrationManager;
    @Inject
    AnalyticsManager mAnalyticsManager;

    public UpdateAccessToken() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity activity, JSONObject params, Callback callback) {
            // The group is read with a default of "", so a user with no stored group takes the
            // restore path.
            if (SharedPrefs.getPersistPrefs().getString("key_ab_group", "").equals("google")) {
                // Asks for an ID token for the server client id from resources, which is what the
                // login call needs.
                GoogleSignInOptions.Builder googleSignInBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);

                GoogleSignInClient gsc = GoogleSignIn.getClient((AppCompatActivity)activity, googleSignInBuilder
                        .requestIdToken(((AppCompatActivity)activity).getString(R.string.google_sign_in_server_id)).build());

                // Signs in with the account already on the device and shows no UI; the task may
                // finish later, on its own.
                Task<GoogleSignInAccount> task = gsc.silentSignIn();
                // The task may still be running, so its result is read once it completes.
                task.addOnCompleteListener(done -> {
                    try {
                        // On ApiException only a warning is logged, no login request is made and
                        // the page hears success false.
                        GoogleSignInAccount account = task.getResult(ApiException.class);

                        // The ID token goes to the registration manager and is also the credential
                        // sent to the login endpoint.
                        String token = account.getIdToken();

                        mRegistrationManager.setGoogleId(account.getIdToken());

                        // This branch ends in a page reload or a jump to WelcomeActivity; the page
                        // hears success only when the login returned a session.
                        networkManager.getAppApi().login("google", token, PNDTracker.getInstance().getDeviceId()).enqueue(new retrofit2.Callback<LoginResponse>() {
                            @Override
                            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                if (response.body() != null) {
                                    if (response.body().getData() != null) {
                                        // The host must be set before createNew, so that the
                                        // rebuilt API client and the cookie domains use the host
                                        // from this response.
                                        routingManager.setApiDomain(response.body().getData().getHost());
                                        networkManager.createNew();

                                        // Stores the new session (token, user id, password) so
                                        // that getAccessToken below returns the fresh token for
                                        // the cookies.
                                        fsAuthManager.login(response.body().getData().getAccess_token(), response.body().getData().getId(), response.body().getData().getRl_password());
                                        // Example: token "t1" gives "access_token=t1; HttpOnly;
                                        // Path=/; domain=<web domain>; Expires=Wed, 1 Jan 2124
                                        // 00:00:00 GMT". The far expiry keeps the cookie from
                                        // being a session cookie.
                                        String webCookie = String.format("access_token=%s; HttpOnly; Path=/; domain=%s; Expires=Wed, 1 Jan 2124 00:00:00 GMT",
                                                fsAuthManager.getAccessToken(),
                                                routingManager.getCookieWebDomain());

                                        String apiCookie = String.format("access_token=%s; HttpOnly; Path=/; domain=%s; Expires=Wed, 1 Jan 2124 00:00:00 GMT",
                                                fsAuthManager.getAccessToken(),
                                                routingManager.getCookieApiDomain());

                                        // Setting the cookie under both domains lets page loads
                                        // and the page's API requests both carry the token. The
                                        // reload that follows picks it up.
                                        cookieManagerWrapper.setCookie(routingManager.getCookieWebDomain(), webCookie);
                                        cookieManagerWrapper.setCookie(routingManager.getCookieApiDomain(), apiCookie);

                                        ((MainActivity) activity).reloadWebView(null);
                                    }
                                    // A body without data still reports to the page, with success
                                    // false, and causes no reload.
                                    if (callback != null) {
                                        callback.call(response.body().getData() != null ? "{ success: true }" : "{ success: false }");
                                    }
                                }else {
                                    // A reply without a body sends the user to WelcomeActivity and
                                    // closes this screen. Anything thrown while posting this is
                                    // swallowed, so the callback below is still reached.
                                    try {
                                        ((AppCompatActivity)activity).runOnUiThread(() -> {
                                            ((AppCompatActivity)activity).startActivity(new Intent(((AppCompatActivity)activity), WelcomeActivity.class));
                                            ((AppCompatActivity)activity).finish();
                                        });
                                    } catch (Throwable e) {
                                    }
                                    if (callback != null) {
                                        callback.call("{ success: false }");
                                    }
                                }
                            }

                            // A network failure on login also leads to WelcomeActivity, then to
                            // success false.
                            @Override
                            public void onFailure(Call<LoginResponse> call, Throwable t) {
                                ((AppCompatActivity)activity).runOnUiThread(() -> {
                                    ((AppCompatActivity)activity).startActivity(new Intent(((AppCompatActivity)activity), WelcomeActivity.class));
                                    ((AppCompatActivity)activity).finish();
                                });
                                if (callback != null) {
                                    callback.call("{ success: false }");
                                }
                            }
                        });

                    } catch (ApiException e) {
                        Log.w("", "signInResult:failed code=" + e.getStatusCode());
                        if (callback != null) {
                            callback.call("{ success: false }");
                        }
                    }
                });
            }else {
                // Restores the session with the stored password (or "" if none) and the tracker's
                // device id.
                networkManager.getAppApi().restoreAuth(SharedPrefs.getAuthorizedPrefs().getString("rl_user_password", ""), PNDTracker.getInstance().getDeviceId()).enqueue(new retrofit2.Callback<RestoreResponse>() {
                    @Override
                    public void onResponse(Call<RestoreResponse> call, Response<RestoreResponse> response) {
                        // Any reply with a body reports success true below, even when neither data
                        // nor a "302" error was present.
                        if (response != null && response.body() != null) {
                            if (response.body().getData() != null) {
                                // The restored token and user id go to the authorized prefs before
                                // the cookies are built.
                                SharedPrefs.getAuthorizedPrefs().put("access_token", response.body().getData().getAccess_token());
                                SharedPrefs.getAuthorizedPrefs().put("rl_user_id", response.body().getData().getUser_id());

                                String webCookie = String.format("access_token=%s; HttpOnly; Path=/; domain=%s; Expires=Wed, 1 Jan 2124 00:00:00 GMT",
                                        fsAuthManager.getAccessToken(),
                                        routingManager.getCookieWebDomain());
                                String apiCookie = String.format("access_token=%s; HttpOnly; Path=/; domain=%s; Expires=Wed, 1 Jan 2124 00:00:00 GMT",
                                        fsAuthManager.getAccessToken(),
                                        routingManager.getCookieApiDomain());

                                cookieManagerWrapper.setCookie(routingManager.getCookieWebDomain(), webCookie);
                                cookieManagerWrapper.setCookie(routingManager.getCookieApiDomain(), apiCookie);

                                ((MainActivity) activity).reloadWebView(null);
                            }else if (response.body().getErrors() != null && response.body().getErrors().size() > 0 && response.body().getErrors().get(0).getCode().equals("302")) {
                                ((MainActivity)activity).reloadWebView(response.body().getErrors().get(0).getMeta().getNeed_host());
                            }

                            if (callback != null) {
                                callback.call("{ success: true }");
                            }
                        } else {
                            // With no body, an analytics error is sent and the page hears success
                            // false. Reporting failures are ignored.
                            try {
                                mAnalyticsManager.reportError("RestoreTokenError", new Throwable(new Gson().toJson(response)));
                            }catch (Throwable e) {}
                            if (callback != null) {
                                callback.call("{ success: false }");
                            }
                        }
                    }

                    // A transport failure reports success false, as does a reply without a body.
                    @Override
                    public void onFailure(Call<RestoreResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.call("{ success: false }");
                        }
                    }
                });
            }
    }

    /**
     * The array form of the call is ignored and never calls the callback.
     */
    @Override
    public void execute(FsWebActivity activity, JSONArray params, Callback callback) {

    }
}
