/*
 * Shows a preloaded Yandex native content ad full screen and lets the user leave only after a
 * three-second countdown. The ad is fetched from the ad manager by the block id that the base
 * class read. onCreate inflates and binds the views, wires the close and disable actions, starts
 * the countdown and shows the misclick overlay. It then either binds the ad or reports it missing
 * and finishes. bindAd passes the views to the SDK binder, routes taps on the button and
 * background to the title, and registers this activity as the ad's listener.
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
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import javax.inject.Inject;

public class YandexNativeContentActivity extends YandexNativeBaseActivity {

  @BindView(R.id.tvSponsored) TextView tvSponsored;
  @BindView(R.id.tvAge) TextView tvAge;
  @BindView(R.id.mediaView) MediaView mediaView;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.tvBody) TextView tvBody;
  @BindView(R.id.tvWarning) TextView tvWarning;
  @BindView(R.id.ivFavicon) ImageView ivFavicon;
  @BindView(R.id.tvDomain) TextView tvDomain;
  @BindView(R.id.btnCallToAction) Button btnCallToAction;
  @BindView(R.id.nativeAdView) NativeAdView adView;
  @BindView(R.id.ivFeedback) ImageView ivFeedback;
  @BindView(R.id.llCloseWrapper) LinearLayout llCloseWrapper;
  @BindView(R.id.tvDisable) TextView tvDisable;
  @BindView(R.id.ivClose) ImageView ivClose;
  @BindView(R.id.tvTimer) TextView tvTimer;
  @BindView(R.id.preventMisclickOverlay) View preventMisclickOverlay;
  @BindView(R.id.ivBackground) ImageView ivBackground;


  /**
   * Shadows the base class field of the same name; the injector fills both, and this class reads
   * this one.
   */
  @Inject FsAdManager mAdManager;

  private NativeAd nativeAd;
  private CountDownTimer timer;

  /**
   * One above the three seconds shown, because each tick decrements before displaying, so the
   * first tick shows 3 rather than 2.
   */
  private int secondsUntilEnd = 3 + 1;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    App.getAppComponent().inject(this);
    setContentView(R.layout.activity_yandex_native_content);

    ButterKnife.bind(this);

    // Relies on blockId having been read by the base onCreate above.
    nativeAd = mAdManager.getYandexAdByPlacementId(blockId);

    tvDisable.setOnClickListener(v -> disableAd());
    ivClose.setOnClickListener(v -> closeAd());
    // Both exits stay hidden until onFinish reveals them.
    tvDisable.setVisibility(View.GONE);
    ivClose.setVisibility(View.GONE);
    tvTimer.setText(String.valueOf(secondsUntilEnd - 1));
    // Runs 3 * 1000 = 3000 ms in 1000 ms steps.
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

    if(isPreloaderDisabled) {
      // When the flag is set (the default if the extra is missing), the overlay is made visible
      // here whatever the layout says. It then blocks taps for 300 ms.
      preventMisclickOverlay.setVisibility(View.VISIBLE);
      new Handler().postDelayed(() -> preventMisclickOverlay.setVisibility(View.GONE), 300);
    } else {
      preventMisclickOverlay.setVisibility(View.GONE);
    }
    // With no stored ad the screen reports the provider id and finishes; onDestroy cancels the
    // timer already started.
    if (nativeAd == null) {
      mAdManager.reportNullNativeAd(getIntent().getStringExtra(EXTRA_PROVIDER_ID));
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
    // The favicon view is given to the binder both as the favicon and as the icon.
    NativeAdViewBinder binder = new NativeAdViewBinder.Builder(adView)
        .setSponsoredView(tvSponsored)
        .setAgeView(tvAge)
        .setMediaView(mediaView)
        .setFaviconView(ivFavicon)
        .setDomainView(tvDomain)
        .setTitleView(tvTitle)
        .setIconView(ivFavicon)
        .setBodyView(tvBody)
        .setWarningView(tvWarning)
        .setCallToActionView(btnCallToAction)
        .setFeedbackView(ivFeedback)
        .build();

    // Both the call-to-action button and the background forward taps to the title view.
    btnCallToAction.setOnClickListener(v -> tvTitle.performClick());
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
   * These callbacks do nothing; the exit on leaving the app comes from the base class.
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
