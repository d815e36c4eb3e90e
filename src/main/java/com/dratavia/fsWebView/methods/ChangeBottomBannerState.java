/*
 * Forwards a show or hide request for the bottom banner from web content to MainActivity. It reads
 * the flag, the place id and an optional timeout from the JSON object, then applies them on the
 * main thread.
 */
package com.dratavia.fsWebView.methods;

import android.os.Handler;
import android.os.Looper;

import com.dratavia.activity.MainActivity;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangeBottomBannerState extends FsWebViewMethod {

    @Override
    public void execute(FsWebActivity activity, JSONObject params, FsWebViewMethod.Callback callback) {
        // Hosts that are not a MainActivity drop the request without any reply.
        if (activity instanceof MainActivity) {
            final boolean isShowBanner = params.optBoolean("isShow");
            final int bannerPlaceId = params.optInt("placeId");

            final JSONObject innerParams = params.optJSONObject("params");
            // Missing keys fall back to defaults: no "isShow" gives false, and no "placeId" or
            // nested "params" gives 0. So {} requests a hidden banner with place 0 and timeout 0.
            final int timeout = innerParams == null ? 0 : innerParams.optInt("timeout");

            // Posting runs the refresh on the main thread whatever thread called execute. The
            // values are captured as final locals first.
            new Handler(Looper.getMainLooper()).post(() -> {
                final MainActivity mainActivity = ((MainActivity) activity);
                mainActivity.refreshBottomBanner(isShowBanner, bannerPlaceId, timeout);
            });
        }
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, FsWebViewMethod.Callback callback) {}
}
