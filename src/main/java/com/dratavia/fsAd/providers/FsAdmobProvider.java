/*
 * Loads and shows an AdMob rewarded ad. load builds a request carrying a "_noRefresh" extras
 * bundle tied to AdMobAdapter, posts the SDK load to the main looper and marks the provider
 * LOADING. AdmobRewardedAdLoad then stores the ad, attaches the paid-event listener and sets
 * LOADED, or sets FAILED. present attaches AdmobFullscreenContentCallback at show time and passes
 * this provider as the earned-reward listener. Both an impression and an earned reward set
 * REWARDED.
 */
package com.dratavia.fsAd.providers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdUnit;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class FsAdmobProvider extends FsAdmobCommonProvider implements OnUserEarnedRewardListener {
    private Context mContext;
    private RewardedAd mRewardedVideoAd;

    public FsAdmobProvider(FsAd ad, Context context, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        mContext = context;
    }

    @Override
    public void load() {
        Bundle extras = new Bundle();
        // addNetworkExtrasBundle attaches this bundle to the request for the AdMobAdapter class
        // only.
        extras.putBoolean("_noRefresh", true);
        AdRequest adRequest =
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedAd.load(mContext, getUnit().getBlockId(), adRequest, new AdmobRewardedAdLoad());
        });

        // LOADING is set on the calling thread just after posting. When load is called on the main
        // thread, the posted load cannot run before this line, so the callback's LOADED or FAILED
        // always comes after LOADING.
        setStatus(ProviderStatus.LOADING);
    }

    @Override
    public void present(FsAdActivity activity) {
        if (getStatus() != ProviderStatus.LOADED)
            return;

        // A LOADED status with no stored ad is turned into FAILED instead of being shown.
        if(mRewardedVideoAd == null){
            setStatus(ProviderStatus.FAILED);
            return;
        }

        setStatus(ProviderStatus.OPENING);

        new Handler(Looper.getMainLooper()).post(() -> {
            // Unlike the interstitial provider, the content callback is attached at show time,
            // just before show, so it is always set when show runs.
            mRewardedVideoAd.setFullScreenContentCallback(new AdmobFullscreenContentCallback());
            mRewardedVideoAd.show((Activity) activity, FsAdmobProvider.this);
        });
    }

    @Override
    public ProviderType getType() {
        return ProviderType.Admob;
    }

    /**
     * Both this and onAdImpression set REWARDED, so one show can report REWARDED twice.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        setStatus(ProviderStatus.REWARDED);
    }

    /**
     * The load callback keeps the ad and registers the base class as its paid-event listener, so
     * revenue from the shown ad reaches onPaidEvent.
     */
    class AdmobRewardedAdLoad extends RewardedAdLoadCallback {
        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            mRewardedVideoAd = rewardedAd;
            mRewardedVideoAd.setOnPaidEventListener(FsAdmobProvider.this);
            setStatus(ProviderStatus.LOADED);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            setStatus(ProviderStatus.FAILED);
        }
    }

    /**
     * Maps the rewarded ad's show lifecycle onto statuses: shown gives OPENED, impression gives
     * REWARDED, show failure gives FAILED, dismissal gives CLOSED.
     */
    class AdmobFullscreenContentCallback extends FullScreenContentCallback {
        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            setStatus(ProviderStatus.OPENED);
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            setStatus(ProviderStatus.REWARDED);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            setStatus(ProviderStatus.FAILED);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            setStatus(ProviderStatus.CLOSED);
        }
    }
}
