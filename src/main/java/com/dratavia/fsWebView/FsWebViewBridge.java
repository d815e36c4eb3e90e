/*
 * Gives page JavaScript a way to call native methods. invokeMethod looks up a handler by name
 * through FsWebViewMethod.factory, parses the data string as a JSON array or object, and passes it
 * to the handler with the host FsWebActivity. When the page gives a positive callback id, the
 * handler's response is sent back by evaluating window.webviewBridgeJs.callback on the UI thread
 * through execJs. The activity passed in must also be an Activity.
 */
package com.dratavia.fsWebView;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FsWebViewBridge {

    private FsWebActivity mActivity;
    private WebView mWebView;

    public FsWebViewBridge(FsWebActivity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * Called from the WebView's JavaScript thread, not the UI thread, which is why any response
     * goes through execJs. An unknown method name returns with no callback, so the page waits for
     * an answer that never comes.
     */
    @JavascriptInterface
    public void invokeMethod(String method, String data, final int callbackId) {

        Log.d("bridgeInvokeMethod: ", method + "\n" + data);

        FsWebViewMethod methodObj = FsWebViewMethod.factory(method);
        if (methodObj == null) {
            return;
        }

        JSONObject jsonData;
        try {
            // Data is parsed both ways: "{"a":1}" gives an object here and an empty array below,
            // so the object path runs; "[1,2]" gives an empty object here and a two-element array
            // below, so the array path runs.
            jsonData = new JSONObject(data);
        } catch (Exception e) {
            jsonData = new JSONObject();
        }

        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(data);
        } catch (JSONException e) {
            jsonArray = new JSONArray();
        }

        FsWebViewMethod.Callback callback = null;
        // A callbackId of zero or below means the page expects no reply, and the handler gets a
        // null callback.
        if (callbackId > 0) {
            callback = response -> {
                // Send callback to JS
                execJs(String.format("window.webviewBridgeJs.callback(%s, %s)", callbackId, response));
            };
        }

        // An empty array such as "[]" has length 0, so it falls through to the object path with an
        // empty object.
        if (jsonArray.length() > 0) {
            methodObj.execute(mActivity, jsonArray, callback);
        } else {
            methodObj.execute(mActivity, jsonData, callback);
        }
    }

    /**
     * Posts to the UI thread because evaluateJavascript must run there, and ignores the script's
     * result.
     */
    public void execJs(String js) {
        ((Activity) mActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(js, null);
            }
        });
    }
}
