/*
 * Drives each group of CmdHelper commands against a hub that P2PRun has already linked, and checks
 * each answer two ways: by the value the command returns, and by the state DeviceStandIn keeps for
 * the camera or hub, which the tests also edit to set up what the hub will report. Each test waits
 * on the command's result through P2PRun.await. Deletions and settings are read back with a second
 * command. The SD-clip test goes through H264File and its delegate rather than a CmdHelper call.
 */
package com.altetia.hodormobile.p2p;

import android.app.Activity;

import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.p2pmodol.CamInfoP2p;
import com.altetia.hodormobile.domain.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.util.H264File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Every command family of CmdHelper, called as the app calls it, answered by the linked hub. */
@RunWith(RobolectricTestRunner.class)
public class CmdHelperCommandsTest {
    /**
     * Passed to the length and PIR commands as the hub's versions; versionsOfHubAndCamera shows
     * getHubVersion reports these same two strings.
     */
    private static final String HUB_HARDWARE = "020000";
    private static final String HUB_SOFTWARE = "020211";

    private Activity home;
    private CmdHelper cmd;
    private DeviceStandIn.Camera camera;

    @Before
    public void linkTheDemoHub() throws Exception {
        StandIns.start();
        home = P2PRun.homeWithHubLinked();
        // The same singleton the app calls, so the commands go through the link the app itself
        // opened.
        cmd = CmdHelper.getInstance();
        // The hub's state for the demo camera: tests change its fields before a command to set the
        // answer, and read them after one to see what the hub received.
        camera = DeviceStandIn.get().camera(P2PRun.CAM_SN);
    }

    @Test
    public void versionsOfHubAndCamera() throws Exception {
        DeviceVer hub = P2PRun.await(cmd.getHubVersion(P2PRun.HUB_MAC, P2PRun.HUB_UID, true));
        assertEquals(HUB_SOFTWARE, hub.getSoftwareVersion());
        assertEquals(HUB_HARDWARE, hub.getHardwareVersion());

        DeviceVer cam = P2PRun.await(cmd.getCamVersion(P2PRun.CAM_MAC, P2PRun.HUB_UID, true));
        // The camera answers its versions as digit strings, so they are parsed before being
        // compared with the integer fields the hub holds.
        assertEquals(camera.software, Integer.parseInt(cam.getSoftwareVersion()));
        assertEquals(camera.hardware, Integer.parseInt(cam.getHardwareVersion()));
    }

    @Test
    public void cameraInfoReachesTheCamerasRow() throws Exception {
        camera.batteryMv = 3600;
        camera.signalDbm = -75;

        CamInfoP2p info = P2PRun.await(cmd.getCamInfo(P2PRun.CAM_MAC, P2PRun.HUB_UID, 0));

        // Expected values go through the app's own conversions, so the test holds whatever the
        // mapping from millivolts and dBm to levels is.
        assertEquals(CamInfoP2p.calbatteryPower(3600), info.battary);
        assertEquals(CamInfoP2p.calrssiStatus(-75), info.rssi);
        // The row in the home screen's list is updated apart from the returned value, so it is
        // polled; status 1 with both levels set shows the reply reached the list.
        assertTrue(P2PRun.waitFor(() -> {
            CamInfo row = P2PRun.listed(home, P2PRun.CAM_SN);
            return row != null && row.getStatus() == 1 && row.getBatteryStatus() == CamInfoP2p.calbatteryPower(3600)
                    && row.getRssiStatus() == CamInfoP2p.calrssiStatus(-75);
        }, 5000));
    }

    @Test
    public void sdCardSizeRecordingsAndTheirDeletion() throws Exception {
        // Read before any deletion so the size change can be checked against it below.
        int[] size = P2PRun.await(cmd.getHubSdCardSize(P2PRun.HUB_MAC, P2PRun.HUB_UID));
        List<EventInfo> events = P2PRun.await(cmd.getEventList(P2PRun.HUB_MAC, P2PRun.HUB_UID, null));
        // The demo hub holds 4 recordings, listed newest first, as the timestamp check shows.
        assertEquals(4, events.size());
        assertEquals(P2PRun.CAM_MAC, events.get(0).getCam_mac());
        assertEquals(P2PRun.CAM_SN, events.get(0).getSn());
        assertTrue(events.get(0).getTimestamp() > events.get(1).getTimestamp());

        // one recording, as the event list deletes it
        EventInfo newest = events.get(0);
        // Deleted with the event's own camera MAC, uid and time, the fields the event list uses;
        // the second size entry then rises by CLIP_MB while the first stays the same.
        assertTrue(P2PRun.await(cmd.deleteSdCardFileOne(P2PRun.HUB_MAC, newest.getCam_mac(), newest.getTutkUid(), newest.getTimestamp())));
        List<EventInfo> left = P2PRun.await(cmd.getEventList(P2PRun.HUB_MAC, P2PRun.HUB_UID, null));
        assertEquals(3, left.size());
        assertFalse(left.contains(newest));
        int[] after = P2PRun.await(cmd.getHubSdCardSize(P2PRun.HUB_MAC, P2PRun.HUB_UID));
        assertEquals(size[0], after[0]);
        assertEquals(size[1] + DeviceStandIn.CLIP_MB, after[1]);

        // everything before a time, as the hub's storage page clears it
        int cutoff = left.get(1).getTimestamp();
        // Clears only recordings strictly older than the cutoff. With the 3 left in newest-first
        // order and the cutoff at the middle one, the newest and the middle one remain (2), and
        // the cutoff's own recording is kept.
        assertTrue(P2PRun.await(cmd.deleteSdCardFile(P2PRun.HUB_MAC, P2PRun.HUB_UID, cutoff)));
        List<EventInfo> rest = P2PRun.await(cmd.getEventList(P2PRun.HUB_MAC, P2PRun.HUB_UID, null));
        List<Integer> times = new ArrayList<>();
        for (EventInfo e : rest) {
            times.add(e.getTimestamp());
        }
        assertEquals(2, rest.size());
        assertTrue(times.contains(cutoff));
    }

    @Test
    public void scheduleAndRecordingLengthAreSetThenReadBack() throws Exception {
        // 4 characters followed by 164 '0' characters, 168 in all; the test only needs the hub to
        // store the string exactly as sent.
        String schedule = "0011" + new String(new char[164]).replace((char) 0, (char) 48);
        assertTrue(P2PRun.await(cmd.updateSchedule(P2PRun.CAM_MAC, P2PRun.HUB_UID, schedule)));
        assertEquals(schedule, camera.schedule);

        // Before any change the camera reports 20; after updateScheduleLength(60) both the
        // camera's field and the read-back give 60.
        assertEquals(Integer.valueOf(20), P2PRun.await(cmd.getScheduleLength2(P2PRun.CAM_MAC, P2PRun.HUB_UID, HUB_HARDWARE, HUB_SOFTWARE)));
        assertTrue(P2PRun.await(cmd.updateScheduleLength(P2PRun.CAM_MAC, P2PRun.HUB_UID, 60)));
        assertEquals(60, camera.recordLength);
        assertEquals(Integer.valueOf(60), P2PRun.await(cmd.getScheduleLength2(P2PRun.CAM_MAC, P2PRun.HUB_UID, HUB_HARDWARE, HUB_SOFTWARE)));
    }

    @Test
    public void pirIsSetThenReadBack() throws Exception {
        // Setting the monitor off reads back as PIR setting 0, and on (below) as 1.
        assertTrue(P2PRun.await(cmd.setMonitor(P2PRun.CAM_MAC, P2PRun.HUB_UID, false, HUB_HARDWARE, HUB_SOFTWARE)));
        assertEquals(Integer.valueOf(0), P2PRun.await(cmd.getCamInfoWithPirSetting(P2PRun.CAM_MAC, P2PRun.HUB_UID, HUB_HARDWARE, HUB_SOFTWARE, true)).getPirStateSetting());

        assertTrue(P2PRun.await(cmd.setMonitor(P2PRun.CAM_MAC, P2PRun.HUB_UID, true, HUB_HARDWARE, HUB_SOFTWARE)));
        assertEquals(Integer.valueOf(1), P2PRun.await(cmd.getCamInfoWithPirSetting(P2PRun.CAM_MAC, P2PRun.HUB_UID, HUB_HARDWARE, HUB_SOFTWARE, true)).getPirStateSetting());
    }

    @Test
    public void firmwareUpdatesTakeTheirUrl() throws Exception {
        // Only checked to reach the camera unchanged; nothing is fetched from this URL here.
        String camUrl = "http://127.0.0.1/fw/cam-20106.bin";
        assertTrue(P2PRun.await(cmd.updateCamSoftwareFile(P2PRun.CAM_MAC, P2PRun.HUB_UID, camUrl)));
        assertEquals(camUrl, camera.firmwareUrl);

        String hubUrl = "http://127.0.0.1/fw/hub-20212.bin";
        // The MD5 string and the URL are both passed on to the hub's state exactly as given, as
        // the two assertions check.
        assertTrue(P2PRun.await(cmd.updateHubSoftware(P2PRun.HUB_MAC, P2PRun.HUB_UID, "0123456789abcdef0123456789abcdef", hubUrl)));
        assertEquals(hubUrl, DeviceStandIn.get().hub(P2PRun.HUB_SN).firmwareUrl);
        assertEquals("0123456789abcdef0123456789abcdef", DeviceStandIn.get().hub(P2PRun.HUB_SN).firmwareMd5);
    }

    @Test
    public void sdRecordingPlaysUntilTheHubReportsItsEnd() throws Exception {
        // A one-element array, so the anonymous delegate can hand the finished file back to the
        // test's thread of checks.
        final File[] done = new File[1];
        H264File.getInstance().setDelegate(new H264File.SDCardVideoDelegate() {
            @Override
            public void onDownloadFailed(int videoIndex, String deviceUid, String p2pProviderUid) {
            }

            @Override
            public void onDownloadComplete(File file) {
                done[0] = file;
            }
        });
        // The camera's second recording; its time selects the clip on the hub, and "sd-" plus the
        // time names the download.
        int time = camera.recordings.get(1);

        H264File.getInstance().requestVideo(P2PRun.provider(), 0, time, P2PRun.CAM_MAC, "sd-" + time);

        assertTrue(P2PRun.waitFor(() -> done[0] != null, 15000));
        // every frame is over 4096 bytes, so only the hub's 90 00 09 04 01 ends the clip
        assertTrue(done[0].length() >= DeviceStandIn.CLIP_FRAMES * 4096L);
    }
}
