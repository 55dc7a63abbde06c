package com.altetia.hodormobile.player;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.TextureView;

import com.draveno.myapps.mooboxplayer.MooboxPlayer;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the phone does for the players and is not the app's: Firebase's start, the download service's binding, the media store, the H.264 decoder, the drawn surface, the speaker, the microphone, a finger. */
public final class Host {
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
        mediaStore();
        // The phone's microphone, quiet until someone speaks: a read takes the time it lasts (a recorder left running by
        // the test before can't spin).
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    Thread.sleep(20L * sizeInShorts / 160);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInShorts;
            }
        });
        // The phone's H.264 decoder, with input buffers of a phone decoder's size.
        videoUnits.set(0);
        Speaker.played.set(0);
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> {
            videoUnits.incrementAndGet();
            out.put(in);
        }));
    }

    /** Rows the phone's media store took in. */
    static final List<ContentValues> mediaRows = new CopyOnWriteArrayList<>();

    /**
     * The phone's media store as an app of target SDK 28 finds it: a row names its file by path (_data). Robolectric's
     * own store refuses _data, as Android does for newer targets.
     */
    static void mediaStore() {
        mediaRows.clear();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                mediaRows.add(values);
                return ContentUris.withAppendedId(uri, mediaRows.size());
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        });
    }

    /** The player's TextureView is first drawn: it gets its surface texture and tells its listener. */
    static SurfaceTexture showSurface(MooboxPlayer player) {
        TextureView view = player.getTextureView();
        SurfaceTexture texture = new SurfaceTexture(0);
        ReflectionHelpers.setField(TextureView.class, view, "mSurface", texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 180);
        return texture;
    }

    /** The phone's screen: a TextureView holds the picture the decoder drew on it (two colours), not a blank one. */
    @Implements(TextureView.class)
    public static class DrawnTextureView extends ShadowView {
        @Implementation
        protected Bitmap getBitmap() {
            Bitmap picture = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.DKGRAY);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 18; y++) {
                    picture.setPixel(x, y, Color.LTGRAY);
                }
            }
            return picture;
        }
    }

    /** The phone's speaker: counts the samples (16-bit) and bytes (8-bit PCM) the app's audio tracks play. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        static final AtomicInteger played = new AtomicInteger();

        @Implementation
        protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format, boolean isBlocking) {
            played.addAndGet(sizeInShorts);
            return sizeInShorts;
        }

        @Override
        @Implementation
        protected int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes, int format, boolean isBlocking) {
            played.addAndGet(sizeInBytes);
            return super.native_write_byte(audioData, offsetInBytes, sizeInBytes, format, isBlocking);
        }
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
    public static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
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
