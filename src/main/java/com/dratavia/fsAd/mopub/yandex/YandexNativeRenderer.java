/*
 * Renders a loaded Yandex native ad into MoPub's inflated layout. renderAdView first records in
 * the app's impression helper that Yandex filled the slot for this unit, along with the ad's block
 * id. It then binds the ad's assets to the layout views, routes clicks on surrounding views to the
 * title, fills in defaults and schedules the impression report.
 */
package com.dratavia.fsAd.mopub.yandex;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.network.pojo.response.FsAdUnitWrapper;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

public class YandexNativeRenderer implements MoPubAdRenderer<YandexNative.YandexNativeBaseAd> {
    private String PROVIDER_NAME = "yandex";
    private String unit;

    public YandexNativeRenderer(String unit) {
        this.unit = unit;
    }

    @Override
    public View createAdView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.activity_yandex_native_content_mopub, viewGroup, false);
    }

    @Override
    public void renderAdView(View adView, YandexNative.YandexNativeBaseAd ad) {

        try {
            // Any failure here, such as no wrapper stored for the unit or one of another type, is
            // swallowed so rendering still goes on.
            FsAdUnitWrapper wrapper = (FsAdUnitWrapper) App.getImpressionHelper().get(unit);
            wrapper.setRealNetworkName(PROVIDER_NAME);
            wrapper.setRealBlockId(ad.getNetworkId());
            App.getImpressionHelper().put(unit, wrapper);
        } catch (Throwable ignore) {
        }

        final Button callToActionView = adView.findViewById(R.id.btnCallToAction);
        final TextView title = adView.findViewById(R.id.tvTitle);
        final LinearLayout llIconContainer = adView.findViewById(R.id.llIconContainer);
        final TextView tvWarning = adView.findViewById(R.id.tvWarning);

        final NativeAdViewBinder binder = new NativeAdViewBinder.Builder(adView)
                .setAgeView((TextView) adView.findViewById(R.id.tvAge))
                .setMediaView((MediaView) adView.findViewById(R.id.mediaView))
                .setBodyView((TextView) adView.findViewById(R.id.tvBody))
                .setDomainView((TextView) adView.findViewById(R.id.tvDomain))
                .setFaviconView((ImageView) adView.findViewById(R.id.ivFavicon))
                .setRatingView(adView.findViewById(R.id.ratingView))
                .setIconView((ImageView) adView.findViewById(R.id.ivIcon))
                .setReviewCountView((TextView) adView.findViewById(R.id.tvReviewCounter))
                .setSponsoredView((TextView) adView.findViewById(R.id.tvSponsored))
                .setTitleView(title)
                .setWarningView(tvWarning)
                .setCallToActionView(callToActionView)
                .setPriceView((TextView) adView.findViewById(R.id.tvAge))
                .build();

        // Clicks on the button, background, text container and warning are forwarded to the title
        // view, so they get whatever click handling the bound title has.
        final View.OnClickListener clickListener = view -> title.performClick();

        final LinearLayout llTextContainer = adView.findViewById(R.id.llTextContainer);
        final ImageView ivBackground = adView.findViewById(R.id.ivBackground);

        callToActionView.setOnClickListener(clickListener);
        ivBackground.setOnClickListener(clickListener);
        llTextContainer.setOnClickListener(clickListener);

        try {
            // Binding can throw NativeAdException; then the rest of this block is skipped and the
            // error is only logged.
            ad.getNativeGenericAd().bindNativeAd(binder);
            // The icon container shows only when the ad has an icon asset.
            if (ad.getNativeGenericAd().getAdAssets().getIcon() != null)
                llIconContainer.setVisibility(View.VISIBLE);
            else
                llIconContainer.setVisibility(View.GONE);
            tvWarning.setOnClickListener(clickListener);
            callToActionView.setVisibility(View.VISIBLE);
            // An ad without call-to-action text gets the app's default label.
            if (callToActionView.getText().toString().equals("")) {
                callToActionView.setText(R.string.adv_call_to_action);
                callToActionView.setOnClickListener(clickListener);
            }

            // The impression is reported 2.5 seconds after binding, through a handler on the
            // calling thread's looper.
            new Handler().postDelayed(() -> ad.onAdImpressed(), 2500);



        } catch (NativeAdException e) {
            MoPubLog.c(e.toString(), e);
            e.printStackTrace();

        }

    }

    @Override
    public boolean supports(BaseNativeAd baseNativeAd) {
        // MoPub uses this to choose this renderer only for ads from the Yandex native adapter.
        return baseNativeAd instanceof YandexNative.YandexNativeBaseAd;
    }
}
