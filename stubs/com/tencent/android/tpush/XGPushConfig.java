// Stand-in for Tencent XG push (com.tencent.android.tpush), which no registry serves: only the members the app calls.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Push settings, kept in memory.
 */
public class XGPushConfig {
    static String miPushAppId;
    static String miPushAppKey;
    static boolean otherPushEnabled;
    static String installChannel;

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPushEnabled = enable;
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }
}
