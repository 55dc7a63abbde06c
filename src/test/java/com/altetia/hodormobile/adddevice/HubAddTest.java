/*
 * Adds a hub for an account that has none, going through the device list, the hub intro, the
 * prepare video, the scan step and the QR scanner. Along the way the test answers the storage and
 * camera permission dialogs by feeding results back to the activity. It then feeds a QR text to
 * the scanner as if read inside the scan window. Success is checked on the server's account record
 * and by the new hub's camera appearing on home.
 */
package com.altetia.hodormobile.adddevice;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment;
import com.altetia.hodormobile.ui.home.camlist.AddHubFirstFragment;
import com.altetia.hodormobile.ui.home.camlist.AddHubStepPrepareFragment;
import com.altetia.hodormobile.ui.home.camlist.AddHubStepScanFragment;
import com.altetia.hodormobile.ui.home.camlist.AddHubVFragment;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.altetia.hodormobile.adddevice.AddDeviceScreens.answerPermissions;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.readQr;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.registerVideos;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.shownText;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.surfaceReady;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.tap;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.videoUri;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An account without a hub adds one by its QR code and sees it in the camera list. */
@RunWith(RobolectricTestRunner.class)
public class HubAddTest {

    /**
     * The most recently created MediaPlayer; each new player overwrites it.
     */
    private MediaPlayer video;

    @Before
    public void setUp() {
        StandIns.start();
        registerVideos();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> video = player);
    }

    @Test
    public void hubAddedByItsQrTextShowsInTheCameraList() throws Exception {
        // This account comes from devices.json and has no hub, which is what sends the camera list
        // straight to the device list.
        Activity home = StandIns.loginToHome(AddDeviceTests.NO_HUB_EMAIL, AddDeviceTests.NO_HUB_PASSWORD);
        // Home asks for storage when it opens; the user says no.
        answerPermissions(home, Manifest.permission.READ_EXTERNAL_STORAGE, false);
        // With no hub, the camera list opens the device list itself; a camera needs a hub first.
        waitFor(home, AddDeviceListFragment.class);
        tap(home, R.id.view_pro);
        AddHubFirstFragment first = waitFor(home, AddHubFirstFragment.class);
        // The intro image is checked by the drawable resource it was created from, read through
        // its shadow.
        assertEquals(R.drawable.hub_with_cam_pro, shadowOf(((ImageView) first.getView().findViewById(R.id.im0)).getDrawable()).getCreatedFromResId());
        tap(home, R.id.btn_next);
        AddHubStepPrepareFragment prepare = waitFor(home, AddHubStepPrepareFragment.class);
        // Playback starts only once the surface is given; the next lines check that the prepare
        // video is playing.
        surfaceReady(prepare);
        assertTrue(video.isPlaying());
        assertEquals(DataSource.toDataSource(videoUri(R.raw.hubprepare)), shadowOf(video).getDataSource());
        tap(home, R.id.btn_next);
        waitFor(home, AddHubStepScanFragment.class);
        tap(home, R.id.btn_next);
        HubScanFragment scan = waitFor(home, HubScanFragment.class);
        // The scanner screen asks for the camera when it opens; this grant lets the QR reader be
        // set up before readQr checks it.
        answerPermissions(home, Manifest.permission.CAMERA, true);

        // The code is reported at the centre of the on-screen scan window.
        readQr(scan, "https://hub.example/setup?SN=HB100h4455667&v=2");

        waitFor(home, AddHubVFragment.class);
        // Reaching the next screen is not enough on its own; the server must also list H4455667
        // among the account's hubs.
        assertTrue(StandIns.server().accounts.get(AddDeviceTests.NO_HUB_EMAIL).hubs.contains("H4455667"));
        tap(home, R.id.btn_next);
        waitFor(home, HomeFragment.class);
        // The limit is 20 s, twice the other waits, to give home time to reload and list the
        // camera "Hall".
        assertTrue("the new hub's camera is listed",
                StandIns.waitUntil(() -> shownText(home.getWindow().getDecorView(), "Hall") != null, 20000));
    }
}
