/*
 * Wraps a MoPub banner view as an ad provider that loads one banner on request and hands it to the
 * main screen's inline ad view. The constructor builds and configures the view on the UI thread.
 * load() asks the view for an ad, and the listener callbacks move the shared provider status to
 * LOADED or FAILED. present() then inserts the banner kept from the load callback.
 */
package com.dratavia.fsAd.providers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dratavia.activity.MainActivity;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class FsMoPubInlineBannerProvider extends FsAdProvider implements MoPubView.BannerAdListener {

    private MoPubView moPubView;
    private MoPubView loadedBanner;
    public FsMoPubInlineBannerProvider(FsAd ad, Activity activity, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        // With a null activity no view is created, so moPubView stays null and load() does
        // nothing.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        moPubView = new MoPubView(activity);
                        moPubView.setAdSize(MoPubView.MoPubAdSize.MATCH_VIEW);
                        moPubView.setAdUnitId(unit.getBlockId());
                        moPubView.setBannerAdListener(FsMoPubInlineBannerProvider.this);
                        // Auto-refresh is off, so a new banner arrives only when load() is called
                        // again.
                        moPubView.setAutorefreshEnabled(false);
                    } catch (Throwable ignored) {

                    }
                }
            });

        }
    }

    @Override
    public void load() {
        if (moPubView != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                moPubView.loadAd();
            });
        }
    }

    @Override
    public void present(FsAdActivity activity) {
        if (getStatus() != FsAdProvider.ProviderStatus.LOADED) return;
        // The status passes through OPENING, OPENED and CLOSED within this call. The insertion
        // itself runs later on the main thread, and CLOSED is set even if posting throws.
        setStatus(ProviderStatus.OPENING);
        try {
            new Handler(Looper.getMainLooper()).post(() -> {
                ((MainActivity) activity).mInlineAdView.insertGraphicBanner(loadedBanner);
            });
            setStatus(ProviderStatus.OPENED);
        } catch (Throwable ignored) { }
        setStatus(ProviderStatus.CLOSED);
    }





    @Override
    public ProviderType getType() {
        return null;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // Kept so present() can insert the exact view that delivered the ad.
        loadedBanner = banner;
        setStatus(FsAdProvider.ProviderStatus.LOADED);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

        setStatus(ProviderStatus.FAILED);
    }

    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }

}
