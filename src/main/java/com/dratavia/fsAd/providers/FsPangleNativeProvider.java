/*
 * Loads a Pangle native ad for one unit and leaves rendering to the hosting FsAdActivity. load
 * posts the SDK request to the main thread and stores the ad on success. present goes on only from
 * LOADED: it moves to OPENING and passes this provider to presentNativeAd, which can read the ad
 * through getNativeAd. No interaction listener is set here, so within this class the status goes
 * no further than OPENING.
 */
package com.dratavia.fsAd.providers;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;

public class FsPangleNativeProvider extends FsAdProvider {

    private PAGNativeAd pagNativeAd;

    public FsPangleNativeProvider(FsAd ad, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
    }

    /**
     * Null until a load has succeeded.
     */
    public PAGNativeAd getNativeAd() {
        return pagNativeAd;
    }

    @Override
    public void load() {
        setStatus(ProviderStatus.LOADING);

        // Posted to the main looper like the interstitial load; LOADING is already set before the
        // request runs.
        new Handler(Looper.getMainLooper()).post(() -> {
                PAGNativeRequest request = new PAGNativeRequest();
                PAGNativeAd.loadAd(getUnit().getBlockId(), request, new PAGNativeAdLoadListener() {
                    @Override
                    public void onError(int code, String message) {
                        setStatus(ProviderStatus.FAILED);
                    }

                    @Override
                    public void onAdLoaded(PAGNativeAd pagNativeAd) {
                        FsPangleNativeProvider.this.pagNativeAd = pagNativeAd;
                        setStatus(ProviderStatus.LOADED);
                    }
                });
            });
    }

    @Override
    public void present(FsAdActivity activity) {
        // Any status other than LOADED, such as LOADING, FAILED or OPENING after an earlier
        // present, makes this a silent no-op that reports nothing.
        if (getStatus() != ProviderStatus.LOADED) {
            return;
        }

        setStatus(ProviderStatus.OPENING);

        activity.presentNativeAd(getPlace(), getUnit(), this);
    }

    @Override
    public ProviderType getType() {
        return ProviderType.PangleNative;
    }
}
