/*
 * Stand-in for Walle's com.meituan.android.walle.WalleChannelReader, which reads the channel data
 * that Walle writes into a signed APK. There is no signed APK here, so the channel data comes
 * from a setting instead:
 *
 *   Java system property "hodor.channel", or else environment variable "HODOR_CHANNEL",
 *   holding a JSON object, e.g.
 *   {"channel":"googleplay","account_baseurl":"http://127.0.0.1:8080/auth/",
 *    "api_baseurl":"http://127.0.0.1:8080/api/","device_baseurl":"http://127.0.0.1:8080/api/"}
 *
 * "channel" is the channel name; every other key is an extra (the app reads account_baseurl,
 * api_baseurl and device_baseurl; base URLs end with "/"). With neither setting present there is
 * no channel data and getChannelInfo returns null, as for an APK without Walle data.
 */
package com.meituan.android.walle;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public final class WalleChannelReader {
    public static final String PROPERTY = "hodor.channel";
    public static final String ENV = "HODOR_CHANNEL";
    private static final String CHANNEL_KEY = "channel";

    private WalleChannelReader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        String json = System.getProperty(PROPERTY);
        if (json == null || json.trim().isEmpty()) {
            json = System.getenv(ENV);
        }
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        Map<String, String> map = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        if (map == null) {
            return null;
        }
        Map<String, String> extras = new HashMap<>(map);
        String channel = extras.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, extras);
    }
}
