/*
 * Wraps a Facebook native ad with a two-step load. onAdLoaded starts downloadMedia, and
 * onMediaDownloaded marks the ad LOADED only if status is still LOADING. Errors thrown while
 * constructing or loading are sent to the injected analytics manager. The loaded ad is handed to
 * the activity, which displays it.
 */
package com.dratavia.fsAd.providers;

import android.content.Context;

import com.dratavia.App;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.managers.AnalyticsManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import javax.inject.Inject;

public class FsFacebookNativeProvider extends FsAdProvider implements NativeAdListener {
    NativeAd nativeAd;

    @Inject
    AnalyticsManager analyticsManager;

    public FsFacebookNativeProvider(FsAd ad, Context context, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        // Injection runs before the NativeAd is built, so analyticsManager is already set if the
        // catch block below needs it.
        App.getAppComponent().inject(this);

        // Any Throwable, errors included, is reported. nativeAd then stays null and load() turns
        // the provider FAILED, once the place is its delegate.
        try {
            nativeAd = new NativeAd(context, unit.getBlockId());
        } catch (Throwable error) {
            analyticsManager.reportError("Facebook Native Init Error", error);
        }
    }

    @Override
    public void load() {
        try {
            // LOADING must be set before loadAd, because onMediaDownloaded promotes only LOADING
            // to LOADED.
            setStatus(ProviderStatus.LOADING);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(this).build());
        } catch (Throwable error) {
            analyticsManager.reportError("Facebook Native Load Error", error);
            setStatus(FsAdProvider.ProviderStatus.FAILED);
        }
    }

    @Override
    public void present(FsAdActivity activity) {
        if (getStatus() != ProviderStatus.LOADED)
            return;

        setStatus(ProviderStatus.OPENING);

        // The activity receives this provider and reads the Facebook ad through getNativeAd().
        activity.presentNativeAd(getPlace(), getUnit(), this);
    }

    @Override
    public ProviderType getType() {
        return ProviderType.FacebookNative;
    }

    /**
     * Returns null if construction threw.
     */
    public NativeAd getNativeAd(){
        return nativeAd;
    }

    /**
     * Invoked when the media asset has been downloaded; the ad counts as loaded from then on.
     *
     * @param ad The ad that has retrieved all required assets
     */
    @Override
    public void onMediaDownloaded(Ad ad) {
        // If status has moved on meanwhile, for example to FAILED through onError, a late media
        // download does not mark the ad loaded again.
        if(getStatus() == ProviderStatus.LOADING) {
            setStatus(ProviderStatus.LOADED);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        getAd().writeLog(String.format("%s FB Native onError", getPlace().getId()), String.format("Error: %s", adError.getErrorMessage()), getPlace());
        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Loading the ad alone does not change the status; LOADED waits until the media has
        // downloaded.
        nativeAd.downloadMedia();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Unlike the Facebook interstitial, a click only sets CLICKED and is not followed by
        // CLOSED.
        setStatus(ProviderStatus.CLICKED);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        setStatus(ProviderStatus.REWARDED);
    }
}
