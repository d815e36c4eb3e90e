/*
 * Exposes a device integrity check to pages in FsWebActivity. The JSON-object form of execute
 * joins the page's nonce, the tracker device id, the stored user id and the API domain into one
 * payload and has SafetyNet attest it. Results reach the page only through the callback, as
 * JSON-like strings. The constructor injects routingManager, which execute reads.
 */
package com.dratavia.fsWebView.methods;

import androidx.appcompat.app.AppCompatActivity;

import cloud.itpub.api.PNDTracker;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.utils.SharedPrefs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceCheck extends FsWebViewMethod {
    @Inject FsRoutingManager routingManager;

    public DeviceCheck() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity activity, JSONObject params, Callback callback) {
        // Without a callback there is nowhere to send a result, so nothing is built or requested.
        if (callback == null) return;

        // A missing nonce leaves the first field empty, giving a payload like
        // ";deviceId;userId;domain".
        String nonce = params.has("nonce") ? params.optString("nonce") : "";
        String nguid = PNDTracker.getInstance().getDeviceId();
        String userId = SharedPrefs.getAuthorizedPrefs().getString("rl_user_id", "");
        String domain = routingManager.getApiDomain();

        String data = String.format("%s;%s;%s;%s", nonce, nguid, userId, domain);

        // Attestation runs only when Play services report SUCCESS for the given minimum version;
        // any other status answers at once with a failure.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.getContext(), 13000000) == ConnectionResult.SUCCESS) {
            check(data, (AppCompatActivity)activity, callback);
        } else {
            callback.call("{ success: false, error: 'Service not available' }");
        }
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, Callback callback) {

    }

    /**
     * The success listener is scoped to the activity, so it is dropped if the activity stops
     * first, while the failure listener is not scoped.
     */
    private void check(final String data, AppCompatActivity activity, final Callback callback) {

        SafetyNet.getClient(App.getContext())
                .attest(data.getBytes(), App.getContext().getString(R.string.sn_token))
                .addOnSuccessListener(activity, response -> {
                    String jwsResult = response.getJwsResult();
                    String json = String.format("{ success: true, token: \"%s\" }", jwsResult);

                    callback.call(json);
                }).addOnFailureListener(e -> {
            // An ApiException's numeric status code is sent back quoted as a string; any other
            // failure is reported as 'unknown'.
            if ( e instanceof ApiException) {
                String json = String.format(
                        "{ success: false, statusCode: \"%s\" }",
                        ((ApiException) e).getStatusCode()
                );

                callback.call(json);
            } else {
                callback.call("{ success: false, error: 'unknown' }");
            }
        });
    }
}
