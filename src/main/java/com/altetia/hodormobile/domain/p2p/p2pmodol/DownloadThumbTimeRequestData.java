/*
 * A mutable MAC-and-time pair whose toString returns its JSON form built by Gson.
 */
package com.altetia.hodormobile.domain.p2p.p2pmodol;

import com.google.gson.Gson;

public class DownloadThumbTimeRequestData {
    private String mac;
    private int time;

    public DownloadThumbTimeRequestData(String mac, int time) {
        this.mac = mac;
        this.time = time;
    }

    public String getMac() {
        return mac;
    }

    public int getTime() {
        return time;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Gson writes the private fields by name, for example {"mac":"a","time":5}.
        return new Gson().toJson(this);
    }
}
