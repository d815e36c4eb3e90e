/*
 * Forwards an event from the web page to AnalyticsManager after turning its params object into a
 * map. A name of logAction goes to pndAction with the map alone; any other name goes to pndEvent
 * with both the name and the map.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.AnalyticsManager;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackPndEvent extends FsWebViewMethod {
    @Inject AnalyticsManager analyticsManager;

    public TrackPndEvent() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity context, JSONObject params, Callback callback) {
        try {
            final String name = params.getString("name");
            JSONObject dataObject = params.getJSONObject("params");
            // Gson parses the JSON text into a raw HashMap, so JSON numbers arrive as Double (for
            // example 3 becomes 3.0) and nested objects become maps.
            HashMap<String, Object> map = new Gson().fromJson(dataObject.toString(), HashMap.class);
            // A missing name or params throws above, and any failure is swallowed by the empty
            // catch, so nothing is sent.
            if (name.equals("logAction")) {
                analyticsManager.pndAction(map);
            } else {
                analyticsManager.pndEvent(name, map);
            }
        } catch (Throwable ignore) {}
    }

    @Override
    public void execute(FsWebActivity context, JSONArray params, Callback callback) {

    }
}
