/*
 * Holds a hub's software and hardware version strings exactly as given, without the six-character
 * padding or trimming that CamVersion applies.
 */
package com.altetia.hodormobile.domain.p2p.p2pmodol;

public class HubVersion implements DeviceVer{

    private String softwareVersion;
    private String hardwareVersion;

    public HubVersion( String softwareVersion, String hardwareVersion) {
        this.softwareVersion = softwareVersion;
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

}
