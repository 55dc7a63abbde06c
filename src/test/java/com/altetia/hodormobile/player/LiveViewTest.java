package com.altetia.hodormobile.player;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.draveno.myapps.mooboxplayer.MooboxPlayer;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import standin.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live view in the camera list, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.DrawnTextureView.class, Host.Speaker.class})
public class LiveViewTest {
    @Before
    public void setUp() {
        StandIns.start();
        Host.prepare();
    }

    /** Logs in, waits for the first camera's play button, hands the player its surface and taps play. */
    static Activity playFirstCamera(String email, String password) throws Exception {
        Activity home = StandIns.loginToHome(email, password);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        assertTrue(StandIns.waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.btn_play) != null
                && list.getChildAt(0).findViewById(R.id.btn_play).isShown(), 15000));
        MooboxPlayer player = home.findViewById(R.id.mooboxplayer);
        SurfaceTexture texture = Host.showSurface(player);
        list.getChildAt(0).findViewById(R.id.btn_play).performClick();
        assertTrue("the decoder was fed", StandIns.waitUntil(() -> Host.videoUnits.get() >= 6, 15000));
        // The host draws two decoded pictures.
        Host.drawFrames(player, texture);
        return home;
    }

    static void assertPortraitControlsShown(Activity home) {
        for (int id : new int[] {R.id.btn_stop, R.id.tv_speed, R.id.btn_full_screen}) {
            assertTrue(home.getResources().getResourceEntryName(id) + " shows", home.findViewById(id).isShown());
        }
    }

    @Test
    @Config(qualifiers = "h340dp") // short enough for a row to scroll off
    public void liveViewPlaysWithItsControlsAndStops() throws Exception {
        Activity home = playFirstCamera(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        TextView speed = home.findViewById(R.id.tv_speed);
        assertTrue("speed shows", StandIns.waitUntil(() -> speed.getText().toString().matches(".*[1-9].*"), 5000));
        assertTrue("loading hides", StandIns.waitUntil(() -> home.findViewById(R.id.fl_loading).getVisibility() == View.GONE, 10000));
        assertPortraitControlsShown(home);
        DeviceStandIn.Camera camera = DeviceStandIn.get().camera("C1111111");

        // Sound starts muted: the first tap marks the button muted, the next plays the camera's sound (AMR, decoded to
        // 16-bit samples), the third stops it.
        View voice = home.findViewById(R.id.btn_viose);
        Host.tap(home, R.id.btn_viose);
        assertTrue(voice.isSelected());
        assertEquals(0, Host.Speaker.played.get());
        Host.tap(home, R.id.btn_viose);
        assertFalse(voice.isSelected());
        assertTrue("the camera is heard", Host.waitUntil(() -> Host.Speaker.played.get() >= 160 * 5, 5000));
        Host.tap(home, R.id.btn_viose);
        assertTrue(voice.isSelected());
        Host.waitUntil(() -> false, 300); // a packet being decoded may still play
        int heard = Host.Speaker.played.get();
        Host.waitUntil(() -> false, 500);
        assertEquals("muted", heard, Host.Speaker.played.get());

        // Screenshot into the gallery folder.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        Host.tap(home, R.id.btn_screenshot);
        assertEquals(home.getString(R.string.save_pic_success), ShadowToast.getTextOfLatestToast());
        assertTrue(pictures.listFiles((dir, name) -> name.endsWith(".png")).length == 1);

        // Talk: held down, the microphone's samples go to the camera as AMR frames (its serial is not "02…"); released, they stop.
        Host.speak();
        Host.touch(home, R.id.btn_speaking, MotionEvent.ACTION_DOWN);
        assertTrue("talk audio reaches the camera", Host.waitUntil(() -> camera.talkAudio.size() >= 3, 5000));
        assertEquals(4 * 32, camera.talkAudio.get(0).length);
        assertEquals(0x3C, camera.talkAudio.get(0)[0]);
        assertEquals(View.VISIBLE, home.findViewById(R.id.speaking_view).getVisibility());
        releaseTalk(home, camera);

        // Full screen, once recording audio is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Host.tap(home, R.id.btn_full_screen);
        StandIns.waitUntil(() -> false, 200);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, home.getRequestedOrientation());
        assertEquals(View.VISIBLE, home.findViewById(R.id.land_controller).getVisibility());
        // Quality, in full screen: the menu opens and the chosen index goes to the camera (HD = 3).
        Host.tap(home, R.id.group_quality);
        Host.tap(home, R.id.tv_1);
        assertTrue(StandIns.waitUntil(() -> camera.sdQuality == 3, 5000));
        assertEquals(home.getString(R.string.hd), ((TextView) home.findViewById(R.id.tv_3)).getText().toString());

        Host.tap(home, R.id.im_back);
        StandIns.waitUntil(() -> false, 300);
        assertPortraitControlsShown(home);

        // Stop: the stream ends on the device, the player leaves the row, the last picture stays as the row's.
        File endPicture = new File(PathUtils.getInstance().getBackgroundPicPath(camera.mac));
        endPicture.delete();
        Host.tap(home, R.id.btn_stop);
        assertTrue("end snapshot kept", endPicture.length() > 0);
        StandIns.waitUntil(() -> false, 1500);
        int after = Host.videoUnits.get();
        StandIns.waitUntil(() -> false, 1000);
        assertEquals("no frames after stop", after, Host.videoUnits.get());
        assertPlayerCovers(home, null);

        // Played again, the player is over the row at its size; once the row is scrolled off, it is gone again.
        RecyclerView list = home.findViewById(R.id.recyclerview);
        list.getChildAt(0).findViewById(R.id.btn_play).performClick();
        assertTrue(StandIns.waitUntil(() -> Host.videoUnits.get() > after + 6, 15000));
        MooboxPlayer player = home.findViewById(R.id.mooboxplayer);
        Host.drawFrames(player, player.getTextureView().getSurfaceTexture());
        assertTrue(StandIns.waitUntil(() -> home.findViewById(R.id.fl_loading).getVisibility() == View.GONE, 10000));
        assertPlayerCovers(home, list.getChildAt(0).findViewById(R.id.im_cam_bg));
        assertPortraitControlsShown(home);
        list.scrollBy(0, list.getChildAt(0).getBottom() + 10);
        StandIns.waitUntil(() -> false, 500);
        assertEquals("the row has left", "A0B1C2D3E4F7", list.getChildAt(0).getTag());
        assertPlayerCovers(home, null);
    }

    /** The player and its portrait controls lie over the anchor at its size, or measure 0 × 0 without one. */
    static void assertPlayerCovers(Activity home, View anchor) {
        int[] at = new int[2];
        int[] expected = new int[2];
        if (anchor != null) {
            anchor.getLocationOnScreen(expected);
        }
        for (int id : new int[] {R.id.lv_parent, R.id.port_controller}) {
            View view = home.findViewById(id);
            String name = home.getResources().getResourceEntryName(id);
            assertEquals(name + " width", anchor == null ? 0 : anchor.getWidth(), view.getWidth());
            assertEquals(name + " height", anchor == null ? 0 : anchor.getHeight(), view.getHeight());
            if (anchor != null) {
                view.getLocationOnScreen(at);
                assertEquals(name + " top", expected[1], at[1]);
            }
        }
    }

    @Test
    public void aStalledStreamShowsItsNoticeAndIsAskedAgain() throws Exception {
        Activity home = playFirstCamera(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        View stalled = home.findViewById(R.id.fl_loading);
        assertTrue(StandIns.waitUntil(() -> stalled.getVisibility() == View.GONE, 5000));
        DeviceStandIn.Camera camera = DeviceStandIn.get().camera("C1111111");
        // The camera drops off: no frames come, and after 5 s the stall shows.
        camera.online = false;
        assertTrue("stall shows", StandIns.waitUntil(() -> stalled.getVisibility() == View.VISIBLE, 9000));
        // Back, it sends again once the app asks again (every 4 s while no data comes).
        int asks = camera.liveAsks;
        camera.online = true;
        assertTrue("asked again", StandIns.waitUntil(() -> camera.liveAsks > asks, 6000));
        assertTrue("the stall clears", StandIns.waitUntil(() -> stalled.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void soundAndTalkOfACameraWhoseSerialStartsWith02AreAac() throws Exception {
        Activity home = playFirstCamera("other@example.com", "other1234");
        DeviceStandIn.Camera camera = DeviceStandIn.get().camera("02333333");
        // Its sound is AAC: unmuted, the phone's AAC decoder plays it.
        Host.tap(home, R.id.btn_viose);
        Host.tap(home, R.id.btn_viose);
        assertTrue("the camera is heard", Host.waitUntil(() -> Host.Speaker.played.get() > 0, 5000));
        Host.speak();
        Host.touch(home, R.id.btn_speaking, MotionEvent.ACTION_DOWN);
        assertTrue("AAC talk audio reaches the camera", Host.waitUntil(() -> camera.talkAudio.size() >= 3, 5000));
        // each frame opens with an ADTS header whose 13-bit length is the whole frame's
        byte[] frame = camera.talkAudio.get(0);
        assertEquals((byte) 0xFF, frame[0]);
        assertEquals((byte) 0xF1, frame[1]);
        assertEquals(frame.length, (frame[3] & 3) << 11 | (frame[4] & 0xFF) << 3 | (frame[5] & 0xFF) >> 5);
        releaseTalk(home, camera);
    }

    /** The talk button is released: the talk view goes and no more talk audio reaches the camera. */
    static void releaseTalk(Activity home, DeviceStandIn.Camera camera) throws Exception {
        Host.touch(home, R.id.btn_speaking, MotionEvent.ACTION_UP);
        assertTrue(Host.waitUntil(() -> home.findViewById(R.id.speaking_view).getVisibility() == View.GONE, 3000));
        int talked = -1;
        for (int i = 0; i < 10 && talked != camera.talkAudio.size(); i++) { // a packet already on its way may still land
            talked = camera.talkAudio.size();
            Host.waitUntil(() -> false, 300);
        }
        assertEquals("no talk audio after release", talked, camera.talkAudio.size());
    }
}
