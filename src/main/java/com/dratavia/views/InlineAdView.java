/*
 * Shows rotating banner ads for one placement at a time through a shared FsAdManager that loads,
 * presents and reports status for ad places. presentBanner either presents a place that is loaded
 * or loading and starts a timer that re-presents it every BANNER_COOLDOWN milliseconds, or it
 * starts a load and sets forceShow so that the LOADED callback presents it. Retries and timer
 * ticks run on the main looper through mHandler. Loads and presents pass the activity stored by
 * setActivity.
 */
package com.dratavia.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.managers.FsAdManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class InlineAdView extends LinearLayout implements FsAdManager.FsAdPlaceStatusChangeListener {
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.bannerAdViewContainer)
    LinearLayout mBannerAdViewContainer;
    @BindView(R.id.shimmerRoot)
    ShimmerFrameLayout shimmerFrameLayout;

    //constructors
    public InlineAdView(Context context) {
        super(context);
        setup();
    }

    public InlineAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public InlineAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public InlineAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    public void setActivity(FsAdActivity activity) {
        this.activity = activity;
    }


    private FsAdActivity activity;
    @Inject
    FsAdManager fsAdManager;
    /**
     * Place the callbacks react to; load and presentScheduled both set it, so statuses for any
     * other place are ignored.
     */
    private int currentPlaceId = 0;
    /**
     * Set when a present was asked for before the place was LOADED; the next LOADED callback for
     * currentPlaceId presents it once and clears the flag.
     */
    private boolean forceShow = false;


    /**
     * Injection must run before the listener is registered, since fsAdManager is null until then;
     * binding must follow inflation so the ids are found in the inflated layout.
     */
    private void setup() {
        App.getAppComponent().inject(this);

        LayoutInflater.from(getContext()).inflate(R.layout.view_ad_inline_container, this, true);
        ButterKnife.bind(this);
        fsAdManager.addPlaceStatusChangeListener(this);
    }

    /**
     * The manager is app-wide: a banner taken off the screen leaves it and stops rotating.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        fsAdManager.removePlaceStatusChangeListener(this);
        cancelTimer();
    }

    private Timer mTimer = null;
    /**
     * Placement the timer, retries and insert methods work on; only presentBanner changes it.
     */
    private int mLastPlacementId = 0;
    /**
     * Status callbacks and timer ticks come from other threads; retries and ticks run here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRetry = () -> load(mLastPlacementId);
    public static int BANNER_COOLDOWN = 35 * 1000;
    /**
     * Copied from BANNER_COOLDOWN at construction and replaced by each presentBanner; passed to
     * every load as its timeout.
     */
    private int mTimeout = BANNER_COOLDOWN;

    /**
     * While true, LOADED callbacks skip forced presents and the next timer tick stops rotation.
     */
    private boolean isInBackground = false;

    public void setInBackground(boolean inBackground) {
        isInBackground = inBackground;
    }

    public void pauseRotation() {
        cancelTimer();
    }

    public void showSkeleton() {
        Log.d(TAG, "show loader / hide ad");
    }

    public void hideSkeleton() {
        Log.d(TAG, "hide loader / show ad");
    }


    /**
     * Replaces whatever banner the container held, stretching the new one to full width at its own
     * height and centring it, then starts loading the next ad for the last placement.
     */
    public void insertGraphicBanner(View bannerView) {
        mBannerAdViewContainer.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        bannerView.setLayoutParams(layoutParams);
        mBannerAdViewContainer.addView(bannerView);
        hideSkeleton();
        load(mLastPlacementId);
    }

    /**
     * Same as insertGraphicBanner but keeps the layout params the view already has.
     */
    public void insertBanner(View bannerView) {
        mBannerAdViewContainer.removeAllViews();
        mBannerAdViewContainer.addView(bannerView);
        hideSkeleton();
        load(mLastPlacementId);
    }

    private void load(int placeId) {
        Log.d(TAG, "load. PlaceId = " + placeId);
        currentPlaceId = placeId;
        // The cast throws ClassCastException if the stored activity is not an AppCompatActivity.
        fsAdManager.getAd().load((AppCompatActivity) activity, placeId, mTimeout);
    }

    /**
     * Example: for placement 5 with status LOADING, the ad is presented now, forceShow is set so
     * the coming LOADED presents it again, and the timer starts; with any status other than LOADED
     * or LOADING it only loads, and the timer waits for that LOADED callback.
     */
    public void presentBanner(int placementId, int timeout) {

        if (!shimmerFrameLayout.isShimmerStarted())
            showSkeleton();


        if (fsAdManager.getAd().getPlace(placementId) != null) {
            Log.d(TAG, "presentBanner. INTENT! PlaceId = " + placementId);
            fsAdManager.trackIntent(placementId);
        }

        Log.d(TAG, "presentBanner. PlaceId = " + placementId);
        mLastPlacementId = placementId;
        mTimeout = timeout;
        cancelTimer();

        if ((fsAdManager.getAd().getPlaceStatus(placementId) != FsAdPlace.PlaceStatus.LOADED) &&
                (fsAdManager.getAd().getPlaceStatus(placementId) != FsAdPlace.PlaceStatus.LOADING)) {
            Log.d(TAG, "presentBanner. Not loaded. PlaceId = " + placementId);
            load(placementId);
            forceShow = true;
            return;
        }

        presentScheduled(placementId);
        if (fsAdManager.getAd().getPlaceStatus(placementId) == FsAdPlace.PlaceStatus.LOADING)
            forceShow = true;

        startTimer();
    }


    /**
     * Every present, from presentBanner or a timer tick, first calls setPreloaderDisabled(true) on
     * the shared ad object.
     */
    private void presentScheduled(int placeId) {
        currentPlaceId = placeId;
        fsAdManager.getAd().setPreloaderDisabled(true);
        fsAdManager.getAd().present(placeId, activity);
    }

    @Override
    public void adPlaceStatusDidChange(FsAdPlace place, FsAdPlace.PlaceStatus status) {
        if ((place.getId() == currentPlaceId) && (status == FsAdPlace.PlaceStatus.LOADED)) {

            Log.d(TAG, "Change status. Loaded. PlaceId = " + place.getId());
            if ((forceShow) && (!isInBackground)) {
                Log.d(TAG, "Change status. Loaded Forced. PlaceId = " + place.getId());
                forceShow = false;
                place.present(activity);
                // When the place was not ready in presentBanner, rotation starts from this present
                // instead.
                startTimer();
            } else
                Log.d(TAG, "Change status. Loaded, skipped while waiting. PlaceId = " + place.getId());
            return;
        }

        if ((place.getId() == currentPlaceId) && (status == FsAdPlace.PlaceStatus.FAILED)) {
            Log.d(TAG, "Change status. Failed, reload again. PlaceId = " + place.getId());
            // Retries after 10 * 1000 = 10000 ms on the main looper, whatever thread reported the
            // failure. cancelTimer drops a pending retry.
            mHandler.postDelayed(mRetry, 10 * 1000);
            return;
        }


    }

    private void startTimer() {
        cancelTimer(); // prevent duplicate

        Log.d(TAG, "Timer started");
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "Timer task. PlaceId = " + mLastPlacementId);
                Log.d(TAG, "Timer task. INTENT! PlaceId = " + mLastPlacementId);
                // This runs on the Timer's own thread, so the tick's work is handed to the main
                // looper, where ads are shown. In background the tick cancels rotation entirely;
                // only presentBanner restarts it.
                mHandler.post(() -> {
                    if (isInBackground) {
                        cancelTimer();
                    } else {
                        fsAdManager.trackIntent(mLastPlacementId);
                        presentScheduled(mLastPlacementId);
                    }
                });
            }
        };

        // First tick after 35 * 1000 = 35000 ms, then every 35000 ms; a change to BANNER_COOLDOWN
        // only affects timers started later.
        mTimer.scheduleAtFixedRate(timerTask, BANNER_COOLDOWN, BANNER_COOLDOWN);
    }

    /**
     * A cancelled Timer cannot be reused, so startTimer builds a new one each time; purge removes
     * cancelled tasks from its queue.
     */
    private void cancelTimer() {
        mHandler.removeCallbacks(mRetry);
        if (mTimer != null) {
            Log.d(TAG, "Timer cancelled");
            mTimer.cancel();
            mTimer.purge();
        }
    }
}
