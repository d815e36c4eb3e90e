/*
 * Lets a Yandex Mobile Ads native ad show a star rating: the Rating setter stores the value and
 * pushes it to an inflated RatingBar, and the getter returns the stored value.
 */
package com.dratavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavia.R;
import com.yandex.mobile.ads.nativeads.Rating;

public class RatingView extends RelativeLayout implements Rating {
    public RatingView(Context context) {
        super(context);
        setup();
    }

    public RatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public RatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public RatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    /**
     * getRating returns this exact value, not the bar's, and returns 0 until setRating is called.
     */
    private float ratingValue = 0;

    /**
     * Each constructor calls this, so ratingBar is bound before any setRating.
     */
    private void setup() {
        LayoutInflater.from(getContext()).inflate(R.layout.native_ad_rating, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public float getRating() {
        return ratingValue;
    }

    @Override
    public void setRating(float v) {
        ratingValue = v;
        ratingBar.setRating(v);
    }
}
