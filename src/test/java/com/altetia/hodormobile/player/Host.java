package com.altetia.hodormobile.player;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;

import com.draveno.myapps.mooboxplayer.MooboxPlayer;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the phone does for the players and is not the app's: Firebase's start, the download service's binding, the H.264 decoder, the drawn surface, the microphone, a finger. */
final class Host {
    /** H.264 units the phone's decoder took in. */
    static final AtomicInteger videoUnits = new AtomicInteger();

    private Host() {
    }

    static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // A new process starts with no device links (the JVM keeps static fields from the test before).
        if (com.altetia.hodormobile.domain.p2p.HodorManager.providers != null) {
            com.altetia.hodormobile.domain.p2p.HodorManager.providers.clear();
        }
        // Firebase's init provider runs when the process starts (Robolectric reads no library manifests).
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(app);
        }
        // FileDownloader binds its download service: Android runs the service and hands back its binder.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                .onBind(new Intent(app, FileDownloadService.SeparateProcessService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        // The phone's H.264 decoder, with input buffers of a phone decoder's size.
        videoUnits.set(0);
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> {
            videoUnits.incrementAndGet();
            out.put(in);
        }));
    }

    /** The player's TextureView is first drawn: it gets its surface texture and tells its listener. */
    static SurfaceTexture showSurface(MooboxPlayer player) {
        TextureView view = player.getTextureView();
        SurfaceTexture texture = new SurfaceTexture(0);
        ReflectionHelpers.setField(TextureView.class, view, "mSurface", texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 180);
        return texture;
    }

    /** Two decoded pictures are drawn. */
    static void drawFrames(MooboxPlayer player, SurfaceTexture texture) {
        player.getTextureView().getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
        player.getTextureView().getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
    }

    /**
     * Like StandIns.waitUntil, but the main looper's clock moves on with the time waited, so messages posted with a
     * delay (FileDownloader hands its results to the main thread that way) come due.
     */
    static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long waited = 0; waited <= millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The phone's microphone: 160-sample reads of a tone, each taking the 20 ms it lasts at 8 kHz. */
    static void speak() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (i % 16 * 1000);
                }
                SystemClock.sleep(20 * sizeInShorts / 160);
                return sizeInShorts;
            }
        });
    }

    /** A finger goes down on (or up from) the view. */
    static void touch(Activity activity, int id, int action) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
        activity.findViewById(id).dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per pass of the looper). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
