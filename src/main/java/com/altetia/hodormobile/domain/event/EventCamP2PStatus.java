/*
 * Value object for a change in a camera's peer-to-peer connection, keyed by uid. The two-argument
 * constructor records only the connection state and uid, so the session id, resolution, port and
 * bitrate stay 0 and hasDetails stays false. The six-argument constructor fills those fields and
 * sets hasDetails to true.
 */
package com.altetia.hodormobile.domain.event;

public class EventCamP2PStatus {

    public EventCamP2PStatus(boolean connected, String uid) {
        this.connected = connected;
        this.uid = uid;
    }

    public EventCamP2PStatus(boolean connected, String uid, int sessionId, int resolution, int port, int bitrate) {
        this.hasDetails = true;
        this.connected = connected;
        this.uid = uid;
        this.sessionId = sessionId;
        this.resolution = resolution;
        this.port = port;
        this.bitrate = bitrate;
    }


    private boolean connected;

    //默认是没有详情的
    private boolean hasDetails = false;


    public int resolution;

    public int bitrate;

    private String uid;

    public int sessionId;

    public int port;
}
