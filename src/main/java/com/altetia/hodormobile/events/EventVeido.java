/*
 * Event that keeps one string, given to the constructor, in a private field.
 */
package com.altetia.hodormobile.events;

public class EventVeido {
    private String veido;

    public EventVeido(String veido) {
        this.veido = veido;
    }
}
