/*
 * Wraps a Facebook Audience Network interstitial, with this provider acting as its own listener so
 * that SDK callbacks become status changes. The ad object is created once in the constructor. load
 * registers the listener through the load config. present shows the ad only from LOADED. The SDK
 * shows the ad itself, so the activity passed to present is not used.
 */
package com.dratavia.fsAd.providers;

import android.content.Context;

import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FsFacebookInterstitialProvider extends FsAdProvider implements InterstitialAdListener {
    private InterstitialAd interstitialAd;

    public FsFacebookInterstitialProvider(FsAd ad, Context context, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);

        interstitialAd = new InterstitialAd(context, unit.getBlockId());
    }

    @Override
    public void load() {
        // The listener is passed in each load config, so every load call registers this provider
        // for that load's callbacks.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void present(FsAdActivity activity) {
        if (getStatus() != ProviderStatus.LOADED)
            return;

        setStatus(ProviderStatus.OPENING);

        interstitialAd.show();

    }

    @Override
    public ProviderType getType() {
        return ProviderType.FacebookInterstitial;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        setStatus(ProviderStatus.OPENED);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        setStatus(ProviderStatus.CLOSED);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The SDK's error message is logged against the place id before the provider is marked
        // FAILED.
        getAd().writeLog(String.format("%s FB Interst onError", getPlace().getId()), String.format("Error: %s", adError.getErrorMessage()), getPlace());
        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        setStatus(ProviderStatus.LOADED);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click sets CLICKED and then CLOSED at once, so anything watching status sees both
        // changes, in that order.
        setStatus(ProviderStatus.CLICKED);
        setStatus(ProviderStatus.CLOSED);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // A logged impression is reported as REWARDED.
        setStatus(ProviderStatus.REWARDED);
    }
}
