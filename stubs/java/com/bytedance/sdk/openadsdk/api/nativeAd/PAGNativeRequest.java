/*
 * Stand-in for the Pangle SDK's PAGNativeRequest (com.bytedance.sdk.openadsdk.api), not the real
 * SDK.
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
    public PAGNativeRequest() {
    }
}
