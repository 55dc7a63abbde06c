package com.altetia.hodormobile.data.internal.model.account;

import com.altetia.hodormobile.data.internal.model.BaseResponse;

/**
 * State of a store receipt: data.expiryTimeMillis is when the subscription ends.
 */
public class CheckReceiptResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String expiryTimeMillis;

        public String getExpiryTimeMillis() {
            return expiryTimeMillis;
        }
    }
}
