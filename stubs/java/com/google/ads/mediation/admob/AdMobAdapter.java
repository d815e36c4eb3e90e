/*
 * Stand-in for Google Mobile Ads' AdMobAdapter (com.google.ads.mediation.admob), not the real SDK.
 * Only its class literal is used, as the key of AdMob network extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
