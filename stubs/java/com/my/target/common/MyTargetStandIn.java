/*
 * Stand-in for the myTarget SDK (com.my.target), not the real SDK: no network.
 * This class is the stand-in's own helper and its one test hook.
 *
 * Test hook: MyTargetStandIn.failNextLoad() makes the next myTarget load (InterstitialAd or
 * NativeAd load(), whichever is called first) report onNoAd with the message "No ad" instead of
 * onLoad.
 *
 * Behaviour of the stand-in: loads and the events of a shown ad are posted on the main looper. A
 * native ad's banner texts come from its slot id ("Title <slotId>", ...) and its images are small
 * solid-colour bitmaps. An interstitial's show() reports display, video completed, then dismiss.
 */
package com.my.target.common;

import android.os.Handler;
import android.os.Looper;

import com.my.target.common.models.IAdLoadingError;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MyTargetStandIn {
    private static final AtomicBoolean failNextLoad = new AtomicBoolean();

    private MyTargetStandIn() {
    }

    /** The next myTarget load fails with "No ad". */
    public static void failNextLoad() {
        // Unlike the real SDK, where no fill depends on the server, a test forces one failure;
        // calling this twice still fails only the next load.
        failNextLoad.set(true);
    }

    /** Used by the stand-in's loaders: true once after failNextLoad(). */
    public static boolean takeFailure() {
        return failNextLoad.getAndSet(false);
    }

    /** Used by the stand-in: runs the task on the main looper. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Used by the stand-in: the error of a failed load. */
    public static IAdLoadingError noAd() {
        return () -> "No ad";
    }
}
