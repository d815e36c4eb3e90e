/*
 * Stand-in for Yandex Mobile Ads' NativeAdEventListener (com.yandex.mobile.ads.nativeads), not the
 * real SDK.
 */
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.ImpressionData;

public interface NativeAdEventListener {
    void onAdClicked();

    void onLeftApplication();

    void onReturnedToApplication();

    void onImpression(ImpressionData impressionData);
}
