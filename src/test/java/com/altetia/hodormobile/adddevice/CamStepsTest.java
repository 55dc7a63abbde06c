/*
 * Walks the camera add steps for the demo account, which already has a hub. The test goes from the
 * home title bar's add button through the device list into the prepare and behave steps. For each
 * step it gives the TextureView its surface and checks which raw video the newest MediaPlayer
 * opened, then visits and leaves the help screens. It ends by checking that home reloads the
 * device list. Players are collected by Robolectric's create listener, and video lengths come from
 * registerVideos.
 */
package com.altetia.hodormobile.adddevice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.camlist.AddCamBehaveHelpFragment;
import com.altetia.hodormobile.ui.home.camlist.AddCamPrepareHelpFragment;
import com.altetia.hodormobile.ui.home.camlist.AddCamStepBehaveFragment;
import com.altetia.hodormobile.ui.home.camlist.AddCamStepPrepareFragment;
import com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.altetia.hodormobile.adddevice.AddDeviceScreens.back;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.registerVideos;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.shownText;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.surfaceReady;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.tap;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.videoUri;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With a hub, the camera steps play their videos, show their help and end home. */
@RunWith(RobolectricTestRunner.class)
public class CamStepsTest {

    /**
     * Every MediaPlayer created in the test, in creation order; the last one belongs to the newest
     * step screen.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        StandIns.start();
        registerVideos();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void cameraStepsPlayTheirVideosAndEndHome() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        // The demo account's device "Front door" being listed shows home has loaded before the add
        // button is tapped.
        assertTrue(StandIns.waitUntil(() -> shownText(home.getWindow().getDecorView(), "Front door") != null, 10000));
        tap(home, R.id.icon_title_right);
        waitFor(home, AddDeviceListFragment.class);
        // This row leads into the camera steps rather than the hub steps.
        tap(home, R.id.view_proxt);

        AddCamStepPrepareFragment prepare = waitFor(home, AddCamStepPrepareFragment.class);
        // Playback starts only once the surface is available, which is why isPlaying is checked
        // after this call.
        surfaceReady(prepare);
        MediaPlayer video = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(videoUri(R.raw.xtprepare)), shadowOf(video).getDataSource());
        assertTrue(video.isPlaying());
        View play = prepare.getView().findViewById(R.id.btn_play);
        // Advancing 1100 ms passes the 1000 ms length registered for each video, so playback
        // completes and the play button shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        tap(home, R.id.btn_play);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, play.getVisibility());

        tap(home, R.id.help);
        waitFor(home, AddCamPrepareHelpFragment.class);
        // Pressing back on the help screen returns to the prepare step, which this test waits for
        // before tapping next.
        back(home);
        waitFor(home, AddCamStepPrepareFragment.class);
        tap(home, R.id.btn_next);

        AddCamStepBehaveFragment behave = waitFor(home, AddCamStepBehaveFragment.class);
        surfaceReady(behave);
        assertEquals(DataSource.toDataSource(videoUri(R.raw.xtbehave)), shadowOf(players.get(players.size() - 1)).getDataSource());
        tap(home, R.id.help);
        AddCamBehaveHelpFragment help = waitFor(home, AddCamBehaveHelpFragment.class);
        // In this behave help, the third description row is hidden.
        assertEquals(View.GONE, help.getView().findViewById(R.id.ll_disc_3).getVisibility());
        back(home);
        waitFor(home, AddCamStepBehaveFragment.class);

        // The count is taken before finishing, so the wait below needs a device-list load made
        // after returning home.
        int loads = deviceListLoads();
        tap(home, R.id.btn_next);
        waitFor(home, HomeFragment.class);
        assertTrue("the camera list reloads the hubs", StandIns.waitUntil(() -> deviceListLoads() > loads, 10000));
    }

    private static int deviceListLoads() {
        int n = 0;
        for (String call : StandIns.server().calls) {
            // Only GET calls whose path ends in /devices count, e.g. "GET /api/devices"; a call
            // with a query string after /devices would not count.
            if (call.startsWith("GET") && call.endsWith("/devices")) {
                n++;
            }
        }
        return n;
    }
}
