/*
 * Response holder with one success flag, which stays false under the no-argument constructor.
 */
package com.altetia.hodormobile.data.internal.model;

public class BaseResponse {
    private boolean success;

    public Boolean isSuccess() {
        return success;
    }
    public BaseResponse(boolean success) {
        this.success = success;
    }

    public BaseResponse() {
    }
}
