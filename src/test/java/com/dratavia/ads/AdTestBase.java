/*
 * Base class for the ad tests. Before each test it starts the ApiServer through TestHost, opens
 * MainActivity, takes the JavaScript interface named webviewBridgeNative from its WebView and
 * registers a status listener. After each test it stops the server and clears every failNextLoad
 * flag. Subclasses send page commands with page, load and present. They then wait with await or
 * awaitCount, which pump the main looper until heard holds the status often enough.
 */
package com.dratavia.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.mediation.MaxStandIn;
import com.bytedance.sdk.openadsdk.api.PangleStandIn;
import com.dratavia.AppTestRunner;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.fsWebView.FsWebViewBridge;
import com.dratavia.managers.FsAdManager;
import com.facebook.ads.FanStandIn;
import com.google.android.gms.ads.AdMobStandIn;
import com.my.target.common.MyTargetStandIn;
import com.yandex.mobile.ads.common.YandexStandIn;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import apiserver.ApiServer;

/**
 * The app on the server replacement with MainActivity open; ad commands go in through the page's
 * bridge, and the statuses the ad manager's listeners hear are kept as "placeId STATUS".
 */
@RunWith(AppTestRunner.class)
public abstract class AdTestBase {
    protected ApiServer server;
    protected MainActivity activity;
    protected FsAdManager manager;
    private FsWebViewBridge bridge;
    /**
     * A CopyOnWriteArrayList because the listener may run on any thread while the test thread
     * reads. Entries look like "11 LOADED" and are never removed during a test, so counts add up.
     */
    protected final List<String> heard = new CopyOnWriteArrayList<>();
    /** Statuses heard on a thread other than the main one. */
    protected final List<String> heardOffMain = new CopyOnWriteArrayList<>();

    @Before
    public void openApp() throws Exception {
        // The server starts first, so MainActivity's requests during setup reach it.
        server = TestHost.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The object that the activity registered on its WebView under that name; the cast fails
        // if another type is registered there.
        bridge = (FsWebViewBridge) shadowOf(activity.webView).getJavascriptInterface("webviewBridgeNative");
        manager = TestHost.adManager();
        manager.addPlaceStatusChangeListener((place, status) -> {
            heard.add(place.getId() + " " + status);
            if (Looper.myLooper() != Looper.getMainLooper()) heardOffMain.add(place.getId() + " " + status);
        });
    }

    @After
    public void closeApp() throws Exception {
        server.stop();
        // a failure a test armed and no load took must not fail the next test's load
        for (Class<?> standIn : new Class<?>[]{AdMobStandIn.class, FanStandIn.class, MaxStandIn.class,
                MyTargetStandIn.class, YandexStandIn.class, PangleStandIn.class}) {
            // failNextLoad is read by reflection as a private static AtomicBoolean on each class.
            // Setting it to false clears a failure that no load used up. Renaming the field in any
            // of these classes makes teardown throw NoSuchFieldException.
            Field armed = standIn.getDeclaredField("failNextLoad");
            armed.setAccessible(true);
            ((AtomicBoolean) armed.get(null)).set(false);
        }
    }

    /** What the page does: window.webviewBridgeNative.invokeMethod(name, json, 0). */
    protected void page(String method, String json) {
        bridge.invokeMethod(method, json, 0);
    }

    protected void load(int placeId) {
        // Every load passes a timeout of 30, and every present passes fb_preloader_disabled true.
        page("load_ad", "{place_id: " + placeId + ", params: {timeout: 30}}");
    }

    protected void present(int placeId) {
        page("present_ad", "{place_id: " + placeId + ", params: {fb_preloader_disabled: true}}");
    }

    protected void await(int placeId, FsAdPlace.PlaceStatus status) {
        awaitCount(placeId, status, 1);
    }

    protected void awaitCount(int placeId, FsAdPlace.PlaceStatus status, int count) {
        // Uses >= count: for example, awaitCount(11, FAILED, 2) returns once "11 FAILED" appears
        // twice anywhere in heard, or fails after 5 s.
        TestHost.idleUntil(() -> Collections.frequency(heard, placeId + " " + status) >= count, 5000);
    }

    protected FsAdPlace place(int placeId) {
        return manager.getAd().getPlace(placeId);
    }

    /** The last script the page got. */
    protected String pageJs() {
        // Only the last evaluated script is kept, so a check on it must come right after the call
        // that produced it, with no other script in between.
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    /** The tracker's events of this name, as it logged them. */
    protected List<JSONObject> tracked(String name) {
        List<JSONObject> events = new ArrayList<>();
        // Reads the ShadowLog entries under the tag PNDTracker. Each message must parse as a JSON
        // object, and one that does not fails the test with that message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PNDTracker")) {
            try {
                JSONObject event = new JSONObject(item.msg);
                if (name.equals(event.optString("name"))) events.add(event);
            } catch (JSONException e) {
                throw new AssertionError(item.msg, e);
            }
        }
        return events;
    }

    /**
     * Every unit gets the same predicted revenue and precision, so units differ only in provider
     * id, type, block id and template; template is null for units that are not native.
     */
    protected static FsAdUnit unit(String providerId, String type, String blockId, String template) {
        FsAdUnit unit = new FsAdUnit();
        unit.setProviderId(providerId);
        unit.setProviderTitle("network " + providerId);
        unit.setType(type);
        unit.setBlockId(blockId);
        unit.setNativeTemplateId(template);
        unit.setPredictedRevenue("1.0");
        unit.setPredictedPrecision("estimated");
        return unit;
    }
}
