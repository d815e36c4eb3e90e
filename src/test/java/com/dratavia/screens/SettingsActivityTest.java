/*
 * Opens the developer settings screen, moves between environment presets and custom hosts, saves,
 * and checks the admin prefs stored. It also checks the logout and the restart through
 * WelcomeActivity, the stage cookies of the API host and the debug switches.
 */
package com.dratavia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.SettingsActivity;
import com.dratavia.activity.WelcomeActivity;
import com.dratavia.activity.ad.AdDebugActivity;
import com.dratavia.utils.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import apiserver.ApiServer;
import apiserver.Recorded;

/** Developer settings. */
@RunWith(AppTestRunner.class)
public class SettingsActivityTest {
    private ApiServer server;

    @After
    public void tearDown() {
        // JUnit builds a new instance for each test, so the field is still null in
        // presetsJsDebuggingAndAdDebug, which starts no server.
        if (server != null) server.stop();
    }

    private static String text(SettingsActivity s, int id) {
        // Casts without a check: an id that is not an EditText throws ClassCastException.
        return ((EditText) s.findViewById(id)).getText().toString();
    }

    private static boolean checked(SettingsActivity s, int id) {
        // CompoundButton covers the preset radio buttons read here.
        return ((CompoundButton) s.findViewById(id)).isChecked();
    }

    @Test
    public void saveWithCustomHostsLogsOutAndRestartsAgainstThem() throws Exception {
        server = new ApiServer().start(0); // the app starts on the prod preset, not on this server
        // A logged-in token, a push token and a stage cookie on the prod API host are seeded
        // before the screen opens, so the save has a session to end.
        SharedPrefs.getAuthorizedPrefs().put("access_token", "old-token");
        SharedPrefs.getPersistPrefs().put("firebase_token", "push-1");
        CookieManager.getInstance().setCookie("https://api.dating.example", "stage_token=abc");

        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(checked(s, R.id.rbProd));
        assertEquals("https://api.dating.example", text(s, R.id.etApiHost));
        s.findViewById(R.id.rbCustom).performClick();
        assertFalse(checked(s, R.id.rbProd));
        // Choosing custom unchecks prod and empties the API host field for typing.
        assertEquals("", text(s, R.id.etApiHost));
        ((EditText) s.findViewById(R.id.etApiHost)).setText(server.baseUrl());
        ((EditText) s.findViewById(R.id.etWebViewHost)).setText(server.baseUrl() + "/web");
        s.findViewById(R.id.btnSave).performClick();

        // Saving finishes the screen and restarts the app at WelcomeActivity, with the custom
        // environment and both hosts stored.
        assertTrue(s.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertEquals("custom", SharedPrefs.getAdminPrefs().getString("router_environment", ""));
        assertEquals(server.baseUrl(), SharedPrefs.getAdminPrefs().getString("api_domain", ""));
        assertEquals(server.baseUrl() + "/web", SharedPrefs.getAdminPrefs().getString("webview_domain", ""));
        // An empty access token shows the logout ran.
        assertEquals("", SharedPrefs.getAuthorizedPrefs().getString("access_token", ""));
        // the logout's push unsubscribe goes to the new host
        assertEquals("push-1", server.awaitRecords(Recorded.PUSH_UNSUBSCRIBE, 1, 10000).get(0).param("token"));
        // the old API host's stage cookies are cleared
        String cookies = CookieManager.getInstance().getCookie("https://api.dating.example");
        // The cookie name may remain as long as its value is gone: "stage_token=" passes and
        // "stage_token=abc" fails; the cookie string is the failure message.
        assertTrue(cookies, cookies.contains("stage_token=") && !cookies.contains("abc"));
    }

    @Test
    public void saveWithTheSameApiHostKeepsTheStageCookies() throws Exception {
        server = TestHost.startServer();
        CookieManager.getInstance().setCookie("http://127.0.0.1", "stage_token=abc");
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Here the screen opens on custom, unlike the prod start in the test above.
        assertTrue(checked(s, R.id.rbCustom));
        ((EditText) s.findViewById(R.id.etApiHost)).setText(server.baseUrl());
        ((EditText) s.findViewById(R.id.etWebViewHost)).setText(server.baseUrl());
        s.findViewById(R.id.btnSave).performClick();
        assertTrue(s.isFinishing());
        // With the API host unchanged, saving leaves the stage cookie as it was.
        assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1").contains("stage_token=abc"));
    }

    @Test
    public void presetsJsDebuggingAndAdDebug() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.rbStage).performClick();
        assertFalse(checked(s, R.id.rbProd));
        // Stage fills both hosts; local then unchecks stage, as only one preset is checked at a
        // time.
        assertEquals("https://stage.dating.example", text(s, R.id.etApiHost));
        assertEquals("https://stage.dating.example/web", text(s, R.id.etWebViewHost));
        s.findViewById(R.id.rbLocal).performClick();
        assertFalse(checked(s, R.id.rbStage));
        assertEquals("http://10.110.19.59:8080", text(s, R.id.etWebViewHost));

        s.findViewById(R.id.chbJsDebug).performClick();
        // The JS debug flag is stored as soon as the box is tapped, with no save.
        assertTrue(SharedPrefs.getPersistPrefs().getBoolean("key_js_debug_enabled", false));

        s.findViewById(R.id.btnOpenAdvDebug).performClick();
        assertEquals(AdDebugActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // The ad debug button opens AdDebugActivity and closes settings.
        assertTrue(s.isFinishing());
    }
}
