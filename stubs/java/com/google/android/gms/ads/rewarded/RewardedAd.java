/*
 * Stand-in for Google Mobile Ads' RewardedAd (play-services-ads), not the real SDK.
 * load answers on the main looper (an ad, or "No fill" after AdMobStandIn.failNextLoad()).
 * show reports, each posted on the main looper: showed, impression, paid event, the reward
 * (1 "reward"), dismissed. The content callback is read when each event is delivered. A second
 * show of the same ad reports onAdFailedToShowFullScreenContent.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdMobStandIn;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        boolean fail = AdMobStandIn.takeFailure();
        AdMobStandIn.post(() -> {
            if (fail) {
                loadCallback.onAdFailedToLoad(AdMobStandIn.noFill());
            } else {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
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
        // The reward is granted on every show, with nothing watched; the real SDK grants it only
        // when the user has earned it.
        AdMobStandIn.post(() -> rewardListener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        }));
        // Dismissed follows at once, with no ad on screen; with the real SDK it comes only when
        // the user closes the ad.
        AdMobStandIn.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
