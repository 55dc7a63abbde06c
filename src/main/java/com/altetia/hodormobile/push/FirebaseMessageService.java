/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is logged in full, and when
 * it carries a notification payload, its title and body are posted through NotificationUtils;
 * data-only messages are just logged. When the token is refreshed, the new token is written to the
 * private "setting" preferences under the key "fcmtoken".
 */
package com.altetia.hodormobile.push;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.util.NotificationUtils;

//Class extending FirebaseMessagingService
public class FirebaseMessageService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("Moobox", "FCM From: " + remoteMessage.getFrom() + "\n"+
                "Data():"+remoteMessage.getData()+"\n"+
                "getTo()"+remoteMessage.getTo()+"\n"+
                "getCollapseKey()"+remoteMessage.getCollapseKey()+"\n"+
                "getMessageId()"+remoteMessage.getMessageId()+"\n"+
                "getMessageType()"+remoteMessage.getMessageType()+"\n"+
                "getMessageType()"+remoteMessage.getNotification()+"\n");
        if (remoteMessage.getNotification() != null) { //判断发送过来的数据是否包含通知栏
            Log.d("Moobox", "Fcm Message Notification Body: " + remoteMessage.getNotification().getTitle()+"\n"+remoteMessage.getNotification().getBody()  );
             // The notification is posted by the app itself, with this service as the Context.
             NotificationUtils.showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody(),this);
        }
    }
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Trace.logDebug("FCM Refreshed token");
        // commit writes synchronously before returning, and each new token replaces the previous
        // value under the same key.
        getApplicationContext().getSharedPreferences("setting",Context.MODE_PRIVATE).edit().putString("fcmtoken",s).commit();
    }
}
