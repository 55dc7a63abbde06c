package com.altetia.hodormobile.settings;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.setting.HubDetailFragment;
import com.altetia.hodormobile.ui.home.setting.UpdateHubFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.DeviceStandIn;

import static com.altetia.hodormobile.settings.Screens.click;
import static com.altetia.hodormobile.settings.Screens.text;
import static com.altetia.hodormobile.settings.Screens.top;
import static com.altetia.hodormobile.settings.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hub's firmware, from its settings. */
// Its own class, so that it runs first in a fresh JVM (one per class): the storage test of HubSettingsTest once
// waited in vain for its hub's reply after this test in the same JVM.
@RunWith(RobolectricTestRunner.class)
public class HubFirmwareTest {
    DeviceStandIn.Hub device;

    @Before
    public void start() {
        StandIns.start();
        device = DeviceStandIn.get().hub(HubSettingsTest.HUB);
    }

    @Test
    public void hubFirmwareGoesToTheHubWithItsMd5AndTheVersionIsReadAgain() throws Exception {
        JsonObject latest = Firmware.newerHubVersion(device);
        HubDetailFragment detail = HubSettingsTest.openHub();
        Activity home = detail.getActivity();
        assertTrue(StandIns.waitUntil(() -> Firmware.showsNewBadge(view(detail, R.id.im_hasNewVer)), 15000));
        click(detail, R.id.fl_update);
        UpdateHubFragment update = top(home, UpdateHubFragment.class);
        assertTrue(StandIns.waitUntil(() -> view(update, R.id.ll_old).isShown(), 15000));

        click(update, R.id.btn_update);
        assertTrue(StandIns.waitUntil(() -> device.firmwareUrl != null, 10000));
        assertEquals(latest.get("md5").getAsString(), device.firmwareMd5);
        assertEquals(latest.get("url").getAsString(), device.firmwareUrl);
        assertFalse(view(update, R.id.rl_step_3).isShown());

        // the hub's answer reaches the screen: from then on the app waits 150 s for the hub to install and restart,
        // then reconnects and reads the version again
        assertTrue(StandIns.waitUntil(() -> text(R.string.software_is_updating).equals(((TextView) view(update, R.id.tv_1)).getText().toString()), 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(151));
        assertTrue(StandIns.waitUntil(() -> view(update, R.id.rl_step_3).isShown(), 30000));
        assertEquals(text(R.string.update_success), ((TextView) view(update, R.id.tv_step3_title)).getText().toString());
        assertEquals(latest.get("version").getAsString(), device.software);
    }
}
