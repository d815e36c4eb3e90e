/*
 * Stand-in for a loaded Yandex Mobile Ads native ad (com.yandex.mobile.ads.nativeads), not the
 * real SDK; the stand-in's NativeAdLoader makes it.
 * bindNativeAd fills the bound views from the ad unit id: title "Title <adUnitId>", body
 * "Body <adUnitId>", domain "Domain <adUnitId>", sponsored "Sponsored <adUnitId>", age
 * "Age <adUnitId>", warning "Warning <adUnitId>", call to action "Call to action <adUnitId>",
 * review count "Reviews <adUnitId>", rating 4.5, and solid-colour icon, favicon, feedback and media
 * images. A click on the title, body, domain, icon, favicon, media, rating, review count or call to
 * action reports onAdClicked, then onLeftApplication; the impression is posted once after binding.
 */
package com.yandex.mobile.ads.nativeads;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.mobile.ads.common.YandexStandIn;

final class LoadedNativeAd implements NativeAd {
    private static final int IMAGE_COLOR = 0xFF546E7A;

    private final String adUnitId;
    private NativeAdEventListener listener;
    private boolean impressionReported;

    LoadedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindNativeAd(NativeAdViewBinder binder) {
        setText(binder.titleView, "Title " + adUnitId);
        setText(binder.bodyView, "Body " + adUnitId);
        setText(binder.domainView, "Domain " + adUnitId);
        setText(binder.sponsoredView, "Sponsored " + adUnitId);
        setText(binder.ageView, "Age " + adUnitId);
        setText(binder.warningView, "Warning " + adUnitId);
        setText(binder.callToActionView, "Call to action " + adUnitId);
        setText(binder.reviewCountView, "Reviews " + adUnitId);
        setImage(binder.iconView);
        setImage(binder.faviconView);
        setImage(binder.feedbackView);
        if (binder.ratingView instanceof Rating) {
            ((Rating) binder.ratingView).setRating(4.5f);
        }
        if (binder.mediaView != null) {
            binder.mediaView.showImage(new ColorDrawable(IMAGE_COLOR));
        }
        View[] clickableViews = {binder.titleView, binder.bodyView, binder.domainView,
                binder.iconView, binder.faviconView, binder.mediaView, binder.ratingView,
                binder.reviewCountView, binder.callToActionView};
        for (View view : clickableViews) {
            if (view != null) {
                view.setOnClickListener(v -> click());
            }
        }
        // The impression is posted right after binding, whether or not the view is on screen,
        // while the real SDK reports it once the ad is seen.
        YandexStandIn.post(() -> {
            if (!impressionReported && listener != null) {
                impressionReported = true;
                listener.onImpression(YandexStandIn.impressionData(adUnitId));
            }
        });
    }

    private void click() {
        if (listener != null) {
            listener.onAdClicked();
        }
        if (listener != null) {
            listener.onLeftApplication();
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private static void setImage(ImageView view) {
        if (view != null) {
            view.setImageDrawable(new ColorDrawable(IMAGE_COLOR));
        }
    }
}
