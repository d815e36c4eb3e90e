/*
 * Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads), not the real SDK.
 * load answers on the main looper (an ad, or "No fill" after AdMobStandIn.failNextLoad()).
 * show reports, each posted on the main looper: showed, impression, paid event, dismissed.
 * A second show of the same ad reports onAdFailedToShowFullScreenContent.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdMobStandIn;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        if (AdMobStandIn.takeHold()) return;
        boolean fail = AdMobStandIn.takeFailure();
        AdMobStandIn.post(() -> {
            if (fail) {
                loadCallback.onAdFailedToLoad(AdMobStandIn.noFill());
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    /**
     * Always names the AdMob network's own adapter; the real response names whichever mediation
     * network served the ad.
     */
    public ResponseInfo getResponseInfo() {
        return AdMobStandIn.responseInfo();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public void show(Activity activity) {
        if (shown) {
            AdMobStandIn.post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(AdMobStandIn.alreadyShown());
                }
            });
            return;
        }
        shown = true;
        AdMobStandIn.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
        AdMobStandIn.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdImpression();
            }
        });
        AdMobStandIn.post(() -> {
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(AdMobStandIn.paidValue());
            }
        });
        // Dismissed is posted right after the others, with no ad on screen; with the real SDK it
        // comes only when the user closes the ad.
        AdMobStandIn.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
