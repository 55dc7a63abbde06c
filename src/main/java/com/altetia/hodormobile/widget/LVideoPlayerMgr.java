/*
 * Runs live playback of one camera over a P2P provider and turns stream health into EventBus
 * events. startPlaying stores the camera and key, sends the start command, starts a one-second
 * speed timer and connects through NetWorkManager. NetWorkManager delegate callbacks then push
 * video and audio frames into the player. The speed timer reads byteCount, which the frame
 * callbacks increment, with both sides locking on this object. stopPlaying reverses startPlaying
 * and releases the player. The talkback methods start and stop an audio encoder thread that sends
 * microphone audio through the same provider.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventLvSteamSpeed;
import com.altetia.hodormobile.events.EventVideoNoLiu;
import com.altetia.hodormobile.events.EventVideoStarted;
import com.altetia.hodormobile.util.NetWorkManager;
import com.altetia.hodormobile.util.SharedPreferencesUtil;
import com.altetia.hodormobile.util.ThreadAudioAccEncoding;
import com.altetia.hodormobile.util.ThreadAudioEncoding;
import com.altetia.hodormobile.util.Utils;
import com.draveno.myapps.mooboxplayer.AudioDecoder;
import com.draveno.myapps.mooboxplayer.AudioEncoding;
import com.draveno.myapps.mooboxplayer.MooboxPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LVideoPlayerMgr implements NetWorkManager.NetWorkManagerDelegate {
    private Context context;
    private MooboxPlayer player;
    private String cameraId;
    private String hodorKey;
    private boolean started = true;
    private P2PProviderImpl p2pProvider;
    private boolean muted = true;
    private AudioEncoding audioEncoding;
    /**
     * Set on the first rendered frame and cleared by startPlaying, so stopPlaying only snapshots a
     * session that showed video.
     */
    boolean saveEndPicEnabled = false;
    private int loadingCount = 0;
    /**
     * Bytes received since the last timer tick; written by onVideoFrame and read-and-reset by the
     * timer, both under the lock on this.
     */
    private Integer byteCount = 0;
    /**
     * A single event object is reused, with its speed overwritten on every tick.
     */
    private EventLvSteamSpeed speedEvent = new EventLvSteamSpeed();
    private Disposable speedDisposable;
    /**
     * True while a "no stream" event (true) is outstanding, so the matching false event is posted
     * just once after data returns.
     */
    boolean noLiuShown = false;
    int lastTransferValue;
    /**
     * Moves only when the decoder's return value changes, so it marks the last time decoding made
     * progress, not just the last time bytes arrived.
     */
    long lastDataTime;
    long lastCmdTime = 0;//记录上次发送命令的时间
    public LVideoPlayerMgr(Context ctx, MooboxPlayer player){
        this.context = ctx;
        this.player = player;
        // The player starts transparent (see startPlaying); the first rendered frame makes it
        // visible.
        player.setPlayingCallBack(new MooboxPlayer.PlayingCallBack() {
            @Override
            public void onFrameRendered() {
                sendStateEvent("topOnStart");
                saveEndPicEnabled = true;
                // View.post moves the alpha and visibility change onto the UI thread.
                player.post(new Runnable() {
                    @Override
                    public void run() {
                        player.setAlpha(1f);
                        player.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onPlaybackStopped() {

            }
        });

    }
    /**
     * Stops and drops the talkback encoder; any exception is logged so callers such as stopPlaying
     * carry on.
     */
    private void stopDecoding() {
        try {
            if (audioEncoding != null) {
                audioEncoding.stopEncoding();
                audioEncoding = null;
            }
        } catch(Exception e) {
            Trace.logDebug("stopDecoding exception:" + e.getMessage());
        }
    }
    public void stopTalkback() {
        stopDecoding();
        sendStateEvent("topOnStopTalkback");

    }
    public void registerNetListener() {
        NetWorkManager.getInstance().addDelegate(this);
    }
    public void unregisterNetListener() {
        NetWorkManager.getInstance().removeDelegate(this);
    }

    /**
     * Skips frames that look uniform: one random pixel is compared with up to 20 more, and any
     * difference counts as real content. For example, an all-black frame gives 21 equal samples
     * and nothing is saved.
     */
    public void saveSnapshotIfNotBlank() {
        Bitmap bitmap = player.getTextureView().getBitmap();
        if (bitmap == null) {
            Log.e("VideoPlayerView", "bitmap is null");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Random random = new Random();
        // A zero width or height makes nextInt throw; stopPlaying catches that.
        int firstPixel = bitmap.getPixel(random.nextInt(width),random.nextInt(height));
        boolean isBlack = true;
        for (int i = 0; i < 20; i++) {
            int pixel2 = bitmap.getPixel(random.nextInt(width),random.nextInt(height));
            if (firstPixel != pixel2) {
                isBlack = false;
                break;
            }
        }
        if (isBlack) {
            return;
        }
        // The path is keyed by cameraId, so this must run before stopPlaying clears cameraId.
        FileUtils.saveBitmap(bitmap, PathUtils.getInstance().getBackgroundPicPath(cameraId));
        SharedPreferencesUtil.saveCamPicTimeMillisNow(context, cameraId);
    }

    @Override
    public void onVideoFrame(byte[] buf, int ret) {
        synchronized (this) {
            // Counted before decoding, so bytes that fail to decode still count toward the
            // reported speed.
            byteCount += ret;
        }
        try {
            int transferValue = player.decode(buf,ret);
            Trace.logDebug("transferVideoData" + transferValue);
            // A changed decode result is taken as progress and resets the stall clock used by the
            // speed timer.
            if (transferValue != lastTransferValue) {
                lastTransferValue = transferValue;
                lastDataTime = System.currentTimeMillis();
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public void startTalkback(String muid) {
        // Any running encoder is stopped first, so at most one talkback thread sends audio.
        stopDecoding();
        if (p2pProvider != null) {
            // The player's audio type picks the encoder: 0 uses ThreadAudioEncoding, 1 uses
            // ThreadAudioAccEncoding, and any other value returns without starting one or posting
            // an event.
            switch (player.getAudiotype()){
                case 0:
                    audioEncoding = new ThreadAudioEncoding(p2pProvider,
                            muid,((AudioDecoder)player.getAudioDecoder()).getAudioRecord());
                    break;
                case 1:
                    audioEncoding = new ThreadAudioAccEncoding(p2pProvider,
                            muid,((AudioDecoder)player.getAudioDecoder()).getAudioRecord());
                    break;
                default:
                    return;
            }
            audioEncoding.start();
        }
        // Without a provider (startPlaying not called, or no provider for the key), no encoder
        // starts but this event is still sent.
        sendStateEvent("topOnStartTalkback");
    }

    @Override
    public void onConnectFailed() {
        Trace.logDebug("lvplayer + onError");
        // Reconnects at once with the same provider, so every failure triggers another attempt.
        NetWorkManager.getInstance().connect(p2pProvider);
    }

    @Override
    public void onAudioFrame(byte[] buf, int ret) {
        try {
            player.feedAudio(buf,ret);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps state names to EventBus posts; names not listed here post nothing.
     */
    private void sendStateEvent(String event) {
        switch (event){
            case "topOnLoading":
                noLiuShown = true;
                EventBus.getDefault().post(new EventVideoNoLiu(true));
                break;
            case "topOnLoadingGetData":
                // Guards against posting the false event repeatedly on every healthy tick.
                if (noLiuShown){
                    EventBus.getDefault().post(new EventVideoNoLiu(false));
                    noLiuShown = false;
                }
                break;
            case "topOnpLAYing":
                EventBus.getDefault().post(new EventVideoStarted());
                break;
            case "topOnStart":
                EventBus.getDefault().post(new EventVideoStarted());
                break;
        }

    }

    public void startPlaying(String hodorKey, String cameraId, String resourceId) {
        this.cameraId = cameraId;
        this.hodorKey = hodorKey;
        noLiuShown = false;
        saveEndPicEnabled = false;
        lastTransferValue = 0;
        // Both clocks start now, so the 2 s and 5 s stall windows count from the start of this
        // session.
        lastDataTime  = System.currentTimeMillis();
        lastCmdTime  = System.currentTimeMillis();

        CmdHelper.getInstance().startLvCmd(this.cameraId, this.hodorKey).subscribe();
        // Any timer from an earlier session is disposed, so only one timer ticks.
        if (speedDisposable != null && !speedDisposable.isDisposed()){
            speedDisposable.dispose();
        }
        // Emits about once a second forever: each delayed single item is resubscribed by repeat.
        speedDisposable  = Observable.just((Integer)0).delay(1,TimeUnit.SECONDS).repeat()
                .map(v-> {
                    float speed;
                    synchronized (LVideoPlayerMgr.this) {
                        // Bytes per tick divided by 1024 gives KB per second, e.g. 51200 bytes in
                        // a tick gives 50.0.
                        speed = byteCount / 1024f;
                        byteCount = 0;
                    }
                    return speed;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Float>() {
                    @Override
                    public void accept(Float v) throws Exception {
                        Trace.logDebug("speed" + v);
                        EventBus.getDefault().post(speedEvent.setSpeed(v));
                        // Resends the start command after more than 2 s without progress, at most
                        // once every 4 s. For example, with progress last seen at 10000 ms and the
                        // previous command sent at 10000 ms, the tick at 13000 ms is held back by
                        // the 4 s rule, the tick at 15000 ms resends, and the next resend comes no
                        // earlier than 19000 ms.
                        if (System.currentTimeMillis() - lastDataTime > 2000 && System.currentTimeMillis()-lastCmdTime > 4000) {
                            lastCmdTime = System.currentTimeMillis();
                            CmdHelper.getInstance().startLvCmd(LVideoPlayerMgr.this.cameraId, LVideoPlayerMgr.this.hodorKey).subscribe();
                        }
                        // More than 5 s without progress reports a missing stream on every tick;
                        // otherwise the data-received state is sent.
                        if (System.currentTimeMillis() - lastDataTime > 5000) {
                            sendStateEvent("topOnLoading");
                        } else {
                            sendStateEvent("topOnLoadingGetData");
                        }
                    }
                });
        player.setVideoDecoderType(0);
        // The audio decoder type depends on the resource id prefix, so resourceId must not be
        // null.
        if (resourceId.startsWith("02")) {
            player.setaudeoDecoderType(1);
        } else {
            player.setaudeoDecoderType(0);
        }
        // Hidden until onFrameRendered restores alpha, so no stale frame shows before new video
        // arrives.
        player.setAlpha(0f);

        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            player.setEnableScale(true);
        }
        Trace.logDebug("直播 start");
        p2pProvider = HodorManager.providers.get(hodorKey);
        // Without a provider the method returns before connecting; the start command and the speed
        // timer above stay active.
        if (p2pProvider == null)return;
        started = true;
        NetWorkManager.getInstance().connect(p2pProvider);
    }

    /**
     * Stores the flag, forwards it to the player when there is one, and returns the value passed
     * in.
     */
    public boolean setMuted(boolean muted) {
        this.muted = muted;
        if (player != null) {
            player.setMute(muted);
        }
        return muted;
    }


    private boolean savePictureToFile(TextureView textureView){
        String currentDate = Utils.currentTimestamp()+".png";
        // Each capture gets a timestamped PNG name under the external Pictures directory.
        String path = Environment.getExternalStorageDirectory().toString()+"/Pictures/"+ currentDate;
        Bitmap bitmap = textureView.getBitmap();
        if(bitmap==null){
            Log.e("VideoPlayerView","bitmap is null");
            return false;
        }
        File imageFile = new File(path);
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) { // 建立输出流
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
            // Media scanning makes the new file visible to gallery apps.
            Utils.scanMediaFile(context,imageFile);
            sendStateEvent("topOnSavePicture");
            return true;
        } catch (FileNotFoundException e) {
            Log.e("VideoPlayerView","FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("VideoPlayerView","IOException");
            e.printStackTrace();
        }
        // Reached on a failed write; a null bitmap returns false earlier.
        return false;
    }



    public boolean takePicture() {
        Log.e("VideoPlayerView","savePicture");
        return savePictureToFile(player.getTextureView());
    }


    public void setCameraId(String camId) {
        this.cameraId = camId;
    }

    public void stopPlaying() {
        Trace.logDebug("直播 stop  enableSaveEndPic : " + saveEndPicEnabled);
        // The snapshot comes first, while cameraId is set and the player still holds the last
        // frame before release.
        if (saveEndPicEnabled) {
            try {
                saveSnapshotIfNotBlank();
            } catch (Exception e) {
                Trace.logException(e);
            }
        }
        if (speedDisposable != null && !speedDisposable.isDisposed()) {
            speedDisposable.dispose();
        }
        // Uses the current ids, so it must come before they are cleared below.
        CmdHelper.getInstance().stopLvCmd(cameraId, hodorKey).subscribe();
        cameraId = null;
        hodorKey = null;
        // Resetting the counter keeps leftover bytes out of the next session's first speed
        // reading.
        byteCount = 0;
        NetWorkManager.getInstance().stop(p2pProvider);
        stopDecoding();
        player.setEnableScale(false);
        // Release comes last, after the connection and the encoder that feed it have stopped.
        player.release();
    }
}
