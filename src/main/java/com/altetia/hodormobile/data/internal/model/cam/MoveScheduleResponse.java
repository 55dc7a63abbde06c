/*
 * Response from the server after a time zone move: one DataBean per camera, each with the camera's
 * sn and its new schedule.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import com.altetia.hodormobile.data.internal.model.BaseResponse;

import java.util.List;

/**
 * The schedules after a time zone move, one per camera.
 */
public class MoveScheduleResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sn;
        private String schedule;
        /**
         * Text as sent by the server; it is not converted here.
         */
        private String scheduletype;

        public String getSn() {
            return sn;
        }

        public String getSchedule() {
            return schedule;
        }

        public String getScheduletype() {
            return scheduletype;
        }
    }
}
