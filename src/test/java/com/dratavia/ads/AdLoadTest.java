/*
 * Drives ad loading in two ways: through the page bridge, and through ScriptedRotation managers
 * that skip the server's rotation. The tests check the request parameters, the unit order,
 * fallback after a failed or silent unit, the units cache switch, and failure on a unit that no
 * provider handles. Each test arms AdMobStandIn or FanStandIn before loading so that the chosen
 * unit fails or hangs. It then pumps the main looper until the listeners report the expected
 * status.
 */
package com.dratavia.ads;

import static com.dratavia.fsAd.FsAdPlace.PlaceStatus.FAILED;
import static com.dratavia.fsAd.FsAdPlace.PlaceStatus.LOADED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dratavia.TestHost;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.managers.FsAdManager;
import com.dratavia.utils.SharedPrefs;
import com.facebook.ads.FanStandIn;
import com.google.android.gms.ads.AdMobStandIn;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.Recorded;

/** load_ad, ad place load, change_ad_cache_state; the waterfall's rules. */
public class AdLoadTest extends AdTestBase {

    /** A manager whose rotation is the given units, so the waterfall meets units the server has none of. */
    private static class ScriptedRotation extends FsAdManager {
        /**
         * The rotation handed out on every fetch, in the order given to the constructor.
         */
        final List<FsAdUnit> units;
        /**
         * Block ids of the units that timed out, with " last" appended when the manager flagged
         * that unit as the last one.
         */
        final List<String> timedOut = new ArrayList<>();
        /**
         * Counted down by the first timeout, so a test can wait for one from its own thread
         * without pumping the looper.
         */
        final CountDownLatch firstTimeOut = new CountDownLatch(1);
        /**
         * The thread that ran the timeout callback, which a test compares with the main looper's
         * thread.
         */
        Thread timerThread;

        ScriptedRotation(FsAdUnit... units) {
            this.units = Arrays.asList(units);
        }

        @Override
        public void fetchAdUnits(FsAdPlace place, FsAd.AdUnitsFetchHandler handler) {
            // The handler is called synchronously with a fresh copy each time, so the manager may
            // change its list without touching units.
            handler.onSuccess(new ArrayList<>(units));
        }

        @Override
        public void adPlaceProviderTimeOver(FsAdPlace place, FsAdUnit unit, FsAdProvider provider, boolean isLast) {
            // Records the timeout instead of calling the superclass method.
            timedOut.add(unit.getBlockId() + (isLast ? " last" : ""));
            timerThread = Thread.currentThread();
            firstTimeOut.countDown();
        }
    }

    @Test
    public void loadAdFetchesRotationAndReportsLoaded() {
        page("load_ad", "{place_id: 1, params: {timeout: 30, country: 'DE'}}");
        await(1, LOADED);

        Recorded rotation = server.records(Recorded.ROTATION).get(0);
        assertEquals("1", rotation.param("placement_id"));
        assertEquals("DE", rotation.param("country_code"));
        assertEquals("2.0.1", rotation.param("version_app"));
        // units come best predicted revenue first: the AdMob interstitial
        assertEquals("admob-interstitial-101", place(1).getCurrentUnit().getBlockId());
        assertEquals("a", place(1).getAdGroup());
        // heard holds only place 1's transitions here: LOADING and then LOADED, with no FAILED
        // between them, because no unit failed.
        assertEquals(Arrays.asList("1 LOADING", "1 LOADED"), heard);
        assertTrue(pageJs(), pageJs().contains("'ad_status_changed', { place_id: 1, stat_placement_id: 0, status: 'Loaded' }"));
    }

    @Test
    public void failedLoadFallsBackToTheNextUnit() {
        // Arms a one-time failure for the next AdMob load. The first unit fails, the waterfall
        // moves on to the fb unit, and the place never reports FAILED because a later unit loaded.
        AdMobStandIn.failNextLoad();
        load(1);
        await(1, LOADED);

        assertEquals("fb-interstitial-102", place(1).getCurrentUnit().getBlockId());
        assertFalse(heard.contains("1 FAILED"));
    }

    @Test
    public void providerTimeoutMovesToTheNextUnit() throws Exception {
        ScriptedRotation rotation = new ScriptedRotation(unit("20", "interstitial", "admob-interstitial-101", null),
                unit("23", "interstitial", "fb-interstitial-102", null));
        AdMobStandIn.holdNextLoad(); // the first unit never answers
        // 4 s over 2 units: 2 s each
        rotation.getAd().load(activity, 50, 4);
        TestHost.idleUntil(() -> rotation.getAd().getPlaceStatus(50) == LOADED, 5000);
        assertEquals("fb-interstitial-102", rotation.getAd().getPlace(50).getCurrentUnit().getBlockId());
        assertEquals(Arrays.asList("admob-interstitial-101"), rotation.timedOut);
        // handled on the main thread, where the providers' answers arrive too
        assertEquals(Looper.getMainLooper().getThread(), rotation.timerThread);
    }

    /** An answer that reached the main looper before the timeout was handled keeps its unit. */
    @Test
    public void answerWaitingOnTheMainThreadWinsOverTheTimeout() throws Exception {
        ScriptedRotation rotation = new ScriptedRotation(unit("23", "interstitial", "fb-interstitial-102", null),
                unit("20", "interstitial", "admob-interstitial-101", null));
        // 4 s over 2 units: 2 s each. The main looper stays still, so the first unit's answer, posted as it loads, waits.
        rotation.getAd().load(activity, 50, 4);
        // The test thread waits 3 s without draining the main looper, which is past the first
        // unit's 2 s slot. A false result asserts that the timeout was not handled while the
        // answer sat queued.
        assertFalse(rotation.firstTimeOut.await(3, TimeUnit.SECONDS));

        // Draining now delivers the queued answer, so the first unit loads and the timeout list
        // stays empty.
        TestHost.idleUntil(() -> rotation.getAd().getPlaceStatus(50) == LOADED, 1500);
        assertEquals("fb-interstitial-102", rotation.getAd().getPlace(50).getCurrentUnit().getBlockId());
        assertEquals("[]", rotation.timedOut.toString());
    }

    @Test
    public void unitsCacheServesRepeatLoadsUnlessDisabled() {
        // isEnabled true turns the units cache on, which is stored as KEY_AD_DEBUG_DISABLE_CACHE
        // false. The default of true makes the assertion fail if the key was never written.
        page("change_ad_cache_state", "{isEnabled: true}");
        assertFalse(SharedPrefs.getPersistPrefs().getBoolean(SharedPrefs.KEY_AD_DEBUG_DISABLE_CACHE, true));
        AdMobStandIn.failNextLoad();
        load(11);
        // Two failed loads of place 11 leave a single rotation request, so the second load used
        // the cached units. awaitCount with 2 waits for the second FAILED, because the counts in
        // heard add up over the test.
        await(11, FAILED);
        AdMobStandIn.failNextLoad();
        load(11);
        awaitCount(11, FAILED, 2);
        assertEquals(1, server.records(Recorded.ROTATION).size());

        // With the cache off, the next load fetches again (two records) and sends no_cache=1; with
        // no failure armed, it loads.
        page("change_ad_cache_state", "{isEnabled: false}");
        assertTrue(SharedPrefs.getPersistPrefs().getBoolean(SharedPrefs.KEY_AD_DEBUG_DISABLE_CACHE, false));
        load(11);
        await(11, LOADED);
        assertEquals(2, server.records(Recorded.ROTATION).size());
        assertEquals("1", server.records(Recorded.ROTATION).get(1).param("no_cache"));
    }

    @Test
    public void unitWithoutProviderEndsLoadingAsFailed() {
        // a Pangle native bottom banner (template 3) after a failed unit, and an AdMob banner
        ScriptedRotation rotation = new ScriptedRotation(unit("23", "interstitial", "fb-interstitial-102", null),
                unit("46", "native", "pangle-native-bottom", "3"));
        FanStandIn.failNextLoad();
        rotation.getAd().load(activity, 60, 30);
        ScriptedRotation admobBanner = new ScriptedRotation(unit("20", "banner", "admob-banner", null));
        admobBanner.getAd().load(activity, 61, 30);

        // Waits for both places to leave LOADING rather than for FAILED, so a place that stays
        // stuck times out after 5 s instead of passing.
        TestHost.idleUntil(() -> rotation.getAd().getPlaceStatus(60) != FsAdPlace.PlaceStatus.LOADING
                && admobBanner.getAd().getPlaceStatus(61) != FsAdPlace.PlaceStatus.LOADING, 5000);
        assertEquals(FAILED, rotation.getAd().getPlaceStatus(60));
        assertEquals(FAILED, admobBanner.getAd().getPlaceStatus(61));
    }
}
