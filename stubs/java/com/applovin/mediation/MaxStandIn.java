/*
 * Stand-in for AppLovin MAX (com.applovin.mediation), not the real SDK: no network, no auction.
 * This class is the stand-in's own helper and its one test hook.
 *
 * Test hook: MaxStandIn.failNextLoad() makes the next MAX load (MaxInterstitialAd, MaxAdView or
 * MaxNativeAdLoader loadAd, whichever is called first) report its load-failed callback with the
 * error "No Fill" instead of an ad.
 *
 * Behaviour of the stand-in: every load answers on the main looper with an ad from network
 * "AppLovin" whose ad unit id and network placement are the requested ad unit id, and which pays
 * revenue 0.0025 with precision "estimated". An interstitial's showAd posts displayed, revenue
 * paid, then hidden; a banner or native ad view pays its revenue once it is attached to a window.
 */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MaxStandIn {
    private static final AtomicBoolean failNextLoad = new AtomicBoolean();

    private MaxStandIn() {
    }

    /** The next MAX load fails with "No Fill". */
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

    /** Used by the stand-in: the ad a load of this ad unit gives. */
    public static MaxAd newAd(String adUnitId) {
        return new LoadedAd(adUnitId);
    }

    /** Used by the stand-in: the error of a failed load. */
    public static MaxError noFill() {
        return new Error("No Fill");
    }

    /** Used by the stand-in: the error of a show without a loaded ad. */
    public static MaxError notReady() {
        return new Error("Ad not ready");
    }

    private static final class LoadedAd implements MaxAd {
        private final String adUnitId;

        LoadedAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getNetworkName() {
            // Every ad names this one network here, while MAX names whichever network won the ad.
            return "AppLovin";
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public String getNetworkPlacement() {
            // The placement repeats the ad unit id here, while MAX gives the placement id that the
            // winning network used.
            return adUnitId;
        }

        @Override
        public double getRevenue() {
            // Every ad pays this same fixed amount here, while MAX reports each impression's own
            // revenue.
            return 0.0025;
        }

        @Override
        public String getRevenuePrecision() {
            return "estimated";
        }
    }

    private static final class Error implements MaxError {
        private final String info;

        Error(String info) {
            this.info = info;
        }

        @Override
        public String getAdLoadFailureInfo() {
            return info;
        }
    }
}
