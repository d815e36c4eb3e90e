/*
 * Loads an AdMob native ad and hands it to the activity, which displays it. The constructor posts
 * a task to the main looper that builds the AdLoader with all its callbacks. load posts the actual
 * request to the same looper. Because both use plain posts on the main looper, a load called after
 * construction runs after the builder task has assigned adLoader. The native-ad callback stores
 * the ad and marks it LOADED, and the listener maps open, click, impression, close and failure
 * events to statuses.
 */
package com.dratavia.fsAd.providers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class FsAdmobNativeProvider extends FsAdmobCommonProvider {
    private AdLoader adLoader;
    private NativeAd nativeAd;

    public FsAdmobNativeProvider(FsAd ad, Context context, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);

        new Handler(Looper.getMainLooper()).post(() -> {
            adLoader = new AdLoader.Builder(context, unit.getBlockId())
                    .forNativeAd(nativeAd -> {
                        this.nativeAd = nativeAd;
                        nativeAd.setOnPaidEventListener(this);
                        setStatus(ProviderStatus.LOADED);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            setStatus(ProviderStatus.CLOSED);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // The failure is logged against the place with the SDK error code
                            // before the provider is marked FAILED.
                            ad.writeLog(String.format("%s AdMob Native onAdFailedToLoad", place.getId()), String.format("Error Code: %s", loadAdError.getCode()), place);
                            setStatus(ProviderStatus.FAILED);
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            setStatus(ProviderStatus.OPENED);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            setStatus(ProviderStatus.CLICKED);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            // A logged impression counts as REWARDED, as it does in the other
                            // AdMob providers.
                            setStatus(ProviderStatus.REWARDED);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
        });
    }

    /**
     * Returns null until the native-ad callback has run.
     */
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public void load() {
        new Handler(Looper.getMainLooper()).post(()-> {
            adLoader.loadAd(new AdRequest.Builder().build());
        });
    }

    @Override
    public void present(FsAdActivity activity) {
        if (getStatus() != ProviderStatus.LOADED)
            return;

        setStatus(ProviderStatus.OPENING);

        // The activity displays the ad and receives this provider, from which it can read
        // getNativeAd(). After OPENING, status changes only through the listener callbacks above.
        activity.presentNativeAd(getPlace(), getUnit(), this);
    }

    @Override
    public ProviderType getType() {
        return ProviderType.AdmobNative;
    }
}
