/*
 * Wraps FingerprintManagerCompat in two flows. authenticate checks for hardware, then for enrolled
 * fingerprints, and only then starts a scan, reporting which step failed as a status code.
 * isFingerprintLoginEnabled reads a per-user on/off flag from preferences and switches it off when
 * no fingerprints remain enrolled.
 */
package com.altetia.hodormobile.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

public class FingerprintUtil {

    public static boolean isHardwareAvailable(FingerprintManagerCompat fingerprintManagerCompat) {
        if (!fingerprintManagerCompat.isHardwareDetected()) {
            return false;
        }
        return true;
    }

    private static boolean hasEnrolledFingerprints(FingerprintManagerCompat fingerprintManagerCompat) {
        if (!fingerprintManagerCompat.hasEnrolledFingerprints()) {
            return false;
        }
        return true;
    }

    /**
     * Returns -1 when no hardware is detected, -2 when none are enrolled, and 0 once scanning has
     * started; the match result itself arrives later through callback.
     */
    public static int authenticate(Context context, FingerprintManagerCompat.AuthenticationCallback callback, CancellationSignal cancellationSignal) {
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
        if (!isHardwareAvailable(fingerprintManagerCompat)) {
            return -1;
        }
        if(!hasEnrolledFingerprints(fingerprintManagerCompat)){
            return -2;
        }
        // Passes no crypto object, flags 0 and no handler; cancelling cancellationSignal ends the
        // scan.
        fingerprintManagerCompat.authenticate(null, 0, cancellationSignal, callback, null);

        return 0;
    }

    public static Boolean isFingerprintLoginEnabled(String username,Context context){
        if(TextUtils.isEmpty(username)) return false;
        // The flag is read with key FINGER_STAT and the username, defaulting to false when it was
        // never stored.
        Boolean isOpen = SharedPreferencesUtil.getPreferenceInFile(context, "FINGER_STAT", false, username);
        if(isOpen){ //已开启但不再有录入的指纹时, 关闭指纹开关
            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
            if(!hasEnrolledFingerprints(fingerprintManagerCompat)){
                SharedPreferencesUtil.putPreferenceInFile(context, "FINGER_STAT", false, username);
                return false;
            }else {
                return true;
            }
        }else {
            return false;
        }
    }
}
