/*
 * Three camera settings jobs, each starting from the detail screen that openDetail opens. Renaming
 * must refuse an empty name with a toast, and otherwise change the server's alias, the detail text
 * and the list row. When Firmware.newerCameraVersion is set up, an update must be offered, its url
 * sent to the camera, success shown, and the new version shown after confirming. When
 * Firmware.sameCameraVersion is set up, nothing must be offered or sent. Each asynchronous result
 * is polled with StandIns.waitUntil or Screens.await, whose timeouts bound every step.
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

/** Camera settings: each job from the app's start, logged in, through the camera list's settings button. */

@RunWith(RobolectricTestRunner.class)
public class CamSettingsTest extends CamSettingsBase {
    @Test
    public void renameReachesTheServerAndTheListAndRefusesAnEmptyName() throws Exception {
        CamDetailFragment detail = openDetail();
        click(detail, R.id.fl_cam_name);
        ChangeCamNameFragment rename = top(home, ChangeCamNameFragment.class);
        EditText name = view(rename, R.id.edit_cam_name);

        // An empty name must keep the rename screen on top and make please_input_name the latest
        // toast.
        name.setText("");
        click(rename, R.id.btn_confirm);
        assertEquals(text(R.string.please_input_name), ShadowToast.getTextOfLatestToast());
        assertEquals(rename, Screens.topScreen(home));

        name.setText("Porch");
        click(rename, R.id.btn_confirm);
        // The alias is checked on the server record that serverCamera finds, polling for up to 10
        // s.
        assertTrue(StandIns.waitUntil(() -> "Porch".equals(serverCamera().alias), 10000));
        // Confirming returns to the same detail fragment, checked by identity, before its name
        // text is read.
        assertTrue(StandIns.waitUntil(() -> Screens.topScreen(home) == detail, 10000));
        assertEquals("Porch", shownText(detail, R.id.tv_cam_name));

        // Back leaves detail, and then the whole decor view is searched for a view with the text
        // Porch.
        Screens.back(home);
        assertTrue("the list shows the new name",
                StandIns.waitUntil(() -> Screens.withText(home.getWindow().getDecorView(), "Porch") != null, 15000));
    }

    @Test
    public void cameraFirmwareGoesToTheCameraAndTheResultShows() throws Exception {
        // Set up before the detail screen opens; the returned object supplies the url and version
        // the steps below expect.
        JsonObject latest = Firmware.newerCameraVersion();
        CamDetailFragment detail = openDetail();
        ImageView badge = view(detail, R.id.im_hasNewVer);
        assertTrue(StandIns.waitUntil(() -> Firmware.showsNewBadge(badge), 10000));

        click(detail, R.id.fl_update);
        UpdateCamFragment update = top(home, UpdateCamFragment.class);
        Screens.await("an update offered", update, () -> view(update, R.id.ll_old).isShown(), 30000);
        click(update, R.id.btn_update);
        // The update must put the url from latest into the device record's firmwareUrl.
        Screens.await("the url sent to the camera", update, () -> latest.get("url").getAsString().equals(device.firmwareUrl), 30000);
        Screens.await("the result", update, () -> view(update, R.id.rl_step_3).isShown()
                && text(R.string.update_success).equals(((TextView) view(update, R.id.tv_step3_title)).getText().toString()), 30000);
        // the version is read again behind the result, which stays until it is confirmed; then nothing newer is offered
        StandIns.waitUntil(() -> !view(update, R.id.rl_step_3).isShown(), 3000);
        // The wait above returns false when the result stays, which is the expected case: after up
        // to 3 s the result must still be shown.
        assertTrue("the result stays", view(update, R.id.rl_step_3).isShown());
        // Setting software to the latest version before confirming makes the next version read
        // find nothing newer.
        device.software = latest.get("version").getAsInt(); // the camera has installed it
        click(update, R.id.btn_confirm);
        Screens.await("the version read again", update, () -> view(update, R.id.ll_new).isShown() && !view(update, R.id.ll_old).isShown(), 30000);
    }

    @Test
    public void withNoNewerFirmwareNothingIsOffered() throws Exception {
        // Set up before the detail screen opens, so that every screen reads the version set up
        // here.
        Firmware.sameCameraVersion(device);
        CamDetailFragment detail = openDetail();
        ImageView badge = view(detail, R.id.im_hasNewVer);
        click(detail, R.id.fl_update);
        UpdateCamFragment update = top(home, UpdateCamFragment.class);
        Screens.await("the installed version", update, () -> view(update, R.id.ll_new).isShown(), 30000);
        assertNotNull("says it is up to date", Screens.withText(view(update, R.id.ll_new), text(R.string.firmware_up_to_date)));
        // Neither the old-version block nor the warning text may show, and the detail badge must
        // not be the new-version one.
        assertFalse(view(update, R.id.ll_old).isShown());
        assertFalse(view(update, R.id.tv_desc_waring).isShown());
        assertFalse(Firmware.showsNewBadge(badge));
        // firmwareUrl is still null, so no url was sent to the camera.
        assertNull(device.firmwareUrl);
    }
}
