/*
 * Stand-in for Yandex Mobile Ads' NativeAdLoadListener (com.yandex.mobile.ads.nativeads), not the
 * real SDK.
 */
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdRequestError;

public interface NativeAdLoadListener {
    void onAdLoaded(NativeAd nativeAd);

    void onAdFailedToLoad(AdRequestError error);
}
