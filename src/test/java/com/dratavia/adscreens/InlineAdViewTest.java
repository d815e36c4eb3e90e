/*
 * Drives MainActivity's bottom banner through refreshBottomBanner and reads the result from the
 * view tree of mInlineAdView. FsAdManager's place-status listener records on which thread and at
 * what time each status arrives. Each test starts a fresh server, ad manager and MainActivity.
 * MaxStandIn.failNextLoad makes the next load fail, so the retry path can be timed on the main
 * looper's clock. tearDown destroys the activity unless a test already did, restores the cooldown
 * the tests shorten, and stops the server.
 */
package com.dratavia.adscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxStandIn;
import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.managers.FsAdManager;
import com.dratavia.views.InlineAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apiserver.ApiServer;

/**
 * MainActivity's bottom banner as change_bottom_banner_state drives it (refreshBottomBanner on
 * the main looper); place 4 is a MAX banner, then a MAX native template "3"; 41 a MAX banner alone.
 */
@RunWith(AppTestRunner.class)
public class InlineAdViewTest {
    private ApiServer server;
    private FsAdManager ads;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        ads = TestHost.adManager();
        controller = AdHost.startMain();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // Guarded because aDestroyedScreensBannerLeavesTheManager destroys the activity itself.
        if (!main.isDestroyed()) controller.pause().stop().destroy();
        // BANNER_COOLDOWN is static, so a shortened value from one test would otherwise carry into
        // the next.
        InlineAdView.BANNER_COOLDOWN = 35 * 1000;
        server.stop();
    }

    /** The text of the banner the view shows, or null. */
    private String banner() {
        // Reads the container's first child and that child's first TextView; an empty container or
        // an empty ad view gives null, which the tests read as no banner shown.
        ViewGroup container = main.mInlineAdView.findViewById(R.id.bannerAdViewContainer);
        if (container.getChildCount() == 0) return null;
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        return ad.getChildCount() == 0 ? null : ((TextView) ad.getChildAt(0)).getText().toString();
    }

    @Test
    public void presentsTheBottomBannerAndRotatesOnTheMainThreadUntilPaused() {
        InlineAdView.BANNER_COOLDOWN = 300; // the rotation's java.util.Timer runs on real time
        main.refreshBottomBanner(true, 4, 30);
        // Waits for the first banner before adding the listener, so only OPENING statuses after it
        // are recorded.
        TestHost.idleUntil(() -> "Banner max-banner-401".equals(banner()), 10_000);

        // A copy-on-write list because the listener may run off the test thread; a recorded false
        // means a status arrived on another thread.
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        ads.addPlaceStatusChangeListener((place, status) -> {
            if (place.getId() == 4 && status == FsAdPlace.PlaceStatus.OPENING) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        TestHost.idleUntil(() -> onMain.size() >= 2, 10_000);
        assertFalse(onMain.contains(false));

        // After pause, a further second of idling must add no OPENING, which shows the rotation
        // stopped with the activity.
        controller.pause();
        int shown = onMain.size();
        TestHost.idleFor(1_000);
        assertEquals(shown, onMain.size());
    }

    @Test
    public void retriesAFailedPlaceAfterTenSeconds() {
        // A one-element array lets the lambda store the uptime of the FAILED status.
        long[] failedAt = {0};
        ads.addPlaceStatusChangeListener((place, status) -> {
            if (status == FsAdPlace.PlaceStatus.FAILED) failedAt[0] = SystemClock.uptimeMillis();
        });
        MaxStandIn.failNextLoad();
        main.refreshBottomBanner(true, 41, 30);
        AdHost.awaitStatus(ads, 41, FsAdPlace.PlaceStatus.FAILED);
        assertEquals(null, banner());
        // Moves the clock to 100 ms short of ten seconds after the failure. For example, failed at
        // 5,000 with the clock now at 5,200: it advances 9,700 to reach 14,900, and only the first
        // load is logged so far.
        AdHost.advance(failedAt[0] + 9_900 - SystemClock.uptimeMillis());
        assertEquals(1, AdHost.loads(ads, 41));
        // The last 100 ms crosses the ten-second mark, so the retry loads and place 41 fills.
        AdHost.advance(100);
        TestHost.idleUntil(() -> "Banner max-banner-401".equals(banner()), 10_000);
    }

    @Test
    public void retryRunsOnTheMainLooperAndStopsWithTheRotation() throws Exception {
        MaxStandIn.failNextLoad();
        main.refreshBottomBanner(true, 41, 30);
        AdHost.awaitStatus(ads, 41, FsAdPlace.PlaceStatus.FAILED);
        // Turning the banner off before the retry time must cancel the pending retry, so ten more
        // seconds still leave one load.
        main.refreshBottomBanner(false, 41, 30);
        AdHost.advance(10_000);
        assertEquals(1, AdHost.loads(ads, 41));

        // FsAdPlace's provider timer reports a timed-out place from its own thread, which has no Looper.
        FsAdPlace place = ads.getAd().getPlace(41);
        // Delivers FAILED from a thread with no Looper; the second load after ten seconds shows
        // that the retry was still scheduled on the main looper.
        Thread timer = new Thread(() -> main.mInlineAdView.adPlaceStatusDidChange(place, FsAdPlace.PlaceStatus.FAILED));
        timer.start();
        timer.join();
        // The retried load fails as well, so the place stays unfilled.
        MaxStandIn.failNextLoad();
        AdHost.advance(10_000);
        assertEquals(2, AdHost.loads(ads, 41));
    }

    @Test
    public void aDestroyedScreensBannerLeavesTheManager() {
        MaxStandIn.failNextLoad();
        main.refreshBottomBanner(true, 41, 30);
        AdHost.awaitStatus(ads, 41, FsAdPlace.PlaceStatus.FAILED);
        // Destroying MainActivity must detach its banner from the manager, so later failures of
        // place 41 schedule no retry for it.
        controller.pause().stop().destroy();

        AppCompatActivity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MaxStandIn.failNextLoad();
        // A load from another activity fails; a banner still listening would retry this failure.
        ads.getAd().load(other, 41, 30);
        AdHost.awaitStatus(ads, 41, FsAdPlace.PlaceStatus.FAILED);
        // Twenty seconds span two retry periods, yet the count stays at 2: MainActivity's load and
        // this one.
        AdHost.advance(20_000);
        assertEquals(2, AdHost.loads(ads, 41));
    }
}
