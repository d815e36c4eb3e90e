/*
 * Stand-in for the Pangle SDK's PAGInterstitialAdInteractionListener
 * (com.bytedance.sdk.openadsdk.api), not the real SDK.
 */
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
