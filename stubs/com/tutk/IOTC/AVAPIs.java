/*
 * Stand-in for the TUTK AV SDK (com.tutk.IOTC.AVAPIs, native): the AV client inside an IOTC
 * session, its IO controls and the video and audio frames the device sends, run in this JVM.
 */
package com.tutk.IOTC;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AVAPIs {
    public static final int AV_ER_INVALID_ARG = -20000;
    public static final int AV_ER_BUFPARA_MAXSIZE_INSUFF = -20001;
    public static final int AV_ER_WRONG_VIEWACCorPWD = -20009;
    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_DATA_NOREADY = -20012;
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;
    public static final int AV_ER_NOT_INITIALIZED = -20019;

    private static volatile int maxChannels;
    private static final AtomicInteger nextAvIndex = new AtomicInteger();
    private static final Map<Integer, Link> clients = new ConcurrentHashMap<>();

    public static int avInitialize(int maxChannelNum) {
        maxChannels = maxChannelNum;
        return maxChannelNum;
    }

    /** Logs in to the device's AV server; returns the AV index. */
    public static int avClientStart2(int sid, String account, String password, int timeoutSec, int[] servType, int channel, int[] resend) {
        // timeoutSec and channel are ignored and the call never waits; servType and resend always
        // come back 0, whereas the SDK fills them from the device.
        if (maxChannels <= 0) {
            return AV_ER_NOT_INITIALIZED;
        }
        Link link = IOTCAPIs.connectedLink(sid);
        if (link == null) {
            return AV_ER_INVALID_SID;
        }
        int result = link.device.onAvLogin(link, account, password);
        if (result < 0) {
            return result;
        }
        int avIndex = nextAvIndex.getAndIncrement();
        clients.put(avIndex, link);
        servType[0] = 0;
        resend[0] = 0;
        return avIndex;
    }

    public static void avClientStop(int avIndex) {
        clients.remove(avIndex);
    }

    public static int avClientCleanVideoBuf(int avIndex) {
        Link link = client(avIndex);
        if (link == null) {
            return AV_ER_INVALID_SID;
        }
        link.videoFrames.clear();
        return 0;
    }

    public static int avSendIOCtrl(int avIndex, int ioType, byte[] data, int size) {
        Link link = client(avIndex);
        if (link == null) {
            return AV_ER_INVALID_SID;
        }
        if (link.closedByDevice) {
            return AV_ER_SESSION_CLOSE_BY_REMOTE;
        }
        byte[] copy = new byte[size];
        System.arraycopy(data, 0, copy, 0, size);
        return link.device.onIoCtrl(link, ioType, copy);
    }

    /** The next video frame, or AV_ER_DATA_NOREADY at once when none has come. */
    public static int avRecvFrameData2(int avIndex, byte[] buf, int bufMaxSize, int[] outBufSize, int[] outFrameSize,
                                       byte[] frameInfo, int frameInfoMaxSize, int[] outFrameInfoSize, int[] frameIndex) {
        Link link = client(avIndex);
        if (link == null) {
            return AV_ER_INVALID_SID;
        }
        byte[][] frame = link.videoFrames.poll();
        if (frame == null) {
            return link.closedByDevice ? AV_ER_SESSION_CLOSE_BY_REMOTE : AV_ER_DATA_NOREADY;
        }
        frameIndex[0] = link.videoFrameNo++;
        if (frame[0].length > bufMaxSize) {
            return AV_ER_BUFPARA_MAXSIZE_INSUFF;
        }
        System.arraycopy(frame[0], 0, buf, 0, frame[0].length);
        outBufSize[0] = frame[0].length;
        // Frames are queued whole, so outFrameSize always equals outBufSize here; the SDK can hand
        // over an incomplete frame and report its full size.
        outFrameSize[0] = frame[0].length;
        outFrameInfoSize[0] = Math.min(frame[1].length, frameInfoMaxSize);
        System.arraycopy(frame[1], 0, frameInfo, 0, outFrameInfoSize[0]);
        return frame[0].length;
    }

    /** How many audio frames are waiting. */
    public static int avCheckAudioBuf(int avIndex) {
        Link link = client(avIndex);
        if (link == null) {
            return AV_ER_INVALID_SID;
        }
        return link.audioFrames.size();
    }

    /** The next audio frame, or AV_ER_DATA_NOREADY at once when none has come. */
    public static int avRecvAudioData(int avIndex, byte[] buf, int bufMaxSize, byte[] frameInfo, int frameInfoMaxSize, int[] frameIndex) {
        Link link = client(avIndex);
        if (link == null) {
            return AV_ER_INVALID_SID;
        }
        byte[][] frame = link.audioFrames.poll();
        if (frame == null) {
            return link.closedByDevice ? AV_ER_SESSION_CLOSE_BY_REMOTE : AV_ER_DATA_NOREADY;
        }
        frameIndex[0] = link.audioFrameNo++;
        if (frame[0].length > bufMaxSize) {
            return AV_ER_BUFPARA_MAXSIZE_INSUFF;
        }
        System.arraycopy(frame[0], 0, buf, 0, frame[0].length);
        System.arraycopy(frame[1], 0, frameInfo, 0, Math.min(frame[1].length, frameInfoMaxSize));
        return frame[0].length;
    }

    /** The client's link while its session is up. */
    private static Link client(int avIndex) {
        Link link = clients.get(avIndex);
        return link != null && link.connected ? link : null;
    }
}
