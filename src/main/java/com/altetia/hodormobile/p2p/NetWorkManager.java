/*
 * Pulls video and audio frames from a device AV channel and hands them to registered delegates.
 * connect first stops any earlier receivers. On a background thread it then makes sure the
 * P2PProvider is connected, starts the camera stream on its AV index and launches one video
 * receiver thread and one audio receiver thread. Each receiver loops while running is true and
 * while it is still the thread stored in videoThread or audioThread, so a later connect or stop
 * retires older loops. Delegates live in a copy-on-write list, so they can be added or removed
 * while a receiver is iterating over it.
 */
package com.altetia.hodormobile.p2p;

import android.util.Log;

import com.altetia.hodormobile.domain.util.Trace;
import com.tutk.IOTC.AVAPIs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetWorkManager {

    /**
     * Each receiver compares itself with this field on every pass, so storing a new thread here
     * makes the old loop exit at its next check.
     */
    volatile Thread videoThread;
    volatile Thread audioThread;
    /**
     * Copied from the provider when connect is called and read again after a fresh
     * provider.connect(); both receivers pass it on every native call.
     */
    private int avIndex;
    /**
     * stop clears this flag, and it is set again only after the stream has started, so receivers
     * created by that connect begin in the running state.
     */
    private volatile boolean running = true;
    private List<NetWorkManagerDelegate> delegates = new CopyOnWriteArrayList<>();

    /**
     * The receivers reuse one buffer for every frame, so an implementation should read only the
     * first length bytes and copy whatever it keeps before returning.
     */
    public interface NetWorkManagerDelegate{
        void transferVideoData(byte[] videoBuffer, int length);

        void transferAudioData(byte[] audioBuffer, int length);
    }

    private NetWorkManager(){}

    private static NetWorkManager instance;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static NetWorkManager getInstance() {
        if (null == instance) {
            instance = new NetWorkManager();
        }
        return instance;
    }

    /**
     * Returns at once, because the work runs on a new thread. If provider.connect() or
     * startIpcamStream fails, that thread simply returns, no receivers start, and the caller is
     * not told.
     */
    public void connect(final P2PProvider provider) {
        stop(null);
        avIndex = provider.getAvIndex();
        Thread mainThread = new Thread() {
            @Override
            public void run() {
                try {
                    Trace.debug("p2pConnect  connect start ");
                    // An already connected provider keeps the avIndex read above; only a fresh
                    // connect refreshes it from the provider.
                    if (!provider.isConnected()) {
                        Trace.verbose("AV_    p2pProvider:" + provider.isConnected());
                        boolean p2pResult = provider.connect();
                        if (!p2pResult) {return;}
                        avIndex = provider.getAvIndex();
                    }
                    boolean s = provider.startIpcamStream(avIndex);
                    if (!s) {return;}
                    Trace.debug("p2pConnect  connect success ");

                    running = true;
                    videoThread = new Thread(){
                        @Override
                        public void run() {
                            receiveVideo();
                        }
                    };
                    videoThread.start();

                    audioThread = new Thread(){
                        @Override
                        public void run() {
                            receiveAudio();
                        }
                    };
                    audioThread.start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mainThread.start();
    }

    private void receiveVideo(){
        FrameInfo frameInfo = new FrameInfo();
        byte[] frameInfoBytes = new byte[16];
        // A 2 MiB (2,097,152-byte) buffer reused for every frame; delegates receive this same
        // array each time.
        byte[] videoBuffer = new byte[2 * 1024 * 1024];
        int[] outBufSize = new int[1];
        int[] outFrmSize = new int[1];
        int[] outFrmInfoBufSize = new int[1];
        while (running && Thread.currentThread() == videoThread) {
            Trace.verbose("AV_Thread RUNNING");
            try {
                int[] frameIndex = new int[1];
                // A positive ret is the byte count passed to the delegates; any non-positive ret
                // is handled by the branches below.
                int ret = AVAPIs.avRecvFrameData2(avIndex, videoBuffer, videoBuffer.length, outBufSize, outFrmSize, frameInfoBytes, frameInfoBytes.length, outFrmInfoBufSize, frameIndex);
                frameInfo.parse(frameInfoBytes);
                if (ret > 0) {
                    Trace.verbose("AV_GET_DATE  ret:" + ret  + "   "  + frameIndex[0]);
                    if(delegates.size() > 0) {
                        for (NetWorkManagerDelegate delegate: delegates) {
                            delegate.transferVideoData(videoBuffer, ret);
                        }
                    }
                }
                // Waits 30 ms on a non-positive, non-session-ending result so the loop does not spin.
                if (ret <= 0 && ret != -20015 && ret != -20016 && ret != -20010) {
                    Trace.verbose("AV_ER_DATA_NOREADY  ret:" + ret  + "   "  + frameIndex[0]);
                    Thread.sleep(30);
                } else if (ret == -20012) {
                    System.out.printf("AV_ER_DATA_NOREADY");
                } else if (ret == -20014) {
                    System.out.printf("[%s] Lost video frame number[%d]\n",Thread.currentThread().getName(), frameIndex[0]);
                } else if (ret == -20013) {
                    System.out.printf("[%s] Incomplete video frame number[%d]\n", Thread.currentThread().getName(), frameIndex[0]);
                } else if (ret == -20015) {
                    System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n", Thread.currentThread().getName());
                    break;
                } else if (ret == -20016) {
                    System.out.printf("[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n",Thread.currentThread().getName());
                    break;
                } else if (ret == -20010) {
                    System.out.printf("[%s] Session cant be used anymore\n", Thread.currentThread().getName());
                    break;
                }

            } catch (Exception e) {
                Trace.verbose("AV_Exception" + Log.getStackTraceString(e));
                Trace.error(e);
            }
        }
        Trace.verbose("AV_Thread FINISH");
    }

    /**
     * Before each receive it polls avCheckAudioBuf. A negative result ends the thread, and a
     * result of 0 to 2 waits 120 ms and polls again. For example, results of 1, 2 and then 3 give
     * two waits followed by one receive.
     */
    private void receiveAudio(){
        byte[] audioBuffer = new byte[1024];
        byte[] frameInfoBytes = new byte[16];
        while (running && Thread.currentThread() == audioThread) {
            try {
                {
                    int ret = AVAPIs.avCheckAudioBuf(avIndex);

                    if (ret < 0) {
                        System.out.printf("[%s] avCheckAudioBuf() failed: %d\n", Thread.currentThread().getName(), ret);
                        break;
                    }

                    if (ret < 3) {
                        try {
                            Thread.sleep(120);
                            continue;
                        } catch (InterruptedException e) {
                            System.out.println(e.getMessage());
                        }
                        // Reached only when the sleep was interrupted, as stop does; otherwise the
                        // continue above skips this line.
                        break;
                    }
                }

                int[] outFrmInfoBufSize = new int[1];

                // The same three session-ending codes as in receiveVideo end the loop, while any
                // other non-positive result is skipped at once without sleeping.
                int ret = AVAPIs.avRecvAudioData(avIndex, audioBuffer, audioBuffer.length, frameInfoBytes, frameInfoBytes.length, outFrmInfoBufSize);
                if (ret == -20015) {
                    System.out.printf("[%s] AV_ER_SESSION_CLOSE_BY_REMOTE\n", Thread.currentThread().getName());
                    break;
                } else if (ret == -20016) {
                    System.out.printf("[%s] AV_ER_REMOTE_TIMEOUT_DISCONNECT\n",Thread.currentThread().getName());
                    break;
                } else if (ret == -20010) {
                    System.out.printf("[%s] Session cant be used anymore\n", Thread.currentThread().getName());
                    break;
                } else if (ret == -20012) {
                    continue;
                } else if (ret == -20014) {
                    continue;
                } else if (ret <= 0) {
                    continue;
                }
                if(delegates.size() > 0) {
                    for (NetWorkManagerDelegate delegate: delegates) {
                        delegate.transferAudioData(audioBuffer, ret);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A delegate already in the list is ignored, so each one is called at most once per frame.
     */
    public void addDelegate(NetWorkManagerDelegate delegate) {
        if(!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void removeDelegate(NetWorkManagerDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * Only signals the threads: running turns false and any live receiver is interrupted, which
     * wakes one that is sleeping. Nothing waits for the threads to end, so a receiver may still be
     * finishing its current pass when stop returns.
     */
    public void stop(final P2PProvider provider){
        running = false;
        if (videoThread != null && videoThread.isAlive()) {
            videoThread.interrupt();
        }
        if (audioThread != null && audioThread.isAlive()) {
            audioThread.interrupt();
        }
    }
}
