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
import com.draveno.myapps.mooboxplayer.MooboxPlayer;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
public class LiveViewTest {
    /** H.264 units the host's decoder took in. */
    static final AtomicInteger videoUnits = new AtomicInteger();

    @Before
    public void setUp() {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        // What Firebase's init provider does when the process starts (Robolectric reads no library manifests).
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(app);
        }
        // What Android does when FileDownloader binds its download service: the service runs and hands back its binder.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                .onBind(new Intent(app, FileDownloadService.SeparateProcessService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        // The host's H.264 decoder, with input buffers the size a phone's decoder has.
        videoUnits.set(0);
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> {
            videoUnits.incrementAndGet();
            out.put(in);
        }));
    }

    /** What the host does when the player's TextureView is first drawn: it makes its surface texture and tells the listener. */
    static SurfaceTexture showSurface(MooboxPlayer player) {
        TextureView view = player.getTextureView();
        SurfaceTexture texture = new SurfaceTexture(0);
        ReflectionHelpers.setField(TextureView.class, view, "mSurface", texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 180);
        return texture;
    }

    /** Logs in, waits for the first camera's play button, hands the player its surface and taps play. */
    static Activity playFirstCamera() throws Exception {
        long t0 = System.currentTimeMillis();
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        System.out.println("TIME login " + (System.currentTimeMillis() - t0));
        RecyclerView list = home.findViewById(R.id.recyclerview);
        assertTrue(StandIns.waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.btn_play) != null
                && list.getChildAt(0).findViewById(R.id.btn_play).isShown(), 15000));
        System.out.println("TIME list " + (System.currentTimeMillis() - t0));
        MooboxPlayer player = home.findViewById(R.id.mooboxplayer);
        SurfaceTexture texture = showSurface(player);
        list.getChildAt(0).findViewById(R.id.btn_play).performClick();
        assertTrue("the decoder was fed", StandIns.waitUntil(() -> videoUnits.get() >= 6, 15000));
        System.out.println("TIME fed " + (System.currentTimeMillis() - t0));
        // The host draws two decoded pictures.
        player.getTextureView().getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
        player.getTextureView().getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
        return home;
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per pass of the looper). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void liveViewPlaysWithItsControlsAndStops() throws Exception {
        Activity home = playFirstCamera();
        TextView speed = home.findViewById(R.id.tv_speed);
        assertTrue("speed shows", StandIns.waitUntil(() -> speed.getText().toString().matches(".*[1-9].*"), 5000));
        assertEquals(View.GONE, home.findViewById(R.id.fl_loading).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_full_screen).getVisibility());
        DeviceStandIn.Camera camera = DeviceStandIn.get().camera("C1111111");

        // Mute toggles.
        View voice = home.findViewById(R.id.btn_viose);
        boolean muted = voice.isSelected();
        tap(home, R.id.btn_viose);
        assertEquals(!muted, voice.isSelected());

        // Screenshot into the gallery folder.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        tap(home, R.id.btn_screenshot);
        assertEquals(home.getString(R.string.save_pic_success), ShadowToast.getTextOfLatestToast());
        assertTrue(pictures.listFiles((dir, name) -> name.endsWith(".png")).length == 1);

        // Quality: the menu opens and the chosen index goes to the camera (HD = 3).
        tap(home, R.id.group_quality);
        tap(home, R.id.tv_1);
        assertTrue(StandIns.waitUntil(() -> camera.sdQuality == 3, 5000));
        assertEquals(home.getString(R.string.hd), ((TextView) home.findViewById(R.id.tv_3)).getText().toString());

        // Full screen, once recording audio is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(home, R.id.btn_full_screen);
        StandIns.waitUntil(() -> false, 200);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, home.getRequestedOrientation());
        assertEquals(View.VISIBLE, home.findViewById(R.id.land_controller).getVisibility());
        tap(home, R.id.im_back);
        StandIns.waitUntil(() -> false, 300);
        assertEquals(View.VISIBLE, home.findViewById(R.id.port_controller).getVisibility());

        // Stop: the stream ends on the device, the player leaves the row.
        int before = videoUnits.get();
        tap(home, R.id.btn_stop);
        StandIns.waitUntil(() -> false, 1500);
        int after = videoUnits.get();
        StandIns.waitUntil(() -> false, 1000);
        assertEquals("no frames after stop", after, videoUnits.get());
    }
}
