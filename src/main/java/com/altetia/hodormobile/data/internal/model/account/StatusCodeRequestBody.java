package com.altetia.hodormobile.data.internal.model.account;

/**
 * Reports a device link (TUTK) error: its message and code.
 */
public class StatusCodeRequestBody {
    private String message;
    private int code;

    public StatusCodeRequestBody(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
