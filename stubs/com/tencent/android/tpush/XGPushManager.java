// Stand-in for Tencent XG push (com.tencent.android.tpush), which no registry serves: only the members the app calls.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Registration with the push service. The service can't be reached here, so the token is made on
 * the device once and kept in the "xg_push" preferences; registerPush hands it to the callback.
 */
public class XGPushManager {
    static XGPushNotificationBuilder defaultNotificationBuilder;

    public static void setDefaultNotificationBuilder(Context context, XGPushNotificationBuilder builder) {
        defaultNotificationBuilder = builder;
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        callback.onSuccess(token, 0);
    }
}
