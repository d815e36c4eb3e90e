/*
 * Stand-in for Yandex Mobile Ads' NativeAdLoader (com.yandex.mobile.ads.nativeads), not the real
 * SDK. loadAd answers on the main looper: onAdLoaded with an ad for the configuration's ad unit,
 * or onAdFailedToLoad after YandexStandIn.failNextLoad().
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.YandexStandIn;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    /**
     * The context is ignored in this stub; the real loader uses it to load ads.
     */
    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        boolean fail = YandexStandIn.takeFailure();
        String adUnitId = configuration.getAdUnitId();
        YandexStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (fail) {
                listener.onAdFailedToLoad(YandexStandIn.noFill());
            } else {
                listener.onAdLoaded(new LoadedNativeAd(adUnitId));
            }
        });
    }
}
