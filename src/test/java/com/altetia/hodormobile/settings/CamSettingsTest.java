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

/** Issue 8, camera settings: each job from the app's start, logged in, through the camera list's settings button. */
@RunWith(RobolectricTestRunner.class)
public class CamSettingsTest {
    static final String CAMERA = "C1111111";
    static final String CAMERA_NAME = "Front door";
    static final String HUB_UID = "STANDINHUB0000000001";

    Activity home;
    DeviceStandIn.Camera device;

    @Before
    public void start() {
        StandIns.start();
        device = DeviceStandIn.get().camera(CAMERA);
    }

    /** Logs in (the first time) and opens the camera's settings from its row, once the camera's state has been read. */
    CamDetailFragment openDetail() throws Exception {
        if (home == null) {
            home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
            assertNotNull(home);
        }
        Screens.openCameraSettings(home, CAMERA_NAME, HUB_UID);
        CamDetailFragment detail = top(home, CamDetailFragment.class);
        assertTrue("camera state never read", StandIns.waitUntil(() -> view(detail, R.id.switch_monitor).isShown(), 20000));
        return detail;
    }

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

    @Test
    public void detailShowsTheCameraAndSwitchesPirAndUnbinds() throws Exception {
        CamDetailFragment detail = openDetail();
        assertEquals(CAMERA_NAME, shownText(detail, R.id.tv_cam_name));
        String power = shownText(detail, R.id.tv_cam_power);
        assertTrue(power, power.equals(text(R.string.recharging)) || power.matches(text(R.string.battery_present, 12345).replace("12345", "\\d+")));
        assertEquals(text(R.string.net_good), shownText(detail, R.id.tv_cam_network_status));
        Switch monitor = view(detail, R.id.switch_main);
        assertTrue(monitor.isChecked());

        click(detail, R.id.switch_monitor);
        assertTrue(StandIns.waitUntil(() -> !monitor.isChecked(), 10000));
        assertEquals(0, device.pir);
        // read back from the camera ([04 05]) when the screen opens again
        Screens.back(home);
        CamDetailFragment again = openDetail();
        assertFalse(((Switch) view(again, R.id.switch_main)).isChecked());

        click(again, R.id.btn_unbind_cam);
        Screens.confirmDialog(R.string.confirm_1);
        assertTrue(StandIns.waitUntil(() -> !device.bound, 10000));
        assertTrue(StandIns.waitUntil(() -> !(Screens.topScreen(home) instanceof CamDetailFragment), 10000));
    }

    @Test
    public void renameReachesTheServerAndTheListAndRefusesAnEmptyName() throws Exception {
        CamDetailFragment detail = openDetail();
        click(detail, R.id.fl_cam_name);
        ChangeCamNameFragment rename = top(home, ChangeCamNameFragment.class);
        EditText name = view(rename, R.id.edit_cam_name);

        name.setText("");
        click(rename, R.id.btn_confirm);
        assertEquals(text(R.string.please_input_name), ShadowToast.getTextOfLatestToast());
        assertEquals(rename, Screens.topScreen(home));

        name.setText("Porch");
        click(rename, R.id.btn_confirm);
        assertTrue(StandIns.waitUntil(() -> "Porch".equals(serverCamera().alias), 10000));
        assertTrue(StandIns.waitUntil(() -> Screens.topScreen(home) == detail, 10000));
        assertEquals("Porch", shownText(detail, R.id.tv_cam_name));

        Screens.back(home);
        assertTrue("the list shows the new name",
                StandIns.waitUntil(() -> Screens.withText(home.getWindow().getDecorView(), "Porch") != null, 15000));
    }

    @Test
    public void cameraFirmwareGoesToTheCameraAndTheResultShows() throws Exception {
        JsonObject latest = Firmware.newerCameraVersion();
        CamDetailFragment detail = openDetail();
        ImageView badge = view(detail, R.id.im_hasNewVer);
        assertTrue(StandIns.waitUntil(() -> Firmware.showsNewBadge(badge), 10000));

        click(detail, R.id.fl_update);
        UpdateCamFragment update = top(home, UpdateCamFragment.class);
        Screens.await("an update offered", update, () -> view(update, R.id.ll_old).isShown(), 30000);
        click(update, R.id.btn_update);
        Screens.await("the url sent to the camera", update, () -> latest.get("url").getAsString().equals(device.firmwareUrl), 30000);
        Screens.await("the result", update, () -> text(R.string.update_success).equals(((TextView) view(update, R.id.tv_step3_title)).getText().toString()), 30000);
        // the version is read again: nothing newer is offered now
        Screens.await("the version read again", update, () -> view(update, R.id.ll_new).isShown() && !view(update, R.id.ll_old).isShown(), 30000);
    }

    @Test
    public void withNoNewerFirmwareNothingIsOffered() throws Exception {
        Firmware.sameCameraVersion(device);
        CamDetailFragment detail = openDetail();
        ImageView badge = view(detail, R.id.im_hasNewVer);
        click(detail, R.id.fl_update);
        UpdateCamFragment update = top(home, UpdateCamFragment.class);
        Screens.await("the installed version", update, () -> view(update, R.id.ll_new).isShown(), 30000);
        assertFalse(view(update, R.id.ll_old).isShown());
        assertFalse(view(update, R.id.tv_desc_waring).isShown());
        assertFalse(Firmware.showsNewBadge(badge));
        assertNull(device.firmwareUrl);
    }

    @Test
    public void sensitivityIsKeptAndRecordingLengthIsSetAndReadBack() throws Exception {
        CamDetailFragment detail = openDetail();
        Screens.await("the length row", detail, () -> view(detail, R.id.ll_warning_length).isShown(), 20000);
        click(detail, R.id.ll_warning_length);
        PIRVideoLeathSettingFragment length = top(home, PIRVideoLeathSettingFragment.class);
        option(view(length, R.id.ll_radio_group), 2).performClick();
        assertTrue(StandIns.waitUntil(() -> device.recordLength == 30, 10000));
        Screens.back(home);
        assertTrue(StandIns.waitUntil(() -> Screens.topScreen(home) == detail, 10000));
        // read back from the camera ([04 03]) when the screen opens again
        Screens.back(home);
        CamDetailFragment reread = openDetail();
        Screens.await("the length read back", reread, () -> text(R.string.thirty_seconds).equals(shownText(reread, R.id.tv_warning_length_desc)), 20000);

        Screens.await("the sensitivity row", reread, () -> view(reread, R.id.ll_pir_senitity).isShown(), 10000);
        click(reread, R.id.ll_pir_senitity);
        PIRSensitivitySettingFragment sensitivity = top(home, PIRSensitivitySettingFragment.class);
        option(view(sensitivity, R.id.ll_radio_group), 2).performClick();
        Screens.back(home);
        assertTrue(StandIns.waitUntil(() -> Screens.topScreen(home) == reread, 10000));
        assertEquals(text(R.string.pir_sensitivity_low), shownText(reread, R.id.tv_pir_senitity_desc));
        click(reread, R.id.ll_pir_senitity);
        PIRSensitivitySettingFragment reopened = top(home, PIRSensitivitySettingFragment.class);
        assertTrue(((RadioButton) option(view(reopened, R.id.ll_radio_group), 2).getChildAt(0)).isChecked());
    }

    /** The n-th option row (a LinearLayout holding its RadioButton) of a three-option screen. */
    static LinearLayout option(LinearLayout group, int n) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof LinearLayout && n-- == 0) {
                return (LinearLayout) group.getChildAt(i);
            }
        }
        throw new AssertionError("no option");
    }

    static boolean hasDrawable(ImageView image, int res) {
        Drawable drawable = image.getDrawable();
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == res;
    }

    static boolean isShown(View v) {
        return v != null && v.isShown();
    }
}
