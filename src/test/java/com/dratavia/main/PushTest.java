/*
 * Tests the FCM receiver and the notifications it posts. setUp signs in and creates FCMReceiver as
 * a service. push sends it a data message and takes the last intent from the newest notification's
 * content intent. Tests then launch that intent as a new MainActivity or deliver it to a running
 * one through newIntent, and check the loaded page, the push type extra and the push_open
 * analytics event in the log.
 */
package com.dratavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dratavia.AppTestRunner;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;
import com.dratavia.network.FCMReceiver;
import com.dratavia.utils.SharedPrefs;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import apiserver.ApiServer;

/** Push messages become notifications that open MainActivity with the push's page and type. */
@RunWith(AppTestRunner.class)
public class PushTest {
    private ApiServer server;
    private FCMReceiver receiver;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        MainHost.login(server);
        // The service is created so its callbacks can be called directly in the test.
        receiver = Robolectric.setupService(FCMReceiver.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Read from the application's notification manager, where the receiver posts.
        return shadowOf(nm).getAllNotifications();
    }

    /** Sends a data message and returns the intent its notification opens. */
    private Intent push(String type, String url) {
        // The title has markup and the text plain words; type becomes the push id in analytics and
        // url the page path.
        receiver.onMessageReceived(new RemoteMessage.Builder("app")
                .addData("title", "New <b>message</b>").addData("text", "Anna wrote to you")
                .addData("type", type).addData("url", url).build());
        List<Notification> all = notifications();
        // A content intent may hold several intents; the last one is the screen the tap opens.
        Intent[] intents = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void messageShowsNotificationThatOpensItsPage() {
        Intent open = push("msg_42", "chat/5");
        Notification n = notifications().get(0);
        // The <b> tags are removed from the title, leaving the plain words.
        assertEquals("New message", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Anna wrote to you", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        MainActivity activity = MainHost.start(open).get();
        // The push url chat/5 is joined to the server base as base + "/chat/5".
        assertEquals(server.baseUrl() + "/chat/5", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(MainHost.logs("FirebaseAnalytics").contains("event push_open {\"push_id\":\"msg_42\"}"));
        assertTrue(MainHost.logs("PNDTracker").contains("msg_42"));
    }

    /** A tap while MainActivity is on top reaches it through onNewIntent. */
    @Test
    public void tapWhileOpenLoadsThePushPage() {
        ActivityController<MainActivity> controller = MainHost.start(null);
        Intent open = push("like_7", "likes/");
        // newIntent delivers to the running activity rather than creating another; the activity's
        // getIntent then returns this intent, which the type check reads.
        controller.newIntent(open);
        assertEquals(server.baseUrl() + "/likes/", shadowOf(controller.get().webView).getLastLoadedUrl());
        assertEquals("like_7", controller.get().getIntent().getStringExtra(MainActivity.PUSH_EXTRA_TYPE));
        assertTrue(MainHost.logs("FirebaseAnalytics").contains("event push_open {\"push_id\":\"like_7\"}"));
    }

    /** A message without a text shows nothing; a new token is kept for the push subscription. */
    @Test
    public void incompleteMessageIsDroppedAndNewTokenStored() {
        // A title without text: nothing is posted.
        receiver.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Hi").build());
        assertTrue(notifications().isEmpty());
        receiver.onNewToken("push-token-2");
        // The new token is kept in persist prefs under firebase_token, the key MainActivityTest's
        // subscription reads.
        assertEquals("push-token-2", SharedPrefs.getPersistPrefs().getString("firebase_token", null));
    }
}
