/*
 * Stand-in for Facebook Audience Network's AdOptionsView (com.facebook.ads), not the real SDK:
 * an empty LinearLayout where the real SDK puts its ad choices icon.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
