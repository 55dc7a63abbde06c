/*
 * Shows a live camera stream in a TextureView and, on request, sends microphone audio back to the
 * camera. Decoders exist only while the surface texture is available: onSurfaceTextureAvailable
 * creates an H.264 decoder drawing to that surface plus an AMR audio decoder, and
 * onSurfaceTextureDestroyed releases them. play connects the device's P2P provider through the
 * NetWorkManager singleton and registers this view as a delegate, so onVideoFrame and onAudioFrame
 * feed incoming frames to whichever decoders exist. Frames that arrive before the surface exists
 * or after it is destroyed are dropped. stop saves the last non-uniform frame as the device's
 * background picture, then stops the connection and unregisters.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.draveno.myapps.mooboxplayer.audio.AudioAmrDecoder;
import com.draveno.myapps.mooboxplayer.h264.H264Decoder;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.util.NetWorkManager;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.altetia.hodormobile.util.ThreadAudioEncoding;
import com.altetia.hodormobile.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Random;

public class LvVideoView extends FrameLayout implements TextureView.SurfaceTextureListener, NetWorkManager.NetWorkManagerDelegate, Serializable {

    TextureView textureView;
    String mCamMac;
    H264Decoder h264Decoder;
    private SurfaceTexture fSurface = null;
    /**
     * Kept separately from the decoder so that a decoder created later by
     * onSurfaceTextureAvailable starts with the mute state already chosen.
     */
    private boolean isMute = true;
    private AudioAmrDecoder audioDecoder = null;
    P2PProviderImpl p2PProvider;

    /**
     * The other three constructors chain here with null attributes and zero styles. Registering as
     * the surface listener is what later triggers decoder creation.
     */
    public LvVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflate(getContext(), R.layout.video_view_lv, this);
        textureView = (TextureView) findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(this);
    }

    public LvVideoView(@NonNull Context context) {
        this(context, null);
    }

    public LvVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LvVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        fSurface = surface;
        // A texture can become available again while earlier decoders still exist. They are
        // released first, and a failing release is only logged so that fresh decoders are still
        // built below.
        try {
        if (h264Decoder != null) {
            h264Decoder.release();
        }
        if (audioDecoder != null) {
            audioDecoder.release();
        }
        } catch (Exception e) {
            Trace.logException(e);
        }
        audioDecoder = new AudioAmrDecoder(isMute);
        h264Decoder = new H264Decoder(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Trace.logDebug("onSurfaceTextureDestroyed");
        try {
        if (h264Decoder != null) {
            h264Decoder.release();
            h264Decoder = null;
        }
        if (audioDecoder != null) {
            audioDecoder.release();
            audioDecoder = null;
        }
        } catch (Exception e) {
            Trace.logException(e);
        }
        fSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    @Override
    public void onVideoFrame(byte[] buf, int length) {
        // With no surface yet there is no decoder, so the frame is discarded. An interrupted
        // decode is logged and that frame is lost.
        if (h264Decoder != null) {
            try {
            h264Decoder.decode(buf, length);
            } catch (InterruptedException e) {
                Trace.logException(e);
            }
        }
    }

    @Override
    public void onAudioFrame(byte[] buf, int length) {
        if (audioDecoder != null) {
            audioDecoder.decode(buf, length);
        }
    }

    @Override
    public void onConnectFailed() {
        Trace.logError("LvVideoView connect failed");
    }

    /**
     * Only adds or removes the frame delegate. pasue and replay use these to stop and resume frame
     * delivery without touching the connection.
     */
    public void regsiter(){
        NetWorkManager.getInstance().addDelegate(this);
    }
    public void unregsiter(){
        NetWorkManager.getInstance().removeDelegate(this);
    }

    private ThreadAudioEncoding audioEncodingThread;
    public void play(String DeviceID, String mac) {
        // The snapshot stored for this mac is shown as a placeholder until decoded frames cover
        // it. If no provider is known for DeviceID, the method returns after setting the
        // placeholder, without connecting or registering.
        Bitmap oldBitmap = FileUtils.decodeBitmap(PathUtils.getInstance().getBackgroundPicPath(mac));
        textureView.setBackground(new BitmapDrawable(getResources(), oldBitmap));

        mCamMac = mac;
        p2PProvider = HodorManager.providers.get(DeviceID);
        if (p2PProvider == null) {
            return;
        }
        NetWorkManager.getInstance()
                .connect(p2PProvider);
        regsiter();
    }

    public void stop() {
        // Runs before disconnecting, so the texture still holds the last decoded frame.
        saveSnapshotIfNotBlank();
        NetWorkManager.getInstance()
                .stop((P2PProviderImpl) null);

        unregsiter();
    }
    public void pasue(){
        unregsiter();
    }
    public void replay(){
        regsiter();
    }


    public void startTalkback(String path){
        // Any running thread is stopped first, so at most one encoding thread exists. A new one
        // starts only after play found a provider and a surface produced an audio decoder, whose
        // AudioRecord it uses.
        stopAudioEncodingThread();
        if (p2PProvider != null && audioDecoder != null) {
            audioEncodingThread = new ThreadAudioEncoding(p2PProvider,path,audioDecoder.getAudioRecord());
            audioEncodingThread.start();
        }
    }

    public void stopTalkback(){
        stopAudioEncodingThread();
    }

    private void stopAudioEncodingThread() {

        try {
            if(audioEncodingThread != null ){
                audioEncodingThread.stopEncoding();
                audioEncodingThread.interrupt();

                // Cleared so the next startTalkback builds a new thread rather than reusing a
                // stopped one.
                audioEncodingThread = null;
            }
        } catch (Exception e) {
            Trace.logException(e);
        }
    }


    /**
     * The flag is stored even without a decoder, and an existing decoder is updated at once.
     */
    public void setMute(boolean isMute) {
        this.isMute = isMute;
        if (audioDecoder != null) {
            audioDecoder.setMute(isMute);
        }
    }

    public boolean savePicture() {
        return saveTextureBitmap(textureView);
    }
    private boolean saveTextureBitmap(TextureView textureView) {
        // The file is named by the current timestamp under the Pictures folder of external
        // storage.
        String filePath =  Environment.getExternalStorageDirectory().toString() +  "/Pictures/" + Utils.currentTimestamp()+ ".png";
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap == null) {
            return false;
        } else {
            File imageFile = new File(filePath);
            try {
                OutputStream fos = new FileOutputStream(imageFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // The media scan makes the new PNG visible to other apps. The method returns false
                // when there is no bitmap or when any write step throws.
                Utils.scanMediaFile(getContext(), imageFile);
                return true;
            } catch (Exception e) {
                Trace.logException(e);
                return false;
            }
        }
    }

    // Samples random pixels and stores the frame only if it is not a single uniform colour.
    private void saveSnapshotIfNotBlank() {
        Bitmap bitmap = textureView.getBitmap();
        if(bitmap==null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Random random = new Random();
        int x = random.nextInt(w);
        int y = random.nextInt(h);
        int color = bitmap.getPixel(x, y);
        // Despite its name, the flag becomes true on any difference in colour, not only against
        // black. For example, if all 20 samples equal the first pixel, the frame counts as uniform
        // and is not saved, so the previous background picture stays.
        boolean notBlack = false;
        for (int i =0;i< 20;i++) {
            int newx = random.nextInt(w);
            int newy = random.nextInt(h);
            int newcolor = bitmap.getPixel(newx, newy);
            if(newcolor != color) {
                notBlack = true;
                break;
            }
        }
        if(notBlack) {
            FileUtils.saveBitmap(bitmap, PathUtils.getInstance().getBackgroundPicPath(mCamMac));
        }
    }
}
