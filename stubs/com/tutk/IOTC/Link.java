/*
 * Stand-in for the TUTK IOTC/AV/RDT SDK (com.tutk.IOTC): one IOTC session, with the queues its
 * channels, AV client and RDT channel read from. The app side reads them through IOTCAPIs, AVAPIs and
 * RDTAPIs; the device side fills them through the send methods.
 */
package com.tutk.IOTC;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;

public final class Link {
    final int sid;
    volatile String uid;
    volatile Device device;
    volatile boolean connected;
    volatile boolean closedByDevice;
    final Set<Integer> channelsOn = ConcurrentHashMap.newKeySet();
    private final Map<Integer, BlockingQueue<byte[]>> channelQueues = new ConcurrentHashMap<>();
    /** Each entry is {frame, frameInfo}. */
    final BlockingQueue<byte[][]> videoFrames = new LinkedBlockingQueue<>();
    final BlockingQueue<byte[][]> audioFrames = new LinkedBlockingQueue<>();
    final LinkedBlockingDeque<byte[]> rdtData = new LinkedBlockingDeque<>();
    int videoFrameNo;
    int audioFrameNo;

    Link(int sid) {
        this.sid = sid;
    }

    BlockingQueue<byte[]> channelQueue(int channel) {
        return channelQueues.computeIfAbsent(channel, c -> new LinkedBlockingQueue<>());
    }

    public int getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    /** Data the app reads with IOTC_Session_Read on this channel. */
    public void sendSessionData(int channel, byte[] data) {
        channelQueue(channel).offer(data.clone());
    }

    /** A video frame and its 16-byte frame info, read with avRecvFrameData2. */
    public void sendVideoFrame(byte[] frame, byte[] frameInfo) {
        videoFrames.offer(new byte[][]{frame.clone(), frameInfo.clone()});
    }

    /** An audio frame and its frame info, read with avRecvAudioData. */
    public void sendAudioFrame(byte[] frame, byte[] frameInfo) {
        audioFrames.offer(new byte[][]{frame.clone(), frameInfo.clone()});
    }

    /** Video frames sent and not yet read by the app. */
    public int pendingVideoFrames() {
        return videoFrames.size();
    }

    /** Bytes the app reads with RDT_Read. */
    public void sendRdtData(byte[] data) {
        rdtData.offer(data.clone());
    }

    /** The device ends the session; the app's next reads report it closed by the remote. */
    public void closeFromDevice() {
        closedByDevice = true;
    }
}
