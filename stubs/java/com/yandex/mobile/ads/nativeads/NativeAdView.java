/*
 * Stand-in for Yandex Mobile Ads' NativeAdView (com.yandex.mobile.ads.nativeads), not the real
 * SDK: a plain FrameLayout that holds a native ad's asset views.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
