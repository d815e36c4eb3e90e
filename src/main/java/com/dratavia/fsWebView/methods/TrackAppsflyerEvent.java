/*
 * Web-page bridge method that gets an AnalyticsManager injected from the app component when it is
 * constructed. Neither execute overload reads its parameters or calls the callback.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.AnalyticsManager;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackAppsflyerEvent extends FsWebViewMethod {
    @Inject AnalyticsManager analyticsManager;

    /**
     * Injection happens here, so every new instance has its analyticsManager before any execute
     * call.
     */
    public TrackAppsflyerEvent() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity context, JSONObject params, Callback callback) {
    }

    @Override
    public void execute(FsWebActivity context, JSONArray params, Callback callback) {

    }
}
