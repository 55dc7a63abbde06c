package com.altetia.hodormobile.domain.model;

import java.io.Serializable;

/**
 * A time zone offered by the server: its id (stored on the account) and display name.
 */
public class TimeZoneInfo implements Serializable, Selectable {
    private int id;
    private String name;
    private boolean selected;

    public TimeZoneInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void invert() {
        selected = !selected;
    }
}
