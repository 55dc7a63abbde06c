/*
 * Keeps per-user schedule bookkeeping in a preferences file named by the user's UUID. It stores a
 * comma-joined list of serial numbers that await a schedule move, along with the time zone ID and
 * total UTC offset in hours from the last save. needMoveSchedule compares the current zone with
 * what saveTimezoneInfo last stored.
 */
package com.altetia.hodormobile.util;

import android.content.Context;
import android.text.TextUtils;

import com.altetia.hodormobile.domain.util.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ScheduleUtil {

    /**
     * Stores the list as one string. A null or empty list stores "", which getMoveSnsList reads
     * back as an empty list.
     */
    public static void saveMoveSnsList(Context context, String userUuid, List<String> moveSnList) {
        if (moveSnList == null || moveSnList.size() == 0) {
            SharedPreferencesUtil.putPreferenceInFile(context, "need_move_sns", "", userUuid);
        } else {
            StringBuilder sb = new StringBuilder();
            for (String sn : moveSnList) {
                sb.append(sn).append(",");
            }
            // Removes the trailing comma, so ["A","B"] is stored as "A,B".
            sb.deleteCharAt(sb.length() - 1);
            SharedPreferencesUtil.putPreferenceInFile(context, "need_move_sns", sb.toString(), userUuid);
        }
    }

    /**
     * Returns the offset in hours saved by saveTimezoneInfo, or -999 when none has been saved.
     */
    public static float getTimeZoneOffset(Context context, String userUuid) {
        return SharedPreferencesUtil.getPreferenceInFile(context,
                "time_zone_offsize", -999f, userUuid);
    }

    public static boolean needMoveSchedule(Context context, String userUuid) {

        int dstOffsize = Calendar.getInstance().get(Calendar.DST_OFFSET);//毫秒为单位
        Trace.logDebug("ScheduleUtil needMoveSechedule  RawOffset:" + Calendar.getInstance().getTimeZone().getRawOffset() + "DstOffset :" + dstOffsize);
        String savedTimeZoneId = SharedPreferencesUtil.getPreferenceInFile(context,
                "time_zone_id", "", userUuid);
        if (TextUtils.isEmpty(savedTimeZoneId)) {
            //从来没保存过，应该移动
            return true;
        } else if (!savedTimeZoneId.equals(Calendar.getInstance().getTimeZone().getID())) {
            //时区发生了改变
            return false;
        } else {
            // Both offsets are in milliseconds, and their sum is converted to hours: a raw offset
            // of 28800000 plus a DST offset of 3600000 gives 9.0. A move is needed when this
            // differs from the saved value, as when daylight saving starts or ends within the same
            // zone.
            float sumoffset = (dstOffsize + Calendar.getInstance().getTimeZone().getRawOffset()) / 1000f / 3600f;
            float savedOffset = SharedPreferencesUtil.getPreferenceInFile(context,
                    "time_zone_offsize", -999f, userUuid);
            return sumoffset != savedOffset;
        }
    }

    public static void saveTimezoneInfo(Context context, String userUuid) {
        Trace.logDebug("ScheduleUtil saveTimezoneInfo  ID:" + Calendar.getInstance().getTimeZone().getID() +
                "SumOffset :" + (Calendar.getInstance().getTimeZone().getRawOffset() + Calendar.getInstance().get(Calendar.DST_OFFSET)) / 1000f / 3600f);
        SharedPreferencesUtil.putPreferenceInFile(context, "time_zone_id", Calendar.getInstance().getTimeZone().getID(), userUuid);
        // Stored as a Float, so the Float default used when reading selects the matching getter.
        SharedPreferencesUtil.putPreferenceInFile(context, "time_zone_offsize", (Calendar.getInstance().getTimeZone().getRawOffset() + Calendar.getInstance().get(Calendar.DST_OFFSET)) / 1000f / 3600f, userUuid);
    }

    public static List<String> getMoveSnsList(Context context, String userUuid) {
        String snListConfig = SharedPreferencesUtil.getPreferenceInFile(context, "need_move_sns", "", userUuid);
        List<String> moveSnList = new ArrayList<>();
        if (!TextUtils.isEmpty(snListConfig)) {
            if (snListConfig.contains(",")) {
                // "A,B" becomes [A, B], and a value with no comma is added whole.
                String[] sns = snListConfig.split(",");
                moveSnList.addAll(Arrays.asList(sns));
            } else {
                moveSnList.add(snListConfig);
            }

        }
        return moveSnList;
    }

}
