/*
 * Reads and writes typed values in private SharedPreferences files: either a named file (callers
 * here pass a user ID or UUID) or the default file SAVE_FILE_NAME. The getter chooses the typed
 * read from the runtime class of the default value. The setter chooses the typed write from the
 * value's class name and commits synchronously. The other methods are key builders and shortcuts
 * over these two, and per-device keys are formed by appending a serial number.
 */
package com.altetia.hodormobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 配置项管理，配置文件的保存、读取
 */
public class SharedPreferencesUtil {
    //未设定特定文件名时使用的默认文件名
    private static final String SAVE_FILE_NAME = "save_file_name";

    /**
     * 获取配置项
     * @param fileName 配置文件名
     */
    public static <T> T getPreferenceInFile(Context context, String name, T defaultValue, String fileName) {
        // An empty file name returns null instead of the default, so a caller that unboxes the
        // result, such as a returned Integer, must not pass one.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // The default's type must match the type the key was written with, because
        // SharedPreferences throws ClassCastException when a key holds another type. A null
        // default, or any type other than these five, falls through to null.
        if (defaultValue instanceof Integer) {
            Integer i = (Integer) defaultValue;
            return (T) Integer.valueOf(sharedPreferences.getInt(name, i));
        }
         else if (defaultValue instanceof Boolean) {
            Boolean b = (Boolean) defaultValue;
            return (T) Boolean.valueOf(sharedPreferences.getBoolean(name, b));
        }
        else if (defaultValue instanceof String) {
            String s = (String) defaultValue;
            return (T) sharedPreferences.getString(name, s);
        }
        else if (defaultValue instanceof Float) {
            Float f = (Float) defaultValue;
            return (T) Float.valueOf(sharedPreferences.getFloat(name, f));
        }
        else if (defaultValue instanceof Long) {
            Long l = (Long) defaultValue;
            return (T) Long.valueOf(sharedPreferences.getLong(name, l));
        }

        return null;
    }

    public static void putPreference(Context context, String name, Object value){
        putPreferenceInFile(context, name, value, SAVE_FILE_NAME);
    }

    public static boolean putPreferenceInFile(Context context, String name, Object value, String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            return false;
        }
        // value must be non-null, since its class's simple name chooses the editor call. A value
        // of any other type is not written, but the empty edit is still committed.
        String type = value.getClass().getSimpleName();

        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if("Integer".equals(type)){
            editor.putInt(name, (Integer)value);
        }
        else if("Boolean".equals(type)){
            editor.putBoolean(name,(Boolean)value);
        }
        else if ("String".equals(type)) {
            editor.putString(name, (String)value);
        }
        else if ("Float".equals(type)) {
            editor.putFloat(name, (Float) value);
        }
        else if ("Long".equals(type)) {
            editor.putLong(name, (Long) value);
        }

        // commit writes to disk before it returns and reports whether it succeeded.
        return editor.commit();
    }

    public static Integer getPirSensitivity(Context context, String sn,  String userId) {
        return getPreferenceInFile(context,"pir_sensitivity" + sn, 0, userId);
    }

    public static void setPirSensitivity(Context context, String userId, String sn, int pirSensitivity) {
        putPreferenceInFile(context,"pir_sensitivity" + sn, pirSensitivity, userId);
    }

    public static Long getCamPicTimeMillis(Context context, String sn) {
        return getPreferenceInFile(context,"cam_pic_time_millis" + sn, 0L, SAVE_FILE_NAME);
    }

    public static void setCamPicTimeMillis(Context context, long time, String sn) {
        putPreferenceInFile(context,"cam_pic_time_millis" + sn, time, SAVE_FILE_NAME);
    }

    public static Boolean getShowZoomInOut(Context context) {
        return getPreference(context,"BOOLEAN_SHOW_ZOOM_IN_OUT",true);
    }

    public static void saveCamPicTimeMillisNow(Context context, String sn) {
        putPreferenceInFile(context,"cam_pic_time_millis" + sn, System.currentTimeMillis(), SAVE_FILE_NAME);
    }

    public static void setShowZoomInOut(Context context, boolean show) {
        putPreference(context,"BOOLEAN_SHOW_ZOOM_IN_OUT",show);
    }

    /**
     * Returns true on the first call for a given key+tag and false afterwards: the first read
     * finds no entry, gets the default true, and stores false. The default file name is never
     * empty and the default is a Boolean, so the result is never null.
     */
    public static Boolean consumeBooleanFlag(Context context, String key, String tag){
        Boolean consumed = getPreference(context, key+tag, true);
        if(consumed){
            putPreference(context,key+tag,false);
        }
        return consumed;
    }

    public static <T> T getPreference(Context context, String key, T defValue){
       return getPreferenceInFile(context,key, defValue,SAVE_FILE_NAME);
    }

}
