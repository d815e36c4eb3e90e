/*
 * Shows a cached Pangle native ad full screen with a three-second countdown before the close and
 * disable controls appear. onCreate reads the block, placement and provider ids from the launching
 * intent and fetches the ad from the injected manager. It starts the timer, then either binds the
 * ad data into the views or, when nothing is cached, reports the provider id and finishes. bindAd
 * fills only the non-empty texts, loads the icon by URL and registers rlParent with the ad for
 * clicks. Close returns RESULT_AD_CLOSED and disable returns RESULT_AD_BUY_VIP, each with a clone
 * of the launching intent.
 */
package com.dratavia.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.BaseActivity;
import com.dratavia.managers.FsAdManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PangleNativeAdActivity extends AppCompatActivity {

    public static final String EXTRA_PLACEMENT_ID = "PangleNativeAdActivity.EXTRA_PLACEMENT_ID";
    public static final String EXTRA_BLOCK_ID = "PangleNativeAdActivity.EXTRA_BLOCK_ID";
    public static final String EXTRA_PROVIDER_ID = "PangleNativeAdActivity.EXTRA_PROVIDER_ID";
    public static final String EXTRA_PRELOADER_STATE = "extra_preloader_state";

    private PAGNativeAd nativeAd;
    private CountDownTimer timer;
    private boolean countDownIsOver = false;
    /**
     * Read from EXTRA_PRELOADER_STATE with a default of true. When true, the misclick overlay
     * stays visible for 1500 ms instead of being hidden at once.
     */
    boolean isPreloaderDisabled = false;
    /**
     * Starts one above the timer's length. Each tick lowers it by one before showing it, so the
     * first tick shows 3, the same value set just before the timer starts.
     */
    private int secondsUntilEnd = 4;

    @BindView(R.id.tvDisable)
    TextView tvDisable;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.llAdChoises)
    LinearLayout llAdChoises;
    @BindView(R.id.tvSponsored)
    TextView tvSponsored;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBody)
    TextView tvBody;
    @BindView(R.id.btnCallToAction)
    Button btnCallToAction;
    @BindView(R.id.preventMisclickOverlay)
    View preventMisclickOverlay;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.tvSosicalContext)
    TextView tvSosicalContext;

    protected String blockId;
    protected String placementId;
    protected String providerId;

    @Inject
    FsAdManager mAdManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first, because mAdManager is used below.
        App.getAppComponent().inject(this);

        setContentView(R.layout.activity_pangle_native);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        blockId = getIntent().getStringExtra(EXTRA_BLOCK_ID);
        placementId = getIntent().getStringExtra(EXTRA_PLACEMENT_ID);
        providerId = getIntent().getStringExtra(EXTRA_PROVIDER_ID);
        isPreloaderDisabled = getIntent().getBooleanExtra(EXTRA_PRELOADER_STATE, true);

        nativeAd = mAdManager.getPangleAd(blockId);

        tvDisable.setOnClickListener(v -> disableAd());

        ivClose.setOnClickListener(v -> closeAd());

        tvDisable.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);

        // Fills the label before the first tick. This pairs with secondsUntilEnd starting at 4, so
        // the first tick also shows 3.
        tvTimer.setText(String.valueOf(3));
        // Runs for 3000 ms and ticks every 1000 ms. It is started before the null-ad check, so it
        // also runs when the activity finishes at once, and onDestroy cancels it.
        timer = new CountDownTimer(3 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                secondsUntilEnd -= 1;
                runOnUiThread(() -> tvTimer.setText(String.format("%d", secondsUntilEnd)));
            }

            // Replaces the label with the close and disable controls and lets the back key close
            // the screen.
            public void onFinish() {
                tvTimer.setVisibility(View.GONE);
                tvDisable.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                countDownIsOver = true;
            }
        }.start();
        // When true, the overlay is hidden only after 1500 ms; otherwise it is hidden at once.
        if (isPreloaderDisabled) {
            new Handler().postDelayed(
                    () -> preventMisclickOverlay.setVisibility(View.GONE),
                    1500
            );
        } else {
            preventMisclickOverlay.setVisibility(View.GONE);
        }


        // With no cached ad, the provider id is reported and the activity finishes without a
        // result; bindAd needs nativeAd to be non-null.
        if (nativeAd == null) {
            mAdManager.reportNullNativeAd(getIntent().getStringExtra(EXTRA_PROVIDER_ID));
            finish();
        } else {
            bindAd();
        }
    }

    /**
     * Sets each text only when it is non-empty, so a missing title, description or button text
     * leaves the layout's own text. Glide loads the icon from its URL only when the icon and its
     * URL are present. This method relies on onCreate having checked that nativeAd is non-null.
     */
    private void bindAd() {
        PAGNativeAdData data = nativeAd.getNativeAdData();
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvTitle.setText(data.getTitle());
        }
        if (!TextUtils.isEmpty(data.getDescription())) {
            tvBody.setText(data.getDescription());
        }
        if (!TextUtils.isEmpty(data.getButtonText())) {
            btnCallToAction.setText(data.getButtonText());
        }
        if (data.getIcon() != null && !TextUtils.isEmpty(data.getIcon().getImageUrl())) {
            Glide.with(ivIcon).load(data.getIcon().getImageUrl()).into(ivIcon);
        }
        // Tapping the icon opens the ad's privacy screen; the icon is also in the click list
        // below.
        ivIcon.setOnClickListener(view -> nativeAd.showPrivacyActivity());
        List<View> clickViews = new ArrayList<>();
        clickViews.add(btnCallToAction);
        clickViews.add(ivBackground);
        clickViews.add(ivIcon);

        // The call-to-action button is passed both as a click view and as a creative view.
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(btnCallToAction);
        // rlParent is the registered container. The fourth argument is passed as null, and all
        // three listener callbacks are empty, so clicks, shows and dismissals trigger no action
        // here.
        nativeAd.registerViewForInteraction(rlParent, clickViews, creativeViews, null, new PAGNativeAdInteractionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdDismissed() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the ad cached under the block id, and only if one is there.
        if (mAdManager.getPangleAd(blockId) != null) {
            mAdManager.removePangleAdByPlace(blockId);
        }
        // The countdown would otherwise go on touching this screen's views.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (countDownIsOver) {
            // The back key closes the screen only once the countdown is over; before that, nothing
            // happens.
            closeAd();
        }
    }

    /**
     * Both exits return a clone of the launching intent, so the caller gets the block, placement
     * and provider extras back with the result code.
     */
    protected void closeAd() {
        setResult(BaseActivity.RESULT_AD_CLOSED, getResultIntent());
        finish();
    }

    protected void disableAd() {
        setResult(BaseActivity.RESULT_AD_BUY_VIP, getResultIntent());
        finish();
    }

    /**
     * Cloning gives the result its own Intent object instead of the one that started this
     * activity.
     */
    protected Intent getResultIntent() {
        return (Intent) getIntent().clone();
    }
}
