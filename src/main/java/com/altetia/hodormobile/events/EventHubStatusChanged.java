package com.altetia.hodormobile.events;

/**
 * Connection state of the hub with this sn: 1 connected, 0 not connected, 2 connecting.
 */
public class EventHubStatusChanged {
    private String sn;
    private int status;

    public EventHubStatusChanged(String sn, int status) {
        this.sn = sn;
        this.status = status;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }
}
