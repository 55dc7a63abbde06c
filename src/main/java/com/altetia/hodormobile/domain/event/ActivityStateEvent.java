/*
 * Event object telling subscribers whether an activity has become active or inactive.
 */
package com.altetia.hodormobile.domain.event;

//Activity生命周期变更
public class ActivityStateEvent {

    public ActivityStateEvent(boolean active) {
        this.active = active;
    }

    public boolean active = false;


}
