/*
 * Static helpers the ad screen tests share. startMain builds MainActivity through its whole setup.
 * awaitStatus and loads read the place status and the log that FsAdManager.getAd exposes. advance
 * and click drive the Robolectric main looper, so delayed work runs without real waiting.
 */
package com.dratavia.adscreens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.managers.FsAdManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Shared steps of the ad screen tests. */
final class AdHost {
    private AdHost() {
    }

    /** MainActivity, the ad host. */
    static ActivityController<MainActivity> startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void awaitStatus(FsAdManager ads, int placeId, FsAdPlace.PlaceStatus status) {
        // Idles until the place reaches the status, with 10_000 passed to TestHost.idleUntil as
        // its limit.
        TestHost.idleUntil(() -> ads.getAd().getPlaceStatus(placeId) == status, 10_000);
    }

    /** How many times the place was asked to load, from the ad log. */
    static long loads(FsAdManager ads, int placeId) {
        // Counts log records labelled "<placeId> Load", for example "41 Load" for place 41; a
        // first load plus one retry gives 2.
        return ads.getAd().getLog().stream().filter(r -> r.getLabel().equals(placeId + " Load")).count();
    }

    /** Advances the main looper's clock (Handler delays, CountDownTimer). */
    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A click as the user makes it (ButterKnife re-arms its clicks on the main looper). */
    static void click(View view) {
        view.performClick();
        // Idling after the click runs whatever the click posted to the main looper before the
        // test's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
