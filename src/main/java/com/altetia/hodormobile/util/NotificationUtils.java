/*
 * Builds and posts heads-up notifications that open HomeActivity when tapped. showNotification
 * assembles a NotificationCompat notification, makes sure the default channel exists on Android O
 * and later, and posts it under a fresh ID. createPushNotificationBuilder returns a builder with
 * the same icons, defaults and tap action for the XG push SDK to use. Both read the channel ID and
 * name from string resources.
 */
package com.altetia.hodormobile.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.HomeActivity;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGPushNotificationBuilder;

public class NotificationUtils {


    /**
     * Posts one notification per call. The title and message become the content title and text,
     * and tapping it opens HomeActivity and dismisses it through auto-cancel.
     */
    public static void showNotification(String title, String message, Context context) {

        Intent intent1 = new Intent(context, HomeActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time truncated to int, so each call gets its own
        // PendingIntent instead of matching one built for an earlier notification; FLAG_ONE_SHOT
        // lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                intent1, PendingIntent.FLAG_ONE_SHOT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        String channelName = context.getString(R.string.default_notification_channel_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // PRIORITY_MAX and DEFAULT_ALL (sound, vibration, lights) decide how the notification
        // alerts before Android O; from O on, the channel's importance decides instead.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentText(message)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An app cannot change a channel's settings once it exists, so the channel is created
            // only when missing and later calls reuse it.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setLightColor(Color.GREEN);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Using the time as the ID means each call adds a new notification rather than replacing
        // the previous one.
        notificationManager.notify((int) System.currentTimeMillis()/* ID of notification */, notificationBuilder.build());
    }

    public static XGPushNotificationBuilder createPushNotificationBuilder(Context context) {
        Intent intent1 = new Intent(context, HomeActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Unlike showNotification, the request code is fixed at 0, so repeated calls that build an
        // equal intent match the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent1, PendingIntent.FLAG_ONE_SHOT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        String channelName = context.getString(R.string.default_notification_channel_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Only icons, defaults and the tap action are set here; no title or text.
        XGPushNotificationBuilder notificationBuilder =
                new XGCustomPushNotificationBuilder()
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(pendingIntent);

        return notificationBuilder;
    }

}
