/*
 * Request body for registering a push token together with device name, language and device id. The
 * channel defaults to "fcm" unless the five-argument constructor supplies one, while getPlatform
 * always returns "fcm". Getter names differ from the field names, for example getDevicetoken
 * returns token.
 */
package com.altetia.hodormobile.data.internal.model.account;

public class GMSTokenRequestBody {
    private String token;
    private String device;
    private String language;
    private String device_id;

    /**
     * Only the five-argument constructor overrides this default. Passing null there leaves the
     * channel null, while getPlatform still returns "fcm".
     */
    private String channel = "fcm";

    public String getPlatform() {
        return "fcm";
    }

    public String getChannel() {
        return channel;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceID() {
        return device_id;
    }

    public String getDevicetoken() {
        return token;
    }

    public String getLanguage() {
        return language;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceID(String device_id) {
        this.device_id = device_id;
    }

    public void setDevicetoken(String token) {
        this.token = token;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public GMSTokenRequestBody(String token, String device, String language, String device_id) {
        this.token = token;
        this.device = device;
        this.language = language;
        this.device_id = device_id;
    }

    /**
     * The four-argument constructor leaves channel at "fcm"; this one replaces it with the given
     * value.
     */
    public GMSTokenRequestBody(String token, String device, String language, String device_id, String channel) {
        this.token = token;
        this.device = device;
        this.language = language;
        this.device_id = device_id;
        this.channel = channel;
    }

}
