/*
 * Shared helpers that start an ApiServer on a free port and point the running App at it through
 * the admin preferences. They also reach the app's ad and network managers, and pump Robolectric's
 * main looper. startServer needs the Application to exist already, and must run before activities
 * make network calls. The idle helpers alternate draining the looper with short real sleeps, so
 * that background threads can post their results.
 */
package com.dratavia;

import android.os.Looper;

import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.utils.SharedPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Test and start helpers: the API server replacement on 127.0.0.1, the app pointed at it the way the
 * Settings screen does it (custom environment in the admin preferences, then NetworkManager.createNew),
 * and waiting on the main looper.
 */
public final class TestHost {
    private TestHost() {
    }

    /** Starts a server on a free port and points the running App at it. */
    public static ApiServer startServer() throws Exception {
        // Port 0 lets the server pick a free port; baseUrl then reports the address it chose.
        ApiServer server = new ApiServer().start(0);
        pointAppAt(server);
        return server;
    }

    public static void pointAppAt(ApiServer server) throws Exception {
        SharedPrefs admin = SharedPrefs.getAdminPrefs();
        // All four preferences are written first and createNew is called last, so the new manager
        // is built after every host is in place.
        admin.put("router_environment", FsRoutingManager.ENV_CUSTOM);
        admin.put("api_domain", server.baseUrl());
        admin.put("webview_domain", server.baseUrl());
        admin.put(SharedPrefs.KEY_ADMEDIATOR_HOST, server.baseUrl());
        networkManager().createNew();
    }

    /** The app's FsAdManager singleton (App holds it). */
    public static FsAdManager adManager() {
        return ((App) RuntimeEnvironment.getApplication()).adManager;
    }

    /** The app's NetworkManager singleton (held by the FsAdManager that App injects). */
    public static NetworkManager networkManager() throws Exception {
        // mNetworkManager is a private field of FsAdManager, so reflection is the only way to
        // reach it; renaming that field makes this throw NoSuchFieldException at run time.
        Field f = FsAdManager.class.getDeclaredField("mNetworkManager");
        f.setAccessible(true);
        return (NetworkManager) f.get(adManager());
    }

    /** Runs the main looper until the condition holds; fails after timeoutMs. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        // The deadline is in nanoTime units: for example, 5000 ms adds 5,000,000,000 ns to now;
        // nanoTime is used because wall-clock changes do not affect it.
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        while (true) {
            // The looper is drained before the condition is checked, so a condition met by work
            // already posted passes without any sleep. The condition is also checked once more
            // before the deadline can fail the wait.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out after " + timeoutMs + " ms");
            try {
                // The 10 ms sleep gives background threads time to post to the main looper between
                // drains.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while (posted work, background replies). */
    public static void idleFor(long ms) {
        // Unlike idleUntil there is no condition: it always runs for the whole duration, draining
        // about every 10 ms, and fails only on interrupt.
        long end = System.nanoTime() + ms * 1_000_000L;
        while (System.nanoTime() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
