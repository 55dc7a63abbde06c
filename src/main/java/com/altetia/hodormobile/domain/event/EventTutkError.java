/*
 * Pairs an error code with a message; both fields are final and are set once by the constructor.
 */
package com.altetia.hodormobile.domain.event;

public class EventTutkError {
    public EventTutkError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public final int errorCode;
    public final String message;

}
