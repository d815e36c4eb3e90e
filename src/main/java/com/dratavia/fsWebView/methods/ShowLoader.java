/*
 * Shows the web activity's loader in response to a page request. Parameters and callback are
 * ignored.
 */
package com.dratavia.fsWebView.methods;

import android.os.Handler;
import android.os.Looper;

import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowLoader extends FsWebViewMethod {
    @Override
    public void execute(FsWebActivity context, JSONObject params, Callback callback) {
        // Posted to the main looper because execute may run off the UI thread while view changes
        // must run on it; the post returns at once.
        new Handler(Looper.getMainLooper()).post(context::showLoader);
    }

    @Override
    public void execute(FsWebActivity context, JSONArray params, Callback callback) {

    }
}
