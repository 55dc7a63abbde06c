/*
 * Serializable record of one hub: serial, name, connection credentials, MAC, status, its cameras
 * and two version strings. Nearly all values are fixed by the constructor; only status and
 * hasNewVer change through setters.
 */
package com.altetia.hodormobile.domain.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class HubInfo implements Serializable {
    private String sn;
    private String name;
    private String tutkUid;
    private String tutkPwd;
    private String tutkUsername;
    private String hubMac;
    private int status;
    private Object version;

    /**
     * Returns the very list given to the constructor, so changes to it are seen by every holder of
     * this HubInfo.
     */
    public List<CamInfo> getCamInfos() {
        return camInfos;
    }

    private List<CamInfo> camInfos;

    public String getHardverOL() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both read as "0".
        if (TextUtils.isEmpty(hardverOL)) {
            return "0";
        }
        return hardverOL;
    }

    private String hardverOL;

    public String getSoftverOL() {
        if (TextUtils.isEmpty(softverOL)) {
            return "0";
        }
        return softverOL;
    }

    private String softverOL;

    /**
     * camInfos is stored as given, not copied; the two version strings may be null or empty, which
     * their getters turn into "0".
     */
    public HubInfo(String sn, String name, String tutkUid, String tutkPwd, String tutkUsername, String hubMac, int status,List<CamInfo>camInfos,String hardverOL,String softverOL) {
        this.sn = sn;
        this.name = name;
        this.tutkUid = tutkUid;
        this.tutkPwd = tutkPwd;
        this.tutkUsername = tutkUsername;
        this.hubMac = hubMac;
        this.status = status;
        this.camInfos=camInfos;
        this.hardverOL=hardverOL;
        this.softverOL=softverOL;
    }

    /**
     * Not a constructor argument: starts false until setHasNewVer.
     */
    private boolean hasNewVer = false;

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public boolean isHasNewVer() {
        return hasNewVer;
    }

    public void setHasNewVer(boolean hasNewVer) {
        this.hasNewVer = hasNewVer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }


    public String getTutkUid() {
        return tutkUid;
    }

    public String getTutkPwd() {
        return tutkPwd;
    }

    public String getTutkUsername() {
        return tutkUsername;
    }

    public String getHubMac() {
        return hubMac;
    }

    @Override
    public String toString() {
        // Leaves out camInfos, hardverOL and softverOL.
        return "HubInfo{" +
                "sn='" + sn + '\'' +
                ", name='" + name + '\'' +
                ", tutkUid='" + tutkUid + '\'' +
                ", tutkPwd='" + tutkPwd + '\'' +
                ", tutkUsername='" + tutkUsername + '\'' +
                ", hubMac='" + hubMac + '\'' +
                ", status=" + status +
                ", version=" + version +
                ", hasNewVer=" + hasNewVer +
                '}';
    }
}
