/*
 * Shows one AdMob native ad that FsAdManager holds under the block id passed in the launch intent.
 * onCreate injects the manager and looks the ad up; a missing ad is reported and the screen
 * finishes, otherwise a countdown starts, the misclick overlay is lifted and the ad's assets are
 * bound into the NativeAdView. Both exit actions return a copy of the launch intent as the result.
 * onDestroy stops the timer, removes the ad from the manager and destroys it, so a later screen
 * for the same block id finds nothing unless a new ad is stored.
 */
package com.dratavia.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.BaseActivity;
import com.dratavia.managers.FsAdManager;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import javax.inject.Inject;

/**
 * Full-screen AdMob native ad, cached in FsAdManager by block id. Close and disable appear after a
 * 3-second countdown. Clicks are reported by FsAdmobNativeProvider's AdListener, so this screen
 * returns only 65 (close) or 67 (disable).
 */
public class AdmobNativeAdActivity extends AppCompatActivity {

    public static final String EXTRA_PLACEMENT_ID = "AdmobNativeAdActivity.EXTRA_PLACEMENT_ID";
    /**
     * Read into blockId; the same value is the key for the lookup in onCreate and for the removal
     * in onDestroy.
     */
    public static final String EXTRA_BLOCK_ID = "AdmobNativeAdActivity.EXTRA_BLOCK_ID";
    /**
     * Read only when no ad is found, as the id given to reportNullNativeAd.
     */
    public static final String EXTRA_PROVIDER_ID = "AdmobNativeAdActivity.EXTRA_PROVIDER_ID";
    public static final String EXTRA_PRELOADER_STATE = "extra_preloader_state";

    @Inject
    FsAdManager mAdManager;

    @BindView(R.id.nativeAdView)
    NativeAdView nativeAdView;

    @BindView(R.id.tvDisable)
    TextView tvDisable;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.tvTimer)
    TextView tvTimer;

    /**
     * Covers the ad so early taps do not reach it, until onCreate or its delayed post hides it.
     */
    @BindView(R.id.preventMisclickOverlay)
    View preventMisclickOverlay;

    private NativeAd nativeAd;
    private CountDownTimer timer;
    /**
     * Set only by the timer's onFinish and read by onBackPressed, both on the main thread.
     */
    private boolean countDownIsOver = false;
    private boolean isPreloaderDisabled = false;
    /**
     * Decremented before each display, so it starts one above the timer's 3 seconds.
     */
    private int secondsUntilEnd = 4;

    protected String blockId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the lookup below, since mAdManager is null until injection.
        App.getAppComponent().inject(this);
        setContentView(R.layout.activity_admob_native);
        // The @BindView fields are null until this call, and the listeners and bindAd use them.
        ButterKnife.bind(this);

        blockId = getIntent().getStringExtra(EXTRA_BLOCK_ID);
        // A missing extra counts as disabled, so by default the overlay stays up for 1500 ms.
        isPreloaderDisabled = getIntent().getBooleanExtra(EXTRA_PRELOADER_STATE, true);

        nativeAd = mAdManager.getAdmobAd(blockId);

        // With no cached ad, the provider id is reported and the screen finishes without a result,
        // before the countdown starts.
        if (nativeAd == null) {
            mAdManager.reportNullNativeAd(getIntent().getStringExtra(EXTRA_PROVIDER_ID));
            finish();
            return;
        }

        tvDisable.setOnClickListener(v -> disableAd());
        ivClose.setOnClickListener(v -> closeAd());

        // onFinish is the only place that makes these visible, so neither action is reachable
        // during the countdown.
        tvDisable.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);

        // Shown until the first tick replaces it.
        tvTimer.setText(String.valueOf(3));
        // 3000 ms in total with 1000 ms ticks. Typical trace: the tick at start turns
        // secondsUntilEnd from 4 to 3, later ticks show 2 and 1, then onFinish hides the timer
        // text.
        timer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsUntilEnd -= 1;
                tvTimer.setText(String.format("%d", secondsUntilEnd));
            }

            @Override
            public void onFinish() {
                tvTimer.setVisibility(View.GONE);
                tvDisable.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                countDownIsOver = true;
            }
        }.start();

        // The overlay blocks taps on the ad: lifted after 1500 ms when the preloader is disabled,
        // at once otherwise.
        if (isPreloaderDisabled) {
            // Posted after the timer started, so the overlay lifts at about 1500 ms, halfway
            // through the countdown.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> preventMisclickOverlay.setVisibility(View.GONE),
                    1500
            );
        } else {
            preventMisclickOverlay.setVisibility(View.GONE);
        }

        bindAd();
    }

    /**
     * Registers the asset views found inside nativeAdView and fills them. An asset view the layout
     * lacks is skipped; one whose asset the ad lacks is hidden.
     */
    private void bindAd() {
        // Each lookup searches only inside nativeAdView; an id missing there gives null, which the
        // type checks below skip.
        View headlineView = nativeAdView.findViewById(R.id.ad_headline);
        View bodyView = nativeAdView.findViewById(R.id.ad_body);
        View callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action);
        View advertiserView = nativeAdView.findViewById(R.id.ad_advertiser);
        View storeView = nativeAdView.findViewById(R.id.ad_store);
        View priceView = nativeAdView.findViewById(R.id.ad_price);
        View iconView = nativeAdView.findViewById(R.id.ad_app_icon);
        View starsView = nativeAdView.findViewById(R.id.ad_stars);
        View mediaView = nativeAdView.findViewById(R.id.ad_media);

        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setAdvertiserView(advertiserView);
        nativeAdView.setStoreView(storeView);
        nativeAdView.setPriceView(priceView);
        nativeAdView.setIconView(iconView);
        nativeAdView.setStarRatingView(starsView);
        // setMediaView needs a MediaView, so a view of another type under that id is left
        // unregistered.
        if (mediaView instanceof MediaView) {
            nativeAdView.setMediaView((MediaView) mediaView);
        }

        bindText(headlineView, nativeAd.getHeadline());
        bindText(bodyView, nativeAd.getBody());
        bindText(callToActionView, nativeAd.getCallToAction());
        bindText(advertiserView, nativeAd.getAdvertiser());
        bindText(storeView, nativeAd.getStore());
        bindText(priceView, nativeAd.getPrice());

        // Icons need an ImageView and ratings a RatingBar; any other view under these ids is
        // neither filled nor hidden.
        if (iconView instanceof ImageView) {
            NativeAd.Image icon = nativeAd.getIcon();
            if (icon == null) {
                iconView.setVisibility(View.GONE);
            } else {
                ((ImageView) iconView).setImageDrawable(icon.getDrawable());
                iconView.setVisibility(View.VISIBLE);
            }
        }

        if (starsView instanceof RatingBar) {
            // Example: 4.5 shows four and a half stars, while a null rating hides the bar.
            Double starRating = nativeAd.getStarRating();
            if (starRating == null) {
                starsView.setVisibility(View.GONE);
            } else {
                ((RatingBar) starsView).setRating(starRating.floatValue());
                starsView.setVisibility(View.VISIBLE);
            }
        }

        // Registering the ad last lets the SDK see the filled asset views.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Used for the six text assets. Null or empty text hides the view, so a missing asset leaves
     * no blank space; a view that is not a TextView is left as it is.
     */
    private void bindText(View view, String text) {
        if (!(view instanceof TextView)) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // timer is null when onCreate finished early for a missing ad.
        if (timer != null) {
            timer.cancel();
        }
        // The ad was cached and read by block id, so it is removed by the same key.
        if (mAdManager.getAdmobAd(blockId) != null) {
            mAdManager.removeAdmobAdByPlace(blockId);
        }
        // nativeAd is null on that same early path. Otherwise it was removed from the manager
        // first, so no later lookup returns the destroyed ad.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the countdown ends, then acts like the close icon.
        if (countDownIsOver) {
            closeAd();
        }
    }

    protected void closeAd() {
        // The caller tells close (65) from disable (67) by the result code.
        setResult(BaseActivity.RESULT_AD_CLOSED, getResultIntent());
        finish();
    }

    /**
     * Same as closeAd, with RESULT_AD_BUY_VIP as the code.
     */
    protected void disableAd() {
        setResult(BaseActivity.RESULT_AD_BUY_VIP, getResultIntent());
        finish();
    }

    protected Intent getResultIntent() {
        // A copy of the launch intent, so the extras come back with the result.
        return (Intent) getIntent().clone();
    }
}
