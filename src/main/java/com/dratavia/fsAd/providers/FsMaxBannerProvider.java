/*
 * Loads one AppLovin MAX native ad into a view inflated from view_ad_inline_max and hands that
 * view to MainActivity's inline ad slot. The constructor connects a MaxNativeAdLoader to this
 * object for revenue callbacks and to the inner NativeAdListener for load, failure and click
 * callbacks. Those callbacks set the inherited provider status and store the ad data. load must
 * reach LOADED before present does anything. present then moves the status through OPENING and
 * OPENED and posts the insertion to the main thread, using loadedNativeAd and maxAdView, which the
 * listener fills.
 */
package com.dratavia.fsAd.providers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.MainActivity;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.managers.AnalyticsManager;

import javax.inject.Inject;

public class FsMaxBannerProvider extends FsMaxProvider implements MaxAdRevenueListener {
    private Activity mActivity;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Kept so that the previous native ad can be destroyed through the loader when a newer one
     * arrives.
     */
    private MaxAd loadedNativeAd;
    /**
     * View the loader filled for the current ad; present does nothing while this is null.
     */
    private MaxNativeAdView maxAdView;

    @Inject AnalyticsManager analyticsManager;

    public FsMaxBannerProvider(Activity activity, FsAd ad, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        App.getAppComponent().inject(this);
        mActivity = activity;

        // The unit's block id is the MAX ad unit id, and the same activity is later used to build
        // the ad view.
        nativeAdLoader = new MaxNativeAdLoader(unit.getBlockId(), activity);
        nativeAdLoader.setRevenueListener(this);
        nativeAdLoader.setNativeAdListener(new NativeAdListener());
    }

    @Override
    public void load() {
        setStatus(ProviderStatus.LOADING);
        // A new view and binder are built for every load, so each loaded ad renders into its own
        // view.
        nativeAdLoader.loadAd(createNativeAdView());
    }

    @Override
    public void present(FsAdActivity fromActivity) {
        // Returns silently unless a native ad has loaded and its view is held.
        if (getStatus() != ProviderStatus.LOADED || maxAdView == null)
            return;

        setStatus(ProviderStatus.OPENING);
        // Only MainActivity is handled: from any other activity the status stays at OPENING, and
        // from MainActivity without a slot it stops at OPENED.
        if (fromActivity instanceof MainActivity) {
            setStatus(ProviderStatus.OPENED);
            if (((MainActivity)fromActivity).mInlineAdView != null) {
                // The view change is posted to the main looper whichever thread calls present, so
                // CLOSED is set before the posted insertion actually runs.
                new Handler(Looper.getMainLooper()).post(() -> ((MainActivity)fromActivity)
                        .mInlineAdView.insertBanner(maxAdView));
                setStatus(ProviderStatus.CLOSED);
            }
        }
    }

    @Override
    public ProviderType getType() {
        return ProviderType.MaxNativeBanner;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The paid ad is stored first, then the payout is reported as WATCHED.
        setData(ad);
        setStatus(ProviderStatus.WATCHED);
    }

    /**
     * Maps the layout's view ids onto MAX native asset slots (title, body, advertiser, icon,
     * media, options, call to action), which the loader fills when the ad renders.
     */
    private MaxNativeAdView createNativeAdView() {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.view_ad_inline_max)
                .setTitleTextViewId(R.id.tvTitle)
                .setBodyTextViewId(R.id.tvBody)
                .setAdvertiserTextViewId(R.id.tvSocialContext)
                .setIconImageViewId(R.id.ivImage)
                .setMediaContentViewGroupId(R.id.mediaViewContainer)
                .setOptionsContentViewGroupId(R.id.optionsContainer)
                .setCallToActionButtonId(R.id.btnCallToAction)
                .build();
        return new MaxNativeAdView(binder, mActivity);
    }

    private class NativeAdListener extends MaxNativeAdListener {
        @Override
        public void onNativeAdLoaded(final MaxNativeAdView maxNativeAdView, final MaxAd ad) {
            // A previously held ad is destroyed through the loader before the new one replaces it,
            // so at most one native ad is kept per provider.
            if (loadedNativeAd != null && nativeAdLoader != null) {
                nativeAdLoader.destroy(loadedNativeAd);
                maxAdView = null;
            }

            loadedNativeAd = ad;
            maxAdView = maxNativeAdView;
            setStatus(ProviderStatus.LOADED);
        }

        @Override
        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            setStatus(ProviderStatus.FAILED);
        }

        @Override
        public void onNativeAdClicked(final MaxAd ad) {
            setData(ad);
            setStatus(ProviderStatus.CLICKED);
        }
    }
}
