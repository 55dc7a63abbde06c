/*
 * Turns a list of ScheduleInfo entries into a request body of ListBean rows, together with the
 * device's current UTC offset in hours. The offset is captured when the object is created and can
 * be overwritten with setTimezone.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import com.altetia.hodormobile.domain.model.ScheduleInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditScheldueRequestBody {

    // UTC offset in hours, including daylight saving time
    private double timezone = ((double)(Calendar.getInstance().getTimeZone().getRawOffset()+Calendar.getInstance().get(Calendar.DST_OFFSET)))/1000/3600;
    /**
     * Starts empty and is filled by the constructor, so an empty input list yields an empty list.
     */
    private List<ListBean> list = new ArrayList<>();

    /**
     * Rows are copied one by one in input order. A null input list throws NullPointerException at
     * the loop.
     */
    public EditScheldueRequestBody(List<ScheduleInfo> scheduleInfoList) {
        for (ScheduleInfo scheduleInfo : scheduleInfoList) {
            list.add(new ListBean(scheduleInfo.getStart_time(), scheduleInfo.getEnd_time(),scheduleInfo.getDays(),scheduleInfo.isEnable()));
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Example: raw offset 19,800,000 ms with no DST gives 19,800,000 / 1000 / 3600 = 5.5, which is
     * why the value is a double rather than an int.
     */
    public double getTimezone() {
        return timezone;
    }

    /**
     * Replaces the whole list object, including the rows built by the constructor.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTimezone(double timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        return "EditScheldueRequestBody{" +
                "timezone=" + timezone +
                ", list=" + list +
                '}';
    }

    public static class ListBean {

        private String end_time;
        private boolean enable;
        private String days;
        private String start_time;

        /**
         * Arguments come in the order start, end, days, enable, which differs from the field
         * declaration order above.
         */
        public ListBean(String start_time, String end_time, String days,boolean enable) {
            this.start_time = start_time;
            this.end_time = end_time;
            this.days = days;
            this.enable = enable;
        }

        public String getDays() {
            return days;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
