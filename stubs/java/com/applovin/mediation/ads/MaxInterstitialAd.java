/*
 * Stand-in for AppLovin MAX's MaxInterstitialAd (com.applovin.mediation.ads), not the real SDK.
 * loadAd answers on the main looper (onAdLoaded, or onAdLoadFailed after
 * MaxStandIn.failNextLoad()). showAd posts displayed, revenue paid and hidden on the main looper;
 * without a loaded ad it posts onAdDisplayFailed. Each loaded ad shows once.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxStandIn;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        // The activity is not kept here, while MAX uses it to present the interstitial.
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        boolean fail = MaxStandIn.takeFailure();
        MaxStandIn.post(() -> {
            if (fail) {
                loadedAd = null;
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, MaxStandIn.noFill());
                }
            } else {
                loadedAd = MaxStandIn.newAd(adUnitId);
                if (listener != null) {
                    listener.onAdLoaded(loadedAd);
                }
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * The placement is ignored here, while MAX attaches it to the shown ad for reporting.
     */
    public void showAd(String placement) {
        MaxAd ad = loadedAd;
        loadedAd = null;
        if (ad == null) {
            MaxStandIn.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(MaxStandIn.newAd(adUnitId), MaxStandIn.notReady());
                }
            });
            return;
        }
        MaxStandIn.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        });
        MaxStandIn.post(() -> {
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
        MaxStandIn.post(() -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
