/*
 * Keeps the user's signed-in state in the authorized preferences and runs the side effects of
 * logging in and out. The token is stored under "access_token", and mAccessToken is only a copy
 * that every getAccessToken call refreshes, so isAuthorized always reads preferences. login and
 * logout write preferences, send push and metadata requests whose responses are ignored, and tell
 * Android's backup service that data changed. The cookie helpers and the restore-credentials URL
 * take their domains and origin from FsRoutingManager.
 */
package com.dratavia.managers;

import android.app.backup.BackupManager;
import android.net.Uri;
import android.text.TextUtils;

import cloud.itpub.api.PNDTracker;

import com.dratavia.App;
import com.dratavia.conversion_events.ConversionEventsManager;
import com.dratavia.network.AppApi;
import com.dratavia.utils.SharedPrefs;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FsAuthManager implements BaseManager {
    /**
     * A BehaviorSubject replays its latest value to new subscribers, but nothing in this class
     * emits into it.
     */
    public BehaviorSubject<String> userId = BehaviorSubject.create();

    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    FsRoutingManager mRoutingManager;
    @Inject
    CookieManagerWrapper mCookieManager;

    @Inject
    AppApi mAppApi;

    @Inject
    NetworkManager mNetworkManager;

    private String mAccessToken;

    public FsAuthManager() {
        // The injected fields stay null until this returns, so the app component must already
        // exist when an FsAuthManager is built.
        App.getAppComponent().inject(this);
    }

    public boolean isAuthorized() {
        // After logout, the empty-string default makes this false.
        return !getAccessToken().isEmpty();
    }

    public String getAccessToken() {
        // Assigns and returns in one step, re-reading preferences on each call so the field never
        // lags a write made elsewhere.
        return mAccessToken = SharedPrefs.getAuthorizedPrefs().getString("access_token", "");
    }

    public void login(String newAccessToken, String rlId, String rlPassword) {
        SharedPrefs.getAuthorizedPrefs().put("access_token", newAccessToken);
        // The pair is stored only when both values are non-null; otherwise any earlier pair stays
        // in preferences.
        if (rlId != null && rlPassword != null) {
            SharedPrefs.getAuthorizedPrefs().put("rl_user_id", rlId);
            SharedPrefs.getAuthorizedPrefs().put("rl_user_password", rlPassword);
        }

        mAccessToken = newAccessToken;

        // Both ids are dropped on every login, while logout drops only "devide_id".
        SharedPrefs.getPersistPrefs().remove("devide_id");
        SharedPrefs.getPersistPrefs().remove("track_id");

        String firebaseToken = SharedPrefs.getPersistPrefs().getString("firebase_token", "");
        // Subscription is sent only if a Firebase token was saved earlier. Both callbacks are
        // empty, so a failed call is neither retried nor reported.
        if (!TextUtils.isEmpty(firebaseToken)) {
            mNetworkManager.getAppApi().pushSubscribe(firebaseToken).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
        // Sent on every login whether or not a push token exists, again without handling the
        // result.
        mNetworkManager.getAppApi().sendMeta(App.getAdvId(), PNDTracker.getInstance().getDeviceId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });

        // Tells the backup service that preferences changed, so the new auth state can be included
        // in the next backup.
        new BackupManager(App.getContext()).dataChanged();

        ConversionEventsManager.INSTANCE.fetchConditions();
    }

    public void logout() {
        // Clearing the whole store removes the token and the rl credentials together.
        SharedPrefs.getAuthorizedPrefs().clear();
        SharedPrefs.getPersistPrefs().remove("devide_id");
        // Set to null rather than "", but getAccessToken re-reads preferences, so callers still
        // see an empty token.
        mAccessToken = null;

        String firebaseToken = SharedPrefs.getPersistPrefs().getString("firebase_token", "");
        if (!TextUtils.isEmpty(firebaseToken)) {
            // The interceptor in NetworkManager reads the token when the call runs, after the
            // clear above, so this request carries no access token.
            mNetworkManager.getAppApi().pushUnsubscribe(firebaseToken).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }

        new BackupManager(App.getContext()).dataChanged();
    }

    public void setStageCookies() {
        final String token = SharedPrefs.getAdminPrefs().getString("stage_token", "");
        // Nothing is set without a saved stage token.
        if (!TextUtils.isEmpty(token)) {
            String cookie = String.format("stage_token=%s; path=/; domain=%s; expires=Mon, Jan 01 2124 00:00:00 GMT",
                    token, mRoutingManager.getCookieApiDomain());
            // The server value is appended to "real-stage"; for example, server "3" gives
            // qastage=real-stage3.
            String qaCookie = String.format("qastage=real-stage%s; path=/; domain=%s; expires=Mon, Jan 01 2124 00:00:00 GMT",
                    mRoutingManager.getServer(), mRoutingManager.getCookieApiDomain());
            mCookieManager.setCookie(mRoutingManager.getCookieApiDomain(), cookie);
            mCookieManager.setCookie(mRoutingManager.getCookieApiDomain(), qaCookie);
        }
    }

    public void clearStageCookies() {
        // Writes both cookies with empty values and no expires attribute.
        mCookieManager.setCookie(mRoutingManager.getCookieApiDomain(), "stage_token=; path=/; domain=" + mRoutingManager.getCookieApiDomain());
        mCookieManager.setCookie(mRoutingManager.getCookieApiDomain(), "qastage=; path=/; domain=" + mRoutingManager.getCookieApiDomain());
    }

    public String getUrlForRestoreCredentials() {
        final String CURVY_OPEN_API_CLIENT_ID = "YOUR_CLIENT_ID";

        String urlToLoad = String.format(
                "%s/external/?client_id=%s&response_type=token&v=2&type=9",
                mRoutingManager.getOrigin(),
                CURVY_OPEN_API_CLIENT_ID);

        String rlId = SharedPrefs.getAuthorizedPrefs().getString("rl_user_id", "");
        String rlPassword = SharedPrefs.getAuthorizedPrefs().getString("rl_user_password", "");
        // Appended only when both values are non-empty, and each is URI-encoded so an & or =
        // inside them cannot split the query.
        if (!TextUtils.isEmpty(rlId) && !TextUtils.isEmpty(rlPassword)) {
            urlToLoad += String.format("&session[rl_user_id]=%s&session[rl_password]=%s", Uri.encode(rlId), Uri.encode(rlPassword));
        }
        return urlToLoad;
    }

    public boolean hasRlData() {
        String rlId = SharedPrefs.getAuthorizedPrefs().getString("rl_user_id", "");
        String rlPassword = SharedPrefs.getAuthorizedPrefs().getString("rl_user_password", "");
        // Uses the same test as getUrlForRestoreCredentials, so true here means that URL will
        // carry the credentials.
        return !TextUtils.isEmpty(rlId) && !TextUtils.isEmpty(rlPassword);
    }

    public void sendSessionData() {
        // Missing keys fall back to 0, 0, false, -1 and false, and these defaults are sent as is.
        long id = SharedPrefs.getPersistPrefs().getLong("session_id", 0);
        long num = SharedPrefs.getPersistPrefs().getLong("session_number", 0);
        boolean first = SharedPrefs.getPersistPrefs().getBoolean("session_first", false);
        long firstOpenTime = SharedPrefs.getPersistPrefs().getLong("session_first_open_time", -1);
        boolean isAllowPostAttribution = SharedPrefs.getPersistPrefs().getBoolean("session_is_allow_post_attribution", false);

        // Goes through the injected AppApi, whereas login and logout ask NetworkManager for its
        // current instance.
        mAppApi.sendSessionData(id, num, first, firstOpenTime, isAllowPostAttribution)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }
}
