/*
 * Goes through the camera detail screen to set the recording length and the PIR sensitivity, each
 * by the third option row of its own screen. The length must reach the camera record as 30 and
 * show as thirty seconds when the detail screen is opened again. The sensitivity must show as low
 * on the detail screen and stay checked when its screen is reopened. Each step polls the screen or
 * the device record with a timeout before the next one.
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
// Its own class, so that it runs first in a fresh JVM (one per class): see CamDetailTest.
@RunWith(RobolectricTestRunner.class)
public class CamSensitivityTest extends CamSettingsBase {
    @Test
    public void sensitivityIsKeptAndRecordingLengthIsSetAndReadBack() throws Exception {
        CamDetailFragment detail = openDetail();
        // The row must be shown before it is clicked; Screens.await polls for up to 20 s under the
        // label "the length row".
        Screens.await("the length row", detail, () -> view(detail, R.id.ll_warning_length).isShown(), 20000);
        click(detail, R.id.ll_warning_length);
        PIRVideoLeathSettingFragment length = top(home, PIRVideoLeathSettingFragment.class);
        // Index 2 picks the third LinearLayout under ll_radio_group; the camera record's
        // recordLength must then become 30.
        option(view(length, R.id.ll_radio_group), 2).performClick();
        assertTrue(StandIns.waitUntil(() -> device.recordLength == 30, 10000));
        // One back returns to the same detail fragment instance, and that is checked by identity.
        Screens.back(home);
        assertTrue(StandIns.waitUntil(() -> Screens.topScreen(home) == detail, 10000));
        // read back from the camera ([04 03]) when the screen opens again
        Screens.back(home);
        CamDetailFragment reread = openDetail();
        Screens.await("the length read back", reread, () -> text(R.string.thirty_seconds).equals(shownText(reread, R.id.tv_warning_length_desc)), 20000);

        Screens.await("the sensitivity row", reread, () -> view(reread, R.id.ll_pir_senitity).isShown(), 10000);
        click(reread, R.id.ll_pir_senitity);
        PIRSensitivitySettingFragment sensitivity = top(home, PIRSensitivitySettingFragment.class);
        // Index 2 here is the option the detail screen then names pir_sensitivity_low.
        option(view(sensitivity, R.id.ll_radio_group), 2).performClick();
        Screens.back(home);
        assertTrue(StandIns.waitUntil(() -> Screens.topScreen(home) == reread, 10000));
        // Read once, right after the detail screen is on top again, with no polling.
        assertEquals(text(R.string.pir_sensitivity_low), shownText(reread, R.id.tv_pir_senitity_desc));
        click(reread, R.id.ll_pir_senitity);
        PIRSensitivitySettingFragment reopened = top(home, PIRSensitivitySettingFragment.class);
        // getChildAt(0) is the RadioButton inside the option row, and it must be checked when the
        // screen opens again.
        assertTrue(((RadioButton) option(view(reopened, R.id.ll_radio_group), 2).getChildAt(0)).isChecked());
    }

}
