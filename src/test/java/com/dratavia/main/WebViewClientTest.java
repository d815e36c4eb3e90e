/*
 * Tests MainActivity's WebViewClient: which links stay in the web view and which go to a browser,
 * how /error/ pages and errorCode links affect the session, and how load and HTTP errors are
 * logged. setUp signs in, starts the activity, clears what it started and registers a browser for
 * http and https VIEW intents, so outside links have a target while a mailto: link has none. open
 * calls shouldOverrideUrlLoading, loaded reads the web view's last loaded URL, and browsed takes
 * the next started activity, which must be a VIEW.
 */
package com.dratavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;
import com.dratavia.activity.WelcomeActivity;
import com.dratavia.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Recorded;

/** The web view client keeps the app's own links in the web view and handles error pages. */
@RunWith(AppTestRunner.class)
public class WebViewClientTest {
    private ApiServer server;
    private String token;
    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        token = MainHost.login(server);
        activity = MainHost.start(null).get();
        webView = activity.webView;
        client = shadowOf(webView).getWebViewClient();
        // Cleared so browsed sees only activities started by the links under test.
        shadowOf(activity).clearNextStartedActivities();
        // a browser on the device
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // With this activity and filter, VIEW intents for http and https resolve to a browser;
        // other schemes still resolve to nothing.
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean open(String url) {
        return client.shouldOverrideUrlLoading(webView, url);
    }

    private String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private Uri browsed() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null means the link started no activity.
        if (next == null) return null;
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getData();
    }

    @Test
    public void ownLinksStayInTheWebViewOthersOpenTheBrowser() {
        String link = server.baseUrl() + "/app/profile/5";
        // true means the client handled the link itself, here by loading it in the web view with
        // the token header.
        assertTrue(open(link));
        assertEquals(link, loaded());
        assertEquals(token, shadowOf(webView).getLastAdditionalHttpHeaders().get("X-OApi-Access-Token"));
        assertNull(browsed());

        assertTrue(open("https://other.example/news"));
        assertEquals(Uri.parse("https://other.example/news"), browsed());
        // An own-host link still goes to the browser when its fragment is #externalRedirect.
        String redirect = server.baseUrl() + "/go/#externalRedirect";
        assertTrue(open(redirect));
        assertEquals(Uri.parse(redirect), browsed());
        assertTrue(open("mailto:anna@other.example")); // no app for it
        assertNull(browsed());
        // With no app for the link a toast says so, and the web view keeps its last page.
        assertEquals(activity.getString(R.string.cant_start_browser), ShadowToast.getTextOfLatestToast());
        assertEquals(link, loaded());
    }

    /** /error/ with 401 or 403 clears the web view and loads the restore-credentials page; other codes load as they are. */
    @Test
    public void errorPagesRestoreCredentials() {
        assertTrue(open(server.baseUrl() + "/error/?code=401"));
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        // Built from what login stored: rl_user_id 1001 and rl_user_password rl-pass-1001.
        String restore = server.baseUrl() + "/external/?client_id=YOUR_CLIENT_ID&response_type=token&v=2&type=9"
                + "&session[rl_user_id]=1001&session[rl_password]=rl-pass-1001";
        assertEquals(restore, loaded());
        SharedPrefs.getAuthorizedPrefs().put("rl_user_password", "p&ss word"); // sent encoded
        open(server.baseUrl() + "/error/?code=403");
        // The password p&ss word is sent as p%26ss%20word: & becomes %26 and the space %20.
        assertTrue(loaded(), loaded().endsWith("&session[rl_password]=p%26ss%20word"));
        // The 401 and the 403 are each logged under their own name.
        String logs = MainHost.logs("Snowplow");
        assertTrue(logs, logs.contains("HTTP_ERROR_CODE_UNAUTHORIZED"));
        assertTrue(logs, logs.contains("HTTP_ERROR_CODE_FORBIDDEN"));

        String notFound = server.baseUrl() + "/error/?code=404";
        assertTrue(open(notFound));
        // A 404 error page is loaded as it is, with no restore.
        assertEquals(notFound, loaded());
    }

    /**
     * With a web host that carries a path (/curvy), an own link with access_token is swallowed,
     * and one with errorCode logs out and restarts at the splash.
     */
    @Test
    public void errorCodeLogsOutAndRestarts() throws Exception {
        // The web host now has a /curvy path, so own links are those under base + "/curvy".
        SharedPrefs.getAdminPrefs().put("webview_domain", server.baseUrl() + "/curvy");
        // Stored so the logout can be seen unsubscribing this token.
        SharedPrefs.getPersistPrefs().put("firebase_token", "push-token-3");
        String before = loaded();
        // A link with access_token in its fragment is claimed but neither loaded nor sent to a
        // browser.
        assertTrue(open(server.baseUrl() + "/curvy/app/#access_token=abc&expires_in=3600"));
        assertEquals(before, loaded());
        assertNull(browsed());

        assertTrue(open(server.baseUrl() + "/curvy/app/?errorCode=12"));
        // After logout the stored access token is empty or gone.
        assertFalse(SharedPrefs.getAuthorizedPrefs().getString("access_token", "").length() > 0);
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("push-token-3",
                server.awaitRecords(Recorded.PUSH_UNSUBSCRIBE, 1, 10_000).get(0).param("token"));
    }

    @Test
    public void pageAndHttpErrorsAreReported() {
        // A request that is not for the main frame, used for both error callbacks.
        WebResourceRequest request = new Request(Uri.parse(server.baseUrl() + "/app/photo.jpg"));
        client.onReceivedError(webView, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        client.onReceivedHttpError(webView, request,
                new WebResourceResponse("text/html", "utf-8", 502, "Bad Gateway", null, null));
        String logs = MainHost.logs("Snowplow");
        // (?s) lets .* run across the newlines between log entries, and [^}]* keeps the match
        // inside one properties object.
        assertTrue(logs, logs.matches("(?s).*\"webview_error\",\"properties\":\\{[^}]*\"net::ERR_CONNECTION_REFUSED\".*"));
        assertTrue(logs, logs.matches("(?s).*\"webview_http_error\",\"properties\":\\{[^}]*\"code\":502.*"));
        // The logged url has no scheme, and its slashes are JSON-escaped as \/.
        assertTrue(logs, logs.contains("\"url\":\"127.0.0.1\\/app\\/photo.jpg\""));
    }

    /**
     * Reports a GET for a sub-resource with no gesture, redirect or headers; only the URL varies.
     */
    private static final class Request implements WebResourceRequest {
        private final Uri url;

        Request(Uri url) {
            this.url = url;
        }

        @Override
        public Uri getUrl() {
            return url;
        }

        @Override
        public boolean isForMainFrame() {
            return false;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }
}
