/*
 * Stand-in for Google Mobile Ads' LoadAdError (play-services-ads), not the real SDK.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    LoadAdError(int code, String message) {
        super(code, message);
    }
}
