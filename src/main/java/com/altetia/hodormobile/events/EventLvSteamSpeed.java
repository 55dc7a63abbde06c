/*
 * Event holding a float speed; setSpeed logs each value and returns this, so calls can be chained.
 */
package com.altetia.hodormobile.events;

import com.altetia.hodormobile.domain.util.Trace;

public class EventLvSteamSpeed {
    float speed;

    public float getSpeed() {
        return speed;
    }

    public EventLvSteamSpeed setSpeed(float speed) {
        this.speed = speed;
        Trace.logDebug("speed"+ speed);
        return this;
    }
}
