/*
 * Lets MoPub's interstitial flow serve an Amazon interstitial. load creates and requests the
 * Amazon ad with this object as its listener, and the Amazon callbacks are forwarded to MoPub's
 * load and interaction listeners. show must come after a successful load, since it uses the ad
 * created there, and onInvalidate drops that ad.
 */
package com.dratavia.fsAd.mopub.amazon.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.InterstitialAd;
import com.mopub.common.LifecycleListener;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

public class AmazonCustomInterstitial extends BaseAd implements AdListener {
    private InterstitialAd interstitialAd;
    private String adNetworkId = "";

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) throws Exception {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull AdData adData) throws Exception {
        // Returning false reports that no SDK setup was done here; load does its work directly.
        return false;
    }

    @Override
    protected void show() {
        interstitialAd.showAd();
        // Shown and impression are reported right after showAd, not from an Amazon callback.
        mInteractionListener.onAdShown();
        mInteractionListener.onAdImpression();
    }

    @Override
    protected void onInvalidate() {
        interstitialAd = null;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        // Returns the field as initialised; nothing in this class changes it.
        return adNetworkId;
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        mLoadListener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError adError) {
        // Every Amazon error is mapped to NO_FILL and sent to both listeners, whatever its cause.
        mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
        mInteractionListener.onAdFailed(MoPubErrorCode.NO_FILL);
    }

    @Override
    public void onAdExpanded(Ad ad) {
        mInteractionListener.onAdExpanded();
    }

    @Override
    public void onAdCollapsed(Ad ad) {
        mInteractionListener.onAdCollapsed();
    }

    @Override
    public void onAdDismissed(Ad ad) {
        mInteractionListener.onAdDismissed();
    }

}
