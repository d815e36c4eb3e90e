/*
 * Loads and shows an AdMob interstitial for the unit's block id, reporting progress through the
 * base provider's status. load posts the SDK load to the main looper. Its callback stores the ad,
 * attaches AdmobAdsCallback and the base class's paid-event listener, records the network label
 * and marks the provider LOADED. present shows the stored ad on the main thread, and
 * AdmobAdsCallback turns the show lifecycle events into OPENED, REWARDED, CLICKED, CLOSED or
 * FAILED.
 */
package com.dratavia.fsAd.providers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class FsAdmobInterstitialProvider extends FsAdmobCommonProvider {
    private Context mContext;
    private InterstitialAd mInterstitialAd;

    public FsAdmobInterstitialProvider(FsAd ad, Context context, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);

        mContext = context;
    }

    @Override
    public void load() {
        // The SDK call is posted to the main looper, so load may be called from any thread. No
        // LOADING status is set here; status goes straight to LOADED or FAILED from the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.load(
                        mContext,
                        getUnit().getBlockId(),
                        new AdRequest.Builder().build(),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);

                                mInterstitialAd = interstitialAd;
                                // Both listeners are attached as soon as the ad loads, before
                                // present, so every show event and paid event reaches this
                                // provider.
                                mInterstitialAd.setFullScreenContentCallback(new AdmobAdsCallback());
                                mInterstitialAd.setOnPaidEventListener(FsAdmobInterstitialProvider.this);
                                // Both the response info and the adapter class name are checked.
                                // If either is null, mNetwork keeps whatever value it already had.
                                if(mInterstitialAd.getResponseInfo() != null && mInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null)
                                    mNetwork = getNetworkName(mInterstitialAd.getResponseInfo().getMediationAdapterClassName());

                                setStatus(ProviderStatus.LOADED);
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);

                                setStatus(ProviderStatus.FAILED);
                            }
                        }
                );
            }
        });
    }

    @Override
    public void present(FsAdActivity activity) {
        // Calling present before loading finishes, or again after a show has started (status
        // OPENING or later), does nothing.
        if (getStatus() != ProviderStatus.LOADED)
            return;

        setStatus(ProviderStatus.OPENING);

        new Handler(Looper.getMainLooper()).post(() -> {
            // The cast requires the FsAdActivity passed in to also be an Activity.
            mInterstitialAd.show((Activity) activity);
        });
    }

    @Override
    public ProviderType getType() {
        return ProviderType.AdmobInterstitial;
    }

    /**
     * Maps the SDK's full-screen lifecycle callbacks onto provider statuses for the interstitial
     * held in mInterstitialAd.
     */
    class AdmobAdsCallback extends FullScreenContentCallback {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();

            setStatus(ProviderStatus.CLOSED);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            setStatus(ProviderStatus.FAILED);
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();

            // A logged impression is reported as REWARDED, so an interstitial counts as rewarded
            // once the SDK records an impression, even without any reward event.
            setStatus(ProviderStatus.REWARDED);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();

            setStatus(ProviderStatus.OPENED);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();

            setStatus(ProviderStatus.CLICKED);
        }
    }
}
