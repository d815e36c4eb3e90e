/*
 * Stand-in for the Pangle SDK's PAGInterstitialAdLoadListener (com.bytedance.sdk.openadsdk.api),
 * not the real SDK.
 */
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(PAGInterstitialAd interstitialAd);

    void onError(int code, String message);
}
