/*
 * Stand-in for the Pangle SDK's PAGNativeAdLoadListener (com.bytedance.sdk.openadsdk.api), not the
 * real SDK.
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdLoadListener {
    void onAdLoaded(PAGNativeAd nativeAd);

    void onError(int code, String message);
}
