/*
 * Event carrying one location string in a public, mutable field.
 */
package com.altetia.hodormobile.events;

public class EventLocationChanged {
    public String location;

    public EventLocationChanged(String location) {
        this.location = location;
    }
}
