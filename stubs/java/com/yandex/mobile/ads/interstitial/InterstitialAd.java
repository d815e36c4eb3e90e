/*
 * Stand-in for Yandex Mobile Ads' InterstitialAd (com.yandex.mobile.ads.interstitial), not the
 * real SDK. show() posts onAdShown, onAdImpression and onAdDismissed on the main looper; the
 * event listener is read when each event is delivered. Each ad shows once: a second show() posts
 * onAdFailedToShow.
 */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.YandexStandIn;

public final class InterstitialAd {
    private final String adUnitId;
    private InterstitialAdEventListener listener;
    private boolean shown;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and nothing appears on screen, whereas the real SDK presents the ad
     * in it; this stub never calls onAdClicked.
     */
    public void show(Activity activity) {
        if (shown) {
            YandexStandIn.post(() -> {
                if (listener != null) {
                    listener.onAdFailedToShow(new AdError("The ad has already been shown"));
                }
            });
            return;
        }
        shown = true;
        YandexStandIn.post(() -> {
            if (listener != null) {
                listener.onAdShown();
            }
        });
        YandexStandIn.post(() -> {
            if (listener != null) {
                listener.onAdImpression(YandexStandIn.impressionData(adUnitId));
            }
        });
        YandexStandIn.post(() -> {
            if (listener != null) {
                listener.onAdDismissed();
            }
        });
    }
}
