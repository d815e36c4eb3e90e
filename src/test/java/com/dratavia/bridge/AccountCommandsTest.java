/*
 * Drives the web page's account commands through PageBridge against a local ApiServer. It checks
 * their effects: the authorized SharedPrefs session, the requests the server recorded, the
 * activities started, and the replies the page gets. PageBridge.call sends a command and returns
 * an id whose answer page.reply reads later, while ask returns the answer string. signIn puts a
 * session in place before the page opens. Permission commands are answered by building
 * TedPermission's screen from the intent the application started, and tracker properties are read
 * back from the PNDTracker log.
 */
package com.dratavia.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.dratavia.AppTestRunner;
import com.dratavia.TestHost;
import com.dratavia.activity.AuthActivity;
import com.dratavia.activity.MainActivity;
import com.dratavia.activity.SettingsActivity;
import com.dratavia.activity.WelcomeActivity;
import com.dratavia.utils.SharedPrefs;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.sun.net.httpserver.HttpServer;

import cloud.itpub.api.PNDTracker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Recorded;

@RunWith(AppTestRunner.class)
public class AccountCommandsTest {
    /**
     * The Robolectric application; its shadow holds started activities and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SharedPrefs session() {
        return SharedPrefs.getAuthorizedPrefs();
    }

    @Test
    public void setCredentialsSignsInReportsProfileAndOpensMain() throws Exception {
        PageBridge<AuthActivity> page = PageBridge.open(AuthActivity.class);
        String token = server.newAccessToken("1003");
        page.call("set_credentials", "{\"user_id\":\"1003\",\"access_token\":\"" + token + "\","
                + "\"regless_password\":\"rl-pass-1003\",\"age\":22,\"gender\":\"w\",\"photo\":\"false\",\"region\":\"Warsaw\"}");

        // The token and the regless password are stored in the authorized session under
        // access_token and rl_user_password.
        assertEquals(token, session().getString("access_token", ""));
        assertEquals("rl-pass-1003", session().getString("rl_user_password", ""));
        // Waits up to 5000 ms for a USER_META record and checks that the latest one is for user
        // 1003.
        List<Recorded> meta = server.awaitRecords(Recorded.USER_META, 1, 5000);
        assertEquals("1003", meta.get(meta.size() - 1).userId);
        // Sign-in starts MainActivity and finishes AuthActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.activity.isFinishing());
        // The registration's profile reaches the tracker as the Google sign-in's does.
        JSONObject props = lastUserProperties();
        assertEquals(22, props.getInt("fs_age"));
        // The command's gender "w" arrives as fs_gender "f", photo "false" as fs_photo 0, and age
        // 22 as an integer.
        assertEquals("f", props.getString("fs_gender"));
        assertEquals(0, props.getInt("fs_photo"));
        assertEquals("Warsaw", props.getString("fs_region"));
    }

    /**
     * Parses every PNDTracker log line as JSON and keeps the properties of the last
     * user_properties event; gives null if there is none.
     */
    private static JSONObject lastUserProperties() throws Exception {
        JSONObject last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PNDTracker")) {
            JSONObject o = new JSONObject(item.msg);
            if ("user_properties".equals(o.optString("type"))) last = o.getJSONObject("properties");
        }
        return last;
    }

    @Test
    public void logoutDeletesProfileClearsSessionAndRestarts() throws Exception {
        String token = PageBridge.signIn(server, "1002", "rl-pass-1002");
        PageBridge<MainActivity> page = PageBridge.open(MainActivity.class);
        page.call("logout", "{\"delete\":true,\"source\":\"settings\"}");

        // Logout finishes asynchronously, so the test waits up to 5000 ms for the activity to
        // finish.
        TestHost.idleUntil(page.activity::isFinishing, 5000);
        // The UNREGISTER request carries the signed-in token. The server then has no user 1002,
        // the session token is empty, and WelcomeActivity is started.
        assertEquals(token, server.records(Recorded.UNREGISTER).get(0).accessToken);
        assertNull(server.user("1002"));
        assertEquals("", session().getString("access_token", ""));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateAccessTokenRestoresReglessSession() throws Exception {
        String old = PageBridge.signIn(server, "1001", "rl-pass-1001");
        PageBridge<MainActivity> page = PageBridge.open(MainActivity.class);

        // The answer is the literal string "{ success: true }", not strict JSON.
        assertEquals("{ success: true }", page.ask("update_access_token", "{}"));
        // Restore sends the stored regless password. The stored token is replaced by a new one for
        // the same user, and the web view reloads once.
        assertEquals("rl-pass-1001", server.records(Recorded.RESTORE).get(0).param("regless_password"));
        String renewed = session().getString("access_token", "");
        assertTrue(!renewed.equals(old) && server.userByToken(renewed).id.equals("1001"));
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());

        // An unknown password gets the "302" error: the web view goes to the host it names.
        session().put("rl_user_password", "wrong");
        assertEquals("{ success: true }", page.ask("update_access_token", "{}"));
        // The host the error names here is the test server's own base URL, loaded with a trailing
        // slash; the reply is still success.
        assertEquals(server.baseUrl() + "/", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void updateAccessTokenAnswersFailureWhenTheServerGivesNoBody() throws Exception {
        // A bare HTTP server on a free local port that answers every path with status 500 and no
        // body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            PageBridge.signIn(server, "1001", "rl-pass-1001");
            PageBridge<MainActivity> page = PageBridge.open(MainActivity.class);
            // api_domain is pointed at the failing server after the page opens, and createNew
            // rebuilds the network client so the refresh goes there.
            SharedPrefs.getAdminPrefs().put("api_domain", "http://127.0.0.1:" + failing.getAddress().getPort());
            TestHost.networkManager().createNew();
            assertEquals("{ success: false }", page.ask("update_access_token", "{}"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port open.
            failing.stop(0);
        }
    }

    @Test
    public void updateAccessTokenSignsInSilentlyWithGoogle() throws Exception {
        PageBridge.signIn(server, "1001", "rl-pass-1001");
        // key_ab_group "google" makes update_access_token sign in through Google, which the LOGIN
        // record below shows.
        SharedPrefs.getPersistPrefs().put("key_ab_group", "google");
        PageBridge<MainActivity> page = PageBridge.open(MainActivity.class);
        // Prepares a signed-in Google account whose id token the refresh then sends.
        GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.createSignInResultIntent("google-id-token-anna"));

        assertEquals("{ success: true }", page.ask("update_access_token", "{}"));
        // The LOGIN request carries the account's id token, and the new session token belongs to
        // 1001.
        assertEquals("google-id-token-anna", server.records(Recorded.LOGIN).get(0).param("id_token"));
        assertEquals("1001", server.userByToken(session().getString("access_token", "")).id);
        // The regless password survives the refresh.
        assertEquals("rl-pass-1001", session().getString("rl_user_password", ""));
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());

        // Without a signed-in Google account the page hears failure.
        GoogleSignIn.getClient(page.activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        assertEquals("{ success: false }", page.ask("update_access_token", "{}"));
    }

    @Test
    public void settingsOpensTheDeveloperScreen() {
        PageBridge<MainActivity> page = PageBridge.open(MainActivity.class);
        page.call("settings", "{}");
        assertEquals(SettingsActivity.class.getName(), shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setHostMovesTheApiAndGetApiHostReportsIt() throws Exception {
        // A second ApiServer on a free port; set_host must move later API calls to it.
        ApiServer other = new ApiServer().start(0);
        try {
            PageBridge<MainActivity> page = PageBridge.open(MainActivity.class);
            page.call("set_host", "{\"api_url\":\"" + other.baseUrl() + "\"}");
            // get_api_host echoes the new base URL, and the next update_access_token sends its
            // RESTORE to the second server.
            assertEquals("{ api_url: \"" + other.baseUrl() + "\" }", page.ask("get_api_host", "{}"));
            page.ask("update_access_token", "{}");
            assertEquals(1, other.records(Recorded.RESTORE).size());
        } finally {
            other.stop();
        }
    }

    @Test
    public void getRegistrationParamsReportsGenderDeviceAndDeeplink() {
        PageBridge<AuthActivity> page = PageBridge.open(AuthActivity.class);
        // The expected string embeds the tracker's device id; sex is "m" and deeplink is empty
        // because no deeplink was given.
        assertEquals("{sex: \"m\",device_id: \"" + PNDTracker.getInstance().getDeviceId() + "\",deeplink: \"\"}",
                page.ask("get_registration_params", "{}"));
    }

    /** Answers TedPermission's screen as the user would; true grants the permissions asked for. */
    private void answerPermissionScreen(boolean grant, String... permissions) {
        // Permission commands start TedPermissionActivity from the application, so it must be the
        // next activity started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), intent.getComponent().getClassName());
        // Permissions are granted before the screen is built, so the screen finds them already
        // held. Denial instead reports PERMISSION_DENIED for each permission through
        // onRequestPermissionsResult, using TedPermission's request code.
        if (grant) shadowOf(app).grantPermissions(permissions);
        Activity screen = Robolectric.buildActivity(TedPermissionActivity.class, intent).setup().get();
        if (!grant) {
            int[] denied = new int[permissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            screen.onRequestPermissionsResult(TedPermissionActivity.REQ_CODE_PERMISSION_REQUEST, permissions, denied);
        }
    }

    @Test
    public void getLocationAnswersTheFirstFix() {
        PageBridge<MainActivity> page = PageBridge.open(MainActivity.class);
        // The answer to this id arrives only after the permission screen and a location fix.
        int id = page.call("get_location", "{}");
        answerPermissionScreen(true, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.1);
        // A fix at 51.5, -0.1 after the grant gives the page those coordinates, and the latitude
        // is stored as "51.5" in the persist prefs.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        assertEquals("{ permission: 'granted', coordinates: { lat: 51.5, lon: -0.1 } }", page.reply(id));
        assertEquals("51.5", SharedPrefs.getPersistPrefs().getString("key_location_lat", ""));
    }

    @Test
    public void requestAudioPermissionAnswersTheUsersChoice() {
        PageBridge<MainActivity> page = PageBridge.open(MainActivity.class);
        int id = page.call("request_audio_permission", "{}");
        answerPermissionScreen(false, Manifest.permission.RECORD_AUDIO);
        assertEquals("{ permission: 'denied' }", page.reply(id));

        // A second request after a denial asks again, and its answer follows the new choice.
        id = page.call("request_audio_permission", "{}");
        answerPermissionScreen(true, Manifest.permission.RECORD_AUDIO);
        assertEquals("{ permission: 'granted' }", page.reply(id));
    }
}
