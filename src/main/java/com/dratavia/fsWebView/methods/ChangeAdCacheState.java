package com.dratavia.fsWebView.methods;

import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.utils.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangeAdCacheState extends FsWebViewMethod {

    @Override
    public void execute(FsWebActivity activity, JSONObject params, Callback callback) {
        // A missing "isEnabled" reads as false, so an empty object disables the cache.
        final boolean isEnabled = params.optBoolean("isEnabled");
        // Only the preference is written. No reply is sent, even when a callback is given.
        SharedPrefs.getPersistPrefs().put("key_ad_debug_disable_cache", !isEnabled);
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, Callback callback) {
        // DO NOTHING
    }
}
