/*
 * Shows a preloaded Yandex native app-install ad full screen and lets the user leave only after a
 * three-second countdown. The ad is fetched from the ad manager by the block id that the base
 * class read. onCreate inflates and binds the views, wires the close and disable actions, starts
 * the countdown and handles the misclick overlay. It then either binds the ad or reports it
 * missing and finishes. bindAd passes the views to the SDK binder and registers this activity as
 * the ad's listener; the base class clears that listener and drops the ad on destroy.
 */
package com.dratavia.activity.ad;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.managers.FsAdManager;
import com.dratavia.views.RatingView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import javax.inject.Inject;

public class YandexNativeAppInstallActivity extends YandexNativeBaseActivity {

  @BindView(R.id.tvSponsored) TextView tvSponsored;
  @BindView(R.id.tvAge) TextView tvAge;
  @BindView(R.id.mediaView) MediaView mediaView;
  @BindView(R.id.ivIcon) ImageView ivIcon;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.tvBody) TextView tvBody;
  @BindView(R.id.tvWarning) TextView tvWarning;
  @BindView(R.id.btnCallToAction) Button btnCallToAction;
  @BindView(R.id.nativeAdView) NativeAdView adView;
  @BindView(R.id.ivFeedback) ImageView ivFeedback;
  @BindView(R.id.llCloseWrapper) LinearLayout llCloseWrapper;
  @BindView(R.id.tvDisable) TextView tvDisable;
  @BindView(R.id.ivClose) ImageView ivClose;
  @BindView(R.id.tvTimer) TextView tvTimer;
  @BindView(R.id.ivBackground) ImageView ivBackground;
  @BindView(R.id.ratingView) RatingView ratingView;
  @BindView(R.id.preventMisclickOverlay) View preventMisclickOverlay;
  @BindView(R.id.tvReviewCounter) TextView tvReviewCounter;

  /**
   * The base class declares a field with the same name. The injector fills both, and the code in
   * this class reads this one.
   */
  @Inject FsAdManager mAdManager;

  private NativeAd nativeAd;
  private CountDownTimer timer;

  /**
   * Set one above the three seconds shown, because each tick decrements before it displays, so the
   * first tick shows 3 rather than 2.
   */
  private int secondsUntilEnd = 3+1;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    App.getAppComponent().inject(this);

    setContentView(R.layout.activity_yandex_native_app_install);
    ButterKnife.bind(this);

    // blockId is set by the base onCreate from the launching intent, so super.onCreate must run
    // before this line. A null result is handled after the timer setup.
    nativeAd = mAdManager.getYandexAdByPlacementId(blockId);

    tvDisable.setOnClickListener(v -> disableAd());
    ivClose.setOnClickListener(v -> closeAd());
    // Both exits stay hidden until the countdown's onFinish reveals them.
    tvDisable.setVisibility(View.GONE);
    ivClose.setVisibility(View.GONE);
    tvTimer.setText(String.valueOf(secondsUntilEnd - 1));
    // Runs (4 - 1) * 1000 = 3000 ms in 1000 ms steps.
    timer = new CountDownTimer((secondsUntilEnd - 1) * 1000, 1000) {
      @Override public void onTick(long l) {
        secondsUntilEnd--;
        runOnUiThread(() -> tvTimer.setText(String.format("%d", secondsUntilEnd)));
      }

      @Override public void onFinish() {
        tvTimer.setVisibility(View.GONE);
        tvDisable.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
      }
    };
    timer.start();

    // The flag is true when the intent lacks the extra. In that case the overlay keeps taking
    // touches for 300 ms before it is hidden; otherwise it is hidden at once.
    if(isPreloaderDisabled) {
      new Handler().postDelayed(() -> preventMisclickOverlay.setVisibility(View.GONE), 300);
    } else {
      preventMisclickOverlay.setVisibility(View.GONE);
    }
    // With no stored ad the screen reports the provider id and finishes. The timer already started
    // is cancelled in onDestroy.
    if (nativeAd == null) {
      mAdManager.reportNullNativeAd(getIntent().getStringExtra(YandexNativeContentActivity.EXTRA_PROVIDER_ID));
      finish();
    } else {
      bindAd();
    }
  }

  @Override protected void onDestroy() {
    // The countdown would otherwise go on touching this screen's views.
    if (timer != null) timer.cancel();
    super.onDestroy();
  }

  private void bindAd() {
    NativeAdViewBinder binder = new NativeAdViewBinder.Builder(adView)
        .setSponsoredView(tvSponsored)
        .setAgeView(tvAge)
        .setMediaView(mediaView)
        .setIconView(ivIcon)
        .setRatingView(ratingView)
        .setReviewCountView(tvReviewCounter)
        .setTitleView(tvTitle)
        .setBodyView(tvBody)
        .setWarningView(tvWarning)
        .setCallToActionView(btnCallToAction)
        .setFeedbackView(ivFeedback)
        .build();

    // Taps on the background are forwarded to the title view, so they act like a tap on the title.
    ivBackground.setOnClickListener(v -> tvTitle.performClick());

    // Any failure from the SDK is only logged, and the screen stays open without the ad bound.
    try {
      nativeAd.setNativeAdEventListener(this);
      nativeAd.bindNativeAd(binder);
    } catch (Throwable e) {
      Log.d("Error", String.valueOf(e.getLocalizedMessage()));
    }
  }

  /**
   * These load and event callbacks do nothing here; leaving the app is handled by the base class's
   * onLeftApplication.
   */
  @Override public void onAdLoaded(NativeAd ad) {

  }

  @Override public void onAdFailedToLoad(AdRequestError error) {

  }

  @Override public void onAdClicked() {

  }

  @Override public void onImpression(@Nullable ImpressionData impressionData) {

  }

  @Override public void onReturnedToApplication() {

  }
}
