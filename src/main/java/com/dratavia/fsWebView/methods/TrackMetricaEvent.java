/*
 * Forwards a named event and its parameter object from the web page to
 * AnalyticsManager.statisticsEvent.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.AnalyticsManager;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackMetricaEvent extends FsWebViewMethod {
    @Inject AnalyticsManager mAnalyticsManager;

    public TrackMetricaEvent() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity context, JSONObject params, Callback callback) {
        try {
            // getString and getJSONObject throw when name or params is missing, and the empty
            // catch drops the event silently; the callback is never called.
            final String name = params.getString("name");
            JSONObject dataObject = params.getJSONObject("params");
            mAnalyticsManager.statisticsEvent(name, dataObject);
        } catch (Throwable ignore) {}
    }

    @Override
    public void execute(FsWebActivity context, JSONArray params, Callback callback) {

    }
}
