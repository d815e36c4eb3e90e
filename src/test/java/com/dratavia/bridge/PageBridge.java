/*
 * Drives an activity's web view the way its page would. Commands go into the FsWebViewBridge
 * registered as webviewBridgeNative on a separate looper thread, and replies are read back from
 * the JavaScript the bridge last evaluated on the web view. open builds the activity, finds its
 * web view, starts the bridge thread and clears the activities started at launch. call posts one
 * command and blocks until it returns, reply idles the main looper until that id's callback
 * appears, and ask chains the two. signIn writes the session preferences and must run before open.
 */
package com.dratavia.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dratavia.TestHost;
import com.dratavia.fsWebView.FsWebViewBridge;
import com.dratavia.utils.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** A web view host driven as its page does: bridge calls in, replies read from the web view. */
final class PageBridge<A extends Activity> {
    final A activity;
    final WebView webView;
    private final FsWebViewBridge bridge;
    /** WebView runs page calls on a thread of its own that has a looper. */
    private final HandlerThread javaBridge = new HandlerThread("JavaBridge");
    /**
     * Callback ids count up from 1 for each bridge, so every reply can be matched to its call.
     */
    private int nextId = 1;

    private PageBridge(A activity) {
        this.activity = activity;
        webView = find(activity.getWindow().getDecorView());
        bridge = (FsWebViewBridge) shadowOf(webView).getJavascriptInterface("webviewBridgeNative");
        javaBridge.start();
        TestHost.idleFor(100);
        // Forget what the start opened (its notification permission screen).
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    static <A extends Activity> PageBridge<A> open(Class<A> host) {
        return new PageBridge<>(Robolectric.buildActivity(host).setup().get());
    }

    /** Stores the session of a known user as a sign-in does; returns its access token. */
    static String signIn(ApiServer server, String userId, String password) {
        String token = server.newAccessToken(userId);
        SharedPrefs.getAuthorizedPrefs().put("access_token", token);
        SharedPrefs.getAuthorizedPrefs().put("rl_user_id", userId);
        SharedPrefs.getAuthorizedPrefs().put("rl_user_password", password);
        return token;
    }

    /** Sends the command with a new callback id, on WebView's bridge thread, and returns the id. */
    int call(String name, String json) {
        int id = nextId++;
        // The one-slot array hands an exception from the posted lambda back to the caller. The
        // latch's countDown and await make that write visible before it is read.
        Throwable[] failure = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        new Handler(javaBridge.getLooper()).post(() -> {
            try {
                bridge.invokeMethod(name, json, id);
            } catch (Throwable e) {
                failure[0] = e;
            }
            // Counted down whether or not the call threw, so a failing command is reported at once
            // instead of after the timeout.
            done.countDown();
        });
        try {
            if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError(name + " did not return");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) throw new AssertionError(name + " threw", failure[0]);
        return id;
    }

    /** Runs the main looper until the page gets the reply for id; returns the reply. */
    String reply(int id) {
        // Replies arrive as window.webviewBridgeJs.callback(id, payload). The comma in the prefix
        // keeps id 1 from matching a reply for id 10.
        String prefix = "window.webviewBridgeJs.callback(" + id + ", ";
        ShadowWebView shadow = shadowOf(webView);
        // String.valueOf turns a missing script into "null", so the check can run before anything
        // has been evaluated.
        TestHost.idleUntil(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).startsWith(prefix), 10_000);
        String js = shadow.getLastEvaluatedJavascript();
        // Drops the prefix and the closing parenthesis. For callback(3, {x}) this leaves {x}.
        return js.substring(prefix.length(), js.length() - 1);
    }

    String ask(String name, String json) {
        return reply(call(name, json));
    }

    /**
     * Depth-first search that returns the first WebView under view, or null if there is none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
