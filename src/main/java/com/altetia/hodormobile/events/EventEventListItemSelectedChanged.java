/*
 * Event object carrying a list of Selectable items, stored as given rather than copied.
 */
package com.altetia.hodormobile.events;

import com.altetia.hodormobile.domain.model.Selectable;

import java.util.List;

public class EventEventListItemSelectedChanged<T extends Selectable> {
    public List<T> items;

    public EventEventListItemSelectedChanged(List<T> items) {
        this.items = items;
    }
}
