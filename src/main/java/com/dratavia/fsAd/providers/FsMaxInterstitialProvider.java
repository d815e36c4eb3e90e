/*
 * Shows a full-screen AppLovin MAX interstitial. The constructor creates a MaxInterstitialAd for
 * the unit's block id and registers this object for ad and revenue callbacks. Those callbacks map
 * the SDK lifecycle onto the inherited status: loaded, displayed, hidden, clicked, failed and
 * revenue paid. present shows the ad only from LOADED, optionally under a placement derived from
 * fakeId.
 */
package com.dratavia.fsAd.providers;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dratavia.App;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.managers.AnalyticsManager;

import javax.inject.Inject;

public class FsMaxInterstitialProvider extends FsMaxProvider
        implements MaxAdListener, MaxAdRevenueListener {

    private MaxInterstitialAd maxInterstitialAd;
    /**
     * Zero means no placement is passed. Any other value is sent to showAd as its decimal string,
     * so 12 becomes "12".
     */
    private int fakeId = 0;

    @Inject AnalyticsManager analyticsManager;

    public FsMaxInterstitialProvider(Activity activity, FsAd ad, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        App.getAppComponent().inject(this);

        maxInterstitialAd = new MaxInterstitialAd(unit.getBlockId(), activity);
        maxInterstitialAd.setListener(this);
        maxInterstitialAd.setRevenueListener(this);
    }

    @Override
    public int getFakeId() {
        return fakeId;
    }

    @Override
    public void setFakeId(int fakeId) {
        this.fakeId = fakeId;
    }

    @Override
    public void load() {
        // The status is not set to LOADING here; it changes only when onAdLoaded or onAdLoadFailed
        // fires.
        maxInterstitialAd.loadAd();
    }

    @Override
    public void present(FsAdActivity fromActivity) {
        if (getStatus() != ProviderStatus.LOADED)
            return;

        // OPENING is set before showAd. onAdDisplayed then moves the status to OPENED, or
        // onAdDisplayFailed moves it to FAILED.
        setStatus(ProviderStatus.OPENING);
        if (fakeId == 0) {
            maxInterstitialAd.showAd();
        } else {
            maxInterstitialAd.showAd(String.valueOf(fakeId));
        }
    }

    @Override
    public ProviderType getType() {
        return ProviderType.MaxInterstitial;
    }

    // Interface
    @Override
    public void onAdLoaded(MaxAd ad) {
        setStatus(ProviderStatus.LOADED);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        setStatus(ProviderStatus.OPENED);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Hiding the full-screen ad ends its lifecycle as CLOSED.
        setStatus(ProviderStatus.CLOSED);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        setData(ad);
        setStatus(ProviderStatus.CLICKED);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The log title carries the place id and the phase, and the message holds MAX's failure
        // info.
        getAd().writeLog(String.format("%s MAX Interstitial load onError", getPlace().getId()),
                    String.format("Error: %s", error.getAdLoadFailureInfo()), getPlace());
        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        getAd().writeLog(String.format("%s MAX Interstitial display onError", getPlace().getId()),
                String.format("Error: %s", error.getAdLoadFailureInfo()), getPlace());
        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The ad data is stored, then the revenue payout is reported as WATCHED.
        setData(ad);
        setStatus(ProviderStatus.WATCHED);
    }
}
