/*
 * Checks how each tracking command reaches the analytics backends, read back from the log lines
 * captured under each tracker's tag. It covers Firebase parameter copying, Facebook app events,
 * the AppsFlyer command that sends nothing, and PND events, actions and merged properties. It also
 * covers Metrica events rerouted to Snowplow, Metrica user properties stored and reported, and the
 * switch that mutes statistics. setUp starts the server, stores a session for user 1001, sets the
 * advertising id and opens MainActivity, so every test runs signed in with adv-test attached. Logs
 * keep piling up, so assertions read the newest matching entry or compare against counts taken
 * before the call.
 */
package com.dratavia.bridge;

import static com.dratavia.bridge.PageCalls.facebookEvents;
import static com.dratavia.bridge.PageCalls.firebaseEvent;
import static com.dratavia.bridge.PageCalls.invoke;
import static com.dratavia.bridge.PageCalls.logs;
import static com.dratavia.bridge.PageCalls.pnd;
import static com.dratavia.bridge.PageCalls.snowplowEvents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dratavia.App;
import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;
import com.dratavia.utils.SharedPrefs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import apiserver.ApiServer;

/** Tracking commands and the analytics fan-out, driven through the bridge of a signed-in MainActivity. */
@RunWith(AppTestRunner.class)
public class TrackingCommandsTest {
    private ApiServer server;
    private MainActivity page;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        SharedPrefs.getAuthorizedPrefs().put("access_token", server.newAccessToken("1001"));
        SharedPrefs.getAuthorizedPrefs().put("rl_user_id", "1001");
        App.setAdvId("adv-test");
        page = PageCalls.openMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firebaseEventKeepsNumbersAndTextsAndSkipsOtherValues() throws Exception {
        // A boolean first: it used to end the copy, losing every later key.
        invoke(page, "track_firebase_event",
                "{\"name\":\"photo_open\",\"params\":{\"liked\":true,\"screen\":\"feed\",\"count\":3,\"ratio\":0.5}}");

        // firebaseEvent gives the parameters of the newest photo_open line. The boolean is
        // dropped, while the string, integer and double after it are kept.
        JSONObject params = firebaseEvent("photo_open");
        assertEquals("feed", params.getString("screen"));
        assertEquals(3, params.getInt("count"));
        assertEquals(0.5, params.getDouble("ratio"), 0);
        assertFalse(params.has("liked"));
    }

    @Test
    public void facebookEventsGoToAppEvents() throws Exception {
        invoke(page, "track_facebook_event", "{\"type\":\"addToCart\",\"contentData\":\"gold\",\"contentId\":\"sku1\","
                + "\"contentType\":\"product\",\"currency\":\"EUR\",\"price\":4.99}");
        // A registration with no other fields still gets fb_registration_method set to regless.
        invoke(page, "track_facebook_event", "{\"type\":\"completeRegistration\"}");

        // addToCart is logged as fb_mobile_add_to_cart: the price becomes valueToSum, and the
        // content id and currency become fb_ parameters.
        JSONObject cart = facebookEvents("fb_mobile_add_to_cart").get(0);
        assertEquals(4.99, cart.getDouble("valueToSum"), 0);
        JSONObject p = cart.getJSONObject("parameters");
        assertEquals("sku1", p.getString("fb_content_id"));
        assertEquals("EUR", p.getString("fb_currency"));
        assertEquals("regless", facebookEvents("fb_mobile_complete_registration").get(0)
                .getJSONObject("parameters").getString("fb_registration_method"));
    }

    @Test
    public void appsflyerEventIsAcceptedAndSendsNothing() throws Exception {
        // The total of lines under all four tracker tags, taken before the call so the equality
        // below shows nothing new was logged.
        int before = logs("FirebaseAnalytics").size() + logs("Snowplow").size() + logs("PNDTracker").size()
                + logs("AppEventsLogger").size();
        invoke(page, "track_appsflyer_event", "{\"name\":\"x\",\"params\":{}}");
        // Idles the main looper so any work the command posted has run before the lines are
        // counted.
        TestHost.idleFor(50);

        assertEquals(before, logs("FirebaseAnalytics").size() + logs("Snowplow").size() + logs("PNDTracker").size()
                + logs("AppEventsLogger").size());
        WebView webView = page.findViewById(R.id.webView);
        // invoke always uses callback id 7, so a script starting with callback(7, would mean the
        // command replied. String.valueOf covers a null script.
        assertFalse(String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith("window.webviewBridgeJs.callback(7,"));
    }

    @Test
    public void pndEventAndActionReachTheTracker() throws Exception {
        invoke(page, "track_pnd_event", "{\"name\":\"ap_profile_view\",\"params\":{\"fs_luid\":\"42\"}}");
        // logAction becomes a PND action rather than an event, with fs_cont_type and fs_cont_id
        // renamed to content_type and content_id.
        invoke(page, "track_pnd_event", "{\"name\":\"logAction\",\"params\":{\"fs_cont_type\":\"photo\",\"fs_cont_id\":\"9\"}}");

        List<JSONObject> events = pnd("event");
        // Reads the newest entry, since other events of the same type may come before it.
        JSONObject event = events.get(events.size() - 1);
        assertEquals("ap_profile_view", event.getString("name"));
        assertEquals("42", event.getJSONObject("properties").getString("fs_luid"));
        List<JSONObject> actions = pnd("action");
        JSONObject action = actions.get(actions.size() - 1);
        assertEquals("photo", action.getString("content_type"));
        assertEquals("9", action.getString("content_id"));
    }

    @Test
    public void pndPropertiesObjectAndMergedArray() throws Exception {
        // Counted first because lines of this type may already exist before these calls.
        int before = pnd("user_properties").size();
        invoke(page, "report_pnd_property", "{\"key\":\"fs_region\",\"string\":\"Berlin\"}");
        // The object and the array each produce one update (before + 2). The last update carries
        // every property merged so far, including fs_region from the first call.
        invoke(page, "report_pnd_property", "[{\"key\":\"fs_age\",\"int\":30},{\"key\":\"fs_photo\",\"boolean\":true},{\"nokey\":1}]");

        List<JSONObject> updates = pnd("user_properties");
        assertEquals(before + 2, updates.size());
        JSONObject all = updates.get(updates.size() - 1).getJSONObject("properties");
        assertEquals("Berlin", all.getString("fs_region"));
        assertEquals(30, all.getInt("fs_age"));
        assertTrue(all.getBoolean("fs_photo"));
    }

    @Test
    public void metricaEventGoesToSnowplow() throws Exception {
        // The name is rewritten to photo_view_step_2: camel case is split and the space and hyphen
        // become underscores. adv_id is added from App.setAdvId.
        invoke(page, "track_metrica_event", "{\"name\":\"photoView step-2\",\"params\":{\"screen\":\"feed\"}}");

        List<JSONObject> events = snowplowEvents();
        JSONObject event = events.get(events.size() - 1);
        assertEquals("photo_view_step_2", event.getString("name"));
        assertEquals("feed", event.getJSONObject("properties").getString("screen"));
        assertEquals("adv-test", event.getJSONObject("properties").getString("adv_id"));
    }

    @Test
    public void metricaUserPropertiesArrayStoresAndReportsEach() throws Exception {
        // Each array entry is handled on its own. user_age is stored as an int, female is stored
        // as f under key_user_gender, and user_id becomes the Firebase user id rather than a user
        // property.
        invoke(page, "report_metrica_user_property", "[{\"key\":\"user_age\",\"int\":30},"
                + "{\"key\":\"user_sex\",\"string\":\"female\"},{\"key\":\"user_id\",\"string\":\"1001\"}]");

        assertEquals(30, SharedPrefs.getAuthorizedPrefs().getInt("key_user_age", 0));
        assertEquals("f", SharedPrefs.getAuthorizedPrefs().getString("key_user_gender", null));
        List<String> firebase = logs("FirebaseAnalytics");
        assertTrue(firebase.contains("user property user_age=30"));
        assertTrue(firebase.contains("user property user_sex=female"));
        assertTrue(firebase.contains("user id 1001"));
    }

    @Test
    public void statisticsFanOutAndTheAppmetricaSwitch() throws Exception {
        // Set before the event, the user id becomes both the Snowplow subject uid and the user_id
        // of the first context entity.
        invoke(page, "report_metrica_user_property", "{\"key\":\"user_id\",\"string\":\"u77\"}");
        invoke(page, "track_metrica_event", "{\"name\":\"feed_open\",\"params\":{}}");

        // The queued property rides as an entity, the user id as the subject.
        List<String> lines = logs("Snowplow");
        JSONObject sent = new JSONObject(lines.get(lines.size() - 1));
        // tna is Snowplow's tracker namespace field.
        assertEquals("statistics", sent.getString("tna"));
        assertEquals("u77", sent.getString("uid"));
        assertEquals("u77", sent.getJSONObject("co").getJSONArray("data").getJSONObject(0)
                .getJSONObject("data").getString("user_id"));

        // isEnabled false switches statistics off app-wide, as App.isStatisticsEnabled shows.
        invoke(page, "disable_appmetrica", "{\"isEnabled\":false}");
        assertFalse(App.isStatisticsEnabled());
        invoke(page, "track_metrica_event", "{\"name\":\"feed_close\",\"params\":{}}");
        invoke(page, "track_firebase_event", "{\"name\":\"feed_close\",\"params\":{}}");
        invoke(page, "track_pnd_event", "{\"name\":\"feed_close\",\"params\":{}}");

        // With statistics off the Metrica event adds no Snowplow line, while Firebase and PND
        // still receive feed_close.
        assertEquals(lines.size(), logs("Snowplow").size());
        assertTrue(firebaseEvent("feed_close") != null);
        assertEquals("feed_close", pnd("event").get(pnd("event").size() - 1).getString("name"));

        // Switching statistics back on restores Snowplow, so the next Metrica event adds exactly
        // one line.
        invoke(page, "disable_appmetrica", "{\"isEnabled\":true}");
        invoke(page, "track_metrica_event", "{\"name\":\"feed_close\",\"params\":{}}");
        assertEquals(lines.size() + 1, logs("Snowplow").size());
    }
}
