package com.altetia.hodormobile.devscreens;

import android.app.Activity;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.TestActivity;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.DeviceStandIn;

import static org.junit.Assert.assertTrue;

/** TestActivity, started as the host starts it, connects to the stand-in device, sends its IOCTL and disconnects all. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityScreenTest {
    private static final String UID = "DEVICE_UID_PLACEHOLDER";

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    private static P2PProviderImpl provider() {
        return HodorManager.getInstance().getProvider(UID);
    }

    @Test
    public void buttonsConnectSendIoctrlThroughAvIndexAndDisconnectAll() throws Exception {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        DeviceStandIn.Hub hub = DeviceStandIn.get().hub(UID);

        activity.findViewById(R.id.tv_connect).performClick();
        // Connected means a provider status of 1 and an AV result of at least 0, allowing up to 15
        // seconds.
        assertTrue(StandIns.waitUntil(() -> provider() != null && provider().getStatus() == 1 && provider().getAvResult() >= 0, 15000));

        activity.findViewById(R.id.tv_start_lv).performClick();
        // The live-view button's command reaches the hub as IOCTL type 511.
        assertTrue(StandIns.waitUntil(() -> hub.ioCtrls.contains(511), 5000));

        activity.findViewById(R.id.tv_unconnect).performClick();
        // Disconnecting all removes the provider from HodorManager and leaves the hub with no open
        // links.
        assertTrue(StandIns.waitUntil(() -> provider() == null && provider(hub) <= 0, 5000));
    }

    private static int provider(DeviceStandIn.Hub hub) {
        return hub.linkCount();
    }
}
