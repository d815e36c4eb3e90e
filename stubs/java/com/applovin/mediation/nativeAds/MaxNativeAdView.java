/*
 * Stand-in for AppLovin MAX's MaxNativeAdView (com.applovin.mediation.nativeAds), not the real
 * SDK. A FrameLayout that inflates the binder's layout. When an ad is rendered into it, the title,
 * body, advertiser and call to action read "Title <adUnitId>", "Body <adUnitId>",
 * "Advertiser <adUnitId>" and "Call to action <adUnitId>", the icon and media are solid-colour
 * images, a click on any of these views reports the ad's click, and the ad's impression is
 * reported once the view is attached to a window.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxStandIn;

public class MaxNativeAdView extends FrameLayout {
    private static final int IMAGE_COLOR = 0xFF78909C;

    private final MaxNativeAdViewBinder binder;
    private Runnable onImpression;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    void render(MaxAd ad, Runnable onClick, Runnable onImpression) {
        String adUnitId = ad.getAdUnitId();
        setText(binder.titleTextViewId, "Title " + adUnitId);
        setText(binder.bodyTextViewId, "Body " + adUnitId);
        setText(binder.advertiserTextViewId, "Advertiser " + adUnitId);
        setText(binder.callToActionButtonId, "Call to action " + adUnitId);
        View icon = findViewById(binder.iconImageViewId);
        if (icon instanceof ImageView) {
            ((ImageView) icon).setImageDrawable(new ColorDrawable(IMAGE_COLOR));
        }
        View media = findViewById(binder.mediaContentViewGroupId);
        if (media instanceof ViewGroup) {
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(new ColorDrawable(IMAGE_COLOR));
            ((ViewGroup) media).removeAllViews();
            ((ViewGroup) media).addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The options view group is neither filled nor made clickable here, while MAX puts the
        // network's ad options view into it.
        int[] clickableIds = {binder.titleTextViewId, binder.bodyTextViewId,
                binder.advertiserTextViewId, binder.iconImageViewId,
                binder.mediaContentViewGroupId, binder.callToActionButtonId};
        for (int id : clickableIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> onClick.run());
            }
        }
        this.onImpression = onImpression;
        reportImpressionIfShown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionIfShown();
    }

    private void reportImpressionIfShown() {
        if (onImpression != null && isAttachedToWindow()) {
            Runnable impression = onImpression;
            onImpression = null;
            MaxStandIn.post(impression);
        }
    }

    private void setText(int id, String text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
