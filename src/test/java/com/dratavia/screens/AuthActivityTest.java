/*
 * Tests AuthActivity, where registration starts: the registration page loads off screen, a gender
 * choice slides it in once the rules box is ticked, and the page can slide itself out or be
 * reloaded. pass advances the main looper's clock past the 200 ms slide, and callPage invokes a
 * bridge method as the page would and returns the script sent back. A positive translationX means
 * the page is off screen, zero means shown.
 */
package com.dratavia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.AuthActivity;
import com.dratavia.activity.SettingsActivity;
import com.dratavia.fsWebView.FsWebViewBridge;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Regless registration start. */
@RunWith(AppTestRunner.class)
public class AuthActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper's clock on, past the 200 ms slide. */
    static void pass(long ms) {
        // Looper time only: posted and delayed work runs without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** What the page gets back from a bridge call. */
    static String callPage(WebView web, String method, int callbackId) {
        ((FsWebViewBridge) shadowOf(web).getJavascriptInterface("webviewBridgeNative"))
                .invokeMethod(method, "{}", callbackId);
        // The reply is posted, so 10 ms of idling delivers it before it is read.
        pass(10);
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void hiddenSettingsRulesGenderPageAndBack() {
        AuthActivity a = Robolectric.buildActivity(AuthActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "/reg/?t="));
        // Off to the right until a gender is chosen.
        assertTrue(web.getTranslationX() > 0);

        // five taps on the greeting open the developer settings
        View hello = a.findViewById(R.id.tvHello);
        // Four taps open nothing; only the fifth starts the settings.
        for (int i = 0; i < 4; i++) hello.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        hello.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // rules unticked: the gender buttons are dimmed and a tap does nothing
        a.findViewById(R.id.llCheckbox).performClick();
        // One tap shows the empty box, so the rules start ticked and the tap unticks them.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivCheckboxEmpty).getVisibility());
        // Half alpha while the rules are unticked.
        assertEquals(0.5f, a.findViewById(R.id.btnWomen).getAlpha(), 0f);
        a.findViewById(R.id.btnWomen).performClick();
        // 300 ms is past the 200 ms slide, so the ignored tap leaves the page off screen.
        pass(300);
        assertTrue(web.getTranslationX() > 0);

        // ticked: the choice slides the registration page in, and the page reads it
        a.findViewById(R.id.llCheckbox).performClick();
        a.findViewById(R.id.btnWomen).performClick();
        pass(300);
        assertEquals(0f, web.getTranslationX(), 0f);
        String reply = callPage(web, "get_registration_params", 4);
        // The reply carries callback id 4, and the women's button gives sex "w".
        assertTrue(reply, reply.startsWith("window.webviewBridgeJs.callback(4, ") && reply.contains("sex: \"w\""));

        // the page says there is no way back: it slides out
        callPage(web, "no_way_back", 0);
        pass(300);
        assertTrue(web.getTranslationX() > 0);

        // back with the page hidden goes to the page's script; quick presses hint, then finish
        a.onBackPressed();
        // With the page hidden, back still goes to the page's script first.
        assertEquals("window.webviewBridgeJs.goBack();", shadowOf(web).getLastEvaluatedJavascript());
        a.onBackPressed();
        assertEquals(a.getString(R.string.press_back_to_exit), ShadowToast.getTextOfLatestToast());
        // The second quick press only hints.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backOnTheShownPageWithoutHistorySlidesItOutAndReloads() throws Exception {
        AuthActivity a = Robolectric.buildActivity(AuthActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webView);
        a.findViewById(R.id.btnMen).performClick();
        pass(300);
        String shown = shadowOf(web).getLastLoadedUrl();
        Thread.sleep(5); // the reload's timestamp then differs

        // without history the page slides out and a fresh registration page is loaded
        a.onBackPressed();
        pass(300);
        assertTrue(web.getTranslationX() > 0);
        String reloaded = shadowOf(web).getLastLoadedUrl();
        // A new load with the same /reg/ prefix but another t value, so it differs from the shown
        // URL.
        assertTrue(reloaded.startsWith(server.baseUrl() + "/reg/?t="));
        assertNotEquals(shown, reloaded);
    }
}
