/*
 * Opens SettingsActivity when the web page asks for it. The JSON parameters and callback are
 * unused, and array-form calls do nothing.
 */
package com.dratavia.fsWebView.methods;

import android.app.Activity;
import android.content.Intent;

import com.dratavia.App;
import com.dratavia.activity.SettingsActivity;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;

import org.json.JSONArray;
import org.json.JSONObject;

public class Settings extends FsWebViewMethod {
    @Override
    public void execute(FsWebActivity context, JSONObject params, Callback callback) {
        // The intent uses the application context, but it is started from the passed activity, so
        // no new-task flag is needed. The cast requires the FsWebActivity to be an Activity.
        Intent intent = new Intent(App.getContext(), SettingsActivity.class);
        ((Activity)context).startActivity(intent);
    }

    @Override
    public void execute(FsWebActivity context, JSONArray params, Callback callback) {

    }
}
