/*
 * Plays one camera event passed in as an EventInfo extra and lets the user save it to the gallery.
 * startPlayback picks the source by event type: "-888" asks H264File for a file over P2P and plays
 * it in onDownloadComplete, "-999" gets a file path from RdtHelper, and any other type downloads
 * the event URL with FileDownloader. Every source hands a file to MooboxPlayer with this activity
 * as callback, whose onFrameRendered and onPlaybackStopped toggle the loading and replay overlays.
 * The playing and screenOrientation fields link those callbacks to applyOrientation, which resizes
 * the player when orientation flips.
 */
package com.altetia.hodormobile.ui.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.altetia.hodormobile.domain.p2p.RdtHelper;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.domain.util.VideoUtils;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.util.GustureUtils;
import com.altetia.hodormobile.util.H264File;
import com.altetia.hodormobile.util.PermissUtil;
import com.altetia.hodormobile.util.StatusBarUtils;
import com.altetia.hodormobile.util.StorageUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.draveno.myapps.mooboxplayer.MooboxPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class DvPlayerActivity extends BaseActivity implements MooboxPlayer.PlayingCallBack, H264File.SDCardVideoDelegate {
    GifImageView loadingGifImg;
    View viewGary;
    ImageView btnPlay;
    FrameLayout flVideoParent;
    ImageView imChange;
    ImageView imBack;
    ImageView imDownload;


    /**
     * Saves the event video to the gallery. For the two device-streamed types it reuses the local
     * MP4, or first converts the cached H.264 file to MP4; if neither file exists, nothing happens
     * and no toast is shown. Any other type is fetched again from the event URL by
     * StorageUtils.downloadVideo.
     */
    void clickDownload() {
        // Returns without saving when the write-storage permission check reports false.
        if (!PermissUtil.checkWriteStoragePermission(this)) {
            return;
        }

        if (eventInfo.getType().equals("-888") || eventInfo.getType().equals("-999")) {
            File h264 = new File(PathUtils.getInstance().getEventVideoMp4Path(eventInfo.getSn(), eventInfo.getTimestamp()));
            if (h264.exists()) {
                StorageUtils.saveEventVideoToGallery(h264.getPath(), PathUtils.getInstance().getEventVideoMp4Path(eventInfo.getSn(), eventInfo.getTimestamp()), this);
                Toast.makeText(this, R.string.save_video_success, Toast.LENGTH_SHORT).show();
            } else {
                File h264Old = new File(PathUtils.getInstance().getEventVideoH264Path(eventInfo.getSn(), eventInfo.getTimestamp()));
                if (h264Old.exists()) {
                    try {
                        // Writes the MP4 to the same path the first branch checks, so a later save
                        // takes that branch directly.
                        VideoUtils.convertH264ToMp4(new File(PathUtils.getInstance().getEventVideoH264Path(eventInfo.getSn(), eventInfo.getTimestamp())), new File(PathUtils.getInstance().getEventVideoMp4Path(eventInfo.getSn(), eventInfo.getTimestamp())));
                        StorageUtils.saveEventVideoToGallery(h264.getPath(), PathUtils.getInstance().getEventVideoMp4Path(eventInfo.getSn(), eventInfo.getTimestamp()), this);
                        Toast.makeText(this, R.string.save_video_success, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.something_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(this, R.string.start_download, Toast.LENGTH_SHORT).show();
            // observeOn moves both callbacks to the main thread, where the toasts are shown; a
            // false or null result gives the error toast, just like a thrown error.
            StorageUtils.downloadVideo(eventInfo.getUrl(), this, eventInfo.getCam_mac(), eventInfo.getTimestamp(), eventInfo.getSn()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    Toast.makeText(DvPlayerActivity.this, Boolean.TRUE.equals(aBoolean) ? R.string.save_video_success : R.string.something_error, Toast.LENGTH_SHORT).show();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Trace.logException(throwable);
                    Toast.makeText(DvPlayerActivity.this, R.string.something_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * True until the first onResume starts playback; later resumes show the replay overlay instead
     * of restarting.
     */
    boolean firstLoad = true;
    EventInfo eventInfo;
    MooboxPlayer mooboxPlayer;
    /**
     * Set on the first rendered frame and cleared when playback stops; applyOrientation turns on
     * zoom scaling in landscape only while this is true.
     */
    private boolean playing = false;
    /**
     * Kept so onDestroy can dispose the RDT request.
     */
    private Disposable rdtDisposable;
    /**
     * Kept so onDestroy can pause an unfinished URL download.
     */
    private BaseDownloadTask downloadTask;

    /**
     * Holds a Configuration.ORIENTATION_* value; 2 is ORIENTATION_LANDSCAPE, and onResume
     * overwrites it through applyOrientation before any frame can be rendered.
     */
    private int screenOrientation = 2;
    OrientationEventListener orientationListener;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        StatusBarUtils.applyStatusBar(newConfig, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        btnPlay.setVisibility(View.GONE);
        // Every playback and save path reads its type, ids, URL and timestamp from this object.
        eventInfo = (EventInfo) getIntent().getSerializableExtra("eventInfo");
        // Keeps the display awake while the activity lives; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        orientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {

                Trace.logDebug(HomeFragment.getCurrentTab() + "   Orientation changed to " + orientation);

                // Readings near 90 or 270 degrees mean the device is held sideways. For example,
                // 95 calls clickchange, which switches to landscape and disables this listener, so
                // further sideways readings cannot flip it back; it is enabled again only when
                // clickchange returns to portrait.
                if (orientation > 80 && orientation < 100) {
                    clickchange();

                } else if (orientation > 260 && orientation < 280) {
                    clickchange();
                }
            }
        };
        orientationListener.enable();
    }

    public void clickPlay() {
        startPlayback();
    }

    /**
     * Chooses the source from the event type; each branch first shows the loading indicator
     * through topFragment.
     */
    private void startPlayback() {
        if (eventInfo.getType().equals("-888")) {
            playH264Stream(eventInfo.getTutkUid(), eventInfo.getCam_mac(), eventInfo.getTimestamp(), eventInfo.getSn());
        } else if (eventInfo.getType().equals("-999")) {
            playRdtStream(eventInfo.getTutkUid(), eventInfo.getCam_mac(), eventInfo.getTimestamp(), eventInfo.getSn());
        } else {
            playDownloadedFile(eventInfo.getUrl(), eventInfo.getSn(), eventInfo.getTimestamp());

        }
    }

    @Override
    protected void onDestroy() {
        // The RDT subscription is disposed and the download paused before the player is released,
        // so those two sources stop before they can hand it a path.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (rdtDisposable != null) rdtDisposable.dispose();
        if (downloadTask != null) downloadTask.pause();
        mooboxPlayer.release();
        mooboxPlayer.releaseSurfaceTexture();
        orientationListener.disable();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume plays automatically; afterwards the overlay and play button are
        // shown, and the user restarts through clickPlay.
        if (firstLoad) {
            startPlayback();
            firstLoad = false;
        } else {
            viewGary.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.VISIBLE);
        }
        StatusBarUtils.applyStatusBar(this.getResources().getConfiguration(), this);
        // Sizes the player for the current orientation, so the layout matches even when the
        // activity resumes already rotated.
        applyOrientation(this.getResources().getConfiguration().orientation);
    }

    /**
     * Shows the loading animation and hides the replay overlay while a source is being prepared.
     */
    public void topFragment() {
        loadingGifImg.setVisibility(View.VISIBLE);
        viewGary.setVisibility(View.GONE);
        btnPlay.setVisibility(View.GONE);
    }

    @Override
    public void onPlaybackStopped() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playing = false;

                mooboxPlayer.setEnableScale(false);
                viewGary.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDownloadComplete(File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mooboxPlayer.setVideoDecoderType(0);
                mooboxPlayer.setH264Path(file.getPath());
                mooboxPlayer.setPlayingCallBack(DvPlayerActivity.this);
                mooboxPlayer.startPlayback();
            }
        });
    }

    @Override
    public void onDownloadFailed(int i, String s, String s1) {

    }


    /**
     * Reads the current orientation, requests the opposite one and applies the layout for the
     * target at once, without waiting for the configuration change. Landscape uses the sensor
     * variant, so either sideways direction is accepted.
     */
    public void clickchange() {
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {        //如果横屏
            orientationListener.enable();
            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT); //切换成竖屏
            orientation = Configuration.ORIENTATION_PORTRAIT;

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {  //如果竖屏
            orientationListener.disable();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//切换成横屏
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        applyOrientation(orientation);

    }

    /**
     * Requests portrait before finishing.
     */
    public void setImBack() {
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        finish();
    }

    @Override
    public void onFrameRendered() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playing = true;
                if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mooboxPlayer.setEnableScale(true);
                }
                loadingGifImg.setVisibility(View.GONE);
                viewGary.setVisibility(View.GONE);
                btnPlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Landscape lets the player fill the parent's height, moves the fullscreen and download
     * buttons 80dp in from the sides and 70dp down, and swaps in the white icons. Portrait sets a
     * 16:9 height from the screen width, e.g. 1080 * 9 / 16 = 607 after integer division, and
     * resets the offsets. Any other value leaves the layout unchanged.
     */
    private void applyOrientation(int orientation) {

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
            if (playing) {
                mooboxPlayer.setEnableScale(true);
            }

            ViewGroup.LayoutParams layoutParams = mooboxPlayer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mooboxPlayer.setLayoutParams(layoutParams);

            imChange.setTranslationX(dpToPx(80));
            imChange.setTranslationY(dpToPx(70));
            imDownload.setTranslationX(-dpToPx(80));
            imDownload.setTranslationY(dpToPx(70));
            imDownload.setImageResource(R.drawable.btn_download_white);
            imChange.setImageResource(R.drawable.btn_exit_fullscreen);
            btnPlay.setImageResource(R.drawable.btn_play_list);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenOrientation = Configuration.ORIENTATION_PORTRAIT;
            mooboxPlayer.setEnableScale(false);
            ViewGroup.LayoutParams layoutParams = mooboxPlayer.getLayoutParams();
            layoutParams.height = BaseApplication.screenWidth * 9 / 16;
            mooboxPlayer.setLayoutParams(layoutParams);

            imChange.setTranslationX(0);
            imChange.setTranslationY(0);
            imDownload.setTranslationX(0);
            imDownload.setTranslationY(0);
            imDownload.setImageResource(R.drawable.btn_download);
            imChange.setImageResource(R.drawable.btn_fullscreen);
            btnPlay.setImageResource(R.drawable.btn_play_list_2);
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 70dp at density 2.625 gives 183.75
     * + 0.5 = 184.25, so 184.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;

        return (int) (dp * density + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (GustureUtils.handleZoomGesture(event, new GustureUtils.GustureCallBack())) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * The delegate is set before the request so the result reaches onDownloadComplete. If no P2P
     * provider is registered for the device UID, the method returns without sending a request.
     */
    private void playH264Stream(String devUid, String camMac, int timestamp, String dvSn) {

        topFragment();
        H264File.getInstance().setDelegate(this);
        P2PProviderImpl p2PProvider = HodorManager.providers.get(devUid);
        if (p2PProvider == null) return;
        H264File.getInstance().requestVideo(p2PProvider, 0, timestamp, camMac, dvSn);
    }


    /**
     * getThumbnail runs on the io scheduler, and the resulting file path is passed to the player
     * on the main thread through setDataPath rather than setH264Path.
     */
    private void playRdtStream(String devUid, String camMac, int timestamp, String dvSn) {
        topFragment();
        // A failure is logged and the play button is shown again.
        rdtDisposable = RdtHelper.getInstance().getThumbnail(devUid, camMac, timestamp, dvSn).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String filePath) throws Exception {
                mooboxPlayer.setVideoDecoderType(0);
                mooboxPlayer.setDataPath(filePath);
                mooboxPlayer.setPlayingCallBack(DvPlayerActivity.this);
                mooboxPlayer.startPlayback();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Trace.logException(throwable);
                // Hides the loading animation here because onPlaybackStopped does not.
                loadingGifImg.setVisibility(View.GONE);
                onPlaybackStopped();
            }
        });
    }

    /**
     * Downloads the event URL and plays the downloaded file. On completion it also writes an MP4
     * copy to the event's MP4 path if none exists; a failed conversion is only printed, and
     * playback still goes ahead from the downloaded file.
     */
    private void playDownloadedFile(final String tempUrl, final String sn, final int timestamp) {
        topFragment();
        FileDownloader.setup(this);
        downloadTask = FileDownloader.getImpl().create(tempUrl).setListener((new FileDownloadListener() {
            // The paused, pending, progress and warn states are only logged.
            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Trace.logError("paused " + soFarBytes);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Trace.logError("pending " + soFarBytes + "," + totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Trace.logError("progress " + soFarBytes + "," + totalBytes);

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Trace.logError("warn");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable ex) {
                Trace.logError("error " + ex.getMessage());


                // A failed download shows the play button again so the user can retry.
                onPlaybackStopped();
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Trace.logError("completed " + task.getPath());
                String path = PathUtils.getInstance().getEventVideoMp4Path(sn, timestamp);
                File mp4 = new File(path);
                if (!mp4.exists()) {
                    try {
                        VideoUtils.convertH264ToMp4(new File(task.getPath()), mp4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mooboxPlayer.setVideoDecoderType(0);
                mooboxPlayer.setH264Path(task.getPath());
                mooboxPlayer.setPlayingCallBack(DvPlayerActivity.this);
                mooboxPlayer.startPlayback();
            }
        }));
        // The task is stored before it starts so onDestroy can pause it.
        downloadTask.start();
    }

}
