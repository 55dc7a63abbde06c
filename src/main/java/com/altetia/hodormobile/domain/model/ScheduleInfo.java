package com.altetia.hodormobile.domain.model;

import java.io.Serializable;

/**
 * One recording period: start and end as "HH:mm", the week days it applies to, and whether it is
 * on.
 */
public class ScheduleInfo implements Serializable {
    private String start_time;
    private String end_time;
    private String days;
    private boolean enable;

    public ScheduleInfo(String start_time, String end_time, String days, boolean enable) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.days = days;
        this.enable = enable;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Copies every field of the other schedule into this one.
     */
    public void setAll(ScheduleInfo other) {
        this.start_time = other.start_time;
        this.end_time = other.end_time;
        this.days = other.days;
        this.enable = other.enable;
    }
}
