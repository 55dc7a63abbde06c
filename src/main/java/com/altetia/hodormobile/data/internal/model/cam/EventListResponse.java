/*
 * Response from the server for an event list. ResponseFactory.toEventInfos turns each DataBean
 * into an EventInfo.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import com.altetia.hodormobile.data.internal.model.BaseResponse;

import java.util.List;

/**
 * One page of cloud events, newest first. timestamp is in seconds; datetime is the server's
 * "yyyy-MM-dd HH:mm:ss" text of the same moment.
 */
public class EventListResponse extends BaseResponse {
    /**
     * Null when the server sends no data, in which case toEventInfos returns an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sn;
        private String mac;
        private String alias;
        /**
         * May be null; toEventInfos turns null into "".
         */
        private String type;
        /**
         * Seconds, not milliseconds; it is passed to EventInfo unchanged.
         */
        private int timestamp;
        private String datetime;
        private String url;
        private String image_url;

        public String getSn() {
            return sn;
        }

        public String getMac() {
            return mac;
        }

        public String getAlias() {
            return alias;
        }

        public String getType() {
            return type;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getUrl() {
            return url;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
