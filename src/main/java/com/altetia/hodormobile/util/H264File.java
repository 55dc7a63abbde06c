/*
 * Downloads one recorded video from a device's SD card over a P2P AV session into a cache file,
 * then copies it to the event H.264 path and reports to a single delegate. requestVideo reuses an
 * existing H.264 file; otherwise it calls connectP2P and sends the play command. connectP2P
 * connects on a background thread and starts a second thread running receiveVideoLoop, which
 * passes each received chunk to appendVideoData. A chunk under 4096 bytes, a session-ending result
 * or an SDVideoPlayEvent stops the loop by clearing running.
 */
package com.altetia.hodormobile.util;

import android.util.Log;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.domain.event.SDVideoPlayEvent;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.domain.util.VideoUtils;
import com.tutk.IOTC.AVAPIs;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H264File {
    /**
     * Created lazily by getInstance; every caller shares its single download state and delegate.
     */
    private static H264File instance;
    private P2PProviderImpl p2pProvider = null;
    private String deviceUid;
    private String fileName;
    private int videoIndex;
    private int sessionId;
    /**
     * Read by the receive loop on each pass; disconnectP2P and the play event clear it, and
     * connectP2P sets it again before starting a new loop.
     */
    private boolean running = true;
    private SDCardVideoDelegate delegate;
    private String tempVideoName = "tmpvideo";
    private @LoadType
    int loadType;

    /**
     * Set by receiveVideoLoop and later read by the completion thread and the play event handler.
     */
    private File tempFile = null;

    private H264File() {

    }

    /**
     * Runs on an EventBus background thread and is only received when connectP2P registered, that
     * is, for load types other than 1. It stops the loop, converts the temporary H.264 data to the
     * event MP4 path while ignoring conversion errors, and reports the temporary file as complete.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSDVideoPlayEvent(SDVideoPlayEvent event) {
        running = false;
        if (delegate != null) {
            File mp4File = new File(PathUtils.getInstance().getEventVideoMp4Path(fileName, videoIndex));
            try {
                VideoUtils.convertH264ToMp4(tempFile, mp4File);
            } catch (Exception e) {
                e.printStackTrace();
            }

            delegate.onDownloadComplete(tempFile);
        }
    }

    /**
     * Reads frames into a 2 MiB buffer until running is cleared or the session ends, appending
     * each positive result through appendVideoData.
     */
    private void receiveVideoLoop() {
        byte[] frameInfo = new byte[16];
        byte[] videoBuffer = new byte[2 * 1024 * 1024];
        int[] outBufSize = new int[1];
        int[] outFrameSize = new int[1];
        int[] outFrmInfoBufSize = new int[1];

        File cacheFileDownLoad = BaseApplication.getApplication().getExternalCacheDir();

        tempFile = new File(cacheFileDownLoad, tempVideoName);
        // Removes any earlier file with this name in the external cache directory before receiving
        // starts.
        if (tempFile.exists()) tempFile.delete();

        while (running) {
            if (!running) {
                break;
            }
            try {
                int[] frameNumber = new int[1];
                int ret = AVAPIs.avRecvFrameData2(sessionId, videoBuffer, videoBuffer.length, outBufSize, outFrameSize, frameInfo, frameInfo.length, outFrmInfoBufSize, frameNumber);
                // A positive result is taken as the number of valid bytes at the start of
                // videoBuffer.
                if (ret > 0) {
                    Trace.logVerbose("收到數據:" + ret + "frameNumber: " + frameNumber[0]);
                    noDataCount = 0;
                    try {
                        appendVideoData(videoBuffer, ret);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A not-ready result is counted and waits 1 ms before polling again; lost and
                // incomplete frames are only logged; the three session-ending results disconnect
                // and leave the loop.
                if (ret == -20012) {
                    noDataCount++;
                    Trace.logVerbose("AV_ER_DATA_NOREADY  H264FILE" + noDataCount);
                    Thread.sleep(1);  //数据未就绪, 将此线程sleep, 以等待网络数据
                } else if (ret == -20014) {
                    System.out.printf("[%s] Lost video frame number[%d]\n", Thread.currentThread().getName(), frameNumber[0]);
                } else if (ret == -20013) {
                    System.out.printf("[%s] Incomplete video frame number[%d]\n", Thread.currentThread().getName(), frameNumber[0]);
                } else if (ret == -20015) {
                    System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n", Thread.currentThread().getName());
                    disconnectP2P(p2pProvider);
                    break;
                } else if (ret == -20016) {
                    System.out.printf("[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n", Thread.currentThread().getName());
                    disconnectP2P(p2pProvider);
                    break;
                } else if (ret == -20010) {
                    System.out.printf("[%s] Session cant be used anymore\n", Thread.currentThread().getName());
                    disconnectP2P(p2pProvider);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Not synchronized; the instance is created on the first call.
     */
    public static H264File getInstance() {
        if (null == instance) {
            instance = new H264File();
        }
        return instance;
    }

    /**
     * Stores the ids used later for output paths and callbacks. If the H.264 file already exists,
     * it is reported at once with no network work, so setDelegate must be called first. Otherwise
     * it connects and asks the device to play recording videoIndex; the command's success value is
     * ignored and its errors are only logged.
     */
    public void requestVideo(P2PProviderImpl p2pProvider, @LoadType int loadType, int videoIndex, String deviceUid, String fileName) {
        this.videoIndex = videoIndex;
        this.deviceUid = deviceUid;
        this.fileName = fileName;

        File h264File = new File(PathUtils.getInstance().getEventVideoH264Path(fileName, videoIndex));
        if (h264File.exists()) {
            delegate.onDownloadComplete(new File(PathUtils.getInstance().getEventVideoH264Path(fileName, videoIndex)));
            return;
        }

        connectP2P(p2pProvider, loadType);

        String p2pProviderUid = p2pProvider.getDeviceUid();
        CmdHelper.getInstance().playSdCard(p2pProviderUid, deviceUid,
                p2pProvider.getUid(), videoIndex).subscribe(s -> {
        }, throwable -> Trace.logException(throwable));
    }

    /**
     * Registers for the play event unless loadType is 1, resets the counters and takes the
     * provider's AV session. The actual connect and stream start happen on a background thread, so
     * the method returns before any data arrives.
     */
    public void connectP2P(P2PProviderImpl p2pProvider, @LoadType int loadType) {
        Trace.logDebug("H264filefile +p2pConnect");
        if (loadType != 1) {
            EventBus.getDefault().register(this);
        }
        receivedBytes = 0;
        noDataCount = 0;
        this.sessionId = p2pProvider.getAvResult();
        this.p2pProvider = p2pProvider;
        this.loadType = loadType;
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("TAG", "connect start ");
                    if (p2pProvider.getStatus() < 0) {
                        p2pProvider.connect();
                        sessionId = p2pProvider.getAvResult();
                    }
                    boolean b = P2PProviderImpl.startIpcamStream(sessionId);
                    // If the stream cannot start, no receive thread is created and the delegate
                    // hears nothing.
                    if (!b) return;
                    Log.e("TAG", "connect success ");
                    // Set just before the loop starts, because an earlier disconnect may have left
                    // it false, which would end the new loop at once.
                    running = true;
                    new Thread() {
                        @Override
                        public void run() {
                            receiveVideoLoop();
                        }
                    }.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Total bytes received for the current download, reset by connectP2P and used only for
     * logging.
     */
    int receivedBytes = 0;
    int noDataCount = 0;

    /**
     * Copies exactly len bytes from the reused frame buffer and saves them under the cache name.
     * The first chunk shorter than 4096 bytes is treated as the end of the download: it
     * disconnects and then publishes the result on a new thread.
     */
    private void appendVideoData(final byte[] buf, int len) {
        Log.e("TAG", "transferVideoData --> " + len);
        byte[] transferBySocket = new byte[len];
        System.arraycopy(buf, 0, transferBySocket, 0, len);
        StorageUtils.saveBytesToCache(tempVideoName, transferBySocket);
        receivedBytes = receivedBytes + len;
        // 收到的数据少于4096字节时视为最后一帧
        if (len < 4096) {
            disconnectP2P(p2pProvider);
            // Captured in a local variable so that a removeDelegate call during the copy does not
            // drop the pending callback.
            final SDCardVideoDelegate callback = delegate;
            if (callback != null) {
                File mp4FileCache = new File(PathUtils.getInstance().getEventVideoMp4Path(fileName, videoIndex));
                if (mp4FileCache.exists()) mp4FileCache.delete();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A successful copy reports the event H.264 file; any exception
                            // reports failure with the index, the device uid and the provider uid.
                            FileUtils.copyFile(tempFile.getPath(), PathUtils.getInstance().getEventVideoH264Path(fileName, videoIndex));
                            Trace.logDebug("downLoad start  " + receivedBytes);
                            callback.onDownloadComplete(new File(PathUtils.getInstance().getEventVideoH264Path(fileName, videoIndex)));
                        } catch (Exception e) {
                            callback.onDownloadFailed(videoIndex, deviceUid, p2pProvider.getUid());
                            Trace.logException(e);
                        } finally {
                            Trace.logDebug("downLoad success");
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Clears the delegate only when it is the one currently set, so another screen's delegate
     * stays attached; the argument must not be null.
     */
    public void removeDelegate(SDCardVideoDelegate delegate) {
        if (delegate.equals(this.delegate))this.delegate = null;
    }

    public void disconnectP2P(P2PProviderImpl p2p) {
        Trace.logDebug("H264filefile +p2pDisconnect");
        running = false;
        // Matches connectP2P, which registers only for load types other than 1.
        if (loadType != 1) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setDelegate(SDCardVideoDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Declares no members; it only tags the int loadType parameter and field.
     */
    public @interface LoadType {
    }

    /**
     * Callbacks are made from background threads, not the main thread.
     */
    public interface SDCardVideoDelegate {
        void onDownloadFailed(int videoIndex, String deviceUid, String p2pProviderUid);

        void onDownloadComplete(File file);
    }
}
