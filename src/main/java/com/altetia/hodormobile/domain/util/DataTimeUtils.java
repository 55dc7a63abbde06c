package com.altetia.hodormobile.domain.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts in the device's time zone. Times are milliseconds since the epoch.
 */
public class DataTimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss", the form the event list uses as its paging cursor.
     */
    public static String formatDateTime(Long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /**
     * "HH:mm:ss".
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(time));
    }
}
