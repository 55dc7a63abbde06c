package com.altetia.hodormobile.data.event;

/**
 * The online status of the camera with this sn changed.
 */
public class EventCamOnlineStatusChange {
    private String sn;

    public EventCamOnlineStatusChange(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }
}
