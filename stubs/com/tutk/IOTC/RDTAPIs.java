/*
 * Stand-in for the TUTK RDT SDK (com.tutk.IOTC.RDTAPIs, native): reliable byte streams inside an
 * IOTC session, run in this JVM. What the app writes goes to the session's device; what the device
 * sends is read back in chunks of at most the reader's buffer size.
 */
package com.tutk.IOTC;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RDTAPIs {
    public static final int RDT_ER_NOT_INITIALIZED = -10000;
    public static final int RDT_ER_TIMEOUT = -10007;
    public static final int RDT_ER_INVALID_RDT_ID = -10008;
    public static final int RDT_ER_REMOTE_ABORT = -10010;

    private static volatile boolean initialized;
    private static final AtomicInteger nextRdtId = new AtomicInteger();
    private static final Map<Integer, Link> channels = new ConcurrentHashMap<>();

    public static int RDT_Initialize() {
        initialized = true;
        return 0;
    }

    /** Opens an RDT channel in the session; returns its id. */
    public static int RDT_Create(int sid, int timeoutMs, int channel) {
        if (!initialized) {
            return RDT_ER_NOT_INITIALIZED;
        }
        Link link = IOTCAPIs.connectedLink(sid);
        if (link == null) {
            return IOTCAPIs.IOTC_ER_INVALID_SID;
        }
        int rdtId = nextRdtId.getAndIncrement();
        channels.put(rdtId, link);
        return rdtId;
    }

    public static int RDT_Destroy(int rdtId) {
        return channels.remove(rdtId) == null ? RDT_ER_INVALID_RDT_ID : 0;
    }

    /** 0 while the channel and its session are up. */
    public static int RDT_Status_Check(int rdtId, St_RDT_Status status) {
        Link link = channel(rdtId);
        if (link == null) {
            return RDT_ER_INVALID_RDT_ID;
        }
        return link.closedByDevice ? RDT_ER_REMOTE_ABORT : 0;
    }

    public static int RDT_Write(int rdtId, byte[] buf, int size) {
        Link link = channel(rdtId);
        if (link == null) {
            return RDT_ER_INVALID_RDT_ID;
        }
        if (link.closedByDevice) {
            return RDT_ER_REMOTE_ABORT;
        }
        byte[] data = new byte[size];
        System.arraycopy(buf, 0, data, 0, size);
        link.device.onRdtData(link, data);
        return size;
    }

    /** Waits up to timeoutMs for bytes; returns how many were read. */
    public static int RDT_Read(int rdtId, byte[] buf, int maxSize, int timeoutMs) {
        Link link = channel(rdtId);
        if (link == null) {
            return RDT_ER_INVALID_RDT_ID;
        }
        byte[] data;
        try {
            data = link.rdtData.pollFirst(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return RDT_ER_TIMEOUT;
        }
        if (data == null) {
            return link.closedByDevice ? RDT_ER_REMOTE_ABORT : RDT_ER_TIMEOUT;
        }
        int size = Math.min(data.length, maxSize);
        System.arraycopy(data, 0, buf, 0, size);
        if (size < data.length) {
            byte[] rest = new byte[data.length - size];
            System.arraycopy(data, size, rest, 0, rest.length);
            link.rdtData.offerFirst(rest);
        }
        return size;
    }

    private static Link channel(int rdtId) {
        Link link = channels.get(rdtId);
        return link != null && link.connected ? link : null;
    }
}
