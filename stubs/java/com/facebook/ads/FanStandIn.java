/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no network.
 * This class is the stand-in's own helper and its one test hook.
 *
 * Test hook: FanStandIn.failNextLoad() makes the next Audience Network load (InterstitialAd or
 * NativeAd loadAd, whichever is called first) report onError with AdError "No fill" instead
 * of onAdLoaded.
 *
 * Behaviour of the stand-in: loads, media downloads and the events of a shown ad are posted on the
 * main looper. A native ad's texts come from its placement id ("Advertiser <placementId>", ...).
 * An interstitial's show() reports displayed, impression, then dismissed.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FanStandIn {
    private static final AtomicBoolean failNextLoad = new AtomicBoolean();

    private FanStandIn() {
    }

    /** The next Audience Network load fails with "No fill". */
    public static void failNextLoad() {
        failNextLoad.set(true);
    }

    static boolean takeFailure() {
        return failNextLoad.getAndSet(false);
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static AdError noFill() {
        return new AdError("No fill");
    }
}
