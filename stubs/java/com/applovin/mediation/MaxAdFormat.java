/*
 * Stand-in for AppLovin MAX's MaxAdFormat (com.applovin.mediation), not the real SDK.
 * The banner's adaptive size is the standard banner height, 50 dp, at any width.
 */
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50);

    private final int heightDp;

    private MaxAdFormat(int heightDp) {
        this.heightDp = heightDp;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        // Always 50 dp high here, while MAX derives the adaptive height from the width.
        return new AppLovinSdkUtils.Size(-1, heightDp);
    }
}
