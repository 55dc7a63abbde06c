package com.altetia.hodormobile.finger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchFingerTest {
    @Test
    public void reach() {
        Context c = RuntimeEnvironment.getApplication();
        System.out.println("SCRATCH before: " + FingerprintManagerCompat.from(c).isHardwareDetected());
        shadowOf(c.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fm = c.getSystemService(FingerprintManager.class);
        System.out.println("SCRATCH fm: " + fm);
        shadowOf(fm).setIsHardwareDetected(true);
        shadowOf(fm).setDefaultFingerprints(1);
        System.out.println("SCRATCH after: " + FingerprintManagerCompat.from(c).isHardwareDetected() + " " + FingerprintManagerCompat.from(c).hasEnrolledFingerprints());
    }
}
