/*
 * Camera firmware data behind VersionData: four strings set by the constructor, of which only
 * camver can change later, through its setter.
 */
package com.altetia.hodormobile.domain.model;

public class CamVersionData implements VersionData {
    private String camver;

    public String getCam_hardware_ver() {
        return cam_hardware_ver;
    }

    private final String camurl;
    private final String cam_ud;
    private final String cam_hardware_ver;

    public String getCam_ud() {
        return cam_ud;
    }

    public String getCamurl() {
        return camurl;
    }

    public String getCamver() {

        return camver;
    }

    public void setCamver(String camver) {
        this.camver = camver;
    }

    /**
     * Argument order is camver, camurl, cam_ud, cam_hardware_ver; all are Strings, so a swapped
     * call compiles.
     */
    public CamVersionData(String camver, String camurl, String cam_ud, String cam_hardware_ver) {
        this.camver = camver;
        this.camurl = camurl;
        this.cam_ud = cam_ud;
        this.cam_hardware_ver = cam_hardware_ver;
    }
}
