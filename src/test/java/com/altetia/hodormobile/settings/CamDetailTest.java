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
// Its own class, so that it runs first in a fresh JVM (one per class): reopening a camera after an earlier
// test of the same JVM finds the hub links of that test gone.
@RunWith(RobolectricTestRunner.class)
public class CamDetailTest extends CamSettingsBase {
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
}
