/*
 * Checks that a push message arriving by any of three routes ends as exactly one notification on
 * the app's default channel, and that tapping it starts HomeActivity. The routes are a direct call
 * to FirebaseMessageService.onMessageReceived, an XG PUSH_MESSAGE broadcast and a Xiaomi
 * RECEIVE_MESSAGE broadcast. Login happens in setup. After each route assertOneNotification runs,
 * and it cancels all notifications at its end so the next route is counted from zero.
 */
package com.altetia.hodormobile.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.HomeActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Incoming: a message to each receiver and the service shows one notification that opens home. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Set by loginToHome before each test; its application context is the one the broadcasts and
     * notifications go through.
     */
    private Activity home;

    @Before
    public void loginToHome() throws Exception {
        StandIns.start();
        home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        assertNotNull(home);
    }

    @Test
    public void messageToEachReceiverShowsOneNotificationOpeningHome() throws Exception {
        Context app = home.getApplicationContext();

        // The keys use the gcm.n. prefix that RemoteMessage reads for notification fields, with
        // the title and body expected below.
        Bundle fcm = new Bundle();
        fcm.putString("gcm.n.e", "1");
        fcm.putString("gcm.n.title", "Front door");
        fcm.putString("gcm.n.body", "Motion detected");
        // The service is built and created by Robolectric and called directly, with no broadcast
        // involved.
        Robolectric.buildService(FirebaseMessageService.class).create().get().onMessageReceived(new RemoteMessage(fcm));
        assertOneNotification(app, "Front door", "Motion detected");

        app.sendBroadcast(new Intent("com.tencent.android.xg.vip.action.PUSH_MESSAGE").setPackage(app.getPackageName())
                .putExtra("title", "Garden").putExtra("content", "Person seen").putExtra("custom_content", "{\"key\":\"v\"}"));
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // notification is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertOneNotification(app, "Garden", "Person seen");

        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("title", "Garage").putExtra("content", "Battery low").putExtra("topic", "alerts"));
        shadowOf(Looper.getMainLooper()).idle();
        assertOneNotification(app, "Garage", "Battery low");
    }

    /**
     * Exactly one notification must be shown when this is called. Its channel must be the one
     * named by default_notification_channel_id and must exist in the manager, and its title and
     * text must match.
     */
    private void assertOneNotification(Context app, String title, String text) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(manager);
        List<Notification> shown = shadow.getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content PendingIntent records the started activity on the application's
        // shadow, and getNextStartedActivity takes it from there.
        notification.contentIntent.send();
        Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        // Without this the next route would leave two notifications, and the size check would
        // fail.
        manager.cancelAll();
    }
}
