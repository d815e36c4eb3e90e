/*
 * Loads a Yandex native ad for one unit and hands rendering to the hosting FsAdActivity. The
 * constructor builds a single request configuration and loader and registers this object as the
 * load listener, so every load repeats the same request. On success the ad is stored and the
 * status becomes LOADED. present passes this provider to presentNativeAd, which reads the ad
 * through getNativeContentAd. Load failures are logged through FsAd under the place id and set
 * FAILED.
 */
package com.dratavia.fsAd.providers;

import android.content.Context;

import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdImageLoadingListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import java.util.HashMap;
import java.util.Map;

public class FsYandexNativeProvider extends FsAdProvider
                                    implements NativeAdLoadListener, NativeAdImageLoadingListener {

    /**
     * Bound to the context given to the constructor and reused by every load.
     */
    private NativeAdLoader mNativeAdLoader;
    private NativeAdRequestConfiguration adLoaderConfiguration;
    /**
     * Null until onAdLoaded runs, and replaced by each later successful load.
     */
    private NativeAd mNativeAd;

    public FsYandexNativeProvider(FsAd ad, Context context, FsAdPlace place, FsAdUnit unit) {

        super(ad, place, unit);

        //init with unit.block_id
        String adUnitId = getUnit().getBlockId();
        // A one-entry map, built as an anonymous HashMap subclass with an instance initializer,
        // that sends the feedback_image parameter with every request.
        Map<String, String> requestParameters = new HashMap<String, String>() {
            {
                put("feedback_image", "feedback_light_dots");
            }
        };
        // Built once from the block id read at construction, so later changes to the unit's block
        // id do not affect loads.
        adLoaderConfiguration = new NativeAdRequestConfiguration.Builder(adUnitId)
                .setParameters(requestParameters)
                .build();
        mNativeAdLoader = new NativeAdLoader(context);
        mNativeAdLoader.setNativeAdLoadListener(this);
    }

    @Override
    public void load() {
        mNativeAdLoader.loadAd(adLoaderConfiguration);
        setStatus(ProviderStatus.LOADING);
    }

    @Override
    public void present(FsAdActivity activity) {
        // Both checks are needed: the status must be LOADED and an ad must be stored, otherwise
        // present does nothing and reports nothing.
        if (getStatus() != ProviderStatus.LOADED || mNativeAd == null) {
            return;
        }

        setStatus(ProviderStatus.OPENING);

        activity.presentNativeAd(getPlace(), getUnit(), this);
    }

    @Override
    public ProviderType getType() {
        return ProviderType.YandexNative;
    }

    /**
     * Read by the activity during presentNativeAd; null before the first successful load.
     */
    public NativeAd getNativeContentAd() {
        return mNativeAd;
    }

    //
    // NativeAdImageLoadingListener implementation
    //

    @Override
    public void onFinishLoadingImages() {
    }

    //
    // NativeAdLoadListener implementation
    //

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        mNativeAd = nativeAd;
        setStatus(ProviderStatus.LOADED);
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        String errMsg = String.format("Error: %s %s", adRequestError.getCode(), adRequestError.getDescription());
        // The title is the place id followed by "Yandex Native onAdFailedToLoad", and the body has
        // the "Error: code description" form.
        getAd().writeLog(String.format("%s Yandex Native onAdFailedToLoad", getPlace().getId()), errMsg, getPlace());

        setStatus(ProviderStatus.FAILED);
    }

}
