/*
 * Stand-in for Facebook Audience Network's Ad (com.facebook.ads), not the real SDK.
 */
package com.facebook.ads;

/**
 * The library's Ad also declares loadAd and destroy; this stub declares only getPlacementId.
 */
public interface Ad {
    String getPlacementId();
}
