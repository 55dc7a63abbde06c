package com.altetia.hodormobile.data.event;

import com.altetia.hodormobile.domain.p2p.p2pmodol.CamInfoP2p;

/**
 * The online status of the camera with this sn changed.
 */
public class EventCamOnlineStatusChange {
    private String sn;

    public EventCamOnlineStatusChange(String sn) {
        this.sn = sn;
    }

    /** What the camera itself reported (online, battery, signal), keyed by its mac. */
    public EventCamOnlineStatusChange(String camMac, CamInfoP2p camInfoP2p) {
        this.sn = camMac;
        this.camInfoP2p = camInfoP2p;
    }

    public CamInfoP2p camInfoP2p;

    public String getSn() {
        return sn;
    }
}
