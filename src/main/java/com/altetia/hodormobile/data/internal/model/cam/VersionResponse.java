/*
 * Response from the server listing firmware, one DataBean per model and hardware version pair, so
 * a camera's entry is found by matching both.
 */
package com.altetia.hodormobile.data.internal.model.cam;

import com.altetia.hodormobile.data.internal.model.BaseResponse;

import java.util.List;

/**
 * The newest firmware per model and hardware version: version, download url, description and
 * the file's md5.
 */
public class VersionResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String model;
        private String hver;
        private String version;
        private String url;
        private String description;
        /**
         * Checksum of the file at url, for checking a download against it.
         */
        private String md5;

        public String getModel() {
            return model;
        }

        public String getHver() {
            return hver;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }

        public String getMd5() {
            return md5;
        }
    }
}
