/*
 * Streams live video and audio from a camera session to any number of registered delegates.
 * connect stops earlier work, then on a background thread connects the provider if needed, starts
 * the stream and launches one video thread and one audio thread; each polls the AV session and
 * passes every received frame to all delegates. stop and connect share a session counter under the
 * instance lock: stop increments it and clears running, and a connect whose captured value no
 * longer matches starts no threads. Each loop also exits once it is no longer the thread stored in
 * its field.
 */
package com.altetia.hodormobile.util;

import android.text.TextUtils;
import android.util.Log;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.p2p.FrameInfo;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.altetia.hodormobile.domain.util.Trace;
import com.tutk.IOTC.AVAPIs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetWorkManager {

    /**
     * Copy-on-write, so the receive threads can iterate while other threads add or remove
     * delegates without a ConcurrentModificationException.
     */
    private List<NetWorkManagerDelegate> delegates = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;
    private int avIndex;
    /**
     * Each loop compares itself with this field, so storing a new thread retires the old loop at
     * its next check.
     */
    volatile Thread videoThread;
    volatile Thread audioThread;
    /**
     * Generation counter, changed only under the instance lock; stop increments it and connect
     * compares its captured copy before starting threads.
     */
    private int session;
    private static NetWorkManager instance;

    private NetWorkManager() {

    }

    /**
     * Polls the amount of buffered audio and waits when it is low. It then reads one frame into a
     * 1024-byte buffer and hands it to the delegates. In debug builds it also appends each frame
     * to a test file, which is closed when the loop ends.
     */
    private void receiveAudioLoop() {
        byte[] getBuf = new byte[1024];
        byte[] frameInfo = new byte[16];
        FileOutputStream fos = null;
        try {
            if (ChannelInfo.isApkInDebug(BaseApplication.getApplication())) {
                fos = new FileOutputStream(audioTestFile(), true);
            }

            while (true) {
                // The loop ends once stop clears running or a newer connect has replaced
                // audioThread.
                if (!running || Thread.currentThread() != audioThread) {
                    break;
                }

                try {

                    int result = AVAPIs.avCheckAudioBuf(avIndex);
                    if (result < 0) {
                        System.out.printf("[%s] avCheckAudioBuf() failed: %d\n", Thread.currentThread().getName(), result);
                        break;
                    }
                    // Fewer than 3 buffered frames waits 10 * 12 = 120 ms before checking again.
                    if (result < 3) { // determine the packet buffer threshold
                        try {
                            Thread.sleep(10 * 12); // Take a rest and wait for audio data coming.
                        } catch (InterruptedException e) {
                            System.out.println(e.getMessage());
                            // An interrupt from stop during the wait ends the loop here.
                            break;
                        }
                        continue;
                    }
                    int[] outSize = new int[1];
                    int ret = AVAPIs.avRecvAudioData(avIndex, getBuf, getBuf.length, frameInfo, frameInfo.length, outSize);


                    // Session-ending results end the loop; a lost frame is skipped; other
                    // non-positive results fall through and poll again at once.
                    if (ret == -20015) {
                        System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n", Thread.currentThread().getName());
                        break;
                    } else if (ret == -20016) {
                        System.out.printf("[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n", Thread.currentThread().getName());
                        break;
                    } else if (ret == -20010) {
                        System.out.printf("[%s] Session cant be used anymore\n", Thread.currentThread().getName());
                        break;
                    } else if (ret == -20014) {
                        continue;
                    } else if (ret > 0) {
                        try {
                            if (delegates.size() > 0) {
                                for (NetWorkManagerDelegate delegate : delegates) {
                                    // Delegates receive the shared getBuf, which the next read
                                    // overwrites, so any data kept beyond the call must be copied.
                                    delegate.onAudioFrame(getBuf, ret);
                                }
                            }
                            if (ChannelInfo.isApkInDebug(BaseApplication.getApplication())) {
                                // Only the first ret bytes are copied, so bytes left in the buffer
                                // by an earlier, longer frame are not written.
                                byte[] u = new byte[ret];
                                for (int i = 0; i < ret; i++) {
                                    u[i] = getBuf[i];
                                }
                                fos.write(u);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the audioTest folder under the app directory if needed and deletes any earlier
     * audioFromCamTest file, so each audio loop starts a fresh recording.
     */
    private File audioTestFile() {
        if (!TextUtils.isEmpty("audioTest")) {
            File cacheFileDownLoad = new File(StorageUtils.getAppDirectory(), "audioTest");
            if (!cacheFileDownLoad.exists()) {
                cacheFileDownLoad.mkdir();
            }

            if (new File(cacheFileDownLoad, "audioFromCamTest").exists()) {
                new File(cacheFileDownLoad, "audioFromCamTest").delete();
            }
            return new File(cacheFileDownLoad, "audioFromCamTest");
        }
        return null;
    }

    /**
     * Reads video frames into a 2 MiB buffer and passes each positive result to every delegate
     * until stop or a newer connect retires this thread.
     */
    private void receiveVideoLoop() {
        FrameInfo frameInfo = new FrameInfo();
        byte[] infoBuffer = new byte[16];
        byte[] videoBuffer = new byte[2 * 1024 * 1024];
        int[] outBufSize = new int[1];
        int[] outFrameSize = new int[1];
        int[] outFrmInfoBufSize = new int[1];

        while (running && Thread.currentThread() == videoThread) {

            Trace.logVerbose("AV_Thread RUNNING");
            try {
                int[] frameNumber = new int[1];
                int ret = AVAPIs.avRecvFrameData2(avIndex, videoBuffer, videoBuffer.length, outBufSize, outFrameSize, infoBuffer, infoBuffer.length, outFrmInfoBufSize, frameNumber);
                // Parsed on every call, including failed reads, and used only in the verbose log
                // line.
                frameInfo.parse(infoBuffer);
                if (ret > 0) {
                    Trace.logVerbose("       AV_GET_DATE  ret:" + ret + "   " + frameNumber[0] + "    outFrmInfoBufSize :" + outFrmInfoBufSize[0] + "   outBufSize:" + outBufSize[0] + "  outFrameSize:" + outFrameSize[0] + frameInfo.toString());

                    if (delegates.size() > 0) {
                        for (NetWorkManagerDelegate delegate : delegates) {
                            // The same videoBuffer is reused for every frame, so delegates must
                            // copy the data if they keep it after returning.
                            delegate.onVideoFrame(videoBuffer, ret);
                        }
                    }
                }
                // Every non-positive result waits 30 ms; a closed or unusable session then ends the loop.
                if (ret <= 0) {
                    Thread.sleep(30);  //数据未就绪, 将此线程sleep, 以等待网络数据
                }
                // Not-ready, lost and incomplete results are only logged, and the loop continues
                // after the 30 ms wait.
                if (ret == -20012) {
                    System.out.printf("AV_ER_DATA_NOREADY");
                } else if (ret == -20014) {
                    System.out.printf("[%s] Lost video frame number[%d]\n", Thread.currentThread().getName(), frameNumber[0]);
                } else if (ret == -20013) {
                    System.out.printf("[%s] Incomplete video frame number[%d]\n", Thread.currentThread().getName(), frameNumber[0]);
                } else if (ret == -20015) {
                    System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n", Thread.currentThread().getName());
                    break;
                } else if (ret == -20016) {
                    System.out.printf("[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n", Thread.currentThread().getName());
                    break;
                } else if (ret == -20010) {
                    System.out.printf("[%s] Session cant be used anymore\n", Thread.currentThread().getName());
                    break;
                }
            } catch (Exception e) {
                Trace.logVerbose("AV_Exception" + Log.getStackTraceString(e));
                Trace.logException(e);
            }
        }
        Trace.logVerbose("AV_Thread FINISH");
    }

    /**
     * Not synchronized; the instance is created lazily on the first call.
     */
    public static NetWorkManager getInstance() {
        if (null == instance) {
            instance = new NetWorkManager();
        }
        return instance;
    }

    public void connect(final P2PProviderImpl p2pProvider) {
        // Invalidates any earlier connect and stops running loops before a new session value is
        // captured.
        stop(null);
        final int token;
        synchronized (this) {
            token = session;
        }
        // Read once here and read again after a fresh connect, since the provider may then hold a
        // different AV index.
        avIndex = p2pProvider.getAvResult();
        new Thread() {
            @Override
            public void run() {
                try {
                    Trace.logError("p2pConnect  connect start ");
                    if (p2pProvider.getStatus() < 0) {
                        Trace.logVerbose("AV_    p2pProvider:" + p2pProvider.getStatus());
                        // A failed provider connect returns without notifying delegates; only a
                        // stream-start failure calls onConnectFailed.
                        if (p2pProvider.connect() <= 0) return;
                        avIndex = p2pProvider.getAvResult();
                    }
                    boolean b = P2PProviderImpl.startIpcamStream(avIndex);
                    if (!b) {
                        if (delegates.size() > 0) {
                            for (NetWorkManagerDelegate delegate : delegates) {
                                delegate.onConnectFailed();
                            }
                        }
                        return;
                    }
                    Trace.logError("p2pConnect  connect success ");
                    synchronized (NetWorkManager.this) {
                        // A stop or a newer connect since the token was taken means this connect
                        // is stale and starts no threads.
                        if (token != session) return;
                        // Set under the same lock in which stop clears it, so a stop that wins the
                        // lock cannot be undone by this stale connect.
                        running = true;
                        videoThread = new Thread() {
                            @Override
                            public void run() {
                                receiveVideoLoop();
                            }
                        };
                        videoThread.start();

                        audioThread = new Thread() {
                            @Override
                            public void run() {
                                receiveAudioLoop();
                            }
                        };
                        audioThread.start();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    public void removeDelegate(NetWorkManagerDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * A delegate already present is not added again, so it receives each frame once.
     */
    public void addDelegate(NetWorkManagerDelegate delegate) {
        if (!delegates.contains(delegate)) delegates.add(delegate);
    }

    /**
     * Increments the session so that pending connects start nothing, clears running so that both
     * loops exit at their next check, and interrupts the threads so that any sleep ends early.
     */
    public void stop(P2PProviderImpl p2p) {
        synchronized (this) {
            session++;
            running = false;
            if (videoThread != null && videoThread.isAlive()) {
                videoThread.interrupt();
            }
            if (audioThread != null && audioThread.isAlive()) {
                audioThread.interrupt();
            }
        }

    }

    /**
     * Called from the connect and receive threads, never the main thread.
     */
    public interface NetWorkManagerDelegate {
        void onVideoFrame(byte[] buf, int len);

        void onAudioFrame(byte[] buf, int len);

        void onConnectFailed();
    }

}
