/*
 * Tests the web chrome client's answer to the page's camera and microphone requests. ask wraps an
 * origin in a PermissionRequest double, hands it to onPermissionRequest, and requires exactly one
 * grant or deny; the grant's resources come back, null if denied. Without admin presets the
 * server's own host is accepted; with them the preset web and API hosts decide.
 */
package com.dratavia.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.dratavia.AppTestRunner;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;
import com.dratavia.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import apiserver.ApiServer;

/** The page's camera/microphone requests are granted to the app's own web and API hosts only. */
@RunWith(AppTestRunner.class)
public class WebPermissionTest {
    /**
     * Both resources are asked for each time, and a grant must return both.
     */
    private static final String[] RESOURCES = {PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_VIDEO_CAPTURE};

    private ApiServer server;
    private WebChromeClient client;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        MainActivity activity = MainHost.start(null).get();
        client = shadowOf(activity.webView).getWebChromeClient();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the page was granted (all it asked for), or null when denied. */
    private String[] ask(String origin) {
        Request request = new Request(Uri.parse(origin));
        client.onPermissionRequest(request);
        // One call to grant or deny: no request left pending or answered twice.
        assertEquals(1, request.answers);
        return request.granted;
    }

    @Test
    public void grantedForTheAppsOwnHostsOnly() {
        assertArrayEquals(RESOURCES, ask(server.baseUrl() + "/app/"));
        assertNull(ask("https://other.example/"));
    }

    /** With a Settings preset (web host with a /web path) the web host and its subdomains still match. */
    @Test
    public void domainRulesWithPresetHosts() {
        // The web host has a /web path, yet an /app/ page on that host matches, so only the host
        // is compared.
        SharedPrefs.getAdminPrefs().put("webview_domain", "https://dating.example/web");
        SharedPrefs.getAdminPrefs().put("api_domain", "https://api.other.example");
        assertArrayEquals(RESOURCES, ask("https://dating.example/app/"));
        // Case is ignored and subdomains are accepted: m.DATING.example matches dating.example.
        assertArrayEquals(RESOURCES, ask("https://m.DATING.example"));
        assertArrayEquals(RESOURCES, ask("https://api.other.example"));
        // A host that only ends in the same letters, without a dot before them, is refused.
        assertNull(ask("https://baddating.example"));
        assertNull(ask("https://other.example"));
        // A data: URL has no host and is denied.
        assertNull(ask("data:text/html,x"));
    }

    private static final class Request extends PermissionRequest {
        final Uri origin;
        String[] granted;
        int answers;

        Request(Uri origin) {
            this.origin = origin;
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            // A copy, so the client cannot change the shared array the assertions compare with.
            return RESOURCES.clone();
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
            // Counted in grant and deny alike, so ask can require a single answer.
            answers++;
        }

        @Override
        public void deny() {
            answers++;
        }
    }
}
