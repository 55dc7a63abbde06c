package com.altetia.hodormobile.domain.model;

/**
 * A camera's schedule as moved by the server: sn, the schedule string and the schedule type
 * (1 = custom schedule).
 */
public class ScheduleData {
    private String sn;
    private String schedule;
    private int scheduletype;

    public ScheduleData(String sn, String schedule, int scheduletype) {
        this.sn = sn;
        this.schedule = schedule;
        this.scheduletype = scheduletype;
    }

    public String getSn() {
        return sn;
    }

    public String getSchedule() {
        return schedule;
    }

    public int getScheduletype() {
        return scheduletype;
    }
}
