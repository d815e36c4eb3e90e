/*
 * Stand-in for Google Mobile Ads' NativeAdView (play-services-ads), not the real SDK.
 * A FrameLayout holding the asset views. setNativeAd fills the MediaView, makes a click on any
 * registered asset view report the ad's click, and posts the ad's impression on the main looper.
 * The texts of the asset views are the app's to set, as with the real SDK.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdMobStandIn;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;
    private View storeView;
    private View priceView;
    private View starRatingView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setNativeAd(NativeAd nativeAd) {
        View[] assetViews = {headlineView, bodyView, callToActionView, iconView, advertiserView,
                storeView, priceView, starRatingView, mediaView};
        for (View assetView : assetViews) {
            if (assetView != null) {
                assetView.setOnClickListener(view -> nativeAd.recordClick());
            }
        }
        if (mediaView != null) {
            mediaView.showImage(nativeAd.getMediaDrawable());
        }
        // Posted whether or not the view is attached or visible; the real SDK records an
        // impression only once the ad is actually on screen.
        AdMobStandIn.post(nativeAd::recordImpression);
    }
}
