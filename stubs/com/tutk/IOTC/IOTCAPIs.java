/*
 * Stand-in for the TUTK IOTC SDK (com.tutk.IOTC.IOTCAPIs, native): sessions to devices by UID and
 * the data channels inside a session, run in this JVM. The device a UID reaches comes from
 * {@link Devices}; with none registered, connecting fails with IOTC_ER_UNLICENSE.
 */
package com.tutk.IOTC;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IOTCAPIs {
    public static final int IOTC_ER_NoERROR = 0;
    public static final int IOTC_ER_UNLICENSE = -10;
    public static final int IOTC_ER_NOT_INITIALIZED = -12;
    public static final int IOTC_ER_TIMEOUT = -13;
    public static final int IOTC_ER_INVALID_SID = -14;
    public static final int IOTC_ER_SESSION_CLOSE_BY_REMOTE = -22;
    public static final int IOTC_ER_CH_NOT_ON = -26;
    public static final int IOTC_ER_DEVICE_OFFLINE = -90;

    /** The stand-in's version, 1.0.0.0, one byte per part. */
    static final int VERSION = 0x01000000;

    private static volatile boolean initialized;
    private static final AtomicInteger nextSid = new AtomicInteger();
    private static final Map<Integer, Link> sessions = new ConcurrentHashMap<>();

    /**
     * The UDP port and the four server host names are ignored, and the call always succeeds by
     * only setting the initialized flag; the real IOTC_Initialize uses these arguments to reach
     * the SDK's servers.
     */
    public static int IOTC_Initialize(int udpPort, String host1, String host2, String host3, String host4) {
        initialized = true;
        return IOTC_ER_NoERROR;
    }

    public static void IOTC_Get_Version(int[] version) {
        version[0] = VERSION;
    }

    public static int IOTC_Get_SessionID() {
        if (!initialized) {
            return IOTC_ER_NOT_INITIALIZED;
        }
        int sid = nextSid.getAndIncrement();
        sessions.put(sid, new Link(sid));
        return sid;
    }

    public static int IOTC_Connect_ByUID_Parallel(String uid, int sid) {
        Link link = sessions.get(sid);
        if (link == null) {
            return IOTC_ER_INVALID_SID;
        }
        Device device = Devices.find(uid);
        if (device == null) {
            return IOTC_ER_UNLICENSE;
        }
        link.uid = uid;
        link.device = device;
        int result = device.onConnect(link);
        if (result < 0) {
            return result;
        }
        link.connected = true;
        return sid;
    }

    /** 0 while the session is up, with its information filled in. */
    public static int IOTC_Session_Check(int sid, St_SInfo info) {
        Link link = sessions.get(sid);
        if (link == null || !link.connected) {
            return IOTC_ER_INVALID_SID;
        }
        if (link.closedByDevice) {
            return IOTC_ER_SESSION_CLOSE_BY_REMOTE;
        }
        // Every check reports a fixed LAN mode (2), client role and a loopback RemoteIP, whatever
        // the session; the real SDK fills these fields with the connection's actual mode and
        // remote address.
        info.Mode = 2;
        info.CorD = 0;
        info.UID = link.uid.getBytes(StandardCharsets.UTF_8);
        info.RemoteIP = "127.0.0.1";
        return IOTC_ER_NoERROR;
    }

    public static int IOTC_Session_Channel_ON(int sid, int channel) {
        Link link = connectedLink(sid);
        if (link == null) {
            return IOTC_ER_INVALID_SID;
        }
        link.channelsOn.add(channel);
        return IOTC_ER_NoERROR;
    }

    public static int IOTC_Session_Channel_OFF(int sid, int channel) {
        Link link = connectedLink(sid);
        if (link == null) {
            return IOTC_ER_INVALID_SID;
        }
        link.channelsOn.remove(channel);
        return IOTC_ER_NoERROR;
    }

    public static void IOTC_Session_Close(int sid) {
        Link link = sessions.remove(sid);
        if (link != null && link.connected) {
            link.connected = false;
            link.device.onClose(link);
        }
    }

    /** Waits up to timeoutMs for data on the channel; returns its size. */
    public static int IOTC_Session_Read(int sid, byte[] buf, int maxSize, int timeoutMs, int channel) {
        Link link = connectedLink(sid);
        if (link == null) {
            return IOTC_ER_INVALID_SID;
        }
        if (link.closedByDevice) {
            return IOTC_ER_SESSION_CLOSE_BY_REMOTE;
        }
        if (!link.channelsOn.contains(channel)) {
            return IOTC_ER_CH_NOT_ON;
        }
        byte[] data;
        try {
            data = link.channelQueue(channel).poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return IOTC_ER_TIMEOUT;
        }
        if (data == null) {
            return IOTC_ER_TIMEOUT;
        }
        int size = Math.min(data.length, maxSize);
        System.arraycopy(data, 0, buf, 0, size);
        return size;
    }

    /** Hands the bytes to the device; returns the size written. */
    public static int IOTC_Session_Write(int sid, byte[] buf, int size, int channel) {
        Link link = connectedLink(sid);
        if (link == null) {
            return IOTC_ER_INVALID_SID;
        }
        if (link.closedByDevice) {
            return IOTC_ER_SESSION_CLOSE_BY_REMOTE;
        }
        if (!link.channelsOn.contains(channel)) {
            return IOTC_ER_CH_NOT_ON;
        }
        byte[] data = new byte[size];
        System.arraycopy(buf, 0, data, 0, size);
        link.device.onSessionData(link, channel, data);
        return size;
    }

    static Link connectedLink(int sid) {
        Link link = sessions.get(sid);
        return link != null && link.connected ? link : null;
    }
}
