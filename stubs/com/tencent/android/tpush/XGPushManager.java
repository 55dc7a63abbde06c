// Stand-in for Tencent XG push (com.tencent.android.tpush), which no registry serves: only the members the app calls.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Registration with the push service. The service can't be reached here, so the token is made on
 * the device once and kept in the "xg_push" preferences; registerPush hands it to the callback and to the app's XG
 * receiver, and (other pushes enabled) a Xiaomi id to the app's MiPush receiver.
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
        Context app = context.getApplicationContext();
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                .putExtra("token", token).putExtra("error_code", 0));
        // With other pushes enabled and Xiaomi's keys set, XG registers with Xiaomi too, whose receiver gets its id.
        if (XGPushConfig.otherPushEnabled && XGPushConfig.miPushAppId != null && XGPushConfig.miPushAppKey != null) {
            String regId = prefs.getString("mipush_reg_id", null);
            if (regId == null) {
                regId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("mipush_reg_id", regId).apply();
            }
            app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                    .putExtra("command", "register")
                    .putStringArrayListExtra("arguments", new ArrayList<>(Collections.singletonList(regId)))
                    .putExtra("result_code", 0L));
        }
    }
}
