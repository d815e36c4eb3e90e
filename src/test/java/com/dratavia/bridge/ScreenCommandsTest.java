/*
 * Checks bridge commands that change the host screen or stored preferences. They open this app's
 * settings page, store the photo status, show and hide a single loader, slide the registration web
 * view out and reload the main page. signedInMain stores a server-issued token for user 1001
 * before opening MainActivity, so the app starts signed in. Because launch intents are drained,
 * the next started activity a test sees is the one its command opened. The AuthActivity test needs
 * no session.
 */
package com.dratavia.bridge;

import static com.dratavia.bridge.PageCalls.invoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.AuthActivity;
import com.dratavia.activity.MainActivity;
import com.dratavia.fragments.ProgressDialogFragment;
import com.dratavia.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import apiserver.ApiServer;

/** Commands that act on the host screen or the preferences. */
@RunWith(AppTestRunner.class)
public class ScreenCommandsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity signedInMain() throws Exception {
        SharedPrefs.getAuthorizedPrefs().put("access_token", server.newAccessToken("1001"));
        SharedPrefs.getAuthorizedPrefs().put("rl_user_id", "1001");
        return PageCalls.openMain();
    }

    @Test
    public void openPermissionsOpensThisAppsSettings() throws Exception {
        MainActivity main = signedInMain();
        invoke(main, "open_permissions", "{}");

        // The launch intents were already drained, so this is the intent open_permissions started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + main.getPackageName(), next.getDataString());
    }

    @Test
    public void photoStatusIsStored() throws Exception {
        MainActivity main = signedInMain();
        invoke(main, "set_photo_status", "{\"fs_photo\":\"approved\"}");

        assertEquals("approved", SharedPrefs.getAuthorizedPrefs().getString("key_user_photo", null));
    }

    @Test
    public void loaderShowsAndHides() throws Exception {
        MainActivity main = signedInMain();
        invoke(main, "show_loader", "{}");
        // Showing twice must still leave exactly one ProgressDialogFragment, which is counted
        // below.
        invoke(main, "show_loader", "{}");
        // Fragment transactions run on the main looper, so it is idled before the fragment manager
        // is read.
        TestHost.idleFor(50);
        DialogFragment loader = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("loader");
        assertNotNull(loader);
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProgressDialogFragment).count());

        invoke(main, "hide_loader", "{}");
        TestHost.idleFor(50);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("loader"));
    }

    @Test
    public void noWayBackSlidesTheRegistrationPageOut() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        WebView webView = auth.findViewById(R.id.webView);
        // The full screen width is how far the web view is expected to slide.
        float width = auth.getResources().getDisplayMetrics().widthPixels;
        // After btnMen is clicked and a second of animation time has run, the web view sits at
        // translation 0.
        auth.findViewById(R.id.btnMen).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, webView.getTranslationX(), 0);

        // no_way_back moves the web view right by the screen width once its animation has run.
        invoke(auth, "no_way_back", "{}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(width, webView.getTranslationX(), 0);
    }

    @Test
    public void reloadWebViewReloadsTheMainPage() throws Exception {
        MainActivity main = signedInMain();
        WebView webView = main.findViewById(R.id.webView);
        invoke(main, "reload_web_view", "{}");
        TestHost.idleFor(50);

        // The shadow counts reload calls, so 1 means the command reloaded exactly once.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }
}
