/*
 * Shows a native image ad full screen, looked up in the ad manager by blockId, and keeps the
 * disable and close controls hidden behind a three-second countdown. onCreate injects the manager,
 * inflates and binds the views, starts the timer and then fetches the ad. If there is no ad, it is
 * reported and the screen finishes; otherwise bindAd hands the ad views to the ad SDK and
 * registers this screen as its event listener. The timer is the one piece of state that outlives
 * onCreate, and onDestroy cancels it.
 */
package com.dratavia.activity.ad;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.managers.FsAdManager;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import javax.inject.Inject;

public class YandexNativeImageActivity extends YandexNativeBaseActivity {
    @BindView(R.id.llCloseWrapper)
    LinearLayout llCloseWrapper;
    @BindView(R.id.tvDisable)
    TextView tvDisable;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivFeedback)
    ImageView ivFeedback;
    @BindView(R.id.tvTimer)
    TextView tvTimer;

    private NativeAd nativeAd;
    @Inject
    FsAdManager mAdManager;
    private CountDownTimer timer;

    @BindView(R.id.nativeAdView)
    NativeAdView adView;
    @BindView(R.id.tvSponsored)
    TextView tvSponsored;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.mediaView)
    MediaView mediaView;

    @BindView(R.id.preventMisclickOverlay)
    View preventMisclickOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first because mAdManager is read a few steps below.
        App.getAppComponent().inject(this);

        setContentView(R.layout.activity_yandex_native_image);
        // Binding must follow setContentView, since the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        nativeAd = mAdManager.getYandexAdByPlacementId(blockId);
        tvDisable.setOnClickListener(v -> disableAd());
        ivClose.setOnClickListener(v -> closeAd());
        // Both exits stay hidden until onFinish shows them, so neither can be tapped during the
        // countdown.
        tvDisable.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        tvTimer.setText("3");
        timer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label shows no 0 while time remains: 2400 ms left gives
                // ceil(2.4) = 3, and 1200 ms gives 2.
                int sec = (int) Math.ceil(millisUntilFinished / 1000.0);
                tvTimer.setText(String.format("%d", sec));
            }

            @Override
            public void onFinish() {
                tvTimer.setVisibility(View.GONE);
                tvDisable.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
            }
        }.start();

        // When isPreloaderDisabled is set, the overlay stays over the ad for 300 ms before it is
        // hidden; otherwise it is hidden at once.
        if (isPreloaderDisabled) {
            new Handler().postDelayed(() -> preventMisclickOverlay.setVisibility(View.GONE), 300);
        } else {
            preventMisclickOverlay.setVisibility(View.GONE);
        }

        // The timer is already running at this point, so on the finish path it is stopped only by
        // the cancel in onDestroy.
        if (nativeAd == null) {
            mAdManager.reportNullNativeAd(getIntent().getStringExtra("YandexNativeContentActivity.EXTRA_PROVIDER_ID"));
            finish();
        } else {
            bindAd();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise go on touching this screen's views.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    private void bindAd() {
        NativeAdViewBinder binder = new NativeAdViewBinder.Builder(adView).setSponsoredView(tvSponsored).setAgeView(tvAge).setMediaView(mediaView).setFeedbackView(ivFeedback).build();
        // Any throwable from registering the listener or binding is only logged, and the screen
        // stays open.
        try {
            nativeAd.setNativeAdEventListener(this);
            nativeAd.bindNativeAd(binder);
        } catch (Throwable e) {
            Log.d("Error", String.valueOf(e.getLocalizedMessage()));
        }
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onImpression(ImpressionData impressionData) {
    }

    @Override
    public void onReturnedToApplication() {
    }
}
