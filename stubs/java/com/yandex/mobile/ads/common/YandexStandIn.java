/*
 * Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads, the loader API with
 * AdRequestConfiguration), not the real SDK: no network.
 * This class is the stand-in's own helper and its one test hook.
 *
 * Test hook: YandexStandIn.failNextLoad() makes the next Yandex load (InterstitialAdLoader or
 * NativeAdLoader loadAd, whichever is called first) report onAdFailedToLoad with AdRequestError
 * code 4, "No fill", instead of onAdLoaded.
 *
 * Behaviour of the stand-in: loads and the events of a shown ad are posted on the main looper. A
 * native ad's texts come from its ad unit id ("Title <adUnitId>", ...) and its images are
 * solid-colour drawables. An interstitial's show() reports shown, impression, then dismissed. A
 * click on a bound native ad view reports onAdClicked, then onLeftApplication.
 */
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class YandexStandIn {
    private static final AtomicBoolean failNextLoad = new AtomicBoolean();

    private YandexStandIn() {
    }

    /** The next Yandex load fails with "No fill". */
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

    /** Used by the stand-in: the error of a failed load. */
    public static AdRequestError noFill() {
        return new AdRequestError(4, "No fill");
    }

    /** Used by the stand-in: the impression data of a shown ad. */
    public static ImpressionData impressionData(String adUnitId) {
        return () -> "{\"ad_unit_id\":\"" + adUnitId + "\"}";
    }
}
