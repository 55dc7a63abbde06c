package com.altetia.hodormobile.p2p;

import android.app.Activity;

import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A command nobody answers fails with "timeout" and the camera's row shows it offline.
 * CmdTransfer checks its timeouts from one timer it starts on the main looper when first used;
 * Robolectric empties that looper after each test, so this test runs in a sandbox of its own (the
 * instrumentedPackages setting only gives it one) where CmdTransfer starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.altetia.hodormobile.domain.p2p")
public class CommandTimeoutTest {

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    @Test
    public void unansweredCommandTimesOutAndTheRowShowsTheCameraOffline() throws Exception {
        Activity home = P2PRun.homeWithHubLinked();
        DeviceStandIn.get().camera(P2PRun.CAM_SN).online = false;

        Throwable error = P2PRun.awaitError(CmdHelper.getInstance().getCamInfo(P2PRun.CAM_MAC, P2PRun.HUB_UID, 0), 10000);

        assertEquals("timeout", error.getMessage());
        assertTrue(P2PRun.waitFor(() -> {
            CamInfo row = P2PRun.listed(home, P2PRun.CAM_SN);
            return row != null && row.getStatus() == 0;
        }, 5000));
    }
}
