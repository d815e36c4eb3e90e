/*
 * Wraps a Yandex interstitial, with this object acting as both the load listener and the ad event
 * listener. The constructor builds one loader for the context and registers itself on it. load
 * asks for the unit's block id, and onAdLoaded stores the ad, registers for its events and sets
 * LOADED. present shows only from LOADED. Show, click, dismiss, impression and failure callbacks
 * each map straight to a status, and load errors are also written to the FsAd log under the place
 * id.
 */
package com.dratavia.fsAd.providers;

import android.app.Activity;
import android.content.Context;

import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public class FsYandexInterstitialProvider extends FsAdProvider
        implements InterstitialAdLoadListener, InterstitialAdEventListener {

    /**
     * Created once in the constructor and reused by every load call.
     */
    private InterstitialAdLoader mYandexInterstitialAdLoader;
    private InterstitialAd yandexInterstitialAd;

    public FsYandexInterstitialProvider(FsAd ad, Context context, FsAdPlace place, FsAdUnit unit) {

        super(ad, place, unit);

        mYandexInterstitialAdLoader = new InterstitialAdLoader(context);
        mYandexInterstitialAdLoader.setAdLoadListener(this);
    }

    @Override
    public void load() {
        // A fresh request configuration is built for each load from the unit's current block id.
        AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(getUnit().getBlockId()).build();
        mYandexInterstitialAdLoader.loadAd(adRequestConfiguration);
        setStatus(ProviderStatus.LOADING);
    }

    @Override
    public void present(FsAdActivity activity) {
        // The status check also keeps yandexInterstitialAd from being null here, because LOADED is
        // set only in onAdLoaded after the ad is stored.
        if (getStatus() != ProviderStatus.LOADED) {
            return;
        }

        setStatus(ProviderStatus.OPENING);

        // The FsAdActivity must be an Activity for this cast to work.
        yandexInterstitialAd.show((Activity) activity);
    }

    @Override
    public ProviderType getType() {
        return ProviderType.YandexInterstitial;
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adError) {

        // For example, an error with code 2 and description "Network error" gives "Error: 2
        // Network error".
        String errMsg = String.format("Error: %s %s", adError.getCode(), adError.getDescription());
        // The log title starts with the place id, so a place with id "main" logs "main Yandex
        // onInterstitialFailedToLoad".
        getAd().writeLog(String.format("%s Yandex onInterstitialFailedToLoad", getPlace().getId()), errMsg, getPlace());

        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onAdShown() {
        setStatus(ProviderStatus.OPENED);
    }

    @Override
    public void onAdDismissed() {
        setStatus(ProviderStatus.CLOSED);
    }

    @Override
    public void onAdClicked() {
        setStatus(ProviderStatus.CLICKED);
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onAdImpression(ImpressionData impressionData) {
        // WATCHED replaces whatever status was set before it, so the final status follows the
        // order in which the SDK sends these callbacks.
        setStatus(ProviderStatus.WATCHED);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        yandexInterstitialAd = interstitialAd;
        // The event listener has to be set before present, or the show and dismiss callbacks would
        // not reach this provider.
        yandexInterstitialAd.setAdEventListener(this);
        setStatus(ProviderStatus.LOADED);
    }

}
