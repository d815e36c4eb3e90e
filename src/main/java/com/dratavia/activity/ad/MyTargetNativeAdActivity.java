/*
 * Shows a cached native ad full screen and holds the user there for a three-second countdown
 * before the close and disable controls appear. onCreate reads the block id from the launching
 * intent, fetches the ad from the injected manager, binds its banner into the views and starts the
 * timer. If no ad is cached, it reports the provider id and finishes. Once the countdown ends, the
 * close control and the back key return RESULT_AD_CLOSED, and the disable control returns
 * RESULT_AD_BUY_VIP, each with a clone of the launching intent. onDestroy removes the ad from the
 * manager's cache and cancels the timer.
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
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.MediaAdView;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyTargetNativeAdActivity extends AppCompatActivity {

    public static final String EXTRA_PLACEMENT_ID = "MyTargetNativeAdActivity.EXTRA_PLACEMENT_ID";
    public static final String EXTRA_BLOCK_ID = "MyTargetNativeAdActivity.EXTRA_BLOCK_ID";
    public static final String EXTRA_PROVIDER_ID = "MyTargetNativeAdActivity.EXTRA_PROVIDER_ID";
    public static final String EXTRA_PRELOADER_STATE = "extra_preloader_state";

    private NativeAd nativeAd;
    private CountDownTimer timer;
    /**
     * Only the timer's onFinish sets this. Until then onBackPressed ignores the back key, so the
     * user cannot leave the screen before the countdown ends.
     */
    private boolean countDownIsOver = false;
    /**
     * Seconds left, shown on tvTimer. It starts one above the timer's 3 seconds and drops by one on
     * each tick, so the ticks show 3, 2, 1.
     */
    private int secondsUntilEnd = 4;

    @BindView(R.id.tvDisable)
    TextView tvDisable;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.nativeAdView)
    LinearLayout adView;
    @BindView(R.id.llAdChoises)
    LinearLayout llAdChoises;
    @BindView(R.id.tvSponsored)
    TextView tvSponsored;
    @BindView(R.id.mediaView)
    MediaAdView mediaView;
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
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.tvUrl)
    TextView tvUrl;

    protected String blockId;
    protected String placementId;

    /**
     * onCreate overwrites this from EXTRA_PRELOADER_STATE, which defaults to true when the extra
     * is absent.
     */
    private boolean isPreloaderDisabled = false;

    @Inject
    FsAdManager mAdManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because the steps below call mAdManager.
        App.getAppComponent().inject(this);

        setContentView(R.layout.activity_mytarget_native);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; every bound field is null before this line.
        ButterKnife.bind(this);

        blockId = getIntent().getStringExtra(EXTRA_BLOCK_ID);
        placementId = getIntent().getStringExtra(EXTRA_PLACEMENT_ID);
        isPreloaderDisabled = getIntent().getBooleanExtra(EXTRA_PRELOADER_STATE, true);

        nativeAd = mAdManager.getMyTargetAd(blockId);

        tvDisable.setOnClickListener(v -> disableAd());

        ivClose.setOnClickListener(v -> closeAd());

        tvDisable.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);

        // When true, the overlay stays visible for 300 ms and is then hidden; otherwise it is
        // hidden at once.
        if (isPreloaderDisabled) {
            new Handler().postDelayed(
                    () -> preventMisclickOverlay.setVisibility(View.GONE),
                    300
            );
        } else {
            preventMisclickOverlay.setVisibility(View.GONE);
        }


        // A null ad is reported and the activity finishes without calling setResult. The timer
        // below is still created and started, and onDestroy cancels it.
        if (nativeAd == null) {
            mAdManager.reportNullNativeAd(getIntent().getStringExtra(EXTRA_PROVIDER_ID));
            finish();
        } else {
            bindAd(nativeAd.getBanner());
        }

        // Runs for 3000 ms and ticks every 1000 ms. Nothing sets tvTimer before the first tick, so
        // it shows the layout's text until then.
        timer = new CountDownTimer(3 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                secondsUntilEnd -= 1;
                runOnUiThread(() -> tvTimer.setText(String.format("%d", secondsUntilEnd)));
            }

            // Swaps the countdown label for the close and disable controls that onCreate hid, and
            // unlocks the back key.
            public void onFinish() {
                tvTimer.setVisibility(View.GONE);
                tvDisable.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                countDownIsOver = true;
            }
        }.start();
    }

    /**
     * Copies the banner's title, description, domain and advertising label into the text views.
     * The icon and image bitmaps are set only when both the holder and its bitmap are non-null, so
     * a missing image leaves the layout's default. Finally it registers adView with the ad,
     * passing five views as clickable. The method relies on nativeAd being non-null, which
     * onCreate checks before calling it.
     */
    private void bindAd(NativePromoBanner banner) {
        // title
        tvTitle.setText(banner.getTitle());
        // description
        tvBody.setText(banner.getDescription());
        // icon bitmap
        if (banner.getIcon() != null && banner.getIcon().getBitmap() != null) {
            ivIcon.setImageBitmap(banner.getIcon().getBitmap());
        }
        // domain
        tvUrl.setText(banner.getDomain());

        //image
        if (banner.getImage() != null && banner.getImage().getBitmap() != null) {
            ivBackground.setImageBitmap(banner.getImage().getBitmap());
        }

        tvSponsored.setText(banner.getAdvertisingLabel());

        // registering the clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(btnCallToAction);
        clickableViews.add(ivBackground);
        clickableViews.add(tvTitle);
        clickableViews.add(tvBody);
        clickableViews.add(ivIcon);
        nativeAd.registerView(adView, clickableViews);
    }

    @Override
    protected void onDestroy() {
        // Drops the ad cached under the block id, and only if one is there.
        if (mAdManager.getMyTargetAd(blockId) != null) {
            mAdManager.removeMyTargetAdByPlace(blockId);
        }
        // The countdown would otherwise go on touching this screen's views.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Before the countdown ends the back key does nothing, because super is not called.
        if (countDownIsOver) {
            closeAd();
        }
    }

    /**
     * Both exits return a clone of the launching intent, so the caller gets the same extras back
     * along with the result code.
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
