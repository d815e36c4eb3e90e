/*
 * Taps the hello label of AuthActivity and GoogleAuthActivity side by side, sleeping real seconds
 * between bursts. It then reads each screen's started-activity queue to see whether
 * SettingsActivity was opened.
 */
package com.dratavia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.AuthActivity;
import com.dratavia.activity.GoogleAuthActivity;
import com.dratavia.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import apiserver.ApiServer;

/** The 5 taps that open the developer settings count only within 3 s of a sequence's first tap. */
@RunWith(AppTestRunner.class)
public class HiddenSettingsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * All taps go to one screen before the next, so both screens get the same burst at nearly the
     * same time.
     */
    private static void tap(int times, Activity... screens) {
        for (Activity a : screens) {
            for (int i = 0; i < times; i++) a.findViewById(R.id.tvHello).performClick();
        }
    }

    @Test
    public void tapsOfEarlierSequencesDoNotAddUp() throws Exception {
        Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Activity google = Robolectric.buildActivity(GoogleAuthActivity.class).setup().get();
        // the count's timer runs on real time, 3 s after a sequence's first tap
        tap(1, auth, google);
        // 4 s is past the window, so the single tap and the later pair each expire; the test takes
        // at least 8 s.
        Thread.sleep(4000);
        tap(2, auth, google);
        Thread.sleep(4000);
        tap(3, auth, google);
        // Six taps in all, but no sequence reached five.
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertNull(shadowOf(google).getNextStartedActivity());
        // These two join the three just made within the window, and 3 + 2 = 5 opens settings on
        // both screens.
        tap(2, auth, google);
        assertEquals(SettingsActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), shadowOf(google).getNextStartedActivity().getComponent().getClassName());
    }
}
