/*
 * Shared setup for the camera settings tests. Before each test it runs StandIns.start and fetches
 * the device record for camera C1111111. openDetail logs in once per test instance, opens that
 * camera's settings from its row, and waits until the monitor switch shows. The other helpers read
 * the server record, the shown texts, the option rows and the images that the subclasses'
 * assertions need.
 */
package com.altetia.hodormobile.settings;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;
import com.altetia.hodormobile.ui.home.setting.ChangeCamNameFragment;
import com.altetia.hodormobile.ui.home.setting.UpdateCamFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.PIRSensitivitySettingFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.PIRVideoLeathSettingFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.DeviceStandIn;
import standin.WebServerStandIn;

import static com.altetia.hodormobile.settings.Screens.click;
import static com.altetia.hodormobile.settings.Screens.text;
import static com.altetia.hodormobile.settings.Screens.top;
import static com.altetia.hodormobile.settings.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the camera settings tests share: the stand-ins, the demo camera, and opening its settings from its row. */
public abstract class CamSettingsBase {
    /**
     * The serial both the device and the server records are looked up by; CAMERA_NAME is the text
     * its row shows and HUB_UID goes with it to openCameraSettings.
     */
    static final String CAMERA = "C1111111";
    static final String CAMERA_NAME = "Front door";
    static final String HUB_UID = "STANDINHUB0000000001";

    /**
     * Null until openDetail first logs in; later calls in the same test reuse it.
     */
    Activity home;
    /**
     * Fetched again after StandIns.start in every test; tests read and set its fields to see what
     * reached the camera.
     */
    DeviceStandIn.Camera device;

    @Before
    public void start() {
        StandIns.start();
        device = DeviceStandIn.get().camera(CAMERA);
    }

    /** Logs in (the first time) and opens the camera's settings from its row, once the camera's state has been read. */
    CamDetailFragment openDetail() throws Exception {
        // JUnit makes a new instance for each test, so every test logs in on its first call and
        // reuses home after that.
        if (home == null) {
            home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
            assertNotNull(home);
        }
        Screens.openCameraSettings(home, CAMERA_NAME, HUB_UID);
        CamDetailFragment detail = top(home, CamDetailFragment.class);
        // The monitor switch being shown is what this takes as the camera state having been read;
        // after 20 s the test fails with this message.
        assertTrue("camera state never read", StandIns.waitUntil(() -> view(detail, R.id.switch_monitor).isShown(), 20000));
        return detail;
    }

    /**
     * Searches every hub's camera list on the server for serial CAMERA and returns the first
     * match; if there is none it throws AssertionError instead of returning null.
     */
    static WebServerStandIn.Camera serverCamera() {
        for (WebServerStandIn.Hub hub : StandIns.server().hubs.values()) {
            for (WebServerStandIn.Camera camera : hub.cameras) {
                if (camera.sn.equals(CAMERA)) {
                    return camera;
                }
            }
        }
        throw new AssertionError("no camera " + CAMERA);
    }

    static String shownText(CamDetailFragment detail, int id) {
        return ((TextView) view(detail, id)).getText().toString();
    }

    /** The n-th option row (a LinearLayout holding its RadioButton) of a three-option screen. */
    static LinearLayout option(LinearLayout group, int n) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // n counts down only on LinearLayout children, because && skips the decrement for
            // other views. For n = 2, the first two rows take n to 1 and 0, and the third matches.
            if (group.getChildAt(i) instanceof LinearLayout && n-- == 0) {
                return (LinearLayout) group.getChildAt(i);
            }
        }
        // Reached when there are fewer than n + 1 LinearLayout rows, and always for a negative n.
        throw new AssertionError("no option");
    }

    static boolean hasDrawable(ImageView image, int res) {
        Drawable drawable = image.getDrawable();
        // A null drawable counts as no match; otherwise the Robolectric shadow gives the resource
        // id the drawable was created from.
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == res;
    }

    static boolean isShown(View v) {
        // Returns false for a null view instead of throwing.
        return v != null && v.isShown();
    }
}
