/*
 * Stand-in for the Pangle SDK's PAGInterstitialAd (com.bytedance.sdk.openadsdk.api), not the real
 * SDK. loadAd answers on the main looper (onAdLoaded, or onError after
 * PangleStandIn.failNextLoad()). show posts onAdShowed, then onAdDismissed on the main looper;
 * the interaction listener is read when each event is delivered. Each ad shows once.
 */
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleStandIn;

public final class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener interactionListener;
    private boolean shown;

    private PAGInterstitialAd() {
    }

    public static void loadAd(String slotId, PAGInterstitialRequest request,
                              PAGInterstitialAdLoadListener listener) {
        boolean fail = PangleStandIn.takeFailure();
        PangleStandIn.post(() -> {
            if (fail) {
                listener.onError(PangleStandIn.NO_FILL_CODE, PangleStandIn.NO_FILL_MESSAGE);
            } else {
                listener.onAdLoaded(new PAGInterstitialAd());
            }
        });
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The activity is not used here, while Pangle starts the full-screen ad from it.
     */
    public void show(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        PangleStandIn.post(() -> {
            if (interactionListener != null) {
                interactionListener.onAdShowed();
            }
        });
        PangleStandIn.post(() -> {
            if (interactionListener != null) {
                interactionListener.onAdDismissed();
            }
        });
    }
}
