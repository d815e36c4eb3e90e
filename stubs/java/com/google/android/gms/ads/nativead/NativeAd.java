/*
 * Stand-in for Google Mobile Ads' NativeAd (play-services-ads), not the real SDK.
 * Its assets come from the ad unit id: headline "Headline <unitId>", body "Body <unitId>", call to
 * action "Call to action <unitId>", advertiser "Advertiser <unitId>", store "Store <unitId>", price
 * "Price <unitId>", star rating 4.5, and a solid-colour icon. Once a NativeAdView shows it, the
 * impression and the paid event (2500 micros, ESTIMATED) are reported once; a click on a
 * registered asset view reports onAdClicked. After destroy() it reports nothing.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdMobStandIn;
import com.google.android.gms.ads.OnPaidEventListener;

public class NativeAd {
    private static final int IMAGE_COLOR = 0xFFB0BEC5;

    private final String adUnitId;
    private final AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    /**
     * Stand-in only: the stand-in's AdLoader builds each ad from its ad unit id and reports the
     * ad's events to the loader's AdListener (which may be null).
     */
    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Headline " + adUnitId;
    }

    public String getBody() {
        return "Body " + adUnitId;
    }

    public String getCallToAction() {
        return "Call to action " + adUnitId;
    }

    public String getAdvertiser() {
        return "Advertiser " + adUnitId;
    }

    public String getStore() {
        return "Store " + adUnitId;
    }

    public String getPrice() {
        return "Price " + adUnitId;
    }

    /**
     * Fixed at 4.5 for every ad; the real rating comes from the ad and may be null.
     */
    public Double getStarRating() {
        return 4.5;
    }

    /**
     * A new colour drawable on every call; with the real SDK an ad may have no icon, and this then
     * gives null.
     */
    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(IMAGE_COLOR);
            }
        };
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    Drawable getMediaDrawable() {
        return new ColorDrawable(IMAGE_COLOR);
    }

    void recordImpression() {
        if (destroyed || impressionRecorded) {
            return;
        }
        impressionRecorded = true;
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(AdMobStandIn.paidValue());
        }
    }

    void recordClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
