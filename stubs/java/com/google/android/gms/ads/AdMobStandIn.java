/*
 * Stand-in for Google Mobile Ads (play-services-ads), not the real SDK: no network, no ad server.
 * This class is the stand-in's own helper and its one test hook.
 *
 * Test hook: AdMobStandIn.failNextLoad() makes the next AdMob load (InterstitialAd.load,
 * RewardedAd.load or AdLoader.loadAd, whichever is called first) report onAdFailedToLoad with
 * LoadAdError code 3 ("No fill") instead of an ad.
 *
 * Behaviour of the stand-in: every load answers on the main looper. A loaded ad's texts come from
 * its ad unit id ("Headline <unitId>", "Body <unitId>", ...), its images are solid-colour
 * drawables. show() reports showed, impression, the paid event (2500 micros, ESTIMATED) and
 * then dismissed, each posted on the main looper.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdMobStandIn {
    private static final AtomicBoolean failNextLoad = new AtomicBoolean();
    private static final AtomicBoolean holdNextLoad = new AtomicBoolean();

    private AdMobStandIn() {
    }

    /** The next AdMob load of any format fails with "No fill". */
    public static void failNextLoad() {
        failNextLoad.set(true);
    }

    /** The next AdMob interstitial load never answers, as over a network that hangs. */
    public static void holdNextLoad() {
        holdNextLoad.set(true);
    }

    /** Used by the stand-in's interstitial loader: true once after holdNextLoad(). */
    public static boolean takeHold() {
        return holdNextLoad.getAndSet(false);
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
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }

    /** Used by the stand-in: the error of a second show of the same ad. */
    public static AdError alreadyShown() {
        return new AdError(1, "The ad has already been shown.");
    }

    /** Used by the stand-in: the value each impression pays. */
    public static AdValue paidValue() {
        return new AdValue(AdValue.PrecisionType.ESTIMATED, 2500L);
    }

    /** Used by the stand-in: the response of a loaded ad, served by the AdMob network itself. */
    public static ResponseInfo responseInfo() {
        return new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    }
}
