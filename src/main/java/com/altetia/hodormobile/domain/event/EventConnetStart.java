/*
 * Carries the parameter map for a connection start, stored as given in a public field.
 */
package com.altetia.hodormobile.domain.event;

import java.util.Map;

public class EventConnetStart {

    public EventConnetStart(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> params;
}
