/*
 * Stand-in for Google Mobile Ads' MediaView (play-services-ads), not the real SDK.
 * A FrameLayout that shows the ad's media as a solid-colour image once NativeAdView.setNativeAd
 * is called.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows only a solid-colour still image; the real MediaView can also play the ad's video.
     */
    void showImage(Drawable drawable) {
        removeAllViews();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
