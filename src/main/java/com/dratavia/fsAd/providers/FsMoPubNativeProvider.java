/*
 * Loads MoPub native ads for a place and hands a loaded ad to the hosting activity to render. The
 * constructor injects analytics and creates the MoPub loader with this object as its network
 * listener. It then registers renderers for several mediated networks, each binding the ad's
 * assets to views in a layout. load() posts the request to the main thread; onNativeLoad then
 * stores the ad and marks the provider LOADED, or onNativeFail logs the error and marks it FAILED.
 * present() passes the provider to the activity, which can read the ad through getNativeAd().
 */
package com.dratavia.fsAd.providers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.fsAd.mopub.com.mopub.MyTargetRenderer;
import com.dratavia.fsAd.mopub.facebookmopub.audiencesource.mopub.nativeads.FacebookTemplateRenderer;
import com.dratavia.fsAd.mopub.yandex.YandexNativeRenderer;
import com.dratavia.managers.AnalyticsManager;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.PangleAdViewBinder;
import com.mopub.nativeads.ViewBinder;

import javax.inject.Inject;

public class FsMoPubNativeProvider extends FsAdProvider implements MoPubNative.MoPubNativeNetworkListener {
    @Inject
    AnalyticsManager analyticsManager;
    private MoPubNative loader;
    private FsAdPlace mPlace;
    private com.mopub.nativeads.NativeAd mNativeAd;
    private Context mContext;



    public FsMoPubNativeProvider(FsAd ad, Context context, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        App.getAppComponent().inject(this);
        mContext = context;
        mPlace = place;
        // The loader is created on the calling thread, unlike the request, which load() posts to
        // the main thread.
        loader = new MoPubNative(context, unit.getBlockId(), this);

        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.adv_mopub_native_layout)
                .mainImageId(R.id.ivMain)
                .iconImageId(R.id.ivIcon)
                .titleId(R.id.tvTitle)
                .textId(R.id.tvText)
                .callToActionId(R.id.btnCallToAction)
                .build();
        MoPubStaticNativeAdRenderer moPubRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

        // The extra keys map additional Google ad assets (price, star rating and advertiser) to
        // their own text views.
        GooglePlayServicesAdRenderer adMobRenderer = new GooglePlayServicesAdRenderer(
                new MediaViewBinder.Builder(R.layout.adv_admob_native_layout_mopub)
                        .iconImageId(R.id.ivIcon)
                        .titleId(R.id.tvTitle)
                        .textId(R.id.tvText)
                        .callToActionId(R.id.btnCallToAction)
                        .addExtra("key_price",R.id.tvAdditionalInfo)
                        .addExtra("key_star_rating", R.id.tvRating)
                        .addExtra("key_advertiser", R.id.tvSponsored)
                        .privacyInformationIconImageId(R.id.ivPrivacyInformation)
                        .build());

        PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                new PangleAdViewBinder.Builder(R.layout.adv_pangle_native_layout_mopub)
                .callToActionId(R.id.btnCallToAction)
                .iconImageId(R.id.ivIcon)
                .decriptionTextId(R.id.tvText)
                .titleId(R.id.tvTitle)
                .mediaViewIdId(R.id.pangleMediaView)
                .logoViewId(R.id.ivMain)
                .build());

        // Registration order matters when several renderers accept the same ad, because MoPub uses
        // the first one that supports it. The generic static renderer goes last as the fallback.
        loader.registerAdRenderer(new YandexNativeRenderer(unit.getBlockId()));
        loader.registerAdRenderer(new MyTargetRenderer(unit.getBlockId()));
        loader.registerAdRenderer(new FacebookTemplateRenderer(unit.getBlockId()));
        loader.registerAdRenderer(adMobRenderer);
        loader.registerAdRenderer(pangleAdRenderer);
        loader.registerAdRenderer(moPubRenderer);
    }

    @Override
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loader.makeRequest();
        });
    }

    @Override
    public void present(FsAdActivity activity) {
        // Requires both a LOADED status and a stored ad. Only OPENING is set here.
        if (getStatus() != ProviderStatus.LOADED || mNativeAd == null) return;
        setStatus(ProviderStatus.OPENING);
        activity.presentNativeAd(getPlace(), getUnit(), this);
    }

    @Override
    public ProviderType getType() {
        return ProviderType.MoPubNative;
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    @Override
    public void onNativeLoad(com.mopub.nativeads.NativeAd ad) {
        // Stored before LOADED is set, since present() checks both.
        mNativeAd = ad;
        setStatus(ProviderStatus.LOADED);
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        // Logs the place id with the error's numeric code and string form.
        getAd().writeLog(String.format("%s MoPub Native onNativeFail", getPlace().getId()), String.format("Error: %s %s", errorCode.getIntCode(), errorCode.toString()));
        setStatus(ProviderStatus.FAILED);
    }
}
