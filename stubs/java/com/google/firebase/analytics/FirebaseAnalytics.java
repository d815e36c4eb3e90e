// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics): nothing is
// sent; each event, user property and user id is logged with android.util.Log (tag
// "FirebaseAnalytics"), events with their parameters as JSON.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Any name and any number of parameters are logged; the real SDK drops events whose names
     * break its naming and length rules.
     */
    public void logEvent(String name, Bundle params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(params.get(key)));
                } catch (Exception ignored) {
                    // a key JSON can't hold is left out of the log line
                }
            }
        }
        Log.i(TAG, "event " + name + " " + json);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "user property " + name + "=" + value);
    }

    public void setUserId(String id) {
        Log.i(TAG, "user id " + id);
    }
}
