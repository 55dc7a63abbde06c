package com.altetia.hodormobile.data.internal.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.TimeZone;

/**
 * Facts about the phone the app runs on.
 */
public class OSUtils {

    /**
     * The Android release, e.g. "10".
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device's time zone id, e.g. "Europe/Paris".
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * True on Xiaomi's MIUI, which handles some system steps (Wi-Fi switching, links in text)
     * differently.
     */
    public static boolean isSpecialOs() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSpecialRom() {
        return isSpecialOs();
    }
}
