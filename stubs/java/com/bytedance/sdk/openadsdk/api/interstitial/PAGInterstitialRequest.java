/*
 * Stand-in for the Pangle SDK's PAGInterstitialRequest (com.bytedance.sdk.openadsdk.api), not the
 * real SDK.
 */
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
    public PAGInterstitialRequest() {
    }
}
