/*
 * Stand-in for Yandex Mobile Ads' NativeAdViewBinder (com.yandex.mobile.ads.nativeads), not the
 * real SDK: the ad view and the asset views inside it.
 */
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class NativeAdViewBinder {
    final NativeAdView nativeAdView;
    final TextView sponsoredView;
    final TextView ageView;
    final MediaView mediaView;
    final ImageView faviconView;
    final TextView domainView;
    final TextView titleView;
    final ImageView iconView;
    final TextView bodyView;
    final TextView warningView;
    final TextView callToActionView;
    final ImageView feedbackView;
    final View ratingView;
    final TextView reviewCountView;

    private NativeAdViewBinder(Builder builder) {
        nativeAdView = builder.nativeAdView;
        sponsoredView = builder.sponsoredView;
        ageView = builder.ageView;
        mediaView = builder.mediaView;
        faviconView = builder.faviconView;
        domainView = builder.domainView;
        titleView = builder.titleView;
        iconView = builder.iconView;
        bodyView = builder.bodyView;
        warningView = builder.warningView;
        callToActionView = builder.callToActionView;
        feedbackView = builder.feedbackView;
        ratingView = builder.ratingView;
        reviewCountView = builder.reviewCountView;
    }

    public static final class Builder {
        private final NativeAdView nativeAdView;
        private TextView sponsoredView;
        private TextView ageView;
        private MediaView mediaView;
        private ImageView faviconView;
        private TextView domainView;
        private TextView titleView;
        private ImageView iconView;
        private TextView bodyView;
        private TextView warningView;
        private TextView callToActionView;
        private ImageView feedbackView;
        private View ratingView;
        private TextView reviewCountView;

        public Builder(NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        public Builder setSponsoredView(TextView view) {
            sponsoredView = view;
            return this;
        }

        public Builder setAgeView(TextView view) {
            ageView = view;
            return this;
        }

        public Builder setMediaView(MediaView view) {
            mediaView = view;
            return this;
        }

        public Builder setFaviconView(ImageView view) {
            faviconView = view;
            return this;
        }

        public Builder setDomainView(TextView view) {
            domainView = view;
            return this;
        }

        public Builder setTitleView(TextView view) {
            titleView = view;
            return this;
        }

        public Builder setIconView(ImageView view) {
            iconView = view;
            return this;
        }

        public Builder setBodyView(TextView view) {
            bodyView = view;
            return this;
        }

        public Builder setWarningView(TextView view) {
            warningView = view;
            return this;
        }

        public Builder setCallToActionView(TextView view) {
            callToActionView = view;
            return this;
        }

        public Builder setFeedbackView(ImageView view) {
            feedbackView = view;
            return this;
        }

        public <T extends View & Rating> Builder setRatingView(T view) {
            ratingView = view;
            return this;
        }

        public Builder setReviewCountView(TextView view) {
            reviewCountView = view;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
