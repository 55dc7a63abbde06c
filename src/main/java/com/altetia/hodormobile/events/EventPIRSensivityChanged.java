package com.altetia.hodormobile.events;

/**
 * The PIR sensitivity was set to this index (0 to 2).
 */
public class EventPIRSensivityChanged {
    private int index;

    public EventPIRSensivityChanged(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
