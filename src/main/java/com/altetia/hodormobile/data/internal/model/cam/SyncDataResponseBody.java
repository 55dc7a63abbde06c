package com.altetia.hodormobile.data.internal.model.cam;

/**
 * Camera readings sent back to the server: raw battery (mV), charging flag, PIR state and Wi-Fi level.
 */
public class SyncDataResponseBody {
    private String battery;
    private String charging;
    private String pir;
    private String rssi;

    public SyncDataResponseBody(String battery, String charging, String pir, String rssi) {
        this.battery = battery;
        this.charging = charging;
        this.pir = pir;
        this.rssi = rssi;
    }

    public String getBattery() {
        return battery;
    }

    public String getCharging() {
        return charging;
    }

    public String getPir() {
        return pir;
    }

    public String getRssi() {
        return rssi;
    }
}
