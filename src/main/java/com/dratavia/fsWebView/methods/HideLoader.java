/*
 * Hides the host activity's loader on the main thread when web content asks. It ignores its
 * arguments and never replies.
 */
package com.dratavia.fsWebView.methods;

import android.os.Handler;
import android.os.Looper;

import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;

import org.json.JSONArray;
import org.json.JSONObject;

public class HideLoader extends FsWebViewMethod {
    @Override
    public void execute(FsWebActivity activity, JSONObject params, FsWebViewMethod.Callback callback) {
        // The method reference binds activity at once, so a null activity throws here on the
        // calling thread rather than later on the main thread.
        new Handler(Looper.getMainLooper()).post(activity::hideLoader);
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, FsWebViewMethod.Callback callback) {}
}
