/*
 * Response from the server for a camera's schedules: data holds the week string and the list of
 * periods, each with start, end, days and an enable flag.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import com.altetia.hodormobile.data.internal.model.BaseResponse;

import java.util.List;

/**
 * A camera's schedules: the 336-character week string and the list of periods.
 */
public class GetScheduleResponse extends BaseResponse {
    /**
     * Null if the server omits data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String schedule;
        private List<ScheduleBean> list;

        public String getSchedule() {
            return schedule;
        }

        public List<ScheduleBean> getList() {
            return list;
        }
    }

    public static class ScheduleBean {
        private String start_time;
        private String end_time;
        /**
         * Kept as the server's text; it is not parsed here.
         */
        private String days;
        /**
         * Defaults to false if the server omits it.
         */
        private boolean enable;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDays() {
            return days;
        }

        public boolean isEnable() {
            return enable;
        }
    }
}
