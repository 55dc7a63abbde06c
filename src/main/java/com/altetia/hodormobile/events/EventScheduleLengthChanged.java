package com.altetia.hodormobile.events;

/**
 * The recording length was set to this many seconds.
 */
public class EventScheduleLengthChanged {
    private int length;

    public EventScheduleLengthChanged(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
