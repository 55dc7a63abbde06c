/*
 * Unrelated static helpers that keep no state: registering video files with the media store,
 * formatting time and day strings, a password strength score, camera lookup by serial, and mapping
 * battery and signal levels to icons. insertVideoToMediaStore builds its row with
 * buildVideoContentValues and falls back to a media-scanner broadcast when the insert returns no
 * Uri.
 */
package com.altetia.hodormobile.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.util.Trace;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Utils {
    public static String currentTimestamp(){
        // Gives 14 digits from year to second in the default time zone; a new formatter per call
        // avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        long ts =  System.currentTimeMillis();
        return sdf.format(new Date(ts));
    }

    public static boolean insertVideoToMediaStore(Context context, File dstVideoFile) {
        ContentResolver resolver = context.getContentResolver();
        long dateTaken = System.currentTimeMillis();
        ContentValues contentValues = Utils.buildVideoContentValues(context, dstVideoFile, dateTaken);
        Uri insert = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        // A null Uri means the row was not inserted; a scan is requested instead, but false is
        // still returned.
        if (insert == null) {
            scanMediaFile(context, dstVideoFile);
            return false;
        } else {
            return true;
        }
    }

    public static boolean scanMediaFile(Context context, File dstVideoFile) {
        // Asks the media scanner to index the file; the result is always true because the
        // broadcast is not confirmed.
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri fileUri = Uri.fromFile(dstVideoFile);
        scanIntent.setData(fileUri);
        context.sendBroadcast(scanIntent);
        return true;
    }

    public static ContentValues buildVideoContentValues(Context context, File file, long dateTaken) {
        ContentValues values = new ContentValues();
        // The title drops the last "_" segment and prefixes each remaining one with "_":
        // "cam_front_001.mp4" splits into three parts, and the loop appends "_cam" and "_front" to
        // give "_cam_front"; a name with no "_" gives an empty title.
        String[] nameArray = file.getName().split("_");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < nameArray.length - 1; i++) {
            stringBuilder.append("_").append(nameArray[i]);
        }
        values.put(MediaStore.MediaColumns.TITLE, stringBuilder.toString());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, stringBuilder.toString());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateTaken);
        // Stores the absolute path and the current file length, so the file must already be fully
        // written.
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        Trace.logDebug(values.toString());
        return values;
    }

    public static String getAppVersionName(Context context) {
        // Stays "" when the package is not found; otherwise it is whatever versionName the package
        // reports.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Strips digits, then lowercase, then uppercase letters, adding a point for each class present
     * plus one if anything else remains, so the score is 0 to 4. "abc123!" scores 1 for digits, 1
     * for lowercase, none for uppercase and 1 for the "!", giving 3; an empty string scores 0.
     */
    public static int getPasswordStrength(String password) {
        int length = password.length();
        int score = 0;
        String sNums = password.replaceAll("[0-9]", "");
        if (sNums.length() < length) {
            length = sNums.length();
            score++;
        }
        String sLwAlp = sNums.replaceAll("[a-z]", "");
        if (sLwAlp.length() < length) {
            length = sLwAlp.length();
            score++;
        }
        String sUpAlp = sLwAlp.replaceAll("[A-Z]", "");
        if (sUpAlp.length() < length) {
            length = sUpAlp.length();
            score++;
        }
        if (!sUpAlp.isEmpty()) {
            score++;
        }
        return score;
    }

    /**
     * Returns the first camera whose serial equals sn, or null when none matches.
     */
    public static CamInfo findCamInfo(String sn, List<CamInfo> mHomeInput) {
        for (CamInfo camInfo : mHomeInput) {
            if (camInfo.getSn().equals(sn)) {
                return camInfo;
            }
        }
        return null;
    }

    /**
     * daysStr is a comma-separated list of indices 0–6 with Sunday as 0: "1,3" gives the Monday
     * and Wednesday strings, each followed by a space. A non-numeric or out-of-range entry throws,
     * and an empty string returns "".
     */
    private static String getTvDays(Context context, String daysStr) {
        String mDays = "";
        if (daysStr.equals("")){
            return mDays;
        }
        String[] days = daysStr.split(",");
        StringBuilder sb = new StringBuilder();

        int daysId[] = {
                R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu,
                R.string.fri, R.string.sat
        };
        for (String day : days) {
            sb.append(context.getString(daysId[Integer.valueOf(day)])).append(" ");
        }
        mDays = sb.toString();
        return mDays;
    }

    public static String formatDays(Context context,String daysRev){
        Trace.logDebug("getTvDays(Context context,String days)  :"+daysRev);
        return getTvDays(context, daysRev);
    }

    /**
     * Below 33 gives icon 04 (negatives included), 33–65 gives 03, and 66 or more gives 02 through
     * both remaining branches.
     */
    public static int getPowerIcon(int level) {
        if (level < 33) {
            return R.drawable.icon_power_list_04;
        } else if (level >= 33 && level < 66) {
            return R.drawable.icon_power_list_03;
        } else if (level >= 66 && level <= 99) {
            return R.drawable.icon_power_list_02;
        } else {
            return R.drawable.icon_power_list_02;
        }
    }
    /**
     * Only levels 2, 3 and 4 get their own icon; every other value, including 0, 1 and 5, falls
     * back to icon_wifi_01.
     */
    public static int getWifiIcon(int level) {
        int res=R.drawable.icon_wifi_01;
        switch (level) {
            case 2:
                res=R.drawable.icon_wifi_02;
                break;
            case 3:
                res=R.drawable.icon_wifi_03;
                break;
            case 4:
                res=R.drawable.icon_wifi_04;
                break;
             default:
                 break;
        }
       return res;
    }
}
