/*
 * Builds file paths inside the app's internal files directory for event videos and background
 * pictures. Dagger constructs the instance, and the constructor also stores it in a static field.
 * As a result, getInstance returns null until injection has run, and it returns the most recently
 * constructed instance.
 */
package com.altetia.hodormobile.domain.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PathUtils {
    Context context;
    private static PathUtils instance;
    @Inject
    PathUtils(Context context){
        this.context = context;
        instance = this;
    }
    public static PathUtils getInstance(){
        return instance;
    }

    /**
     * eventId is read as seconds and multiplied by 1000L to get milliseconds. Device "d1" with
     * eventId 0 gives files/d1_1970_01_01_00_00_00.mp4 when the default time zone is UTC.
     */
    public String getEventVideoMp4Path(String deviceID,int eventId){
        String path = context.getFilesDir().getAbsolutePath();
        Trace.logDebug("getEventVideoMp4"+eventId+"    "+(path + "/" + deviceID + "_" + formatTimestamp(String.valueOf(eventId*1000L)) ));
        return context.getFilesDir().getAbsolutePath() + "/" + deviceID + "_" + formatTimestamp(String.valueOf(eventId*1000L) ) + ".mp4";
    }

    /**
     * No separator is placed between the UUID and "pic_bg".
     */
    public String getBackgroundPicPath(String deviceUUID){
        return context.getFilesDir().getAbsolutePath() + "/" + deviceUUID + "pic_bg";
    }

    /**
     * The name matches the MP4 path for the same event except for the .264 extension.
     */
    public String getEventVideoH264Path(String deviceID,int eventId){
        String path = context.getFilesDir().getAbsolutePath();
        Trace.logDebug("getEventVideoH264"+eventId+"    "+(path + "/" + deviceID + "_" + formatTimestamp( String.valueOf(eventId*1000L)  ) ));
        return context.getFilesDir().getAbsolutePath() + "/" + deviceID + "_" + formatTimestamp(String.valueOf(eventId*1000L)  )+".264";
    }

    /**
     * The string must hold epoch milliseconds; non-numeric text throws NumberFormatException. The
     * date is formatted in the default time zone.
     */
    public String formatTimestamp(String timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        long lcc_time = Long.valueOf(timestamp);
        return sdf.format(new Date(lcc_time));
    }
}
