/*
 * Plays camera video in one of two ways. A non-empty url goes to a DVideoPlayerMgr built over the
 * inflated layout. An empty or null url switches to live mode, run by an LVideoPlayerMgr around a
 * MooboxPlayer added as a child. The start overloads make that choice and record it in
 * isLiveVideo; mute, stop, talkback and snapshot calls go only to the live manager. The live
 * manager's network listener is registered when the view is attached to a window and unregistered
 * when it is detached.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetia.hodormobile.R;
import com.draveno.myapps.mooboxplayer.MooboxPlayer;

import java.io.Serializable;

public class VideoPlayerView extends FrameLayout implements Serializable {
    public static final String EVENT_ON_PLAY = "topOnpLAYing";
    public static final String EVENT_ON_STOP = "topOnStop";
    public static final String EVENT_ON_START = "topOnStart";
    public static final String EVENT_ON_LOADING = "topOnLoading";
    public static final String EVENT_ON_LOADING_GET_LIU = "topOnLoadingGetData";
    public static final String EVENT_ON_ERROR = "topOnError";
    public static final String EVENT_ON_STOP_TALK_BACK = "topOnStopTalkback";
    public static final String EVENT_ON_START_TALK_BACK = "topOnStartTalkback";
    public static final String EVENT_ON_SAVE_PICTURE = "topOnSavePicture";


    /**
     * camMac is read only by the three-argument start; the other live starts overwrite it with
     * their camera argument.
     */
    private Context mContext = null;
    private String camMac;
    private boolean isLiveVideo = true;
    private DVideoPlayerMgr mDVideoPlayerMgr = null;
    private LVideoPlayerMgr mLVideoPlayerMgr = null;

    public VideoPlayerView(@NonNull Context context) {
        this(context, null);

    }

    public static VideoPlayerView newIntance(Context context) {
        return new VideoPlayerView(context);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);

    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        // With a root given, inflate attaches the layout to this frame and returns the frame
        // itself, so the url manager gets the whole view.
        View v = FrameLayout.inflate(mContext, R.layout.ijk_viedoview, this);
        mDVideoPlayerMgr = new DVideoPlayerMgr(mContext, v);
        MooboxPlayer player = new MooboxPlayer(mContext);
        // Added after the inflated layout, so the FrameLayout draws the player on top of it.
        addView(player);
        mLVideoPlayerMgr = new LVideoPlayerMgr(mContext, player);
    }

    /**
     * Mutes or unmutes the live stream and returns the muted state that is now in effect.
     */
    public boolean setMute(boolean muted) {
        return mLVideoPlayerMgr.setMuted(muted);
    }

    public void stop() {
        mLVideoPlayerMgr.stopPlaying();
    }

    /**
     * Uses the given id, not the stored camMac.
     */
    public void startTalkback(String camMac) {
        mLVideoPlayerMgr.startTalkback(camMac);
    }

    public void stopTalkback() {
        mLVideoPlayerMgr.stopTalkback();
    }



    @Override
    protected void onAttachedToWindow() {
        // Each attach is matched by an unregister in onDetachedFromWindow, so registration follows
        // the view in and out of a window.
        mLVideoPlayerMgr.registerNetListener();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mLVideoPlayerMgr.unregisterNetListener();
        super.onDetachedFromWindow();
    }

    public boolean savePicture() {
        boolean result = mLVideoPlayerMgr.takePicture();
        return result;
    }


    public void setCamMac(String camMac) {
        this.camMac = camMac;
    }

    public void setLiveVideo(boolean liveVideo) {
        isLiveVideo = liveVideo;
    }

    /**
     * In live mode this only sets the camera id from the stored camMac, so setCamMac must come
     * first; unlike the other overloads it does not call startPlaying. channelng and encry are
     * used only on the url path.
     */
    public void start(String url, int channelng, String encry) {
        if (!TextUtils.isEmpty(url)) {
            isLiveVideo = false;
            mDVideoPlayerMgr.play(url, channelng, encry,null,null);
        } else {
            isLiveVideo = true;
            mLVideoPlayerMgr.setCameraId(camMac);
        }
    }

    /**
     * cameraName is passed as both camera id and key for url playback. In live mode it also
     * replaces camMac and starts the camera's stream from the hub whose uid is encry.
     */
    public void start(String url, int channelng, String encry, String cameraName) {
        if (!TextUtils.isEmpty(url)) {
            isLiveVideo = false;
            mDVideoPlayerMgr.play(url, channelng, encry, cameraName,cameraName);
        } else {
            isLiveVideo = true;
            setCamMac(cameraName);
            mLVideoPlayerMgr.setCameraId(cameraName);
            mLVideoPlayerMgr.startPlaying(encry, cameraName, "");
        }
    }

    /**
     * Same as the four-argument form, except that the url path gets the camera id and the key
     * separately.
     */
    public void start(String url, int channelng, String encry, String cameraMac, String key) {
        if (!TextUtils.isEmpty(url)) {
            isLiveVideo = false;
            mDVideoPlayerMgr.play(url, channelng, encry, cameraMac, key);
        } else {
            isLiveVideo = true;
            setCamMac(cameraMac);
            mLVideoPlayerMgr.setCameraId(cameraMac);
            mLVideoPlayerMgr.startPlaying(encry, cameraMac, "");
        }
    }
}
