/*
 * Stand-in for the AppLovin SDK's AppLovinPrivacySettings (com.applovin.sdk), not the real SDK.
 * The stand-in serves no personalised ads, so the consent changes nothing.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
