/*
 * Stand-in for Facebook Audience Network's NativeAdBase (com.facebook.ads), not the real SDK.
 * Texts come from the placement id: advertiser "Advertiser <placementId>", body
 * "Body <placementId>", social context "Social context <placementId>", call to action
 * "Call to action <placementId>", sponsored label "Sponsored". loadAd answers on the main looper
 * with onAdLoaded (or onError after FanStandIn.failNextLoad()); downloadMedia posts
 * onMediaDownloaded.
 */
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    NativeAdListener listener;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public String getAdvertiserName() {
        return "Advertiser " + placementId;
    }

    public String getAdBodyText() {
        return "Body " + placementId;
    }

    public String getAdSocialContext() {
        return "Social context " + placementId;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Always true here, for every placement; the real SDK answers from the loaded ad, which may
     * have no call to action.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Call to action " + placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        boolean fail = FanStandIn.takeFailure();
        FanStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (fail) {
                listener.onError(this, FanStandIn.noFill());
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public void downloadMedia() {
        FanStandIn.post(() -> {
            if (listener != null) {
                listener.onMediaDownloaded(this);
            }
        });
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        private NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static final class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
