/*
 * Checks that signing in through AuthActivity's set_credentials command fetches the conversion
 * conditions once for that user. It also checks that tracked page events then fire a matching
 * partner event exactly once, when their count is reached. The advertising id is set in setUp
 * before any sign-in, and the server is started for each test and stopped after it. The test knows
 * the conditions have loaded by reading ConversionEventsManager's static conditions field by
 * reflection, and it counts partner events from the trackers' log lines.
 */
package com.dratavia.bridge;

import static com.dratavia.bridge.PageCalls.facebookEvents;
import static com.dratavia.bridge.PageCalls.invoke;
import static com.dratavia.bridge.PageCalls.logs;
import static org.junit.Assert.assertEquals;

import com.dratavia.App;
import com.dratavia.AppTestRunner;
import com.dratavia.TestHost;
import com.dratavia.activity.AuthActivity;
import com.dratavia.activity.MainActivity;
import com.dratavia.conversion_events.ConversionEventsManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Recorded;
import apiserver.User;

/**
 * Signing in fetches the conditions (data.json: photo_liked 3 -> ce_photo_liked_3 to facebook and google;
 * profile_visited_o_navigate 5 -> ce_browsing_5 to facebook); tracked events that meet one fire it once.
 */
@RunWith(AppTestRunner.class)
public class ConversionEventsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        App.setAdvId("adv-test"); // fetched at the splash before any sign-in
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the static field by reflection, which is why f.get(null) needs no instance. Callers
     * compare the result by reference, so any new object the fetch stores counts as loaded.
     */
    private static Object loadedConditions() throws Exception {
        Field f = ConversionEventsManager.class.getDeclaredField("conditions");
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Counts INFO lines under FirebaseAnalytics that begin with "event <name> ". The trailing
     * space keeps a longer name with the same start from also matching.
     */
    private static long firebaseCount(String name) {
        return logs("FirebaseAnalytics").stream().filter(m -> m.startsWith("event " + name + " ")).count();
    }

    private static void track(MainActivity page, String name, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            invoke(page, "track_pnd_event", new JSONObject().put("name", name).put("params", new JSONObject()).toString());
        }
    }

    @Test
    public void metConditionsFireTheirPartnerEventOnce() throws Exception {
        User user = server.addReglessUser("f", "27");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Taken before sign-in so the wait below can tell the fetched conditions apart by
        // reference.
        Object before = loadedConditions();
        invoke(auth, "set_credentials", new JSONObject().put("user_id", user.id)
                .put("access_token", server.newAccessToken(user.id)).put("regless_password", user.reglessPassword).toString());

        List<Recorded> fetched = server.awaitRecords(Recorded.CONVERSION_CONFIG, 1, 5000);
        assertEquals(1, fetched.size());
        assertEquals(user.id, fetched.get(0).userId);
        // The server records the request before the app has stored its answer, so the main looper
        // is idled until the conditions object has been replaced.
        TestHost.idleUntil(() -> {
            try {
                return loadedConditions() != before;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 5000);
        MainActivity page = PageCalls.openMain();

        // Two likes stay below the threshold of 3. The third meets it and logs ce_photo_liked_3
        // once each to Facebook and Firebase, and two more fire nothing new.
        track(page, "ap_photo_like", 2);
        assertEquals(0, facebookEvents("ce_photo_liked_3").size());
        track(page, "ap_photo_like", 1);
        assertEquals(1, facebookEvents("ce_photo_liked_3").size());
        assertEquals(1, firebaseCount("ce_photo_liked_3"));
        track(page, "ap_photo_like", 2);
        assertEquals(1, facebookEvents("ce_photo_liked_3").size());
        assertEquals(1, firebaseCount("ce_photo_liked_3"));

        // A combined trigger counts the events of each of its triggers together.
        track(page, "ap_profile_view", 3);
        track(page, "ap_navigate", 1);
        assertEquals(0, facebookEvents("ce_browsing_5").size());
        track(page, "ap_navigate", 1);
        assertEquals(1, facebookEvents("ce_browsing_5").size());
        // 3 profile views plus 2 navigates make 5. The browsing event goes to Facebook only, so
        // Firebase logs none.
        assertEquals(0, firebaseCount("ce_browsing_5"));
    }
}
