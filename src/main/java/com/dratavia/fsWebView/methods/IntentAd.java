/*
 * Reports an ad intent to the injected ad manager, using "place_id" from web content and an
 * optional nested stat placement id.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.FsAdManager;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntentAd extends FsWebViewMethod {

    @Inject
    FsAdManager mAdManager;

    public IntentAd() {
        // Constructor injection ensures that mAdManager is set before execute runs.
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity activity, JSONObject params, FsWebViewMethod.Callback callback) {
        try {
            // getInt throws when "place_id" is missing or not numeric. The catch below swallows
            // this, so nothing is tracked and web content gets no error.
            int placeId = params.getInt("place_id");

            JSONObject innerParams = params.optJSONObject("params");
            // Falls back to 0 when "stat_placement_id" or the nested params are absent.
            int statPlaceId = innerParams == null ? 0 : innerParams.optInt("stat_placement_id", 0);

            mAdManager.trackIntent(placeId, statPlaceId);
        } catch (Throwable e) {}
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, FsWebViewMethod.Callback callback) {
        // DO NOTHING
    }
}
