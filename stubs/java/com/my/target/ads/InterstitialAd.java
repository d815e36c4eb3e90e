/*
 * Stand-in for the myTarget SDK's InterstitialAd (com.my.target.ads), not the real SDK.
 * load() answers on the main looper (onLoad, or onNoAd after MyTargetStandIn.failNextLoad()).
 * show() of a loaded ad posts onDisplay, onVideoCompleted and onDismiss on the main looper; each
 * loaded ad shows once, and show() without one does nothing.
 */
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.MyTargetStandIn;
import com.my.target.common.models.IAdLoadingError;

public final class InterstitialAd {
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Slot id and context are ignored.
     */
    public InterstitialAd(int slotId, Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fail = MyTargetStandIn.takeFailure();
        MyTargetStandIn.post(() -> {
            loaded = !fail;
            if (listener == null) {
                return;
            }
            if (fail) {
                listener.onNoAd(MyTargetStandIn.noAd(), this);
            } else {
                listener.onLoad(this);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // Cleared at once, so a second show() does nothing; display, video completed and dismiss
        // always follow, even with no video, and onClick never comes.
        loaded = false;
        MyTargetStandIn.post(() -> {
            if (listener != null) {
                listener.onDisplay(this);
            }
        });
        MyTargetStandIn.post(() -> {
            if (listener != null) {
                listener.onVideoCompleted(this);
            }
        });
        MyTargetStandIn.post(() -> {
            if (listener != null) {
                listener.onDismiss(this);
            }
        });
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(IAdLoadingError reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);
    }
}
