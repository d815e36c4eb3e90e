/*
 * Runs the splash with a launch intent and lets its two-second delay pass, so it asks the local
 * server for the start-up config. It then checks what the splash stored and which screen it
 * opened. Routing goes to AuthActivity for regless, to GoogleAuthActivity when the server or the
 * stored group names google, and to MainActivity when an access token is stored.
 */
package com.dratavia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cloud.itpub.api.PNDTracker;

import com.dratavia.AppTestRunner;
import com.dratavia.TestHost;
import com.dratavia.activity.AuthActivity;
import com.dratavia.activity.GoogleAuthActivity;
import com.dratavia.activity.MainActivity;
import com.dratavia.activity.WelcomeActivity;
import com.dratavia.utils.SharedPrefs;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import apiserver.ApiServer;
import apiserver.Recorded;

/** The splash asks for the start-up config, stores it and routes. */
@RunWith(AppTestRunner.class)
public class WelcomeActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs a splash until it has routed; returns the class it opened. */
    private String route(Intent launch) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The 2000 ms on the looper clock cover the splash delay, and the request then needs real
        // time, so the next wait polls for up to 15 s; peek leaves the intent queued for the read
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        TestHost.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null, 15000);
        // the splash that has routed is gone, so back does not return to it
        TestHost.idleUntil(welcome::isFinishing, 5000);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The url extra must be passed on as it came; with none, both sides are null.
        assertEquals(launch.getStringExtra("url"), next.getStringExtra("url"));
        return next.getComponent().getClassName();
    }

    @Test
    public void storesTheStartUpConfigAndRoutesToTheThreeScreens() throws Exception {
        // Removing the host first lets the check below prove the value came from this run's
        // config.
        SharedPrefs.getAdminPrefs().remove(SharedPrefs.KEY_ADMEDIATOR_HOST);
        assertEquals(AuthActivity.class.getName(), route(new Intent().putExtra("url", "/app/chat/")));
        Recorded config = server.awaitRecords(Recorded.STARTUP_CONFIG, 1, 5000).get(0);
        // The config request must carry the tracker's device id.
        assertEquals(PNDTracker.getInstance().getDeviceId(), config.param("device_id"));
        assertEquals(server.baseUrl(), SharedPrefs.getAdminPrefs().getString(SharedPrefs.KEY_ADMEDIATOR_HOST, null));
        assertEquals("regless", SharedPrefs.getPersistPrefs().getString("key_ab_group", null));
        assertTrue(SharedPrefs.getAdminPrefs().getBoolean("key_ilrd_raw_enabled", false));

        // Once the server names google, the regless group stored by the first route no longer
        // keeps the app on AuthActivity.
        server.setRegistrationType("google");
        assertEquals(GoogleAuthActivity.class.getName(), route(new Intent()));

        // A token the server issued for a known user sends the splash to MainActivity.
        SharedPrefs.getAuthorizedPrefs().put("access_token", server.newAccessToken("1001"));
        assertEquals(MainActivity.class.getName(), route(new Intent().putExtra("url", "/app/likes/")));
    }

    @Test
    public void unreachableServerStillRoutesByTheStoredGroup() {
        // With the server stopped, only this stored group can pick GoogleAuthActivity.
        SharedPrefs.getPersistPrefs().put("key_ab_group", "google");
        server.stop();
        assertEquals(GoogleAuthActivity.class.getName(), route(new Intent()));
        // the error report keeps its key, with "" for the message-less throwable
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Snowplow")) {
            // Any one Snowplow line is enough, hence the or-assignment.
            reported |= item.msg.contains("\"Admediator_host_config_error\":\"\"");
        }
        assertTrue(reported);
    }

    /** A splash closed (or rotated away) within its two seconds asks for no config and opens nothing. */
    @Test
    public void closedSplashNeitherFetchesNorRoutes() {
        ShadowChoreographer.setPaused(true); // the splash animation's frames would move the clock past two seconds
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup();
        // The splash is taken down right after setup, before its delay has run.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Three more seconds of idling give any late request time to reach the server before the
        // records are read.
        TestHost.idleFor(3000);
        assertTrue(server.records(Recorded.STARTUP_CONFIG).isEmpty());
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }
}
