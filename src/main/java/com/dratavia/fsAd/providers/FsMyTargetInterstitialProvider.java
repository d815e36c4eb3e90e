/*
 * Shows a full-screen myTarget interstitial. The unit's block id is parsed as the integer slot id
 * of an InterstitialAd, and this object receives its load, no-ad, display, click, dismiss and
 * video callbacks, each mapped to an inherited status. No-ad failures are logged through the
 * owning FsAd with the place id and the SDK's message. present shows the ad only after onLoad has
 * set LOADED.
 */
package com.dratavia.fsAd.providers;

import android.content.Context;

import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.my.target.ads.InterstitialAd;
import com.my.target.common.models.IAdLoadingError;

public class FsMyTargetInterstitialProvider extends FsAdProvider
                implements InterstitialAd.InterstitialAdListener {
    private InterstitialAd mMyTargetInterstitialAd;

    public FsMyTargetInterstitialProvider(FsAd ad, Context context,
                                          FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        // Integer.valueOf throws NumberFormatException when the block id is not a decimal integer,
        // so such a unit fails here in the constructor.
        mMyTargetInterstitialAd = new InterstitialAd(Integer.valueOf(unit.getBlockId()), context);
        mMyTargetInterstitialAd.setListener(this);
    }

    @Override
    public void load() {
        mMyTargetInterstitialAd.load();
        setStatus(ProviderStatus.LOADING);
    }

    @Override
    public void present(FsAdActivity fromActivity) {
        if (getStatus() != ProviderStatus.LOADED)
            return;

        setStatus(ProviderStatus.OPENING);
        // OPENING stays until onDisplay sets OPENED.
        mMyTargetInterstitialAd.show();
    }

    @Override
    public ProviderType getType() {
        return ProviderType.MyTargetInterstitial;
    }

    @Override
    public void onLoad(InterstitialAd interstitialAd) {
        setStatus(ProviderStatus.LOADED);
    }

    @Override
    public void onNoAd(IAdLoadingError reason, InterstitialAd interstitialAd) {
        getAd().writeLog(String.format("%s MT Interstitial onNoAd", getPlace().getId()),
                    String.format("Error: %s", reason.getMessage()), getPlace());
        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onClick(InterstitialAd interstitialAd) {
        // A click sets CLICKED and then CLOSED at once, so the lifecycle ends on the click without
        // waiting for onDismiss.
        setStatus(ProviderStatus.CLICKED);
        setStatus(ProviderStatus.CLOSED);
    }

    @Override
    public void onDismiss(InterstitialAd interstitialAd) {
        setStatus(ProviderStatus.CLOSED);
    }

    @Override
    public void onVideoCompleted(InterstitialAd interstitialAd) {
        // Completion of a video creative is reported as REWARDED.
        setStatus(ProviderStatus.REWARDED);
    }

    @Override
    public void onDisplay(InterstitialAd interstitialAd) {
        setStatus(ProviderStatus.OPENED);
    }
}
