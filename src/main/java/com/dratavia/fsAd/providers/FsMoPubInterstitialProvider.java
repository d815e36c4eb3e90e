/*
 * Drives a MoPub full-screen interstitial through the shared provider status. load() requests an
 * ad and present() shows it once it is LOADED, while the listener callbacks report LOADED, FAILED,
 * OPENED, CLICKED and CLOSED as MoPub fires them. All work on the MoPub object is posted to the
 * main looper, where the constructor's creation message runs before any load or show posted later.
 * Clicks are also reported to analytics using the app-wide last impression data.
 */
package com.dratavia.fsAd.providers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dratavia.App;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.managers.AnalyticsManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FsMoPubInterstitialProvider extends FsAdProvider implements MoPubInterstitial.InterstitialAdListener {
    @Inject
    AnalyticsManager analyticsManager;
    private MoPubInterstitial mInterstitial;
    private Activity mActivity;
    private FsAdPlace mPlace;

    public FsMoPubInterstitialProvider(FsAd ad, Activity activity, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        // Fills analyticsManager before any callback can use it.
        App.getAppComponent().inject(this);
        mPlace = place;
        mActivity = activity;
        // Posts to the same main-looper queue that load() and present() use. Messages posted later
        // run after this one, so mInterstitial exists by the time they execute.
        new Handler(Looper.getMainLooper()).post(() -> {
            mInterstitial = new MoPubInterstitial(activity, unit.getBlockId());
            mInterstitial.setInterstitialAdListener(this);
        });
    }

    @Override
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mInterstitial.load();
        });
    }

    @Override
    public void present(FsAdActivity activity) {
        // Ignores the call unless an ad is ready. OPENED is set only when MoPub reports the ad as
        // shown.
        if (getStatus() != ProviderStatus.LOADED) return;
        setStatus(ProviderStatus.OPENING);

        new Handler(Looper.getMainLooper()).post(() -> mInterstitial.show());
    }

    @Override
    public ProviderType getType() {
        return ProviderType.MoPubInterstitial;
    }


    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        setStatus(ProviderStatus.LOADED);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // Logs the place id together with the error's numeric code, string form and enum name.
        getAd().writeLog(String.format("%s MoPub Interst onInterstitialFailed", getPlace().getId()), String.format("Error: %s %s %s", errorCode.getIntCode(), errorCode.toString(), errorCode.name()));
        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        setStatus(ProviderStatus.OPENED);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        Map data = new HashMap();
        data.put("ad_placement_id", String.valueOf(mPlace.getId()));
        if (App.getsLastImpressionData() != null) {
            data.put("ad_ntw_name", App.getsLastImpressionData().getNetworkName());
            data.put("ad_ntw_placement_id", App.getsLastImpressionData().getNetworkPlacementId());
            data.put("ad_revenue", App.getsLastImpressionData().getPublisherRevenue());
            data.put("ad_precision",App.getsLastImpressionData().getPrecision());
            try {
                // Revenue is turned into text and parsed as a float, so a revenue of 0.0125 is
                // sent as 0.0125f and a null revenue as 0. Any exception from this report is
                // swallowed.
                analyticsManager.pndAdClick(mPlace.getId(), App.getsLastImpressionData().getNetworkName(), App.getsLastImpressionData().getNetworkPlacementId(), App.getsLastImpressionData().getPublisherRevenue()!=null ? Float.parseFloat(String.valueOf(App.getsLastImpressionData().getPublisherRevenue())) : 0, App.getsLastImpressionData().getPrecision(), null);
            } catch (Throwable ignored) {}

        }
        // Set whether or not impression data was available.
        setStatus(ProviderStatus.CLICKED);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        setStatus(ProviderStatus.CLOSED);
    }
}
