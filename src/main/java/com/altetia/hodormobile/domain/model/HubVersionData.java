/*
 * Mutable holder for one hub firmware release behind VersionData: version, a URL string, hub_ud,
 * an MD5 string for the file and the hardware version. All five are set by the constructor, and
 * each has a getter.
 */
package com.altetia.hodormobile.domain.model;

public class HubVersionData implements VersionData {
    private String hubver;

    public String getHub_filemd5() {
        return hub_filemd5;
    }

    public void setHub_filemd5(String hub_filemd5) {
        this.hub_filemd5 = hub_filemd5;
    }

    private String hub_filemd5;

    public String getHuburl() {
        return huburl;
    }

    private String huburl;

    public String getHubver() {
        return hubver;
    }

    public void setHubver(String hubver) {
        this.hubver = hubver;
    }

    private String hub_ud;

    public String getHub_ud() {
        return hub_ud;
    }

    /**
     * Argument order is hubver, huburl, hub_ud, hub_filemd5, hub_hardware_ver; all are Strings, so
     * a swap compiles unnoticed, and none is checked for null.
     */
    public HubVersionData(String hubver, String huburl, String hub_ud, String hub_filemd5,String hub_hardware_ver) {
        this.hubver = hubver;
        this.huburl = huburl;
        this.hub_ud = hub_ud;
        this.hub_filemd5 = hub_filemd5;
        this.hub_hardware_ver=hub_hardware_ver;
    }

    public String getHub_hardware_ver() {
        return hub_hardware_ver;
    }

    public void setHub_hardware_ver(String hub_hardware_ver) {
        this.hub_hardware_ver = hub_hardware_ver;
    }

    public void setHub_ud(String hub_ud) {
        this.hub_ud = hub_ud;
    }

    public void setHuburl(String huburl) {
        this.huburl = huburl;
    }

    private String hub_hardware_ver;
}
