/*
 * Shows an ad at the placement that the web page asks for. It reads place_id and the optional
 * nested params object, then posts the preloader setting and the present call to the main looper.
 * Any parse error is swallowed, so no ad is shown. The JSONArray form does nothing.
 */
package com.dratavia.fsWebView.methods;

import android.os.Handler;
import android.os.Looper;

import com.dratavia.App;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.FsAdManager;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class PresentAd extends FsWebViewMethod {

    @Inject
    FsAdManager mAdManager;

    public PresentAd() {
        super();
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONObject params, final Callback callback) {
        try {
            // A missing or non-integer place_id throws, and nothing is presented.
            final int placeId = params.getInt("place_id");

            // If the nested params object is missing, the null dereference throws into the empty
            // catch. When the key is absent, optBoolean gives false.
            final boolean isPreloaderDisabled = params.optJSONObject("params").optBoolean("fb_preloader_disabled");

            // A missing stat_placement_id becomes 0.
            final int statPlaceId = params.optJSONObject("params").optInt("stat_placement_id", 0);

            // Presenting shows ads and starts screens, so it runs on the main looper, not on the
            // bridge thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The flag is set before present so that it applies to this showing.
                mAdManager.getAd().setPreloaderDisabled(isPreloaderDisabled);
                // The activity is cast to FsAdActivity, so the bridge must be hosted by one.
                mAdManager.getAd().present(placeId, statPlaceId, (FsAdActivity) activity);
            });
        } catch (final Throwable ignored) { }
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONArray params, final Callback callback) {

    }
}
