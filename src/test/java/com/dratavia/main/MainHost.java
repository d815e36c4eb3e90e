/*
 * Shared steps for the main-screen tests. login writes a session into SharedPrefs and must run
 * before start, which builds MainActivity through its whole lifecycle at once. lastJs and logs
 * read back what the activity sent to the page and to the log, and Chooser records the answers to
 * a file chooser request.
 */
package com.dratavia.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.dratavia.activity.MainActivity;
import com.dratavia.utils.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** Shared steps of the main-screen tests. */
final class MainHost {
    private MainHost() {
    }

    /** Signs user 1001 in the way set_credentials stores a session; returns its access token. */
    static String login(ApiServer server) {
        // The server issues the token for user 1001, so requests made with it are seen as that
        // user, as MainActivityTest checks.
        String token = server.newAccessToken("1001");
        SharedPrefs.getAuthorizedPrefs().put("access_token", token);
        SharedPrefs.getAuthorizedPrefs().put("rl_user_id", "1001");
        SharedPrefs.getAuthorizedPrefs().put("rl_user_password", "rl-pass-1001");
        return token;
    }

    /** Starts MainActivity. */
    static ActivityController<MainActivity> start(Intent intent) {
        // A null intent means a plain launch; PushTest passes a notification's intent instead.
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup runs create, start, resume and the visible step, so the page has already been
        // loaded when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The script last run in the page (the bridge posts it to the main looper first). */
    static String lastJs(MainActivity activity) {
        // Idling first runs scripts the bridge posted, so the value read is not one script behind.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    /** The messages logged under the tag so far. */
    static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) sb.append(item.msg).append('\n');
        return sb.toString();
    }

    /** A file chooser callback as the WebView passes it: records each answer. */
    static final class Chooser implements ValueCallback<Uri[]> {
        /**
         * Null answers are added too, so they count toward the size.
         */
        final List<Uri[]> answers = new ArrayList<>();

        @Override
        public void onReceiveValue(Uri[] value) {
            answers.add(value);
        }
    }
}
