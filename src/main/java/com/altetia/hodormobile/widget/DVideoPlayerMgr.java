/*
 * Obtains a video for playback and reports its state as EventVeido events on the default EventBus:
 * "topOnLoading" while working, "topOnStart" when the video is ready and "topOnError" on failure.
 * play picks the source from videoUrl. An http(s) address is downloaded and converted from H264 to
 * an MP4 at the event path. The value "-888" reuses that MP4 if it exists, or else requests the
 * recording from the device's SD card over P2P, with results arriving through the H264File
 * delegate callbacks and one retry on failure. Any other value is parsed as an integer and passed
 * to RdtHelper.getThumbnail.
 */
package com.altetia.hodormobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.altetia.hodormobile.domain.p2p.RdtHelper;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.domain.util.VideoUtils;
import com.altetia.hodormobile.events.EventVeido;
import com.altetia.hodormobile.util.H264File;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DVideoPlayerMgr implements H264File.SDCardVideoDelegate {

    /**
     * Source selector from the last play call; onDownloadFailed reads it to decide whether to
     * retry.
     */
    private String videoUrl;
    private int channelId;
    private String userName;
    private String password;
    private String fileKey;
    private P2PProviderImpl p2pProvider;
    private Context context;

    public DVideoPlayerMgr(Context context, View playVideo) {

        this.context = context;
    }


    private String playUrl;




    /**
     * Set by play for the "-888" source and by onDownloadComplete to the downloaded file.
     */
    private File videoFile = null;

    /**
     * Reset by play, so each play call allows a single SD card retry.
     */
    private boolean sdCardRetried;

    /**
     * Registers this object as the H264File delegate first, so the download callbacks reach it. If
     * HodorManager.providers has no provider for userName, it returns without posting any event.
     * The playSdCard result is ignored and only its errors are logged; requestVideo then asks for
     * the file by channel, password and fileKey.
     */
    private void playFromSdCard(int channelId, String userName, String password) {
        H264File.getInstance().setDelegate(this);
        p2pProvider = HodorManager.providers.get(userName);
        if (p2pProvider == null) {
            return;
        }
        playUrl = p2pProvider.getDeviceUid();
        CmdHelper.getInstance().playSdCard(
                playUrl,
                password,
                userName,
                channelId
        ).subscribe(s -> {
        }, throwable -> Trace.logException(throwable));
        H264File.getInstance().requestVideo(p2pProvider, 0, channelId, password, fileKey);
    }

    @Override
    public void onDownloadComplete(File localFile) {
        videoFile = localFile;
        uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void onDownloadFailed(int channleid, String fileName, String userName) {
        // Only the SD card source retries: the first failure repeats playFromSdCard with the
        // callback's channel and user name and the stored password, and the second posts
        // "topOnError". Failures for other sources post nothing.
        if (videoUrl.equals("-888")) {
            if (sdCardRetried) {
                postEvent("topOnError");
                return;
            }
            sdCardRetried = true;
            playFromSdCard(channleid, userName, password);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object. Every message, whatever its what value, posts "topOnStart".
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            postEvent("topOnStart");
        }
    };


    /**
     * Each call replaces all stored parameters, so callbacks still pending from an earlier call
     * act on the new values.
     */
    public void play(String videoUrl, int channelId, String userName, String password, String fileKey) {
        this.videoUrl = videoUrl;
        this.channelId = channelId;
        this.userName = userName;
        this.password = password;
        this.fileKey = fileKey;
        this.sdCardRetried = false;

        // An empty or null videoUrl is only logged; no event is posted.
        if (TextUtils.isEmpty(this.videoUrl)) {
            Trace.logError("videoUrl is null.");
            return;
        }

        postEvent("topOnLoading");
        Trace.logError("start threadid=" + Thread.currentThread().getId() + "    " + this.videoUrl + "   " + userName + "   " + password
        );
        // The prefix check ignores case and matches both "http" and "https".
        if (videoUrl.toLowerCase().startsWith("http")) {
            downloadVideo(videoUrl);
        } else if (videoUrl.equals("-888")) {
            // An MP4 already converted for this fileKey and channel skips the SD card fetch.
            String videoMp4Path = PathUtils.getInstance().getEventVideoMp4Path(fileKey, channelId);
            videoFile = new File(videoMp4Path);
            if (videoFile.exists()) {
                postEvent("topOnStart");
                return;
            }
            playFromSdCard(channelId, userName, password);
        } else {
            // Integer.valueOf throws NumberFormatException on the caller's thread if videoUrl is
            // not an integer. On success the result is ignored and "topOnStart" is posted; errors
            // post "topOnError".
            RdtHelper.getInstance().getThumbnail(userName, password, Integer.valueOf(videoUrl), fileKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        postEvent("topOnStart");
                    }, throwable -> {
                        postEvent("topOnError");
                        Trace.logException(throwable);
                    });
        }
    }

    private void downloadVideo(String url) {
        Trace.logError("begin download " + url);
        // Setup runs on every download. Progress callbacks repeat "topOnLoading", while pause and
        // warn are only logged.
        FileDownloader.setup(context);
        FileDownloader.getImpl().create(url).setListener(new FileDownloadListener() {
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
                postEvent("topOnLoading");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Trace.logError("warn");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Trace.logError("error " + e.getMessage());
                postEvent("topOnError");

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Trace.logError("completed " + task.getPath());
                // The output path uses fileKey and channelId as they are when the download
                // completes, not when it started.
                String videoMp4Path = PathUtils.getInstance().getEventVideoMp4Path(fileKey, channelId);
                File file = new File(videoMp4Path);
                // An existing MP4 is reused without converting again. A failed conversion removes
                // any partial MP4 and posts "topOnError" instead of "topOnStart".
                if (!file.exists()) {
                    try {
                        VideoUtils.convertH264ToMp4(new File(task.getPath()), file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        file.delete();
                        postEvent("topOnError");
                        return;
                    }
                }
                postEvent("topOnStart");

            }
        }).start();
    }

    /**
     * Wraps the state string in an EventVeido for subscribers of the default EventBus.
     */
    private void postEvent(String str) {
        EventBus.getDefault().post(new EventVeido(str));
    }
}
