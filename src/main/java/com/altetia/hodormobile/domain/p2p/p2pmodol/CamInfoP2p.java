/*
 * Holds one camera's status as reported over the P2P link. The full constructor marks the camera
 * connected, keeps the raw battery voltage in vbat, and stores converted values: battary as a
 * percentage from a descending voltage table and rssi as a level from 1 to 4. The no-argument
 * constructor leaves every field at its default and the camera disconnected. The two private power
 * bytes are decoded by getBattaryflag, isPowerIning and pirAble, and equals matches by MAC against
 * another instance or a plain String.
 */
package com.altetia.hodormobile.domain.p2p.p2pmodol;

import com.altetia.hodormobile.domain.util.Trace;

/**
 * 摄像头信息封装类
 */
public class CamInfoP2p implements Cloneable {
    public String camMac;
    public int systemState;
    public int pirState;
    public int battary;
    public int vbat;
    /**
     * 是否在线
     */
    public boolean isConnected;
    /**
     * 供电状态标识
     */
    private int bats1;
    private int bats2;
    /**
     * 信号强度
     */
    public int rssi;
    /**
     * Stays null until setPirStateSetting is called; neither constructor sets it.
     */
    private Integer pirStateSetting = null;
    /**
     * Twenty-one voltage thresholds in descending order, giving twenty steps of 5 percent each in
     * calbatteryPower.
     */
    private static int[] batterys = new int[]{4150, 4072, 4000, 3916, 3850, 3788, 3725, 3681, 3650, 3619, 3594, 3587, 3563, 3544, 3513, 3481, 3450, 3410, 3387, 3356, 3000};

    public CamInfoP2p(String camMac, byte systemState, byte pirState, int battery, byte bats1, byte bats2, short rssi) {
        this.camMac = camMac;
        // The byte arguments are sign-extended when widened to int, so a byte above 127 is stored
        // as a negative value.
        this.systemState = systemState;
        this.pirState = pirState;
        isConnected = true;
        this.bats1 = bats1;
        this.bats2 = bats2;
        this.battary = calbatteryPower(battery);
        this.vbat = battery;
        this.rssi = calrssiStatus(rssi);
    }

    public CamInfoP2p() {
        isConnected = false;
    }

    public static int calrssiStatus(int rssi) {
        // Readings of -80 or lower keep level 1. For example, -65 fails the first test and passes
        // the second, giving 3.
        int rssiLevel = 1;
        if (rssi > -60)
            rssiLevel = 2;
        else if (rssi <= -60 && rssi > -70)
            rssiLevel = 3;
        else if (rssi <= -70 && rssi > -80)
            rssiLevel = 4;
        return rssiLevel;
    }

    /**
     * 计算电量
     */
    public static int calbatteryPower(int battery) {
        if (battery >= batterys[0]) {
            return 100;
        }
        // Returns at the first threshold the voltage reaches. For example, 3900 first reaches 3850
        // at i=4, giving 100 - 5*3 = 85. Exactly 3000 gives 5, and anything below 3000 gives 0.
        for (int i = 1; i < batterys.length; i++) {
            if (battery >= batterys[i]) {
                return 100 - (100 / (batterys.length - 1)) * (i - 1);
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CamInfoP2p) {
            if (camMac != null && camMac.equals(((CamInfoP2p) o).camMac)) {
                return true;
            }
        }
        if (o instanceof String) {
            if (camMac != null && camMac.equals(o)) {
                return true;
            }
        }
        // Falls back to identity, so two instances with null MACs are equal only if they are the
        // same object.
        return super.equals(o);
    }

    /**
     * 上下电状态
     * 1未供电 2电池供电  3电池充满  4电池充电
     */
    public int getBattaryflag() {
        if (bats1 == 1 && bats2 == 1) {
            return 1;
        }
        if (bats1 == 0 && bats2 == 0) {
            return 2;
        }
        if (bats1 == 0 && bats2 == 1) {
            return battary == 100 ? 3 : 4;
        }
        // Reached for any other pair, such as bats1=1 with bats2=0.
        return 0;
    }

    public Integer getPirStateSetting() {
        return pirStateSetting;
    }

    /**
     * 是否供电   电池供电||充电
     */
    public boolean isPowerIning() {
        // Repeats the decoding in getBattaryflag and must be kept in step with it. The result is
        // true for state 2, or state 4 when battary is below 100.
        int state = 0;
        if (bats1 == 1 && bats2 == 1) {
            state = 1;
        }
        if (bats1 == 0 && bats2 == 0) {
            state = 2;
        }
        if (bats1 == 0 && bats2 == 1) {
            state = battary == 100 ? 3 : 4;
        }
        Trace.logDebug(", bats1=" + bats1 + ", bats2=" + bats2 + ",battary:"+battary);
        return state == 2||state==4;
    }

    /**
     * 是否布防
     */
    public boolean pirAble() {
        // Needs the bats pair that getBattaryflag reports as 1, plus pirState equal to 1.
        return bats1 == 1 && bats2 == 1 && pirState == 1;
    }

    public void setPirStateSetting(Integer pirStateSetting) {
        this.pirStateSetting = pirStateSetting;
    }


    @Override
    public String toString() {
        return "CamInfoP2p{" +
                "systemState=" + systemState +
                ", pirState=" + pirState +
                ", battary=" + battary +
                ", bats1=" + bats1 +
                ", bats2=" + bats2 +
                ", rssi=" + rssi +
                '}';
    }

    @Override
    public CamInfoP2p clone() {
        CamInfoP2p camInfoP2p = null;
        try {
            // Shallow copy; every field is a primitive, a String or an Integer, so the copy shares
            // no mutable state.
            camInfoP2p = (CamInfoP2p) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
        return camInfoP2p;
    }
}
