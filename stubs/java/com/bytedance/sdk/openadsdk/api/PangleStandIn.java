/*
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real SDK: no network.
 * This class is the stand-in's own helper and its one test hook.
 *
 * Test hook: PangleStandIn.failNextLoad() makes the next Pangle load (PAGInterstitialAd.loadAd or
 * PAGNativeAd.loadAd, whichever is called first) report onError(20001, "No fill") instead of
 * onAdLoaded.
 *
 * Behaviour of the stand-in: loads and the events of a shown ad are posted on the main looper. A
 * native ad's texts come from its slot id ("Title <slotId>", ...) and its icon is a one-pixel
 * image given as a data URL. An interstitial's show() reports showed, then dismissed.
 */
package com.bytedance.sdk.openadsdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PangleStandIn {
    /** Used by the stand-in: the error code of a failed load. */
    public static final int NO_FILL_CODE = 20001;
    /** Used by the stand-in: the error message of a failed load. */
    public static final String NO_FILL_MESSAGE = "No fill";

    private static final AtomicBoolean failNextLoad = new AtomicBoolean();

    private PangleStandIn() {
    }

    /** The next Pangle load fails with "No fill". */
    public static void failNextLoad() {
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
}
