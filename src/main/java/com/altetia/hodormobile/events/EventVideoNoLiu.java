package com.altetia.hodormobile.events;

/**
 * Live stream stall state: true while no frames arrive, false once they come again.
 */
public class EventVideoNoLiu {
    private boolean noLiu;

    public EventVideoNoLiu(boolean noLiu) {
        this.noLiu = noLiu;
    }

    public boolean isNoLiu() {
        return noLiu;
    }
}
