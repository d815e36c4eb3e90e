/*
 * Copies the "isEnabled" flag sent by web content into admin preferences under
 * key_appmetrica_status.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.utils.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisableAppmetrica extends FsWebViewMethod {

    @Override
    public void execute(FsWebActivity activity, JSONObject params, FsWebViewMethod.Callback callback) {
        // A missing "isEnabled" reads as false, so an empty object stores false.
        final boolean isEnabled = params.optBoolean("isEnabled");
        SharedPrefs.getAdminPrefs().put("key_appmetrica_status", isEnabled);
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, FsWebViewMethod.Callback callback) {
        // DO NOTHING
    }
}
