/*
 * Stand-in for Facebook Audience Network's InterstitialAd (com.facebook.ads), not the real SDK.
 * loadAd answers on the main looper with onAdLoaded, or onError after FanStandIn.failNextLoad().
 * show() returns false unless an ad is loaded; otherwise it posts displayed, impression and
 * dismissed on the main looper, and the ad must be loaded again before the next show.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * The library fails on network or placement problems; here the only failure is the one armed
     * by FanStandIn.failNextLoad, and it is claimed when loadAd is called rather than when the
     * answer is posted.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        boolean fail = FanStandIn.takeFailure();
        FanStandIn.post(() -> {
            if (fail) {
                loaded = false;
                if (listener != null) {
                    listener.onError(this, FanStandIn.noFill());
                }
            } else {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            }
        });
    }

    /**
     * The library opens a full-screen ad and reports dismissal when the user closes it; here
     * nothing is shown, and all three callbacks are queued at once.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        FanStandIn.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
            }
        });
        FanStandIn.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
        FanStandIn.post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        private InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static final class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
