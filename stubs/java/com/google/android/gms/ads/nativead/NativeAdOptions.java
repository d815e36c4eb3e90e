/*
 * Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads), not the real SDK.
 * The stand-in has no options to honour.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
