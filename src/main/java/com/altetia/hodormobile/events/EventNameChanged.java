/*
 * Holds a renamed camera's new name together with its mac; the constructor sets both once and the
 * getters only read them.
 */
package com.altetia.hodormobile.events;

/**
 * The camera with this mac was renamed.
 */
public class EventNameChanged {
    private String name;
    private String mac;

    public EventNameChanged(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
