/*
 * Loads each native place from MainActivity, presents it, and builds the network's screen from the
 * intent MainActivity started for result. It then checks the text the screen binds from the ad,
 * the three-second countdown and the result code the screen finishes with. present, open and
 * finish must run in that order. present records the launched intent, open builds the activity
 * from that intent and keeps its controller, and finish destroys that activity and feeds its
 * result back to MainActivity. A listener records every place status as "id STATUS" for the checks
 * on closing and clicking.
 */
package com.dratavia.adscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;
import com.dratavia.activity.ad.AdmobNativeAdActivity;
import com.dratavia.activity.ad.FacebookNativeAdActivity;
import com.dratavia.activity.ad.MyTargetNativeAdActivity;
import com.dratavia.activity.ad.PangleNativeAdActivity;
import com.dratavia.activity.ad.YandexNativeContentActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.managers.FsAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apiserver.ApiServer;

/**
 * A native place (31-35, one network each) loaded and presented from MainActivity as
 * present_ad does; BaseActivity caches the ad by block id and opens the network's screen, whose
 * result goes back to MainActivity.
 */
@RunWith(AppTestRunner.class)
public class NativeAdScreensTest {
    private ApiServer server;
    private FsAdManager ads;
    private MainActivity main;
    /**
     * The intent of the last screen MainActivity started for result; open and finish both read it.
     */
    private ShadowActivity.IntentForResult launched;
    private ActivityController<? extends Activity> opened;
    /**
     * Filled by the manager's listener, which may run off the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> statuses = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        ads = TestHost.adManager();
        main = AdHost.startMain().get();
        ads.addPlaceStatusChangeListener((place, status) -> statuses.add(place.getId() + " " + status));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Activity> T present(int placeId, Class<T> screen) {
        ads.getAd().load(main, placeId, 30);
        AdHost.awaitStatus(ads, placeId, FsAdPlace.PlaceStatus.LOADED);
        ads.getAd().setPreloaderDisabled(true);
        ads.getAd().present(placeId, main);
        launched = shadowOf(main).getNextStartedActivityForResult();
        // Fails early if the place opened a different network's screen.
        assertEquals(screen.getName(), launched.intent.getComponent().getClassName());
        return open(screen);
    }

    private <T extends Activity> T open(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, launched.intent).setup();
        opened = controller;
        // advance(0) runs what the screen posted to the main looper during setup, without moving
        // the clock.
        AdHost.advance(0);
        return controller.get();
    }

    /** The screen is gone: Android destroys it and hands its result to MainActivity. */
    private int finish() {
        Activity activity = opened.get();
        // The screen must already have finished itself; the lines below only do what Android would
        // do next.
        assertTrue(activity.isFinishing());
        opened.pause().stop().destroy();
        int code = shadowOf(activity).getResultCode();
        // Returns the result with the launching intent, the way the finished screen's result
        // reaches MainActivity.
        shadowOf(main).receiveResult(launched.intent, code, shadowOf(activity).getResultIntent());
        return code;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void facebookScreenShowsTheAdCountsDownAndCloses() {
        FacebookNativeAdActivity screen = present(31, FacebookNativeAdActivity.class);
        // The ad stays cached under its placement id while the screen is open, and is removed
        // after the close.
        assertNotNull(ads.getFacebookAdByPlacementId("fb-native-301"));
        assertEquals("Advertiser fb-native-301", text(screen, R.id.tvTitle));
        assertEquals("Body fb-native-301", text(screen, R.id.tvBody));
        assertEquals("Call to action fb-native-301", text(screen, R.id.btnCallToAction));

        // The countdown starts at 3 and drops by one each second; at the end the close and disable
        // controls become visible.
        assertEquals("3", text(screen, R.id.tvTimer));
        assertFalse(shown(screen, R.id.ivClose));
        AdHost.advance(1000);
        assertEquals("2", text(screen, R.id.tvTimer));
        AdHost.advance(1000);
        assertEquals("1", text(screen, R.id.tvTimer));
        AdHost.advance(1000);
        assertTrue(shown(screen, R.id.ivClose));
        assertTrue(shown(screen, R.id.tvDisable));

        screen.findViewById(R.id.ivClose).performClick();
        // 65 is the result code after closing; the Pangle and AdMob tests expect the same code.
        assertEquals(65, finish());
        assertNull(ads.getFacebookAdByPlacementId("fb-native-301"));
        // The last status reported is CLOSED for place 31.
        assertEquals("31 CLOSED", statuses.get(statuses.size() - 1));
    }

    @Test
    public void myTargetScreenCountsThreeSecondsAndDisablesAds() {
        MyTargetNativeAdActivity screen = present(32, MyTargetNativeAdActivity.class);
        assertEquals("Title 302302", text(screen, R.id.tvTitle));
        assertEquals("Description 302302", text(screen, R.id.tvBody));
        assertEquals("Domain 302302", text(screen, R.id.tvUrl));

        // After two seconds the timer reads 1 and disable is still hidden; the third second shows
        // it.
        AdHost.advance(2000);
        assertEquals("1", text(screen, R.id.tvTimer));
        assertFalse(shown(screen, R.id.tvDisable));
        AdHost.advance(1000);
        assertTrue(shown(screen, R.id.tvDisable));

        screen.findViewById(R.id.tvDisable).performClick();
        // Disabling ads returns 67 and also drops the cached ad.
        assertEquals(67, finish());
        assertNull(ads.getMyTargetAd("302302"));
    }

    @Test
    public void pangleScreenIgnoresBackUntilTheCountdownEnds() {
        PangleNativeAdActivity screen = present(33, PangleNativeAdActivity.class);
        assertEquals("Title pangle-native-303", text(screen, R.id.tvTitle));
        assertEquals("Description pangle-native-303", text(screen, R.id.tvBody));
        assertEquals("Button pangle-native-303", text(screen, R.id.btnCallToAction));

        // Back before the countdown ends is ignored; once 3000 ms have passed, back finishes the
        // screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        AdHost.advance(3000);
        screen.onBackPressed();
        assertEquals(65, finish());
        assertNull(ads.getPangleAd("pangle-native-303"));
    }

    @Test
    public void yandexClickReturns66AndTheProviderReportsClickThenClose() {
        YandexNativeContentActivity screen = present(34, YandexNativeContentActivity.class);
        assertEquals("Title yandex-native-304", text(screen, R.id.tvTitle));
        assertEquals("Domain yandex-native-304", text(screen, R.id.tvDomain));

        // Cleared so that the list holds only the statuses the click causes.
        statuses.clear();
        screen.findViewById(R.id.tvTitle).performClick();
        assertEquals(66, finish());
        assertNull(ads.getYandexAdByPlacementId("yandex-native-304"));
        // Exactly CLICKED and then CLOSED, in that order, with nothing else.
        assertEquals(List.of("34 CLICKED", "34 CLOSED"), statuses);
    }

    @Test
    public void admobScreenGetsItsProviderIdAndClosesWithoutAnAd() {
        AdmobNativeAdActivity screen = present(35, AdmobNativeAdActivity.class);
        // The provider id travels in the launching intent's extras under EXTRA_PROVIDER_ID.
        assertEquals("20", launched.intent.getStringExtra(AdmobNativeAdActivity.EXTRA_PROVIDER_ID));
        assertEquals("Headline admob-native-305", text(screen, R.id.ad_headline));
        AdHost.advance(3000);
        screen.findViewById(R.id.ivClose).performClick();
        assertEquals(65, finish());
        assertNull(ads.getAdmobAd("admob-native-305"));

        // Opened again, its ad is gone: it finishes at once with no result.
        open(AdmobNativeAdActivity.class);
        assertEquals(Activity.RESULT_CANCELED, finish());
    }
}
