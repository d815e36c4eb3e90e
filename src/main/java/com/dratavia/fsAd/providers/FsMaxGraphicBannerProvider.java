/*
 * Shows an AppLovin MAX adaptive banner (MaxAdView) in MainActivity's inline ad slot. The
 * constructor builds and configures the view once: full width, the adaptive banner height
 * converted to pixels, a white background and auto-refresh stopped. It also registers this object
 * as both the ad listener and the revenue listener. View callbacks set the inherited status, log
 * load and display failures through the owning FsAd, and store clicked or paid ads. present only
 * acts after onAdLoaded has set LOADED.
 */
package com.dratavia.fsAd.providers;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.dratavia.App;
import com.dratavia.activity.MainActivity;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.managers.AnalyticsManager;

import javax.inject.Inject;

public class FsMaxGraphicBannerProvider extends FsMaxProvider
        implements MaxAdViewAdListener, MaxAdRevenueListener {

    private MaxAdView maxAdView;
    @Inject AnalyticsManager analyticsManager;

    public FsMaxGraphicBannerProvider(Activity activity, FsAd ad, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        App.getAppComponent().inject(this);

        //Instantiate MAX banner
        maxAdView = new MaxAdView(unit.getBlockId(), activity);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // getAdaptiveSize gives a height in dp for this activity, and dpToPx converts it to
        // pixels; for example, 50 dp on a screen with density 3 gives 150 px.
        int height = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // Asks MAX for an adaptive banner, matching the height computed just above.
        maxAdView.setExtraParameter("adaptive_banner", "true");
        maxAdView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        //Stop auto-refresh
        maxAdView.stopAutoRefresh();
        //Set Listener
        maxAdView.setListener(this);
        maxAdView.setRevenueListener(this);

    }

    /**
     * load leaves the status unchanged, so it becomes LOADED or FAILED only through onAdLoaded or
     * onAdLoadFailed.
     */
    @Override
    public void load() {
        // Load the first ad
        maxAdView.loadAd();
    }

    @Override
    public void present(FsAdActivity fromActivity) {
        // Returns unless a banner is loaded, so a second present after CLOSED is ignored until the
        // status is LOADED again.
        if (getStatus() != ProviderStatus.LOADED)
            return;

        setStatus(ProviderStatus.OPENING);
        // Any Throwable from the check or the post is caught and dropped, so the status still
        // reaches CLOSED.
        try {
            // Only MainActivity's inline slot takes the banner. From any other activity, or
            // without a slot, OPENED is skipped.
            if (fromActivity instanceof MainActivity && ((MainActivity) fromActivity).mInlineAdView != null) {
                // The insertion runs later on the main looper, after OPENED and CLOSED have both
                // been set here.
                new Handler(Looper.getMainLooper()).post(() -> ((MainActivity)fromActivity)
                        .mInlineAdView.insertGraphicBanner(maxAdView));
                setStatus(ProviderStatus.OPENED);
            }
        } catch (Throwable tr) {}
        setStatus(ProviderStatus.CLOSED);
    }

    @Override
    public ProviderType getType() {
        return ProviderType.MaxGraphicBanner;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        setStatus(ProviderStatus.LOADED);
    }

    /**
     * Expand, collapse, display and hide events leave the status unchanged for this inline banner.
     */
    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        setData(ad);
        setStatus(ProviderStatus.CLICKED);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The log title joins the place id and the phase; for example, place id 7 gives "7 MAX
        // Banner load onError". MAX's failure info goes into the message.
        getAd().writeLog(String.format("%s MAX Banner load onError", getPlace().getId()),
                String.format("Error: %s", error.getAdLoadFailureInfo()), getPlace());
        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Display failures use the same log format, reading getAdLoadFailureInfo from the display
        // error.
        getAd().writeLog(String.format("%s MAX Banner display onError", getPlace().getId()),
                String.format("Error: %s", error.getAdLoadFailureInfo()), getPlace());
        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The ad is stored first, then the revenue payout is reported as WATCHED.
        setData(ad);
        setStatus(ProviderStatus.WATCHED);
    }
}
