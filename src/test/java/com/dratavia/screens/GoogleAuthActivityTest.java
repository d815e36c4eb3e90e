/*
 * Drives the Google sign-in screen under Robolectric against a local API server that setUp starts
 * and tearDown stops for each test. A test builds the activity, taps the Google button and answers
 * the sign-in request with a chosen id token. It then idles until the app reacts and checks the
 * server's recorded requests, the stored prefs and cookies, the log lines and the started
 * activities. A known token leads to a login and MainActivity, an unknown one to the gender
 * selector and the registration page, and a 503 reply to an error report.
 */
package com.dratavia.screens;

import static com.dratavia.screens.AuthActivityTest.callPage;
import static com.dratavia.screens.AuthActivityTest.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.AuthActivity;
import com.dratavia.activity.GoogleAuthActivity;
import com.dratavia.activity.MainActivity;
import com.dratavia.utils.SharedPrefs;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import apiserver.ApiServer;
import apiserver.Recorded;

/** Registration with Google sign-in. */
@RunWith(AppTestRunner.class)
public class GoogleAuthActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        // Stored before any activity is built; rulesGateSignInAndAnotherMethodGoesToRegless checks
        // that the other-method link changes this value to "regless".
        SharedPrefs.getPersistPrefs().put("key_ab_group", "google");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static GoogleAuthActivity open() {
        return Robolectric.buildActivity(GoogleAuthActivity.class).setup().get();
    }

    /** Taps the Google button and answers the sign-in screen as Google would. */
    private static void signIn(GoogleAuthActivity a, String idToken) {
        a.findViewById(R.id.gsiButton).performClick();
        // Taking the sign-in request off the started-activity queue means a later
        // getNextStartedActivity in a test sees only what the app starts after the result.
        Intent request = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, GoogleSignIn.createSignInResultIntent(idToken));
    }

    /**
     * True when one line under the tag holds every part, in any order; two parts found only on
     * separate lines do not match.
     */
    private static boolean logged(String tag, String... parts) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> {
            for (String p : parts) if (!l.msg.contains(p)) return false;
            return true;
        });
    }

    @Test
    public void knownAccountSignsInAndOpensMain() throws Exception {
        GoogleAuthActivity a = open();
        signIn(a, "google-id-token-anna");
        // No fixed wait: the looper runs for at most 15 s until the activity finishes, which it
        // does once the login has gone through.
        TestHost.idleUntil(a::isFinishing, 15000);

        // Waits up to 5 s for the first login request, which must name the Google type and forward
        // the id token unchanged.
        Recorded login = server.awaitRecords(Recorded.LOGIN, 1, 5000).get(0);
        assertEquals("google", login.param("type"));
        assertEquals("google-id-token-anna", login.param("id_token"));
        String token = SharedPrefs.getAuthorizedPrefs().getString("access_token", "");
        // Resolving the stored access token on the server proves the app kept the token issued for
        // this login.
        assertEquals("1001", server.userByToken(token).id);
        assertEquals("rl-pass-1001", SharedPrefs.getAuthorizedPrefs().getString("rl_user_password", ""));
        assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1").contains("access_token=" + token));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logged("PNDTracker", "\"type\":\"sign_in\"", "\"user_id\":\"1001\""));
    }

    @Test
    public void newAccountChoosesAGenderThenGetsTheRegistrationPage() {
        GoogleAuthActivity a = open();
        signIn(a, "google-id-token-new-user");
        View selector = a.findViewById(R.id.rlGenderSelector);
        // An unknown token brings up the selector instead of finishing, and the registration page
        // is already loading behind it.
        TestHost.idleUntil(() -> selector.getVisibility() == View.VISIBLE, 15000);
        assertTrue(shadowOf(a.webView).getLastLoadedUrl().startsWith(server.baseUrl() + "/reg/?t="));
        assertFalse(a.isFinishing());

        View proceed = a.findViewById(R.id.btnProceed);
        // Proceed stays disabled until a gender is picked; a tap on women marks that button and
        // enables proceed.
        assertFalse(proceed.isEnabled());
        a.findViewById(R.id.btnWomen).performClick();
        assertTrue(a.findViewById(R.id.btnWomen).isActivated());
        assertTrue(proceed.isEnabled());
        proceed.performClick();
        pass(300);
        // After proceed, a translation of 0 means the web view rests in place on screen.
        assertEquals(0f, a.webView.getTranslationX(), 0f);
        String reply = callPage(a.webView, "get_registration_params", 9);
        // The page must hand back the chosen sex as "w" and the id token from the sign-in; the
        // reply doubles as the failure message.
        assertTrue(reply, reply.contains("sex: \"w\"") && reply.contains("id_token: \"google-id-token-new-user\""));
    }

    @Test
    public void backFromTheGenderSelectorAndFromThePage() throws Exception {
        GoogleAuthActivity a = open();
        View selector = a.findViewById(R.id.rlGenderSelector);
        View proceed = a.findViewById(R.id.btnProceed);
        signIn(a, "google-id-token-new-user");
        TestHost.idleUntil(() -> selector.getVisibility() == View.VISIBLE, 15000);

        // back from the selector forgets the choice
        a.findViewById(R.id.btnMen).performClick();
        a.findViewById(R.id.llBack).performClick();
        assertEquals(View.GONE, selector.getVisibility());
        assertFalse(a.findViewById(R.id.btnMen).isActivated());
        assertFalse(proceed.isEnabled());

        // back on the shown page without history slides it out and loads a fresh registration page
        signIn(a, "google-id-token-new-user");
        TestHost.idleUntil(() -> selector.getVisibility() == View.VISIBLE, 15000);
        a.findViewById(R.id.btnMen).performClick();
        proceed.performClick();
        pass(300);
        String shown = shadowOf(a.webView).getLastLoadedUrl();
        Thread.sleep(5); // the reload's timestamp then differs
        a.onBackPressed();
        pass(300);
        assertTrue(a.webView.getTranslationX() > 0);
        assertTrue(shadowOf(a.webView).getLastLoadedUrl().startsWith(server.baseUrl() + "/reg/?t="));
        assertNotEquals(shown, shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void rulesGateSignInAndAnotherMethodGoesToRegless() {
        GoogleAuthActivity a = open();
        a.findViewById(R.id.llCheckbox).performClick();
        // The rules box starts ticked: the first tap shows the empty box and disables the Google
        // button, and the second tap enables it again.
        assertFalse(a.findViewById(R.id.gsiButton).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivCheckboxEmpty).getVisibility());
        a.findViewById(R.id.llCheckbox).performClick();
        assertTrue(a.findViewById(R.id.gsiButton).isEnabled());

        a.findViewById(R.id.tvAnotherLoginMethod).performClick();
        assertEquals("regless", SharedPrefs.getPersistPrefs().getString("key_ab_group", ""));
        assertEquals(AuthActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rejectedLoginReportsTheErrorBody() throws Exception {
        // a server that answers every request with 503 and a body
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        down.createContext("/", exchange -> {
            byte[] body = "{\"error\":\"login backend down\"}".getBytes(StandardCharsets.UTF_8);
            // Sending the body's length with the headers makes this a fixed-length response that
            // the client can read to its end.
            exchange.sendResponseHeaders(503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        down.start();
        try {
            // Port 0 let the system pick a free port, read back here; the network manager is
            // rebuilt before the activity opens so that it uses this domain.
            SharedPrefs.getAdminPrefs().put("api_domain", "http://127.0.0.1:" + down.getAddress().getPort());
            TestHost.networkManager().createNew();
            GoogleAuthActivity a = open();
            signIn(a, "google-id-token-anna");
            TestHost.idleUntil(() -> logged("Snowplow", "GoogleSignInError"), 15000);
            assertTrue(logged("Snowplow", "GoogleSignInError", "login backend down"));
            assertFalse(a.isFinishing());
            assertEquals(View.GONE, a.findViewById(R.id.rlGenderSelector).getVisibility());
        } finally {
            // stop(0) returns without waiting for open exchanges, and the finally block runs it
            // even when an assertion failed.
            down.stop(0);
        }
    }
}
