package com.altetia.hodormobile.data.internal.model.account;

/**
 * Sets the account's time zone id; the e-mail names the account.
 */
public class UpdateTimeZoneRequestBody {
    private int timezone;
    private String email;

    public UpdateTimeZoneRequestBody(int timezone, String email) {
        this.timezone = timezone;
        this.email = email;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getEmail() {
        return email;
    }
}
