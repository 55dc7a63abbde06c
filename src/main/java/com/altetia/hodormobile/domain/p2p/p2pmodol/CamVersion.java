/*
 * Holds a camera's software and hardware version strings. The constructor forces the software
 * version to exactly six characters, but setSoftwareVersion stores its argument unchanged.
 */
package com.altetia.hodormobile.domain.p2p.p2pmodol;

public class CamVersion implements DeviceVer {

    private String softwareVersion;
    private String hardwareVersion;

    public CamVersion( String softwareVersion, String hardwareVersion) {
        if (softwareVersion.length() < 6) {
            // The original length is captured first because each insert grows the builder. For
            // example, "123" becomes "000123".
            int addLength = softwareVersion.length();
            StringBuilder ss = new StringBuilder(softwareVersion);
            for (int i = 0; i < 6 - addLength; i++) {
                ss.insert(0, "0");
            }
            this.softwareVersion = ss.toString();
        } else if (softwareVersion.length() > 6) {
            // Keeps the last six characters, so "10203045" becomes "203045".
            this.softwareVersion = softwareVersion.substring(softwareVersion.length() - 6, softwareVersion.length());
        } else this.softwareVersion = softwareVersion;
        this.hardwareVersion = hardwareVersion;
    }

    @Override
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    @Override
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setSoftwareVersion(String softVerison) {
        this.softwareVersion = softVerison;
    }

}
