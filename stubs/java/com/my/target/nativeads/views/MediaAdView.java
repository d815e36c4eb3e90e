/*
 * Stand-in for the myTarget SDK's MediaAdView (com.my.target.nativeads.views), not the real SDK:
 * a plain FrameLayout where the real SDK plays the ad's media.
 */
package com.my.target.nativeads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaAdView extends FrameLayout {
    public MediaAdView(Context context) {
        super(context);
    }

    public MediaAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
