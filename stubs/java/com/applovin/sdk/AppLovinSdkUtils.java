/*
 * Stand-in for the AppLovin SDK's AppLovinSdkUtils (com.applovin.sdk), not the real SDK.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static class Size {
        private final int height;

        public Size(int width, int height) {
            // The width is dropped here, while the SDK's Size also keeps it for getWidth().
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
