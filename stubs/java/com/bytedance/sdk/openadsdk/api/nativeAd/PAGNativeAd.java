/*
 * Stand-in for the Pangle SDK's PAGNativeAd (com.bytedance.sdk.openadsdk.api), not the real SDK.
 * loadAd answers on the main looper (onAdLoaded with an ad built from the slot id, or onError
 * after PangleStandIn.failNextLoad()). registerViewForInteraction makes a click on each click or
 * creative view report onAdClicked and posts onAdShowed once. The privacy screen is a web page,
 * so the stand-in has none to show.
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PangleStandIn;

import java.util.ArrayList;
import java.util.List;

public final class PAGNativeAd {
    private final PAGNativeAdData nativeAdData;
    private boolean shown;

    private PAGNativeAd(String slotId) {
        nativeAdData = new PAGNativeAdData(slotId);
    }

    public static void loadAd(String slotId, PAGNativeRequest request,
                              PAGNativeAdLoadListener listener) {
        boolean fail = PangleStandIn.takeFailure();
        PangleStandIn.post(() -> {
            if (fail) {
                listener.onError(PangleStandIn.NO_FILL_CODE, PangleStandIn.NO_FILL_MESSAGE);
            } else {
                listener.onAdLoaded(new PAGNativeAd(slotId));
            }
        });
    }

    public PAGNativeAdData getNativeAdData() {
        return nativeAdData;
    }

    public void showPrivacyActivity() {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, View dislikeView,
                                           PAGNativeAdInteractionListener listener) {
        // The container and the dislike view are ignored here, so nothing ever reports
        // onAdDismissed, while in Pangle a click on the dislike view closes the ad.
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }
        PangleStandIn.post(() -> {
            if (!shown && listener != null) {
                shown = true;
                listener.onAdShowed();
            }
        });
    }
}
