/*
 * Answers the bridge call by running the activity's handleNoWayBack on the main thread. Both
 * params and callback are ignored, and the JSONArray form does nothing.
 */
package com.dratavia.fsWebView.methods;

import android.os.Handler;
import android.os.Looper;

import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoWayBack extends FsWebViewMethod {

    @Override
    public void execute(FsWebActivity activity, JSONObject params, Callback callback) {
        // Posting to the main looper makes handleNoWayBack run on the UI thread, whatever thread
        // the bridge calls from.
        new Handler(Looper.getMainLooper()).post(activity::handleNoWayBack);
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, Callback callback) {}
}
