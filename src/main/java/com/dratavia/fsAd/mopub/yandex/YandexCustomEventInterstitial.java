/*
 * Adapts a Yandex interstitial to MoPub's base ad. load creates the Yandex ad with the block id
 * taken from the ad data extras, starts a request and registers this object as its listener, while
 * show and onInvalidate pass straight through to that ad. The Yandex callbacks are turned into
 * MoPub load and interaction events. load must run before show or onInvalidate, since both use the
 * ad it creates.
 */
package com.dratavia.fsAd.mopub.yandex;

import android.app.Activity;
import android.content.Context;

import com.mopub.common.LifecycleListener;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.InterstitialEventListener;

public class YandexCustomEventInterstitial extends BaseAd implements InterstitialEventListener {

    private static final String BLOCK_ID_KEY = "blockId";
    private static final String ADAPTER_NAME = YandexCustomEventInterstitial.class.getSimpleName();

    private InterstitialAd interstitialAd;

    private String adNetworkId = "";

    @Override
    protected void load(Context context, AdData adData) throws Exception {
        // Automatic tracking is off because impressions and clicks are reported from the Yandex
        // callbacks below.
        setAutomaticImpressionAndClickTracking(false);

        interstitialAd = new InterstitialAd(context);

        // A missing key yields null here, and a non-string value fails the cast.
        adNetworkId = (String) adData.getExtras().get(BLOCK_ID_KEY);

        interstitialAd.setBlockId(adNetworkId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setInterstitialEventListener(this);
    }

    @Override
    protected void show() {
        interstitialAd.show();
    }

    @Override
    protected void onInvalidate() {
        interstitialAd.destroy();
    }

    @Override
    protected boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData) throws Exception {
        // Performs no SDK setup here and reports false.
        return false;
    }

    @Override
    protected String getAdNetworkId() {
        return adNetworkId;
    }

    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void onInterstitialDismissed() {
        mInteractionListener.onAdDismissed();
    }

    @Override
    public void onInterstitialFailedToLoad(AdRequestError adRequestError) {
        // Every load failure is reported as no fill, to both the interaction and the load
        // listener.
        mInteractionListener.onAdFailed(MoPubErrorCode.NO_FILL);
        mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
    }

    @Override
    public void onInterstitialLoaded() {
        mLoadListener.onAdLoaded();
    }

    @Override
    public void onInterstitialShown() {
        mInteractionListener.onAdShown();
    }

    @Override
    public void onAdClosed() {
        // Both this and onInterstitialDismissed report a dismissal.
        mInteractionListener.onAdDismissed();
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the app counts as the click, and opening the ad counts as the impression.
        mInteractionListener.onAdClicked();
    }

    @Override
    public void onAdOpened() {
        mInteractionListener.onAdImpression();
    }
}
