/*
 * Base for add-device step screens, switching between a video mode and an image mode on
 * getGuideVideoRes. In video mode onViewCreated adds a TextureView, and once its surface exists a
 * MediaPlayer is built on it and started. Hiding the fragment pauses playback; showing it again or
 * tapping btnPlay restarts from the beginning, or rebuilds the player if it was released. Surface
 * destruction and detach release the player. Subclasses call super.onViewCreated before adjusting
 * the step texts.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.Trace;

/**
 * This is the base class for add-device step screens. When getGuideVideoRes() is nonzero it plays
 * that guide video in a TextureView; when it is 0 it shows the QR example image. The ViewBinding
 * fills in the view fields.
 */
public abstract class BaseAddDeviceStepFragment extends BaseFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener {
    /**
     * Created only in video mode, so it stays null when getGuideVideoRes returns 0.
     */
    protected TextureView textureView;
    /**
     * Set only by onSurfaceTextureAvailable and null until then; replayVideo hands it to
     * setupPlayer when no player exists.
     */
    SurfaceTexture surfaceTexture;
    FrameLayout ll;
    TextView tvTitle;
    TextView tvStep1Title;
    TextView tvStep1;
    LinearLayout llStep1;
    TextView tvStep2Title;
    TextView tvStep2;
    LinearLayout llStep2;
    TextView tvStep3Title;
    TextView tvStep3;
    LinearLayout llStep3;
    NestedScrollView nsv;
    Button btnNext;
    TextView tvhelp;
    ImageView imageView;

    /**
     * Every release path also sets this to null, so the null checks elsewhere never touch a
     * released player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * In video mode this is the replay overlay shown on completion; in image mode it holds the QR
     * example picture.
     */
    ImageView btnPlay;

    private void setupPlayer(SurfaceTexture surface) {
        // Any existing player is released before a new one replaces it.
        stopVideo();
        // stopVideo above acts only while playing, so a paused or finished player is released here
        // instead.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (getGuideVideoRes() != 0) {
            mediaPlayer = MediaPlayer.create(getContext(), getGuideVideoRes());
            mediaPlayer.setSurface(new Surface(surface));
            // The player from create() is already prepared, so playback begins here.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
        }

    }

    // Raw resource id of the guide video, or 0 to show the QR example image instead.
    protected abstract int getGuideVideoRes();

    /**
     * Keeps the player and its position, so a later replayVideo can seek and restart without
     * rebuilding it.
     */
    protected void pauseVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Refreshes btnPlay for the current mode, then restarts playback. An existing player seeks to
     * 0; otherwise setupPlayer builds one on the stored surface.
     */
    protected void replayVideo() {

        if (btnPlay!=null) {
            if (getGuideVideoRes()!=0) {
                // Hides the replay overlay that onCompletion showed, since playback is about to
                // resume.
                btnPlay.setVisibility(View.GONE);
            }else {
                btnPlay.setVisibility(View.VISIBLE);
                btnPlay.setBackgroundResource(0);
                btnPlay.setImageResource(R.drawable.qr_example);
            }
        }

        // Example: after a video finishes, the player still exists, so a tap seeks to 0 and plays.
        // After onSurfaceTextureDestroyed has released it, the else branch creates a new one.
        if (mediaPlayer != null  ) {
            Trace.logDebug("BaseAddDeviceStepFragmentreplay()");
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }else
            {
            setupPlayer(surfaceTexture);
        }



    }

    /**
     * A paused or completed player is left untouched here; only a playing one is stopped, released
     * and cleared.
     */
    protected void stopVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Trace.logDebug("BaseAddDeviceStepFragment onAttach(Activity activity)" );
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_add_device_step;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Showing btnPlay at the end lets the user tap it, which reaches replayVideo through
        // setBtnNext.
        if (btnPlay!=null)
        btnPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        Trace.logDebug("BaseAddDeviceStepFragment onDetach()" );
        // Unlike stopVideo, this releases the player whatever its state, so no player outlives the
        // fragment's attachment.
        if (mediaPlayer != null ) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Trace.logDebug("onHiddenChanged(boolean hidden)" + hidden);
        // On reshow, replayVideo starts from position 0 rather than resuming where the pause left
        // off.
        if (hidden) {
            pauseVideo();
        } else {
            replayVideo();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getTitleRes() {
        return R.string.add_device;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Trace.logDebug(
                "onHiddenChanged(boolean hidden)  onSurfaceTextureAvailable" + surface.toString());
        // The surface is kept so that replayVideo can rebuild a player after the old one was
        // released.
        surfaceTexture = surface;
        setupPlayer(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Trace.logDebug(
                "onHiddenChanged(boolean hidden)  onSurfaceTextureDestroyed" + surface.toString());
        stopVideo();
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Trace.logDebug("onSurfaceTextureSizeChanged  onSurfaceTextureSizeChanged");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ll is a FrameLayout, so inserting at index 0 places the video beneath its other
        // children. Playback waits for onSurfaceTextureAvailable.
        if (getGuideVideoRes()!=0) {
            textureView = new TextureView(getContext());
            ll.addView(textureView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textureView.setSurfaceTextureListener(this);
        } else {
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setBackgroundResource(0);
            btnPlay.setImageResource(R.drawable.qr_example);
            btnPlay.setScaleType( ImageView.ScaleType.CENTER_CROP);
        }
        // imageView gets the corner_video drawable in both modes.
        imageView.setImageResource(R.drawable.corner_video);
        tvhelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * Receives btn_play taps from the ViewBinding and hands them to replayVideo.
     */
    public void setBtnNext() {
        Trace.logDebug("@OnClick(R.id.btn_play)"+mediaPlayer);
        replayVideo();

    }
}
