/*
 * Stand-in for the myTarget SDK's NativeAd (com.my.target.nativeads), not the real SDK.
 * load() answers on the main looper with onLoad and a banner built from the slot id, or with onNoAd
 * after MyTargetStandIn.failNextLoad(). registerView makes a click on each clickable view report
 * onClick and posts onShow once.
 */
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.common.MyTargetStandIn;
import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.List;

public final class NativeAd {
    private final int slotId;
    private NativeAdListener listener;
    private NativePromoBanner banner;
    private boolean shown;

    public NativeAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fail = MyTargetStandIn.takeFailure();
        MyTargetStandIn.post(() -> {
            if (fail) {
                banner = null;
                if (listener != null) {
                    listener.onNoAd(MyTargetStandIn.noAd(), this);
                }
                return;
            }
            banner = new NativePromoBanner(String.valueOf(slotId));
            // Reset so that registerView after a new load reports onShow again.
            shown = false;
            if (listener != null) {
                listener.onLoad(banner, this);
            }
        });
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    public void registerView(View adView, List<View> clickableViews) {
        if (clickableViews != null) {
            for (View clickableView : clickableViews) {
                clickableView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(this);
                    }
                });
            }
        }
        // onShow comes once per loaded banner after registerView, whether or not the view is on
        // screen; the real SDK reports it on an impression.
        MyTargetStandIn.post(() -> {
            if (!shown && listener != null) {
                shown = true;
                listener.onShow(this);
            }
        });
    }

    public interface NativeAdListener {
        void onLoad(NativePromoBanner banner, NativeAd ad);

        void onNoAd(IAdLoadingError reason, NativeAd ad);

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);

        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);
    }
}
