package com.altetia.hodormobile.data.internal.model.account;

/**
 * Sign-out request for this phone, so the server stops pushing to it.
 */
public class LogoutRequestBody {
    private String device_id;

    public LogoutRequestBody(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_id() {
        return device_id;
    }
}
