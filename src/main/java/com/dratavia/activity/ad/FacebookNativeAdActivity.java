/*
 * onCreate reads block, placement and provider ids from the launching intent and fetches a cached
 * Facebook NativeAd from the injected manager by the block id. If no ad is found, it reports this
 * and finishes; otherwise it fills the layout through bindAd. A three-second countdown keeps the
 * close and disable controls hidden and blocks the back key until it ends, and an overlay view is
 * removed either at once or after 1.5 seconds. Closing or disabling finishes with a distinct
 * result code and a copy of the launching intent, and onDestroy cancels the timer and drops the
 * cached ad.
 */
package com.dratavia.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.BaseActivity;
import com.dratavia.managers.FsAdManager;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FacebookNativeAdActivity extends AppCompatActivity {

    public static final String EXTRA_BLOCK_ID = "FacebookNativeAdActivity.EXTRA_BLOCK_ID";
    public static final String EXTRA_PLACEMENT_ID = "FacebookNativeAdActivity.EXTRA_PLACEMENT_ID";
    public static final String EXTRA_PROVIDER_ID = "FacebookNativeAdActivity.EXTRA_PROVIDER_ID";

    /**
     * Unlike the other extra keys, this one has no class prefix; its boolean decides how soon the
     * overlay is hidden.
     */
    public static final String EXTRA_PRELOADER_STATE = "extra_preloader_state";

    @Inject
    FsAdManager mAdManager;

    @BindView(R.id.tvDisable)
    TextView tvDisable;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.tvTimer)
    TextView tvTimer;

    @BindView(R.id.nativeAdView)
    NativeAdLayout adView;

    @BindView(R.id.llAdChoises)
    LinearLayout llAdChoises;

    @BindView(R.id.tvSponsored)
    TextView tvSponsored;

    @BindView(R.id.mediaView)
    MediaView mediaView;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvBody)
    TextView tvBody;

    @BindView(R.id.tvSosicalContext)
    TextView tvSosicalContext;

    @BindView(R.id.btnCallToAction)
    Button btnCallToAction;

    @BindView(R.id.preventMisclickOverlay)
    View preventMisclickOverlay;

    private CountDownTimer timer;

    private boolean countDownIsOver = false;
    /**
     * Starts one above the displayed 3 so that the first countdown tick, which decrements before
     * showing, lands on 3.
     */
    private int secondsUntilEnd = 4;

    private NativeAd nativeAd;

    protected String blockId;
    protected String placementId;
    protected String providerId;

    private boolean isPreloaderDisabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getAppComponent().inject(this);
        setContentView(R.layout.activity_facebook_native);
        ButterKnife.bind(this);

        blockId = getIntent().getStringExtra(EXTRA_BLOCK_ID);
        placementId = getIntent().getStringExtra(EXTRA_PLACEMENT_ID);
        providerId = getIntent().getStringExtra(EXTRA_PROVIDER_ID);

        // Defaults to true when the extra is absent, which takes the delayed-hide path for the
        // overlay.
        isPreloaderDisabled = getIntent().getBooleanExtra(EXTRA_PRELOADER_STATE, true);

        // The lookup key is the block id; the placement id extra is only carried back in the
        // result intent.
        nativeAd = mAdManager.getFacebookAdByPlacementId(blockId);

        tvDisable.setOnClickListener(view -> {
            disableAd();
        });
        ivClose.setOnClickListener(view -> {
            closeAd();
        });

        tvDisable.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        tvTimer.setText("3");

        // Runs for 3000 ms with 1000 ms ticks. Each tick decrements secondsUntilEnd, so the first
        // tick shows 3 and later ones count down. Only onFinish shows the close and disable
        // controls and sets the flag that lets back work.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsUntilEnd--;
                runOnUiThread(() -> tvTimer.setText(String.format("%d", secondsUntilEnd)));
            }

            @Override
            public void onFinish() {
                tvTimer.setVisibility(View.GONE);
                tvDisable.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                countDownIsOver = true;
            }
        };
        timer.start();

        // When the flag is true, the overlay stays for 1500 ms after creation; otherwise it goes
        // away at once.
        if (isPreloaderDisabled) {
            new Handler().postDelayed(() -> {
                preventMisclickOverlay.setVisibility(View.GONE);
            }, 1500);
        } else {
            preventMisclickOverlay.setVisibility(View.GONE);
        }

        // This check runs after the timer has started, so finishing here still relies on onDestroy
        // to cancel the timer.
        if(nativeAd == null) {
            mAdManager.reportNullNativeAd(getIntent().getStringExtra(EXTRA_PROVIDER_ID));
            finish();
        } else {
            bindAd();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad was cached and read by block id, so it is removed by the same key.
        if (mAdManager.getFacebookAdByPlacementId(blockId) != null) {
            mAdManager.removeFacebookAdByPlacementId(blockId);
        }
        // The countdown would otherwise go on touching this screen's views.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during the countdown; afterwards it acts like the close icon and sets
        // RESULT_AD_CLOSED instead of the default back behaviour.
        if (countDownIsOver) {
            closeAd();
        }
    }

    private void bindAd() {
        AdOptionsView adChoices = new AdOptionsView(this, nativeAd, adView);
        // Cleared first so that only one ad choices view is shown even if this runs again.
        llAdChoises.removeAllViews();
        llAdChoises.addView(adChoices);

        tvTitle.setText(nativeAd.getAdvertiserName());
        tvBody.setText(nativeAd.getAdBodyText());
        tvSosicalContext.setText(nativeAd.getAdSocialContext());
        tvSponsored.setText(nativeAd.getSponsoredTranslation());

        // Without a call to action, the button keeps the text it has from the layout.
        if (nativeAd.hasCallToAction()) {
            btnCallToAction.setText(nativeAd.getAdCallToAction());
        }

        // add views to click
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(tvTitle);
        clickableViews.add(tvBody);
        clickableViews.add(tvSosicalContext);
        clickableViews.add(btnCallToAction);
        clickableViews.add(ivIcon);
        clickableViews.add(mediaView);

        // Registers the whole ad layout with its media and icon views, and makes only the six
        // listed views trigger the ad's click.
        nativeAd.registerViewForInteraction(adView, mediaView, ivIcon, clickableViews);
    }

    protected void closeAd() {
        setResult(BaseActivity.RESULT_AD_CLOSED, getResultIntent());
        finish();
    }

    protected void disableAd() {
        setResult(BaseActivity.RESULT_AD_BUY_VIP, getResultIntent());
        finish();
    }

    protected Intent getResultIntent() {
        // A clone of the launching intent, so the caller gets back the same block, placement and
        // provider ids it sent.
        return (Intent) getIntent().clone();
    }

}
