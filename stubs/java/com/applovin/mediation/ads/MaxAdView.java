/*
 * Stand-in for AppLovin MAX's MaxAdView (com.applovin.mediation.ads), not the real SDK.
 * A FrameLayout banner: loadAd answers on the main looper (onAdLoaded, or onAdLoadFailed after
 * MaxStandIn.failNextLoad()) and then shows the text "Banner <adUnitId>". A loaded banner pays its
 * revenue once it is attached to a window, and a click on it reports onAdClicked. It never
 * refreshes by itself, so extra parameters and stopAutoRefresh change nothing.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxStandIn;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private boolean revenuePaid;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        setOnClickListener(view -> {
            if (loadedAd != null && listener != null) {
                listener.onAdClicked(loadedAd);
            }
        });
    }

    public void setExtraParameter(String key, String value) {
    }

    public void stopAutoRefresh() {
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        boolean fail = MaxStandIn.takeFailure();
        MaxStandIn.post(() -> {
            if (fail) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, MaxStandIn.noFill());
                }
                return;
            }
            loadedAd = MaxStandIn.newAd(adUnitId);
            revenuePaid = false;
            removeAllViews();
            TextView textView = new TextView(getContext());
            textView.setText("Banner " + adUnitId);
            textView.setGravity(Gravity.CENTER);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onAdLoaded(loadedAd);
            }
            payRevenueIfShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        payRevenueIfShown();
    }

    private void payRevenueIfShown() {
        if (loadedAd == null || revenuePaid || !isAttachedToWindow()) {
            return;
        }
        revenuePaid = true;
        MaxAd ad = loadedAd;
        MaxStandIn.post(() -> {
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }
}
