/*
 * Handles Firebase Cloud Messaging events. A refreshed token is saved to persistent preferences,
 * and each data message with a title and text becomes a system notification. onMessageReceived
 * copies type, title, text, url and an optional downloaded icon into a NotificationData and passes
 * it to sendNotification. sendNotification builds the notification, and tapping it opens
 * MainActivity with type and url as extras.
 */
package com.dratavia.network;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.MainActivity;
import com.dratavia.utils.SharedPrefs;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Random;

public class FCMReceiver extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is only stored under firebase_token here; nothing in this class sends it to
        // the backend.
        SharedPrefs.getPersistPrefs().put("firebase_token", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        NotificationData notificationData = new NotificationData();
        notificationData.type = remoteMessage.getData().get("type");

        notificationData.title = remoteMessage.getData().get("title");
        notificationData.text = remoteMessage.getData().get("text");

        // A message missing either title or text produces no notification, because both are passed
        // to Html.fromHtml below.
        if(notificationData.title == null || notificationData.text == null) {
            return;
        }

        if(remoteMessage.getData().containsKey("url")){
            // The url extra gets a leading slash, so profile/42 becomes /profile/42; without the
            // key, url stays null.
            notificationData.url = "/" + remoteMessage.getData().get("url");
        }
        // The icon is fetched synchronously over the network. Any exception, such as a malformed
        // URL, is swallowed, and a failed decode returns null, so image stays null in both cases.
        try {
            if (remoteMessage.getData().containsKey("icon")) {
                URL url = new URL(remoteMessage.getData().get("icon"));
                try (InputStream in = url.openConnection().getInputStream()) {
                    notificationData.image = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Throwable e){
            // icon is optional; fall back to the launcher icon
        }

        sendNotification(notificationData);
    }

    private void sendNotification(NotificationData notificationData) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "channel-01";
        // Notification channels exist only from Android O onward; creating an existing channel id
        // again leaves that channel in place, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel 1", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(notificationChannel);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The large icon falls back to the launcher mipmap when no icon was downloaded.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(App.getContext(), NOTIFICATION_CHANNEL_ID)
                .setContentTitle(Html.fromHtml(notificationData.title))
                .setContentText(Html.fromHtml(notificationData.text))
                .setSmallIcon(R.drawable.ic_curvy_notify)
                .setLargeIcon(notificationData.image == null ? BitmapFactory.decodeResource(getResources(), R.mipmap.launcher) : notificationData.image)
                .setSound(defaultSoundUri);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(App.getContext());

        Intent resultIntent = new Intent(App.getContext(), MainActivity.class);
        resultIntent.putExtra("type", notificationData.type);
        resultIntent.putExtra("url", notificationData.url);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        stackBuilder.addNextIntent(resultIntent);
        // nextInt(9999999) yields 0 to 9999998, so the code ranges from 1 to 9999999. Distinct
        // request codes keep FLAG_UPDATE_CURRENT from overwriting the extras of pending intents
        // that earlier notifications hold.
        final int requestCode = new Random().nextInt(9999999)+1;
        Notification notification = notificationBuilder.build();
        notification.contentIntent = stackBuilder.getPendingIntent(requestCode , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The id is the current time truncated to an int, so each call normally posts a new
        // notification instead of replacing the previous one.
        nm.notify((int)System.currentTimeMillis(), notification);
    }

    private class NotificationData{
        public Bitmap image;
        public String url;
        public String text;
        public String title;
        public String type;
    }
}
