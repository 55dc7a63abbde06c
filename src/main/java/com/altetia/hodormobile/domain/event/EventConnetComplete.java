/*
 * Holds the result map of a finished connection attempt. The constructor stores the map reference
 * it is given, and getResult returns that same reference.
 */
package com.altetia.hodormobile.domain.event;

import java.util.Map;

public class EventConnetComplete {
    private Map<String, Object> result;

    public Map<String, Object> getResult() {
        return result;
    }

    public EventConnetComplete(Map<String, Object> result) {
        this.result = result;
    }
}
