package com.altetia.hodormobile.events;

/**
 * Asks the home screen to switch to the tab with this index.
 */
public class EventChangeTab {
    private int tab;

    public EventChangeTab(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
