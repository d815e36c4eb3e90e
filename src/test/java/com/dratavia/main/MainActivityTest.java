/*
 * Tests MainActivity against a local API server: the signed-in page load, back-press counting,
 * soft keyboard notices, ad results and banner, and the loader closing after the state is saved.
 * Tests that need a session call MainHost.login before starting the activity, because start runs
 * the whole lifecycle at once and the session is needed for the load. Scripts sent to the page are
 * read through MainHost.lastJs, which drains the main looper first. Requests the app makes in the
 * background are polled from the server with awaitRecords and a 10 000 ms limit.
 */
package com.dratavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.CookieManager;

import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;
import com.dratavia.activity.ad.AdDebugActivity;
import com.dratavia.fsWebView.FsWebViewBridge;
import com.dratavia.utils.SharedPrefs;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Recorded;

@RunWith(AppTestRunner.class)
public class MainActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page with the token header and cookie, notification permission, push token and meta sent. */
    @Test
    public void opensTheAppPageSignedIn() throws Exception {
        String token = MainHost.login(server);
        // Stored before the start so the push subscription sent at startup carries this token.
        SharedPrefs.getPersistPrefs().put("firebase_token", "push-token-1");
        MainActivity activity = MainHost.start(null).get();

        String url = shadowOf(activity.webView).getLastLoadedUrl();
        // Only the prefix is compared; the rest after t= is not fixed by the test.
        assertTrue(url, url.startsWith(server.baseUrl() + "/app/?t="));
        Map<String, String> headers = shadowOf(activity.webView).getLastAdditionalHttpHeaders();
        assertEquals(token, headers.get("X-OApi-Access-Token"));
        // The same token reaches the page both as a request header and as an access_token cookie
        // on the /app/ path.
        String cookie = CookieManager.getInstance().getCookie(server.baseUrl() + "/app/");
        assertTrue(cookie, cookie.contains("access_token=" + token));

        // This screen is started from the application, so the application shadow's queue is read;
        // the activity's own queue would not hold it.
        Intent permission = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), permission.getComponent().getClassName());

        // The user id 1001 is the one login stored, so the subscription is tied to the signed-in
        // user.
        List<Recorded> subscribed = server.awaitRecords(Recorded.PUSH_SUBSCRIBE, 1, 10_000);
        assertEquals("push-token-1", subscribed.get(0).param("token"));
        assertEquals("1001", subscribed.get(0).userId);
        List<Recorded> meta = server.awaitRecords(Recorded.USER_META, 1, 10_000);
        // Exactly one meta record, so startup sends it only once.
        assertEquals(1, meta.size());
        assertEquals(token, meta.get(0).accessToken);
    }

    /** 1st back goes back in the page, a 2nd within 1 s hints, a 3rd finishes; a later press starts over. */
    @Test
    public void backPressesCountWithinOneSecond() {
        MainHost.login(server);
        MainActivity activity = MainHost.start(null).get();

        // A first press goes to the page's own back handling through the bridge script.
        activity.onBackPressed();
        assertEquals("window.webviewBridgeJs.goBack();", MainHost.lastJs(activity));
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_back_to_exit), ShadowToast.getTextOfLatestToast());
        sleep(1100); // too late for a 3rd (the app reads the wall clock): counts as a 1st again
        // A marker script lets lastJs tell a new goBack from the one already recorded.
        activity.webView.evaluateJavascript("mark", null);
        activity.onBackPressed();
        assertEquals("window.webviewBridgeJs.goBack();", MainHost.lastJs(activity));
        // This press did not finish the activity, so the 1 100 ms gap reset the count and it
        // counted as a first press.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Two quick presses after that reset first hint and then finish, as the third within a
        // second.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The soft keyboard (the root layout shrinking by more than 100 dp) is told to the page. */
    @Test
    public void keyboardShownAndHiddenReachThePage() {
        MainActivity activity = MainHost.start(null).get();
        View root = activity.findViewById(R.id.mainView);
        // Density turns 120 dp into pixels; 120 dp is over the 100 dp threshold, for example at
        // density 1.0 the height drops from 1280 to 1160 px.
        float density = activity.getResources().getDisplayMetrics().density;
        int width = MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY);
        // This first measure sets the full height that the later measures are compared with.
        root.measure(width, MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY));
        root.forceLayout(); // as the window's resize does
        root.measure(width, MeasureSpec.makeMeasureSpec(1280 - (int) (120 * density), MeasureSpec.EXACTLY));
        assertEquals("window.webviewBridgeJs.invokeMethod('keyboard_showed');", MainHost.lastJs(activity));
        root.forceLayout();
        // Returning to the full height is reported to the page as the keyboard hiding.
        root.measure(width, MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY));
        assertEquals("window.webviewBridgeJs.invokeMethod('keyboard_hided');", MainHost.lastJs(activity));
    }

    /** An ad screen's result 67 disables ads in the page, other results do not; debug button; banner. */
    @Test
    public void adResultDebugButtonAndBanner() throws Exception {
        MainHost.login(server);
        ActivityController<MainActivity> controller = MainHost.start(null);
        MainActivity activity = controller.get();

        Intent adScreen = new Intent(activity, AdDebugActivity.class);
        activity.startActivityForResult(adScreen, 12470);
        // Result 65 must not disable ads, so the last script is anything but disableAds.
        shadowOf(activity).receiveResult(adScreen, 65, null);
        assertNotEquals("window.webviewBridgeJs.invokeMethod('disableAds');", MainHost.lastJs(activity));
        activity.startActivityForResult(adScreen, 12490);
        shadowOf(activity).receiveResult(adScreen, 67, null);
        assertEquals("window.webviewBridgeJs.invokeMethod('disableAds');", MainHost.lastJs(activity));

        View debug = activity.findViewById(R.id.btnAdvDebug);
        assertEquals(View.GONE, debug.getVisibility());
        SharedPrefs.getPersistPrefs().put(SharedPrefs.KEY_AD_DEBUG_SHOW_BUTTON, true);
        // The button follows the stored preference after a pause and resume, so that cycle makes
        // it appear.
        controller.pause().resume();
        assertEquals(View.VISIBLE, debug.getVisibility());
        // Cleared so the next started activity is the debug screen, not the ad screens started
        // earlier.
        shadowOf(activity).clearNextStartedActivities();
        debug.performClick();
        assertEquals(AdDebugActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With true the inline banner shows and placement 41 is requested from the server, which
        // the rotation record confirms; with false it is hidden again.
        activity.refreshBottomBanner(true, 41, 5);
        assertEquals(View.VISIBLE, activity.mInlineAdView.getVisibility());
        assertEquals("41", server.awaitRecords(Recorded.ROTATION, 1, 10_000).get(0).param("placement_id"));
        activity.refreshBottomBanner(false, 41, 5);
        assertEquals(View.GONE, activity.mInlineAdView.getVisibility());
    }

    /** The page's hide_loader still closes the loader after the state is saved (the screen went to the back). */
    @Test
    public void loaderHidesAfterStateSaved() {
        ActivityController<MainActivity> controller = MainHost.start(null);
        MainActivity activity = controller.get();
        // The bridge object the page calls, taken from the web view's JavaScript interfaces under
        // webviewBridgeNative.
        FsWebViewBridge bridge = (FsWebViewBridge) shadowOf(activity.webView).getJavascriptInterface("webviewBridgeNative");
        bridge.invokeMethod("show_loader", "{}", 0);
        // The loader fragment appears through work on the main looper, so 50 ms of idling lets it
        // show up.
        TestHost.idleFor(50);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("loader"));

        // After saveInstanceState a plain fragment commit is refused, yet hide_loader still has to
        // remove the loader.
        controller.pause().stop().saveInstanceState(new Bundle());
        bridge.invokeMethod("hide_loader", "{}", 0);
        TestHost.idleFor(50);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loader"));
    }

    /**
     * Real time, not looper time, because the back-press count reads the wall clock; an interrupt
     * fails the test.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
