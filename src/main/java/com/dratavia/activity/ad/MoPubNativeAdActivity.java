/*
 * Shows one MoPub native ad full screen, taken from FsAdManager by the block id in the launching
 * intent, and reports the user's choice back to the caller as an activity result. onCreate injects
 * the managers, binds the views and calls bindAd, which adds the ad view, starts a three-second
 * countdown and removes the click-blocking overlay. Close, disable and back do nothing until the
 * countdown ends; after that each of them finishes the screen. Every result carries a copy of the
 * launching intent, so the caller can tell which block and placement it came from.
 */
package com.dratavia.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.BaseActivity;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAdManager;
import com.facebook.ads.NativeAdLayout;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MoPubNativeAdActivity extends AppCompatActivity {

    public static final String EXTRA_BLOCK_ID = "MoPubNativeAdActivity.EXTRA_BLOCK_ID";
    public static final String EXTRA_PLACEMENT_ID = "MoPubNativeAdActivity.EXTRA_PLACEMENT_ID";
    public static final String EXTRA_PROVIDER_ID = "MoPubNativeAdActivity.EXTRA_PROVIDER_ID";
    public static final String EXTRA_PRELOADER_STATE = "extra_preloader_state";
    /**
     * Must agree with the "3" set in onCreate and with the starting value of secondsUntilEnd, or
     * the number shown drifts from the real time left.
     */
    private static final long TIMER_TOTAL_MILLIS = 3000;
    private static final long TIMER_INTERVAL_MILLIS = 1000;

    @Inject
    FsAdManager mAdManager;
    @Inject
    AnalyticsManager mAnalyticsManager;

    @BindView(R.id.tvDisable)
    TextView tvDisable;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.adView)
    RelativeLayout adView;
    @BindView(R.id.preventMisclickOverlay)
    View preventMisclickOverlay;
    @BindView(R.id.llCloseWrapper)
    LinearLayout llCloseWrapper;

    protected String blockId;
    protected String placementId;
    protected String providerId;
    private NativeAd nativeAd;
    /**
     * Set only in the countdown's onFinish; until then back presses are ignored.
     */
    private boolean countDownIsOver = false;
    /**
     * True when the inflated ad contains a myTargetMediaView; such ads stay open after a click.
     */
    private boolean isMyTargetAd = false;
    private CountDownTimer timer;
    /**
     * Starts one above the shown "3" because onTick lowers it before displaying it: the first tick
     * goes from 4 to 3, the next to 2, then to 1.
     */
    private int secondsUntilEnd = 4;
    private boolean isPreloaderDisabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setContentView(R.layout.activity_mopub_native);
        ButterKnife.bind(this);
        blockId = getIntent().getStringExtra(EXTRA_BLOCK_ID);
        placementId = getIntent().getStringExtra(EXTRA_PLACEMENT_ID);
        providerId = getIntent().getStringExtra(EXTRA_PROVIDER_ID);
        // Defaults to true when the extra is absent, which keeps the delayed overlay removal in
        // bindAd.
        isPreloaderDisabled = getIntent().getBooleanExtra(EXTRA_PRELOADER_STATE, true);

        // Must run before bindAd, which renders this ad and attaches the click listener to it.
        nativeAd = mAdManager.getMoPubAd(blockId);
        tvDisable.setOnClickListener(v -> disableAd());
        ivClose.setOnClickListener(v -> closeAd());
        // Both exits stay hidden until the countdown's onFinish shows them.
        tvDisable.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        tvTimer.setText("3");
        bindAd();
    }

    @Override
    protected void onDestroy() {
        // Drops the ad stored under the placement id from the manager once the screen is gone.
        if (mAdManager.getMoPubAd(placementId) != null) mAdManager.removeMoPubAdByPlace(placementId);
        // The countdown would otherwise go on touching this screen's views.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Before the countdown finishes the press is swallowed, so back cannot skip the ad.
        if (countDownIsOver)
            closeAd();
    }

    private void bindAd() {
        AdapterHelper adapterHelper = new AdapterHelper(this, 0, 3);
        View adWrapper = adapterHelper.getAdView(null , null, nativeAd, new ViewBinder.Builder(0).build());
        NativeAdLayout nativeAdLayout = adWrapper.findViewById(R.id.fbNativeAdLayout);
        // Read from the inflated view, so it must follow getAdView; onClick uses it to decide
        // whether a click finishes the screen.
        isMyTargetAd = adWrapper.findViewById(R.id.myTargetMediaView) != null;
        adView.addView(adWrapper);

        // Three seconds with one-second ticks; onFinish swaps the timer for the close and disable
        // controls and unlocks back.
        timer = new CountDownTimer(TIMER_TOTAL_MILLIS, TIMER_INTERVAL_MILLIS) {
            public void onTick(long millisUntilFinished) {
                secondsUntilEnd = secondsUntilEnd - 1;
                runOnUiThread(() -> tvTimer.setText(String.format("%d", secondsUntilEnd)));
            }
            public void onFinish() {
                tvTimer.setVisibility(View.GONE);
                tvDisable.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);

                countDownIsOver = true;
            }
        }.start();

        // Facebook native ads keep the overlay longer to prevent accidental clicks
        if (isPreloaderDisabled) {
            // The overlay covers the ad until it is hidden: after 1500 ms when the view has an
            // fbNativeAdLayout, after 300 ms otherwise.
            new Handler().postDelayed(() -> preventMisclickOverlay.setVisibility(View.GONE), nativeAdLayout != null ? 1500 : 300);
        } else {
            preventMisclickOverlay.setVisibility(View.GONE);
        }

        // Without an ad no click listener is set, so only close, disable or back can end the
        // screen.
        if (nativeAd != null) {
            nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {

                @Override
                public void onImpression(View view) {
                }

                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("ad_placement_id", placementId);
                    // Click details come from the last impression data held by App; without it no
                    // click is reported.
                    if (App.getsLastImpressionData() != null) {
                        map.put("ad_ntw_name", App.getsLastImpressionData().getNetworkName());
                        map.put("ad_ntw_placement_id", App.getsLastImpressionData().getNetworkPlacementId());
                        map.put("ad_revenue", App.getsLastImpressionData().getPublisherRevenue());
                        map.put("ad_precision", App.getsLastImpressionData().getPrecision());
                        // placementId must parse as an integer and revenue is passed as a float, 0
                        // when absent; any exception from parsing or reporting is caught here, so
                        // the click still reaches the result below.
                        try {
                            mAnalyticsManager.pndAdClick(Integer.parseInt(placementId), App.getsLastImpressionData().getNetworkName(),
                                    App.getsLastImpressionData().getNetworkPlacementId(),
                                    App.getsLastImpressionData().getPublisherRevenue() != null ? Float.parseFloat(String.valueOf(App.getsLastImpressionData().getPublisherRevenue())) : 0f,
                                    App.getsLastImpressionData().getPrecision(), null);
                        } catch (Throwable t) {
                        }
                    }

                    // myTarget ads keep the screen open after a click; every other ad returns
                    // RESULT_AD_CLICKED and closes.
                    if (!isMyTargetAd) {
                        setResult(BaseActivity.RESULT_AD_CLICKED, getResultIntent());
                        finish();
                    }
                }
            });
        }
    }

    protected void closeAd() {
        setResult(BaseActivity.RESULT_AD_CLOSED, getResultIntent());
        finish();
    }

    /**
     * Reached from the disable text; returns RESULT_AD_BUY_VIP, a result code distinct from a
     * plain close.
     */
    protected void disableAd() {
        setResult(BaseActivity.RESULT_AD_BUY_VIP, getResultIntent());
        finish();
    }

    protected Intent getResultIntent() {
        // A clone rather than the intent itself, so the result carries the original extras (block,
        // placement and provider ids) without sharing the object.
        return (Intent) getIntent().clone();
    }
}
