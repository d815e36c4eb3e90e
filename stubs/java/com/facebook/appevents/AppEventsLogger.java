// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook Core SDK, app events): nothing is
// sent; each event is logged with android.util.Log (tag "AppEventsLogger") with its value to sum
// and parameters as JSON.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        log(eventName, null, parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        log(eventName, valueToSum, parameters);
    }

    private void log(String eventName, Double valueToSum, Bundle parameters) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", eventName);
            if (valueToSum != null) {
                json.put("valueToSum", valueToSum);
            }
            JSONObject params = new JSONObject();
            if (parameters != null) {
                for (String key : parameters.keySet()) {
                    params.put(key, JSONObject.wrap(parameters.get(key)));
                }
            }
            json.put("parameters", params);
        } catch (Exception e) {
            // NaN or infinite value: logged as text instead
            Log.i(TAG, eventName + " " + valueToSum + " " + parameters);
            return;
        }
        Log.i(TAG, json.toString());
    }
}
