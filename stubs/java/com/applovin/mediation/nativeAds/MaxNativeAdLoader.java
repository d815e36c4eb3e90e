/*
 * Stand-in for AppLovin MAX's MaxNativeAdLoader (com.applovin.mediation.nativeAds), not the real
 * SDK. loadAd answers on the main looper: it renders a new ad into the given view and reports
 * onNativeAdLoaded, or reports onNativeAdLoadFailed after MaxStandIn.failNextLoad(). The ad's
 * clicks go to the listener and its revenue to the revenue listener once the view is shown.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxStandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        boolean fail = MaxStandIn.takeFailure();
        MaxStandIn.post(() -> {
            if (fail) {
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoadFailed(adUnitId, MaxStandIn.noFill());
                }
                return;
            }
            MaxAd ad = MaxStandIn.newAd(adUnitId);
            if (nativeAdView != null) {
                nativeAdView.render(ad,
                        () -> {
                            if (nativeAdListener != null) {
                                nativeAdListener.onNativeAdClicked(ad);
                            }
                        },
                        () -> {
                            if (revenueListener != null) {
                                revenueListener.onAdRevenuePaid(ad);
                            }
                        });
            }
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(nativeAdView, ad);
            }
        });
    }

    /** The stand-in holds nothing for a loaded ad, so there is nothing to release. */
    public void destroy(MaxAd ad) {
    }
}
