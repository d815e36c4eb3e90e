/*
 * Adapts a Facebook Audience Network interstitial to MoPub's BaseAd contract so MoPub mediation
 * can load, show and tear it down. load builds the Facebook ad from the placement id in the ad
 * data and registers this object as its listener. Facebook's callbacks are then forwarded to the
 * inherited MoPub load and interaction listeners. show and onInvalidate act only while an ad
 * object exists, and onInvalidate clears it.
 */
package com.dratavia.fsAd.mopub.facebookmopub.audiencesource.mopub.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

/**
 * The adapter for loading Facebook audience network interstitial ads using MoPub mediation.
 */
public class FacebookCustomInterstitial extends BaseAd implements InterstitialAdListener {
    private static final String ADAPTER_NAME = FacebookCustomInterstitial.class.getSimpleName();

    private static final String PLACEMENT_ID_KEY = "placement_id";
    /**
     * Stays empty until load reads the placement id, and getAdNetworkId returns it for logging.
     */
    private String adNetworkId = "";

    private InterstitialAd interstitialAd;

    @Override
    protected void load(@NonNull final Context context,
                        @NonNull final AdData adData) throws Exception
    {
        // Turned off so impressions and clicks are reported only through onLoggingImpression and
        // onAdClicked below.
        setAutomaticImpressionAndClickTracking(false);
        // The extras value under "placement_id" is cast to String and used both as the Facebook
        // placement and as the network id.
        adNetworkId = (String) adData.getExtras().get(PLACEMENT_ID_KEY);
        interstitialAd = new InterstitialAd(context, adNetworkId);
        // Registered before loadAd so that every load, display and click callback reaches this
        // object.
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull final Activity launcherActivity,
                                            @NonNull final AdData adData) throws Exception {
        // Performs no SDK initialization and always returns false.
        return  false;
    }

    @Override
    protected void show() {
        // Does nothing if load never ran or the ad was already invalidated.
        if (interstitialAd != null) {
            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, ADAPTER_NAME);
            interstitialAd.show();
        }
    }

    @Override
    protected void onInvalidate() {
        if (interstitialAd != null) {
            // Destroys the Facebook ad, then nulls the field so a later show() becomes a no-op.
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        return adNetworkId;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return  null;
    }

    @Override
    public void onInterstitialDisplayed(final Ad ad) {
        // You can now interact with the ad as it will be displayed
        // on the user's screen
        mInteractionListener.onAdShown();
    }

    @Override
    public void onInterstitialDismissed(final Ad ad) {
        mInteractionListener.onAdDismissed();
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        // An ad request failed
        mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
        // Any Facebook error is mapped to NETWORK_NO_FILL and reported to both the load and the
        // interaction listeners.
        mInteractionListener.onAdFailed(MoPubErrorCode.NETWORK_NO_FILL);
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        // Interstitial loaded successfully
        mLoadListener.onAdLoaded();
    }

    @Override
    public void onAdClicked(final Ad ad) {
        mInteractionListener.onAdClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        mInteractionListener.onAdImpression();
    }
}
