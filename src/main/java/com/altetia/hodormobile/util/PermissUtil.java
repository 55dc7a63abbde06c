/*
 * Checks the runtime permissions for camera, microphone and external storage writes, and asks the
 * user for any that is missing. Each check returns true when the permission is already held or the
 * device runs API 22 or lower, where permissions are granted at install time. Otherwise it starts
 * a request and returns false. The answer arrives later through the activity's
 * onRequestPermissionsResult, under request code 35, 51 or 83.
 */
package com.altetia.hodormobile.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissUtil {

    public static boolean checkCameraPermission(Activity context){
        if (Build.VERSION.SDK_INT <= 22) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // A false return means only that a request was started, not that the user refused; the
            // caller has to retry its action after the result callback.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 35);
            return false;
        }

        return true;
    }

    public static boolean checkRecordAudioPermission(Activity context){
        if (Build.VERSION.SDK_INT <= 22) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO}, 51);
            return false;
        }

        return true;
    }



    public static boolean checkWriteStoragePermission(Activity context){
        if (Build.VERSION.SDK_INT <= 22) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 83);
            return false;
        }

        return true;
    }

}
