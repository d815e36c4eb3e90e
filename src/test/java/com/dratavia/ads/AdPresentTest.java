/*
 * Presents loaded ads through the page bridge and checks what follows. The cases cover which
 * thread reports status, the page script and tracked events, and the native ad screens each
 * network starts. They also cover MAX banners in MainActivity's inline slot, the bottom banner
 * switch, intent tracking, and a present sent while a load is still running. Almost every case
 * loads and awaits LOADED first, because present acts on a place's loaded unit. Openings and
 * closes are observed through the heard list of AdTestBase.
 */
package com.dratavia.ads;

import static com.dratavia.fsAd.FsAdPlace.PlaceStatus.CLOSED;
import static com.dratavia.fsAd.FsAdPlace.PlaceStatus.FAILED;
import static com.dratavia.fsAd.FsAdPlace.PlaceStatus.LOADED;
import static com.dratavia.fsAd.FsAdPlace.PlaceStatus.OPENED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bytedance.sdk.openadsdk.api.PangleStandIn;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.AuthActivity;
import com.dratavia.activity.ad.AdmobNativeAdActivity;
import com.dratavia.fsAd.providers.FsMaxBannerProvider;
import com.dratavia.utils.LogRecord;
import com.google.android.gms.ads.AdMobStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

/** present_ad, ad place present, intent_ad, change_bottom_banner_state. */
public class AdPresentTest extends AdTestBase {

    /**
     * Calls the bridge from a separate thread named "JavaBridge" and joins it, which is how a
     * WebView calls JavaScript interfaces. Statuses must still be reported on the main looper, and
     * heardOffMain checks that.
     */
    private void fromBridgeThread(String method, String json) throws InterruptedException {
        Thread bridgeThread = new Thread(() -> page(method, json), "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
    }

    /**
     * Returns the slot's only child, or null when the slot is empty or holds more than one view,
     * so the instanceof waits pass only once exactly one banner is there.
     */
    private View inlineBanner() {
        ViewGroup slot = activity.mInlineAdView.findViewById(R.id.bannerAdViewContainer);
        return slot.getChildCount() == 1 ? slot.getChildAt(0) : null;
    }

    @Test
    public void presentAdFromThePageShowsTheAdOnTheMainThread() throws Exception {
        fromBridgeThread("load_ad", "{place_id: 1, params: {timeout: 30}}");
        await(1, LOADED);
        fromBridgeThread("present_ad", "{place_id: 1, params: {fb_preloader_disabled: true}}");
        await(1, CLOSED);

        assertTrue(heard.toString(), heard.contains("1 OPENED"));
        // "[]" means that no status listener ran off the main looper.
        assertEquals("[]", heardOffMain.toString());
        assertTrue(pageJs(), pageJs().contains("place_id: 1, stat_placement_id: 0, status: 'Closed'"));
        // AdMob's paid event is the watched event, with its revenue
        JSONObject watched = tracked("ad_watched").get(0);
        // The revenue is compared with a 1e-6 tolerance for double rounding.
        assertEquals(0.0025, watched.getDouble("adRevenue"), 1e-6);
        assertEquals("admob/estimated", watched.getString("adRevenuePrecision"));
    }

    @Test
    public void presentAdShowsEachNetworksInterstitial() {
        // Places 11 to 16 each load, present and close in turn; heard keeps growing across
        // iterations, so each check looks for its own place id.
        for (int placeId = 11; placeId <= 16; placeId++) {
            load(placeId);
            await(placeId, LOADED);
            present(placeId);
            await(placeId, CLOSED);
            assertTrue(heard.toString(), heard.contains(placeId + " OPENED"));
        }
    }

    @Test
    public void presentAdBehindThePreloaderPassesTheStatPlacementId() {
        load(13);
        await(13, LOADED);
        // The stat_placement_id passed at present time, 7, must appear in the Closed script,
        // although the load passed none.
        page("present_ad", "{place_id: 13, params: {stat_placement_id: 7}}");
        await(13, CLOSED);
        assertTrue(pageJs(), pageJs().contains("place_id: 13, stat_placement_id: 7, status: 'Closed'"));
    }

    @Test
    public void presentAdStartsTheNativeScreens() throws Exception {
        // Each row holds the place id, the native activity's simple name under
        // com.dratavia.activity.ad, and the block id the intent must carry under
        // "<name>.EXTRA_BLOCK_ID".
        String[][] cases = {
                {"31", "FacebookNativeAdActivity", "fb-native-301"},
                {"32", "MyTargetNativeAdActivity", "302302"},
                {"33", "PangleNativeAdActivity", "pangle-native-303"},
                {"34", "YandexNativeContentActivity", "yandex-native-304"},
                {"35", "AdmobNativeAdActivity", "admob-native-305"}};
        Intent admobScreen = null;
        for (String[] c : cases) {
            int placeId = Integer.parseInt(c[0]);
            load(placeId);
            await(placeId, LOADED);
            present(placeId);
            // Native places are awaited as OPENED rather than CLOSED, because their ad is shown in
            // a separate screen started for result.
            await(placeId, OPENED);

            // Each call to getNextStartedActivityForResult takes one entry off the queue, so each
            // iteration reads the screen that its own present started.
            Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals("com.dratavia.activity.ad." + c[1], screen.getComponent().getClassName());
            assertEquals(c[2], screen.getStringExtra(c[1] + ".EXTRA_BLOCK_ID"));
            if (placeId == 35) admobScreen = screen;
        }
        // the screens find their ads under the block id
        assertNotNull(manager.getFacebookAdByPlacementId("fb-native-301"));
        assertNotNull(manager.getMyTargetAd("302302"));
        assertNotNull(manager.getPangleAd("pangle-native-303"));
        assertNotNull(manager.getYandexAdByPlacementId("yandex-native-304"));
        assertNotNull(manager.getAdmobAd("admob-native-305"));

        // the AdMob native ad, once its screen shows it, pays: a watched event with the revenue
        int watched = tracked("ad_watched").size(); // the other networks count the opening as watched
        // Building and setting up AdmobNativeAdActivity with the captured intent is what leads to
        // its paid event.
        Robolectric.buildActivity(AdmobNativeAdActivity.class, admobScreen).setup();
        TestHost.idleUntil(() -> tracked("ad_watched").size() > watched, 2000);
        assertEquals(35, tracked("ad_watched").get(watched).getInt("adUnit"));
        assertEquals("admob/estimated", tracked("ad_watched").get(watched).getString("adRevenuePrecision"));
    }

    @Test
    public void maxBannersGoIntoTheInlineSlot() {
        load(41);
        await(41, LOADED);
        present(41);
        await(41, CLOSED);
        TestHost.idleUntil(() -> inlineBanner() instanceof MaxAdView, 2000);
        // a screen without the inline slot shows no graphic banner, and nothing fails
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        load(41);
        await(41, LOADED);
        int opened = Collections.frequency(heard, "41 OPENED");
        manager.getAd().present(41, auth);
        awaitCount(41, CLOSED, 2);
        // Drains anything posted after CLOSED, so a late OPENED would be counted before the
        // comparison.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(opened, Collections.frequency(heard, "41 OPENED"));

        load(42);
        await(42, LOADED);
        // a native MAX banner that has not loaded is not presented
        FsMaxBannerProvider unloaded = new FsMaxBannerProvider(activity, manager.getAd(), place(42), place(42).getCurrentUnit());
        unloaded.setDelegate((provider, status) -> fail("status " + status));
        unloaded.present(activity);
        present(42);
        await(42, CLOSED);
        TestHost.idleUntil(() -> inlineBanner() instanceof MaxNativeAdView, 2000);
    }

    @Test
    public void bottomBannerShowsAndHides() {
        // isShow true with placeId 41 loads and shows that place; the wait ends once a MaxAdView
        // is the slot's only child.
        page("change_bottom_banner_state", "{isShow: true, placeId: 41, params: {timeout: 30}}");
        TestHost.idleUntil(() -> inlineBanner() instanceof MaxAdView, 5000);
        assertEquals(View.VISIBLE, activity.mInlineAdView.getVisibility());

        // Hiding makes the slot view GONE, which is checked after the looper has been drained.
        page("change_bottom_banner_state", "{isShow: false}"); // no params: the timeout reads as 0
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.mInlineAdView.getVisibility());
    }

    @Test
    public void intentAdTracksTheLoadedPlace() throws Exception {
        // Before place 1 has loaded, intent_ad tracks nothing.
        page("intent_ad", "{place_id: 1, params: {stat_placement_id: 5}}");
        assertTrue(tracked("ad_intent").isEmpty());

        load(1);
        await(1, LOADED);
        // After the load, exactly one ad_intent event carries the place id as adUnit, the group
        // "a" and the stat placement id as adPlacementId.
        page("intent_ad", "{place_id: 1, params: {stat_placement_id: 5}}");
        List<JSONObject> intents = tracked("ad_intent");
        assertEquals(1, intents.size());
        assertEquals(1, intents.get(0).getInt("adUnit"));
        assertEquals("a", intents.get(0).getString("adGroup"));
        assertEquals(5, intents.get(0).getInt("adPlacementId"));
    }

    @Test
    public void presentWhileLoadingWaitsForTheLoadThenShows() throws Exception {
        // a failed first load leaves the rotation cached, so the next load starts its unit at once
        AdMobStandIn.failNextLoad();
        load(21);
        await(21, FAILED);
        // The second load starts its unit from the cached rotation, and present arrives while the
        // place is still loading. The log must then hold "21 Suspend Loaded", and FAILED must
        // appear only once, from the first load.
        load(21);
        present(21);
        await(21, CLOSED);

        assertTrue(heard.toString(), heard.contains("21 REWARDED"));
        // the AdMob rewarded ad's paid event is its watched event, with the SDK's revenue
        JSONObject watched = tracked("ad_watched").get(0);
        assertEquals(21, watched.getInt("adUnit"));
        assertEquals(0.0025, watched.getDouble("adRevenue"), 1e-6);
        boolean suspended = false;
        // Scans the whole ad log for the label; the |= keeps the flag true once a match is found.
        for (LogRecord record : manager.getAd().getLog()) {
            suspended |= record.getLabel().equals("21 Suspend Loaded");
        }
        assertTrue(suspended);
        assertEquals(heard.toString(), 1, Collections.frequency(heard, "21 FAILED"));

        // a native screen started the moment the Pangle ad loads gets the ad
        PangleStandIn.failNextLoad();
        // The same failed-then-present sequence for the pangle native place 33, which ends OPENED
        // with the ad findable under its block id.
        load(33);
        await(33, FAILED);
        load(33);
        present(33);
        await(33, OPENED);
        assertNotNull(manager.getPangleAd("pangle-native-303"));
    }
}
