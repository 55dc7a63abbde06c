/*
 * Shows H.264 video on a TextureView inside this FrameLayout and feeds audio chunks to a matching
 * decoder. The layout holds the view's SurfaceTexture, and decoders are created lazily under a
 * shared lock only once that texture exists. A path setter builds a thread that streams the file
 * into the video decoder, and startPlayback starts it, deferring the start until the surface
 * arrives if needed. The type setters and a path setter must run before startPlayback, and a
 * finished thread must be rebuilt by another path call. When enabled, touch handling gives pinch
 * zoom clamped to 1–3x and drag panning that keeps the scaled video covering the layout.
 */
package com.draveno.myapps.mooboxplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.draveno.myapps.mooboxplayer.audio.AACDecoder;
import com.draveno.myapps.mooboxplayer.audio.AudioAmrDecoder;
import com.draveno.myapps.mooboxplayer.h264.H264Decoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MooboxPlayer extends FrameLayout implements TextureView.SurfaceTextureListener, View.OnTouchListener {

    /**
     * Callbacks for playback events: onPlaybackStopped runs on the playback thread when it ends
     * for any reason, and onFrameRendered runs once per playback, on the second texture update.
     */
    public interface PlayingCallBack {
        void onPlaybackStopped();

        void onFrameRendered();
    }

    Decoder videoDecoder;
    Decoder audioDecoder;
    Thread playThread;
    MooboxTextureView textureView;
    SurfaceTexture surfaceTexture;
    private PlayingCallBack playingCallBack;
    private OnClickListener clickScreenListener;
    /**
     * Touch modes: down means no drag or pinch has started yet, so lifting the finger counts as a
     * click.
     */
    private final int modeDown = 3;// 按下屏幕
    private final int modeDrag = 1;// 拖动模式
    private final int modeZoom = 2;// 缩放模式
    private final int modeNone = 0;// 没事做

    boolean playing = false;
    /**
     * Set just before the playback thread starts and cleared in that thread's finally block, so
     * startPlayback cannot start the same Thread twice.
     */
    boolean decoding = false;

    /**
     * Set only while setZoom or translate runs; MOVE events that arrive in that window are
     * ignored.
     */
    private boolean scaling = false, translating = false;
    private int touchMode = modeNone;
    /**
     * Last touch position or pinch midpoint; each MOVE replaces it, so pan deltas are incremental,
     * and setZoom uses it as the fixed zoom anchor.
     */
    private float downX = 0f, downY = 0f;
    private PointF point = new PointF();
    private float baseScale = 1f;
    private float lastSpan = 0f;
    private boolean scaleEnabled = false;

    /**
     * -1 means unset; only 0 (H264Decoder) yields a video decoder, so any other value makes
     * ensureDecoders fail.
     */
    private int videoDecoderType = -1;
    /**
     * -1 means unset; 1 selects AACDecoder and 0 selects AudioAmrDecoder, any other value leaves
     * audio without a decoder.
     */
    private int audioDecoderType = -1;

    /**
     * Set when startPlayback could not create decoders, so onSurfaceTextureAvailable retries the
     * start once a surface exists.
     */
    private boolean startPending = false;

    int frameCount = 0;

    /**
     * Reentrant, so decode can hold it while ensureDecoders locks it again.
     */
    private Lock lock = new ReentrantLock();

    public MooboxPlayer(Context context) {
        this(context, null);
    }

    public MooboxPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MooboxPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public MooboxPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // -1, -1 make the texture view match the parent, so translate can use this layout's size
        // as the view's unscaled size.
        textureView = new MooboxTextureView(getContext());
        addView(textureView, -1, -1);
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * Returns false if there is no texture yet or the video type gives no decoder; a missing audio
     * decoder still returns true. The video decoder renders into a new Surface over the held
     * texture, so it needs the texture first. Each early return releases the lock itself, matching
     * the single lock call at the top.
     */
    private boolean ensureDecoders() {
        lock.lock();
        SurfaceTexture texture = surfaceTexture;
        if (texture == null) {
            Log.e("MooboxPlayer", "surface not ready");
            // Without a surface, the layout is forced fully opaque and visible.
            setAlpha(1);
            setVisibility(VISIBLE);
            lock.unlock();
            return false;
        }

        if (videoDecoder == null) {
            switch (videoDecoderType) {
                case 0:
                    videoDecoder = new H264Decoder(new Surface(texture));
                    break;
            }
            if (videoDecoder == null) {
                Log.e("MooboxPlayer", "Decoder not ready");
                lock.unlock();
                return false;
            }
        }

        if (audioDecoder == null) {
            switch (audioDecoderType){
                case 1:
                    audioDecoder = new AACDecoder();
                    break;
                case 0:
                    audioDecoder = new AudioAmrDecoder(true);
                    break;
            }
        }
        lock.unlock();

        return true;
    }

    /**
     * Needed because onSurfaceTextureDestroyed returns false, which leaves releasing the texture
     * to this class; it is not locked against ensureDecoders.
     */
    public void releaseSurfaceTexture() {
        SurfaceTexture texture = surfaceTexture;
        if (texture != null) {
            texture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Returns null when the asset cannot be opened, so a caller must check before reading.
     */
    private InputStream getAssets() {
        try {
            AssetManager assetManager = getContext().getResources().getAssets();
            InputStream inputStream = assetManager.open("1556301594.264");
            return inputStream;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns -1 when no decoder can be made, otherwise whatever the video decoder returns for
     * this buffer.
     */
    public int decode(byte[] data, int len) throws Exception {
        lock.lock();
        try {
            if (!ensureDecoders()) {
                return -1;
            }
            return videoDecoder.decode(data, len);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Clearing frameCount makes onFrameRendered fire again for this run. Only type 0 starts a
     * thread, and only if a path setter created one; otherwise the call does nothing and decoding
     * stays false.
     */
    public void startPlayback() {
        startPending = false;
        frameCount = 0;
        if (!ensureDecoders()) {
            Log.e("MooboxPlayer", "surface or  decode not ready");
            // Retried from onSurfaceTextureAvailable when a surface appears.
            startPending = true;
            return;
        }

        if (decoding) {
            return;
        }

        switch (videoDecoderType) {
            case 0:
                if (playThread != null) {
                    decoding = true;
                    playThread.start();
                }
                break;
        }
    }

    public Decoder getAudioDecoder() {
        return audioDecoder;
    }

    public int getAudiotype() {
        return audioDecoderType;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(MooboxPlayer.class.getSimpleName(), "onSurfaceTextureAvailable  " + surface.toString() + "   this.surface:" + surfaceTexture);
        if (surfaceTexture != null) {
            textureView.setSurfaceTexture(surfaceTexture);
        } else {
            surfaceTexture = surface;
        }

        if (startPending) {
            startPlayback();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(MooboxPlayer.class.getSimpleName(), "onSurfaceTextureDestroyed  " + surface.toString());
        surfaceTexture = surface;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        frameCount += 1;
        Log.d(MooboxPlayer.class.getSimpleName(), "onSurfaceTextureUpdated  " + surface.toString() + "  updateFrame:" + frameCount);
        // Fires only on exactly the second update, so it runs once until startPlayback or release
        // reset the counter.
        if (frameCount == 2) {
            if (null != playingCallBack) playingCallBack.onFrameRendered();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        Log.d("MooboxPlayer:", "  onInterceptTouchEvent(MotionEvent event)" + event.getAction());

        // The event is still consumed when scaling is off, so nothing beneath receives it.
        if (!scaleEnabled) {
            return true;
        }

        int action = event.getAction() & MotionEvent.ACTION_MASK;
        float d_x = 0f, d_y = 0f;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchMode = modeDown;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Still in down mode means no drag or pinch happened since the finger went down,
                // so this counts as a tap.
                if (touchMode == modeDown) {
                    if (null != clickScreenListener) clickScreenListener.onClick(textureView);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = modeZoom;

                // The pinch anchor is the midpoint of the first two pointers, and lastSpan is
                // their distance, the base for the next scale ratio.
                downX = (event.getX(0) + event.getX(1)) / 2;
                downY = (event.getY(0) + event.getY(1)) / 2;
                lastSpan = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                break;
            case MotionEvent.ACTION_POINTER_UP://当屏幕上还有触点（手指）时，再有一个手指离开屏幕时触发的事件
                // Dropping to none stops the remaining finger from panning until a new
                // ACTION_DOWN.
                touchMode = modeNone;
                break;
            case MotionEvent.ACTION_MOVE://鼠标移动,多个手指有多次移动
                if (!scaling && !translating) {
                    if (touchMode == modeNone) {
                        break;
                    }
                    if (touchMode == modeZoom) {
                        d_x = (event.getX(0) + event.getX(1)) / 2;
                        d_y = (event.getY(0) + event.getY(1)) / 2;

                        float span = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                        // Scale follows the change in finger distance: span 300 after lastSpan 200
                        // at scale 1.5 gives 2.25, then setZoom clamps it to 1–3.
                        float newScale = span / lastSpan * textureView.getScaleX();

                        lastSpan = span;
                        Log.i(MooboxPlayer.class.getSimpleName(), "ffffffff" + lastSpan + "    " + span);

                        setZoom(newScale);
                    }else {
                        d_x = event.getX();
                        d_y = event.getY();
                    }

                    // In down mode a move must exceed 1 px on an axis to begin a drag; since the
                    // anchor is updated every MOVE, moves of under 1 px per event never start one.
                    // Drag and pinch modes always pan.
                    if ((Math.abs(d_x - downX) > 1f || Math.abs(d_y - downY) > 1f) || touchMode == modeDrag || touchMode == modeZoom) {
                        float tx = d_x - downX + textureView.getTranslationX();
                        float ty = d_y - downY + textureView.getTranslationY();

                        if (touchMode == modeDown) {
                            // Leaving down mode stops ACTION_UP from reporting a click after a
                            // drag.
                            touchMode = modeDrag;
                        }

                        Log.i(MooboxPlayer.class.getSimpleName(),
                                "\n d_x:" + d_x +
                                        "\n d_y:" + d_y +
                                        "\n old_x_down:" + downX +
                                        "\n old_y_down:" + downY +
                                        "\ntx:" + tx +
                                        "\nty:" + ty +
                                        "\nd_x:" + d_x +
                                        "\nd_y:" + d_y +
                                        "\ngetTranslationX:" + textureView.getTranslationX() +
                                        "\ngetTranslationY:" + textureView.getTranslationY()
                        );

                        translate(tx, ty);
                    }

                    downX = d_x;
                    downY = d_y;
                }
                break;
        }
        return true;
    }

    /**
     * Euclidean distance; both x values come before both y values.
     */
    private float distance(float x0, float x1, float y0, float y1) {
        float x = x0 - x1;
        float y = y0 - y1;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Audio is dropped when decoders cannot be made, including when there is no surface or video
     * decoder, or when the audio type gives no decoder.
     */
    public void feedAudio(final byte[] data, final int len) throws Exception {
        if (!ensureDecoders()) {
            return;
        }
        if (null == audioDecoder) {
            return;
        } else {
            audioDecoder.decode(data, len);
            return;
        }
    }

    /**
     * Each decoder is released in its own try so a failure in one still releases the other, and
     * both fields are cleared even on failure so ensureDecoders rebuilds them next time.
     */
    public void release() {
        Log.e("Moobox", "MOOBOXPLAYER relase() ");
        frameCount = 0;
        lock.lock();

        try{
            if (videoDecoder != null) {
                videoDecoder.release();
                videoDecoder = null;
            }
        } catch (Exception e){
            videoDecoder = null;
            Log.e("Moobox",Log.getStackTraceString(e));
            e.printStackTrace();
        }

        try{
            if (audioDecoder != null) {
                audioDecoder.release();
                audioDecoder = null;

            }
        } catch (Exception e){
            audioDecoder = null;
            Log.e("Moobox",Log.getStackTraceString(e));
        }

        lock.unlock();
    }

    public void setDataPath(final  String path){
        // Only paths containing one of these substrings set the video type and build a thread;
        // other paths leave playThread as it was.
        if (path.contains(".264")||path.contains(".h264")||path.contains(".H264")){
            setVideoDecoderType(0);
            playThread = new Thread(new Runnable() {
                public void run() {
                    FileInputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(new File(path));
                        byte[] buf = new byte[1024];
                        int tmp = 0;
                        while ((tmp = inputStream.read(buf)) != -1) {
                            // Each read chunk of up to 1024 bytes goes straight to the decoder.
                            // Thread.interrupted also clears the flag, and the loop stops after
                            // the current chunk.
                            videoDecoder.decodeBuffer(buf, tmp,16);
                            if (Thread.interrupted()) {
                                break;
                            }
                        }
                        inputStream.close();
                    } catch (Exception e) {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        e.printStackTrace();
                    } finally {
                        // Runs on the playback thread after EOF, an interrupt or an error; the
                        // video decoder is then released and cleared under the lock, and
                        // playThread is set to null, so another path call is needed before
                        // startPlayback can play again.
                        if (playingCallBack != null) playingCallBack.onPlaybackStopped();
                        decoding = false;

                        lock.lock();
                        try {
                            if (videoDecoder != null) videoDecoder.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        videoDecoder = null;
                        lock.unlock();

                        playThread = null;
                    }
                }
            });
        }
    }

    /**
     * The zoom and pan reset runs either way; at scale 1 translate clamps both offsets to 0.
     */
    public void setEnableScale(boolean enable) {
        scaleEnabled = enable;
        if (scaleEnabled) {
            setOnTouchListener(this);
        } else {
            setOnTouchListener(null);
        }
        setZoom(1f);
        translate(0, 0);
    }

    /**
     * Same as setDataPath without the extension check: always selects the H.264 type and builds a
     * new reader thread.
     */
    public void setH264Path(String path) {
        setVideoDecoderType(0);
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(new File(path));
                    byte[] buf = new byte[1024];
                    int tmp = 0;
                    while ((tmp = inputStream.read(buf)) != -1) {
                        videoDecoder.decodeBuffer(buf, tmp,16);
                        if (Thread.interrupted()) {
                            break;
                        }
                    }
                    inputStream.close();
                } catch (Exception e) {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    e.printStackTrace();
                } finally {
                    if (playingCallBack != null) playingCallBack.onPlaybackStopped();
                    decoding = false;

                    lock.lock();
                    try {
                        if (videoDecoder != null) videoDecoder.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    videoDecoder = null;
                    lock.unlock();

                    playThread = null;
                }
            }
        });
    }

    /**
     * Only takes effect on an existing decoder that is an AudioDecoder; the setting is not stored
     * for decoders made later.
     */
    public void setMute(boolean isMute) {
        if (audioDecoder != null) {
            if (audioDecoder instanceof AudioDecoder)
                ((AudioDecoder) audioDecoder).setMute(isMute);
        }
    }

    public void setOnClickScreenListener(OnClickListener listener) {
        clickScreenListener = listener;
    }

    public void setPlayingCallBack(PlayingCallBack playingCallBack) {
        this.playingCallBack = playingCallBack;
    }

    public void setVideoDecoderType(int decoderType) {
        lock.lock();

        // An existing decoder is dropped only when the type changes from one already set, so
        // ensureDecoders builds one of the new kind; setting the same type keeps it.
        if (videoDecoderType != -1 && videoDecoderType != decoderType) {
            if (videoDecoder != null) {
                try {
                    videoDecoder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoDecoder = null;
            }
        }
        videoDecoderType = decoderType;

        lock.unlock();
    }

    public void setaudeoDecoderType(int audioType) {
        lock.lock();
        // Same rule as for video: only a change from an already set type releases the current
        // audio decoder.
        if (audioDecoderType != -1 && audioDecoderType != audioType) {
            if (audioDecoder != null) {
                try {
                    audioDecoder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                audioDecoder=null;
            }
        }
        audioDecoderType = audioType;
        lock.unlock();
    }

    public void setZoom(float scale) {
        scaling = true;
        // Zoom is clamped to 1–3x.
        if (scale < 1f) {
            scale = 1f;
        } else if (scale > 3f) {
            scale = 3f;
        }

        // Pivot at the top-left makes screen x equal translationX + x * scale, which the anchor
        // formula below relies on.
        textureView.setPivotX(0f);
        textureView.setPivotY(0f);

        float nowTX = textureView.getTranslationX();
        float beforeScale = textureView.getScaleX();

        // Keeps the content under the anchor fixed: downX 200, translation 0, scale 1 → 2 gives
        // newTX = 200 - 200 * 2 = -200, and -200 + 200 * 2 = 200.
        float newTX = downX - (downX - nowTX) / beforeScale * scale;

        float nowTY = textureView.getTranslationY();
        beforeScale = textureView.getScaleY();

        float newTY = downY - (downY - nowTY) / beforeScale * scale;
        textureView.setScaleX(scale);
        textureView.setScaleY(scale);
        translate(newTX, newTY);

        scaling = false;

        Log.i(MooboxPlayer.class.getSimpleName(),
                "\nwidth:  " + textureView.getWidth() +
                        "\nheight: " + textureView.getHeight() +
                        "\ntranlateX: " + textureView.getTranslationX() +
                        "\ntranlateY: " + textureView.getTranslationY() +
                        "\nX: " + textureView.getX() + "\nY: " + textureView.getY() +
                        "\nscale  " + scale
        );
    }


    /**
     * Clamps each offset to [size - size * scale, 0] so the scaled view always covers the layout:
     * width 1000 at scale 2 allows -1000 to 0, and at scale 1 both bounds are 0. The upper bound
     * is applied first, then the lower.
     */
    public void translate(float tx, float ty) {
        translating = true;
        float scale = textureView.getScaleX();
        float scaleY = textureView.getScaleY();
        int width = getWidth();
        int height = getHeight();

        float minTX = 0;
        if (tx > minTX) {
            tx = minTX;
        }

        float minTy = 0;

        if (ty > minTy) {
            ty = minTy;
        }

        minTX = width + -width * scale;
        if (tx < minTX) {
            tx = minTX;
        }

        minTy = -height * scaleY + height;
        if (ty < minTy) {
            ty = minTy;
        }

        textureView.setTranslationX(tx);
        textureView.setTranslationY(ty);
        translating = false;
    }
}
