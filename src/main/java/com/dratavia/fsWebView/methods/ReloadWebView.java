/*
 * Web-view bridge command that reloads MainActivity's web view, passing null to reloadWebView.
 */
package com.dratavia.fsWebView.methods;

import android.os.Handler;
import android.os.Looper;

import com.dratavia.activity.MainActivity;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReloadWebView extends FsWebViewMethod {
    @Override
    public void execute(FsWebActivity context, JSONObject params, Callback callback) {
        // Only MainActivity has a reload; other hosts ignore the command. The web view is touched
        // on the main looper, as ShowLoader does.
        if (context instanceof MainActivity) {
            // The callback is not used, so the page gets no reply to this command.
            new Handler(Looper.getMainLooper()).post(() -> ((MainActivity) context).reloadWebView(null));
        }
    }

    /**
     * The array form of the command does nothing for any host.
     */
    @Override
    public void execute(FsWebActivity context, JSONArray params, Callback callback) {

    }
}
