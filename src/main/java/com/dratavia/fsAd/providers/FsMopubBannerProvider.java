/*
 * Loads a MoPub native ad for an inline banner slot and publishes it in the shared ad manager
 * under the unit's block id. It then asks the main screen's inline ad view to insert the banner
 * for that id. The constructor injects the ad manager and analytics, creates the loader,
 * optionally flags the request as a native banner, and registers one renderer per supported
 * network, each with its own inline layout. load() posts the request to the main thread.
 * onNativeLoad stores and publishes the ad, attaches a click listener that reports to analytics,
 * and only then marks the provider LOADED.
 */
package com.dratavia.fsAd.providers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.MainActivity;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.fsAd.mopub.com.mopub.MyTargetBannerRenderer;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAdManager;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.PangleAdViewBinder;
import com.mopub.nativeads.ViewBinder;
import com.mopub.nativeads.YandexNativeAdRenderer;
import com.mopub.nativeads.YandexViewBinder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FsMopubBannerProvider extends FsAdProvider implements MoPubNative.MoPubNativeNetworkListener {

    @Inject
    FsAdManager fsAdManager;
    @Inject
    AnalyticsManager analyticsManager;

    private MoPubNative loader;
    private FsAdPlace mPlace;
    private com.mopub.nativeads.NativeAd mNativeAd;
    private Context mContext;
    private Activity mActivity;
    private FsAdUnit mUnit;

    public FsMopubBannerProvider(Activity activity, FsAd ad, Context context, FsAdPlace place, FsAdUnit unit, boolean isNativeBanner) {
        super(ad, place, unit);
        App.getAppComponent().inject(this);
        mActivity = activity;
        mContext = context;
        mPlace = place;
        mUnit = unit;
        loader = new MoPubNative(context,  unit.getBlockId(), this);
        // Local extras travel with the request to the mediated adapters. Here the "native_banner"
        // flag is set to true, and without the flag no extras are set.
        if(isNativeBanner){
            Map<String, Object> localExtras = new HashMap<>();
            localExtras.put("native_banner", true);
            loader.setLocalExtras(localExtras);
        }

        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.view_ad_inline)
                .mainImageId(R.id.ivImage)
                .iconImageId(R.id.ivIcon)
                .titleId(R.id.tvTitle)
                .textId(R.id.tvSponsored)
                .callToActionId(R.id.btnCallToAction)
                .build();
        MoPubStaticNativeAdRenderer moPubRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

        GooglePlayServicesAdRenderer adMobRenderer = new GooglePlayServicesAdRenderer(
                new MediaViewBinder.Builder(R.layout.view_ad_inline_admob)
                        .iconImageId(R.id.ivImage)
                        .titleId(R.id.tvTitle)
                        .textId(R.id.tvBody)
                        .callToActionId(R.id.btnCallToAction)
                        .privacyInformationIconImageId(R.id.ivInfo)
                        .build());

        YandexViewBinder yandexViewBinder = new YandexViewBinder.Builder(R.layout.view_ad_inline_yandex)
                .setIconId(R.id.ivImage)
                .setTitleId(R.id.tvTitle)
                .setMediaId(R.id.mediaView)
                .setBodyId(R.id.tvText)
                .setCallToActionId(R.id.btnCallToAction)
                .setWarningId(R.id.tvWarning)
                .setSponsoredId(R.id.tvAdSource)
                .setAgeId(R.id.tvAgeRestrictions)
                .build();
        YandexNativeAdRenderer yandexAdRenderer =  new YandexNativeAdRenderer(yandexViewBinder);

        FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.view_ad_inline_facebook_basic)
                .titleId(R.id.tvTitle)
                .textId(R.id.tvBody)
                .adIconViewId(R.id.ivImage)
                .advertiserNameId(R.id.tvSocialContext)
                .adChoicesRelativeLayoutId(R.id.optionsContainer)
                .mediaViewId(R.id.fbMediaView)
                .callToActionId(R.id.btnCallToAction)
                .build();
        FacebookAdRenderer facebookAdRenderer =  new FacebookAdRenderer(facebookViewBinder);

        // This binder points both the icon and the logo at the same image view.
        PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(new PangleAdViewBinder.Builder(R.layout.view_ad_inline_pangle)
                .callToActionId(R.id.btnCallToAction)
                .iconImageId(R.id.ivImage)
                .decriptionTextId(R.id.tvBody)
                .titleId(R.id.tvTitle)
                .mediaViewIdId(R.id.pgMediaView)
                .logoViewId(R.id.ivImage)
                .build());

        // Order decides which renderer wins when more than one accepts the ad, since MoPub uses
        // the first match. The MyTarget renderer is tried first and the generic static renderer
        // last.
        loader.registerAdRenderer(new MyTargetBannerRenderer(mUnit.getBlockId()));
        loader.registerAdRenderer(yandexAdRenderer);
        loader.registerAdRenderer(facebookAdRenderer);
        loader.registerAdRenderer(pangleAdRenderer);
        loader.registerAdRenderer(adMobRenderer);
        loader.registerAdRenderer(moPubRenderer);
    }

    @Override
    public void load() {
        // The try covers only creating the handler and posting. An exception thrown later by
        // makeRequest on the main thread is not caught here.
        try {
            new Handler(Looper.getMainLooper()).post(() -> {
                loader.makeRequest();
            });
        } catch (Throwable e) { }
    }

    @Override
    public void present(FsAdActivity activity) {
        // Nothing happens unless the ad is loaded and stored.
        if (getStatus() != ProviderStatus.LOADED || mNativeAd == null) return;
        setStatus(ProviderStatus.OPENING);
        // For any other activity type the status is left at OPENING. With a MainActivity but no
        // inline view it is left at OPENED.
        if(activity instanceof MainActivity) {
            setStatus(ProviderStatus.OPENED);
            if(((MainActivity) activity).mInlineAdView != null){
                // The view receives only the block id, which is the key onNativeLoad used to put
                // the ad in fsAdManager.
                new Handler(Looper.getMainLooper()).post(() -> {
                    ((MainActivity) activity).mInlineAdView.insertBanner(mUnit.getBlockId());
                });
                // CLOSED is set right after posting, before the insertion runs on the main thread.
                setStatus(ProviderStatus.CLOSED);
                Log.d("Stat", "Present: " + mPlace.getId());
            }
        }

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
        mNativeAd = ad;
        // Publishing under the block id is what lets present() refer to this ad by id alone.
        fsAdManager.putMoPubAd(mUnit.getBlockId(), mNativeAd);
        mNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            // Impressions are not reported here.
            @Override
            public void onImpression(View view) { }

            @Override
            public void onClick(View view) {
                // Without last impression data, nothing is sent to analytics for the click.
                Map data = new HashMap();
                data.put("ad_placement_id", String.valueOf(mPlace.getId()));
                if (App.getsLastImpressionData() != null) {
                    data.put("ad_ntw_name", App.getsLastImpressionData().getNetworkName());
                    data.put("ad_ntw_placement_id", App.getsLastImpressionData().getNetworkPlacementId());
                    data.put("ad_revenue", App.getsLastImpressionData().getPublisherRevenue());
                    data.put("ad_precision",App.getsLastImpressionData().getPrecision());
                    try {
                        // Revenue goes through String.valueOf and Float.parseFloat, so 0.0125
                        // becomes 0.0125f and null becomes 0. Failures in the report are
                        // swallowed.
                        analyticsManager.pndAdClick(mPlace.getId(), App.getsLastImpressionData().getNetworkName(), App.getsLastImpressionData().getNetworkPlacementId(), App.getsLastImpressionData().getPublisherRevenue() != null ? Float.parseFloat(String.valueOf(App.getsLastImpressionData().getPublisherRevenue())) : 0, App.getsLastImpressionData().getPrecision(), null);
                    } catch (Throwable ignored) {}

                }
            }
        });
        // Set last, so the listener is attached and the ad is published before present() can
        // accept the provider.
        setStatus(ProviderStatus.LOADED);
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        // Logs the place id with the error's numeric code and string form.
        getAd().writeLog(String.format("%s MoPub Native onNativeFail", getPlace().getId()), String.format("Error: %s %s", errorCode.getIntCode(), errorCode.toString()));
        setStatus(ProviderStatus.FAILED);
    }
}
