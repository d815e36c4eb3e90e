/*
 * Builds the registration payload that web content asks for: the selected gender, the device id
 * from PNDTracker and the stored deep link. A Google id token is added when the persisted
 * "key_ab_group" is exactly "google". Each value is JSON-quoted and placed into a template with
 * unquoted keys, and the text goes to the callback.
 */
package com.dratavia.fsWebView.methods;

import cloud.itpub.api.PNDTracker;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.RegistrationManager;
import com.dratavia.utils.SharedPrefs;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRegistrationParams extends FsWebViewMethod {

    @Inject
    RegistrationManager mRegistrationManager;

    public GetRegistrationParams() {
        // Injection runs in the constructor, so mRegistrationManager is ready before execute.
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity activity, JSONObject params, FsWebViewMethod.Callback callback) {
        if (callback != null) {
            String data;
            // Any other group value, including a missing key, takes the shorter payload with no
            // type or id_token.
            if (SharedPrefs.getPersistPrefs().getString("key_ab_group", "").equals("google")) {
                data = String.format("{sex: %s,type: 'google',id_token: %s,device_id: %s,deeplink: %s}",
                        quote(mRegistrationManager.getSelectedGender()), quote(mRegistrationManager.getGoogleId()), quote(PNDTracker.getInstance().getDeviceId()), quote(SharedPrefs.getPersistPrefs().getString("key_deeplink", "")));
            } else {
                data = String.format("{sex: %s,device_id: %s,deeplink: %s}",
                        quote(mRegistrationManager.getSelectedGender()), quote(PNDTracker.getInstance().getDeviceId()), quote(SharedPrefs.getPersistPrefs().getString("key_deeplink", "")));
            }
            callback.call(data);
        }
    }

    /**
     * String.valueOf turns null into the text null, so a null gender becomes the quoted string
     * "null". JSONObject.quote also escapes embedded quotes and backslashes.
     */
    private static String quote(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, FsWebViewMethod.Callback callback) {
        // DO NOTHING
    }
}
