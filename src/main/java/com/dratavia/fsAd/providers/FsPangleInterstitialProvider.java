/*
 * Loads and shows a Pangle interstitial for one ad unit, and reports each stage through setStatus
 * so the base provider's status tells callers where the ad stands. load marks LOADING and then
 * posts the SDK request to the main thread. The load listener stores the ad and attaches an
 * interaction listener that maps show, click and dismiss to OPENED, CLICKED and CLOSED. Only after
 * that does it mark LOADED. present needs a stored ad and otherwise reports FAILED.
 */
package com.dratavia.fsAd.providers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;

public class FsPangleInterstitialProvider extends FsAdProvider {

    /**
     * Set only inside onAdLoaded and never cleared in this class, so after a successful load it
     * keeps holding that ad.
     */
    private PAGInterstitialAd pagInterstitialAd;

    public FsPangleInterstitialProvider(FsAd ad, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
    }

    @Override
    public void load() {
        setStatus(ProviderStatus.LOADING);

        // The SDK call is posted to the main looper, so load can be called from any thread; the
        // status is LOADING before the posted block runs and stays so until a listener callback
        // fires.
        new Handler(Looper.getMainLooper()).post(() -> {
            PAGInterstitialRequest request = new PAGInterstitialRequest();
            PAGInterstitialAd.loadAd(getUnit().getBlockId(), request, new PAGInterstitialAdLoadListener() {
                @Override
                public void onError(int code, String message) {
                    setStatus(ProviderStatus.FAILED);
                }

                @Override
                public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                    if (pagInterstitialAd != null) {
                        FsPangleInterstitialProvider.this.pagInterstitialAd = pagInterstitialAd;
                        // The interaction listener is attached before LOADED is set, so a caller
                        // that presents as soon as it sees LOADED still gets the show, click and
                        // dismiss events.
                        FsPangleInterstitialProvider.this.pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                            @Override
                            public void onAdShowed() {
                                setStatus(ProviderStatus.OPENED);
                            }

                            @Override
                            public void onAdClicked() {
                                setStatus(ProviderStatus.CLICKED);
                            }

                            @Override
                            public void onAdDismissed() {
                                setStatus(ProviderStatus.CLOSED);
                            }
                        });
                        setStatus(ProviderStatus.LOADED);
                    } else {
                        setStatus(ProviderStatus.FAILED);
                    }
                }
            });
        });
    }

    @Override
    public void present(FsAdActivity activity) {
        // This checks the stored ad, not the status, so any earlier successful load lets present
        // go on; with no ad it reports FAILED instead of returning quietly.
        if (pagInterstitialAd != null) {
            setStatus(ProviderStatus.OPENING);
            // The FsAdActivity must also be an Activity, otherwise this cast throws
            // ClassCastException.
            pagInterstitialAd.show((Activity) activity);
        } else {
            setStatus(ProviderStatus.FAILED);
        }
    }

    @Override
    public ProviderType getType() {
        return ProviderType.PangleInterstitial;
    }
}
