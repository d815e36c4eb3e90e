/*
 * Stand-in for Yandex Mobile Ads' Rating (com.yandex.mobile.ads.nativeads), not the real SDK.
 */
package com.yandex.mobile.ads.nativeads;

public interface Rating {
    float getRating();

    void setRating(float rating);
}
