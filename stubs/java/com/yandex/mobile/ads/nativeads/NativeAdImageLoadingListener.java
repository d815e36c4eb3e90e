/*
 * Stand-in for Yandex Mobile Ads' NativeAdImageLoadingListener (com.yandex.mobile.ads.nativeads),
 * not the real SDK.
 */
package com.yandex.mobile.ads.nativeads;

public interface NativeAdImageLoadingListener {
    void onFinishLoadingImages();
}
