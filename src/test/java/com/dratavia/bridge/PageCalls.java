/*
 * Helpers the bridge tests share. openMain starts MainActivity and drains the activities its
 * launch started. invoke runs one bridge command on a thread named JavaBridge, waits for it and
 * rethrows whatever it threw. The readers turn the INFO lines captured by ShadowLog under each
 * tracker's tag into strings or parsed JSON, so every reader sees only what logs keeps.
 */
package com.dratavia.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;
import com.dratavia.fsWebView.FsWebViewBridge;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Calls the bridge as the page does (on a thread of its own, like WebView's JavaBridge) and reads the trackers' log lines. */
final class PageCalls {
    private PageCalls() {
    }

    /** MainActivity as the app starts it. */
    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idleFor(100);
        // Forget what the start opened (the notification permission screen).
        while (shadowOf(main).getNextStartedActivity() != null) { }
        return main;
    }

    static void invoke(Activity host, String method, String json) throws Exception {
        WebView webView = host.findViewById(R.id.webView);
        FsWebViewBridge bridge = (FsWebViewBridge) shadowOf(webView).getJavascriptInterface("webviewBridgeNative");
        Throwable[] failure = new Throwable[1];
        Thread t = new Thread(() -> {
            try {
                // The callback id is always 7; tests that look for a reply check for callback(7,
                // in the evaluated script.
                bridge.invokeMethod(method, json, 7);
            } catch (Throwable e) {
                failure[0] = e;
            }
        }, "JavaBridge");
        t.start();
        // Joining means the command has finished before the caller asserts on its effects. This
        // wait has no timeout.
        t.join();
        if (failure[0] != null) throw new AssertionError(method + " threw", failure[0]);
    }

    /** Messages logged with the tag, oldest first. */
    static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == Log.INFO) out.add(item.msg);
        }
        return out;
    }

    /** The tracker replacement's payloads of the given type, oldest first. */
    static List<JSONObject> pnd(String type) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (String msg : logs("PNDTracker")) {
            JSONObject o = new JSONObject(msg);
            if (type.equals(o.optString("type"))) out.add(o);
        }
        return out;
    }

    /** Snowplow's custom events as {"name", "properties"}, oldest first. */
    static List<JSONObject> snowplowEvents() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (String msg : logs("Snowplow")) {
            // Each Snowplow line carries the custom event nested as ue_pr.data.data, and only that
            // innermost object is kept.
            out.add(new JSONObject(msg).getJSONObject("ue_pr").getJSONObject("data").getJSONObject("data"));
        }
        return out;
    }

    /** Firebase's parameters of the last event with this name, or null. */
    static JSONObject firebaseEvent(String name) throws Exception {
        JSONObject last = null;
        for (String msg : logs("FirebaseAnalytics")) {
            // Later matches overwrite earlier ones, so the newest event wins. Its JSON is whatever
            // follows "event <name> ".
            if (msg.startsWith("event " + name + " ")) last = new JSONObject(msg.substring(("event " + name + " ").length()));
        }
        return last;
    }

    /** Facebook app events with this name. */
    static List<JSONObject> facebookEvents(String name) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (String msg : logs("AppEventsLogger")) {
            JSONObject o = new JSONObject(msg);
            if (name.equals(o.optString("event"))) out.add(o);
        }
        return out;
    }
}
