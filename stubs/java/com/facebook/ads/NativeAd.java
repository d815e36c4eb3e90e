/*
 * Stand-in for Facebook Audience Network's NativeAd (com.facebook.ads), not the real SDK.
 * registerViewForInteraction shows a solid-colour image in the media view and the icon view,
 * makes a click on each clickable view report onAdClicked, and posts onLoggingImpression once.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    private static final int IMAGE_COLOR = 0xFF90A4AE;

    private boolean impressionLogged;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView,
                                           List<View> clickableViews) {
        if (mediaView != null) {
            mediaView.showImage(new ColorDrawable(IMAGE_COLOR));
        }
        if (iconView != null) {
            iconView.setImageDrawable(new ColorDrawable(IMAGE_COLOR));
        }
        if (clickableViews != null) {
            for (View clickableView : clickableViews) {
                clickableView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(this);
                    }
                });
            }
        }
        // The library logs the impression once the ad view is actually on screen; here it is
        // posted right after registration whatever the view's visibility, and at most once per ad.
        FanStandIn.post(() -> {
            if (!impressionLogged && listener != null) {
                impressionLogged = true;
                listener.onLoggingImpression(this);
            }
        });
    }
}
