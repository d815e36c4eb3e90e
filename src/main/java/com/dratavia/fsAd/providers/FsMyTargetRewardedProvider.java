/*
 * myTarget rewarded provider built on the same InterstitialAd class as
 * FsMyTargetInterstitialProvider. It differs in its ProviderType and in that a click does not
 * close it. The block id becomes the integer slot id. Callbacks set LOADED, FAILED, OPENED,
 * CLICKED, REWARDED and CLOSED on the inherited status, and no-ad failures are logged through the
 * owning FsAd. present shows the ad only from LOADED.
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

public class FsMyTargetRewardedProvider extends FsAdProvider
                    implements InterstitialAd.InterstitialAdListener {
    private InterstitialAd mtInterstitialAd;

    public FsMyTargetRewardedProvider(FsAd ad, Context context, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        // Integer.valueOf throws NumberFormatException when the block id is not a decimal integer,
        // so such a unit fails in the constructor.
        mtInterstitialAd = new InterstitialAd(Integer.valueOf(unit.getBlockId()), context);
        mtInterstitialAd.setListener(this);
    }

    @Override
    public void load() {
        mtInterstitialAd.load();
        setStatus(ProviderStatus.LOADING);
    }

    @Override
    public void present(FsAdActivity fromActivity) {
        if (getStatus() != ProviderStatus.LOADED)
            return;

        setStatus(ProviderStatus.OPENING);
        mtInterstitialAd.show();
    }

    @Override
    public ProviderType getType() {
        return ProviderType.MyTargetRewardedVideo;
    }

    @Override
    public void onLoad(InterstitialAd interstitialAd) {
        setStatus(ProviderStatus.LOADED);
    }

    @Override
    public void onNoAd(IAdLoadingError reason, InterstitialAd interstitialAd) {
        getAd().writeLog(String.format("%s MT Rewarded onNoAd", getPlace().getId()),
                String.format("Error: %s", reason.getMessage()), getPlace());
        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onClick(InterstitialAd interstitialAd) {
        // A click only records CLICKED; the lifecycle ends with CLOSED when onDismiss fires.
        setStatus(ProviderStatus.CLICKED);
    }

    @Override
    public void onDismiss(InterstitialAd interstitialAd) {
        setStatus(ProviderStatus.CLOSED);
    }

    @Override
    public void onVideoCompleted(InterstitialAd interstitialAd) {
        // REWARDED comes from video completion, separately from the dismiss that yields CLOSED.
        setStatus(ProviderStatus.REWARDED);
    }

    @Override
    public void onDisplay(InterstitialAd interstitialAd) {
        setStatus(ProviderStatus.OPENED);
    }
}
