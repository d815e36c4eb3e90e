/*
 * Stand-in for Yandex Mobile Ads' NativeAd (com.yandex.mobile.ads.nativeads), not the real SDK.
 * The stand-in's ads are made by its NativeAdLoader (see LoadedNativeAd).
 */
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
    void setNativeAdEventListener(NativeAdEventListener listener);

    /**
     * Declares no exception here, while the real SDK's bindNativeAd can throw NativeAdException
     * when binding fails.
     */
    void bindNativeAd(NativeAdViewBinder binder);
}
