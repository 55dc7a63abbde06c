/*
 * Serializable record of one camera as the app sees it: identifiers and MAC, name, integer status
 * codes, schedule, latest picture data, charging state and the details of the hub it belongs to.
 * Most fields change through setters, while the picture fields and index are fixed at
 * construction. Equality rests on the camera MAC alone, and clone builds a copy through the
 * constructor.
 */
package com.altetia.hodormobile.domain.model;

import java.io.Serializable;

public class CamInfo implements Serializable {
    private String sn;
    private String name;

    private String camMac;
    private int moveStatus;
    private int batteryStatus;
    private int rssiStatus;
    private int status;
    private String tutkUid;
    private String schedule;
    private int scheduleType = 0;
    /**
     * picurl, picTime, pirUnread and index are final: set only by the constructor and carried into
     * clones unchanged.
     */
    private final String picurl;

    private final long picTime;
    private final int pirUnread;
    private final int index;
    private int charging;
    private String hubSn;
    private String hubhVer;
    private String hubSVer;
    private String hubMac;
    public String getTutkUid() {
        return tutkUid;
    }


    public int getRssiStatus() {
        return rssiStatus;
    }

    public int getMoveStatus() {
        return moveStatus;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCamMac() {
        return camMac;
    }

    /**
     * Not a constructor argument: starts false and changes only through setHasNewVer.
     */
    private boolean hasNewVer=false;


    public String getSn() {
        return sn;
    }

    public String getSchedule() {
        return schedule;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public long getPicTime() {
        return picTime;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getPirUnread() {
        return pirUnread;
    }

    public boolean isHasNewVer() {
        return hasNewVer;
    }



    public int getStatus() {
        return status;
    }

    /**
     * Returns the raw charging code; isCharging and pirAble interpret it.
     */
    public int getCharge() {
        return charging;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Starts at 1 and is not set by the constructor, so clones also start at 1.
     */
    private int p2pstatus = 1;

    /**
     * camMac comes before name here, unlike the field order; both are Strings, so a swapped call
     * still compiles.
     */
    public CamInfo(String sn, String camMac, String name, int moveStatus, int batteryStatus, int rssiStatus, int status, String tutkUid, String schedule, int scheduleType, String picurl, long picTime, int pirUnread, int index, int charging, String hubSn, String hubhVer, String hubSVer, String hubMac) {
        this.sn = sn;
        this.camMac = camMac;
        this.name = name;
        this.moveStatus = moveStatus;
        this.batteryStatus = batteryStatus;
        this.rssiStatus = rssiStatus;
        this.status = status;
        this.tutkUid = tutkUid;
        this.schedule = schedule;
        this.scheduleType = scheduleType;
        this.picurl = picurl;
        this.picTime = picTime;
        this.pirUnread = pirUnread;
        this.index = index;
        this.charging = charging;
        this.hubSn = hubSn;
        this.hubhVer = hubhVer;
        this.hubSVer = hubSVer;
        this.hubMac = hubMac;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setMoveStatus(int moveStatus) {
        this.moveStatus = moveStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setRssiStatus(int rssiStatus) {
        this.rssiStatus = rssiStatus;
    }

    public void setHasNewVer(boolean hasNewVer) {
        this.hasNewVer = hasNewVer;
    }

    public int getP2pstatus() {
        return p2pstatus;
    }

    public void setP2pstatus(int p2pstatus) {
        this.p2pstatus = p2pstatus;
    }

    public int getIndex() {
        return index;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    // charging states 2 and 4 both count as charging
    public boolean isCharging() {
        return charging==2||charging==4;
    }

    public boolean pirAble() {
        // True only when both the charging code and moveStatus are exactly 1.
        return charging == 1&&moveStatus==1;
    }

    public String getHubSn() {
        return hubSn;
    }

    public String getHubhVer() {
        return hubhVer;
    }

    public String getHubSVer() {
        return hubSVer;
    }

    public String getHubMac() {
        return hubMac;
    }

    public int getHubStatus() {
        return hubStatus;
    }

    public void setHubStatus(int hubStatus) {
        this.hubStatus = hubStatus;
    }

    /**
     * Package-private, defaults to 0 and is not a constructor argument.
     */
    int hubStatus;

    public void mergeCamP2p() {

    }

    @Override
    public boolean equals(Object obj) {
        // camMac must be non-null. A String argument is compared with the MAC, so cam.equals(mac)
        // can be true while mac.equals(cam) is false.
        if (obj instanceof String){
            return this.camMac.equals(obj);
        }
        if (obj instanceof CamInfo) {
            return this.camMac.equals(((CamInfo) obj).camMac);
        }
        // Any other type falls back to identity.
        return super.equals(obj);
    }

    @Override
    public CamInfo clone() {
        // Only constructor arguments are copied: hasNewVer, p2pstatus and hubStatus go back to
        // false, 1 and 0 in the copy.
        CamInfo clone = new CamInfo(
                sn, camMac, name, moveStatus, batteryStatus,
                rssiStatus, status, tutkUid, schedule, scheduleType,
                picurl, picTime, pirUnread, index, charging,
                hubSn, hubhVer, hubSVer, hubMac);
        return clone;
    }
}
