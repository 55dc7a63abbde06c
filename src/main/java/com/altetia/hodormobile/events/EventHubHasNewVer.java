/*
 * Immutable event holding one flag, set by the constructor and read through getHasNewVer.
 */
package com.altetia.hodormobile.events;

public class EventHubHasNewVer {

    public boolean getHasNewVer() {
        return hasNewVer;
    }

    private boolean hasNewVer;

    public EventHubHasNewVer(boolean hasNewVer) {
        this.hasNewVer = hasNewVer;
    }
}
