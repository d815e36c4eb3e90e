/*
 * Stand-in for Yandex Mobile Ads' InterstitialAdLoader (com.yandex.mobile.ads.interstitial), not
 * the real SDK. loadAd answers on the main looper: onAdLoaded with an ad for the configuration's
 * ad unit, or onAdFailedToLoad after YandexStandIn.failNextLoad().
 */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.YandexStandIn;

public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    /**
     * The context is ignored in this stub; the real loader uses it to load ads.
     */
    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        boolean fail = YandexStandIn.takeFailure();
        String adUnitId = configuration.getAdUnitId();
        YandexStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (fail) {
                listener.onAdFailedToLoad(YandexStandIn.noFill());
            } else {
                listener.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }
}
