package com.dratavia.fsWebView.methods;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.FsAdManager;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadAd extends FsWebViewMethod {

    @Inject
    FsAdManager mAdManager;

    public LoadAd() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity activity, JSONObject params, FsWebViewMethod.Callback callback) {
        // Any failure, such as a missing "place_id" or "params", is dropped silently and no ad is
        // loaded.
        try {
            int placeId = params.getInt("place_id");
            JSONObject innerParams = params.optJSONObject("params");
            int timeout = innerParams.optInt("timeout");
            String country = innerParams.optString("country");
            // Loading runs on the main looper, not on the bridge thread. The country is set before
            // load so that the load uses it. A missing "country" sets an empty string.
            new Handler(Looper.getMainLooper()).post(() -> {
                mAdManager.setCountry(country);
                // The host is cast to Activity, so it must be an Activity.
                mAdManager.getAd().load((Activity) activity, placeId, timeout);
            });
        } catch (Throwable e) {}
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, FsWebViewMethod.Callback callback) {
        // DO NOTHING
    }
}
