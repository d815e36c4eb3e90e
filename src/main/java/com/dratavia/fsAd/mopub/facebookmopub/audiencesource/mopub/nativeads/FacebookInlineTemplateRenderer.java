/*
 * Renders a Facebook native banner ad into an inline layout for MoPub's native ad pipeline.
 * createAdView inflates the layout and keeps the context, which renderAdView later needs to build
 * the ad options view, so it must run first. renderAdView first records the real network name and
 * placement id on the app's impression entry for this unit. It then fills the text views from the
 * Facebook ad and registers the container, icon and call-to-action button with it. supports limits
 * the renderer to FacebookNativeAd instances.
 */
package com.dratavia.fsAd.mopub.facebookmopub.audiencesource.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.network.pojo.response.FsAdUnitWrapper;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.mopub.common.Preconditions;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

import java.util.ArrayList;
import java.util.List;

public class FacebookInlineTemplateRenderer implements MoPubAdRenderer<FacebookNative.FacebookNativeAd> {
    /**
     * Written as the real network name on the impression record in renderAdView.
     */
    private String PROVIDER_NAME = "facebook";
    private Context context;
    /**
     * Key used to read and write this ad's entry in the app's impression helper.
     */
    private String unit;

    public FacebookInlineTemplateRenderer(String unit) {
        this.unit = unit;
    }

    @NonNull
    @Override
    public View createAdView(@NonNull final Context context, @Nullable final ViewGroup parent) {
        Preconditions.checkNotNull(context);
        // Stored for renderAdView, which creates the AdOptionsView with it.
        this.context = context;

        return LayoutInflater.from(context).inflate(R.layout.view_ad_inline_facebook, parent, false);
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final FacebookNative.FacebookNativeAd ad) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(ad);

        try {
            // Any Throwable here, such as a missing entry or one of another type, is swallowed so
            // the ad still renders.
            FsAdUnitWrapper networkInfo = (FsAdUnitWrapper) App.getImpressionHelper().get(unit);
            networkInfo.setRealNetworkName(PROVIDER_NAME);
            networkInfo.setRealBlockId(ad.getPlacementId());
            App.getImpressionHelper().put(unit, networkInfo);
        } catch (Throwable e) {}

        LinearLayout fbContainer = view.findViewById(R.id.fbContainer);
        NativeAdLayout inlineAdLayout = view.findViewById(R.id.inlineAdLayout);

        AdOptionsView optionsView = new AdOptionsView(context, ad.getFacebookNativeAd(), inlineAdLayout);
        LinearLayout adOptionsContainer = view.findViewById(R.id.optionsContainer);
        // Cleared first so a reused view holds one options view instead of stacking them.
        adOptionsContainer.removeAllViews();
        adOptionsContainer.addView(optionsView);
        Button nativeAdCallToAction = view.findViewById(R.id.btnCallToAction);
        ImageView nativeAdIcon = view.findViewById(R.id.ivImage);
        TextView nativeAdTitle = view.findViewById(R.id.tvTitle);
        TextView nativeAdBody = view.findViewById(R.id.tvBody);
        TextView nativeAdSocialContext = view.findViewById(R.id.tvSocialContext);
        TextView sponsoredLabel = view.findViewById(R.id.tvAds);
        NativeAdBase facebookNativeAd = ad.getFacebookNativeAd();
        // Setting the Text
        nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());
        // The title view shows the advertiser name rather than a headline.
        nativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
        nativeAdBody.setText(facebookNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(facebookNativeAd.getAdSocialContext());
        sponsoredLabel.setText(facebookNativeAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is passed as clickable, and the wrapped ad is cast to
        // NativeBannerAd for registration.
        clickableViews.add(nativeAdCallToAction);

        ((NativeBannerAd) facebookNativeAd).registerViewForInteraction(fbContainer, nativeAdIcon, clickableViews);
    }

    @Override
    public boolean supports(@NonNull final BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        // Accepts FacebookNativeAd and its subclasses; any other native ad is left to other
        // renderers.
        return nativeAd instanceof FacebookNative.FacebookNativeAd;
    }
}
