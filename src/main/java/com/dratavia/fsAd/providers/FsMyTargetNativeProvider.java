/*
 * myTarget native ad provider that leaves rendering to the presenting activity. The block id is
 * parsed as the integer slot id of a NativeAd, whose callbacks set the inherited status; no-ad
 * failures are logged through the owning FsAd. After onLoad sets LOADED, present moves to OPENING
 * and passes the place, unit and this provider to FsAdActivity.presentNativeAd, which can reach
 * the SDK object through getMyTargetAd.
 */
package com.dratavia.fsAd.providers;

import android.content.Context;

import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

public class FsMyTargetNativeProvider extends FsAdProvider
        implements NativeAd.NativeAdListener {
    private NativeAd mMyTargetAd;

    public FsMyTargetNativeProvider(FsAd ad, Context context, FsAdPlace place,  FsAdUnit unit) {
        super(ad, place, unit);
        // Integer.valueOf throws NumberFormatException when the block id is not a decimal integer,
        // so such a unit fails in the constructor.
        mMyTargetAd = new NativeAd(Integer.valueOf(unit.getBlockId()), context);
        mMyTargetAd.setListener(this);
    }

    @Override
    public void load() {
        mMyTargetAd.load();
        setStatus(ProviderStatus.LOADING);
    }

    @Override
    public void present(FsAdActivity fromActivity) {
        if (getStatus() != ProviderStatus.LOADED)
            return;

        setStatus(ProviderStatus.OPENING);
        // From here the activity displays the ad; this provider itself never sets OPENED or
        // CLOSED.
        fromActivity.presentNativeAd(getPlace(), getUnit(), this);
    }

    @Override
    public ProviderType getType() {
        return ProviderType.MyTargetNative;
    }

    /**
     * Returns the SDK object created in the constructor, the same one that load was called on.
     */
    public NativeAd getMyTargetAd() {
        return mMyTargetAd;
    }

    // Interface
    @Override
    public void onLoad(NativePromoBanner nativePromoBanner, NativeAd nativeAd) {
        setStatus(ProviderStatus.LOADED);
    }

    /**
     * Show, video play and video pause events leave the status unchanged; only load, no-ad, click
     * and video completion move it.
     */
    @Override
    public void onShow(NativeAd nativeAd) {
    }

    @Override
    public void onClick(NativeAd nativeAd) {
        setStatus(ProviderStatus.CLICKED);
    }

    @Override
    public void onVideoComplete(NativeAd nativeAd) {
        setStatus(ProviderStatus.REWARDED);
    }

    @Override
    public void onVideoPlay(NativeAd nativeAd) {

    }

    @Override
    public void onVideoPause(NativeAd nativeAd) {

    }

    @Override
    public void onNoAd(IAdLoadingError reason, NativeAd nativeAd) {
        getAd().writeLog(String.format("%s MT Native onNoAd", getPlace().getId()),
                String.format("Error: %s", reason.getMessage()), getPlace());
        setStatus(ProviderStatus.FAILED);
    }
}
