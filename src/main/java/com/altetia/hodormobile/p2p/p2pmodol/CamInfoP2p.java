/*
 * Holds one camera's status as reported over the peer-to-peer link. The full constructor marks the
 * record valid and converts the raw battery and signal readings through ResponseFactory, while the
 * empty constructor leaves it invalid with zeroed fields. Two private battery-state flags feed the
 * derived charging and motion-sensor checks. Equality is keyed on the MAC address, and clone and
 * copy both produce a shallow field copy.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

import com.altetia.hodormobile.data.internal.util.ResponseFactory;
import com.altetia.hodormobile.domain.util.Trace;

public class CamInfoP2p implements Cloneable {
    public String mac;
    public int systemState;
    public int pirState;
    public int battery;
    private int batteryState1;
    private int batteryState2;
    public boolean valid;
    public int rssi;



    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Byte arguments widen with sign extension, so a raw 0xFF byte is stored as -1 and then fails
     * every comparison against 0 or 1 in the checks below.
     */
    public CamInfoP2p(String mac, byte systemState, byte pirState, int battery, byte batteryState1, byte batteryState2, short rssi) {
        this.mac = mac;
        this.systemState = systemState;
        this.pirState = pirState;
        this.valid = true;
        this.batteryState1 = batteryState1;
        this.batteryState2 = batteryState2;
        this.battery = ResponseFactory.toBatteryLevel(battery);
        this.rssi = ResponseFactory.toRssi(rssi);
    }

    public CamInfoP2p() {
        valid = false;
    }

    /**
     * Maps the flag pair to a state: (1,1) gives 1, (0,0) gives 2, and (0,1) gives 3 at a battery
     * level of exactly 100 or 4 below it. Any other pair leaves 0. For example, flags (0,1) at
     * level 80 give state 4, so the method returns true.
     */
    public boolean isCharging() {
        int chargingState=0;
        if (batteryState1 == 1 && batteryState2 == 1) {
            chargingState = 1;
        } else if (batteryState1 == 0 && batteryState2 == 0) {
            chargingState = 2;
        } else if (batteryState1 == 0 && batteryState2 == 1) {
            if (battery== 100){
                chargingState = 3;
            }else {
                chargingState = 4;
            }
        }
        Trace.debug(", bats1=" + batteryState1 + ", bats2=" + batteryState2+",battary:"+ battery);
        // only states 2 and 4 count as charging
        return chargingState == 2 || chargingState == 4;
    }
    public boolean isPirActive() {
        // True only for the flag pair (1,1), which isCharging maps to state 1, together with
        // pirState 1.
        return batteryState1 == 1 && batteryState2 == 1 && pirState == 1;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches another record or a plain String by MAC. With a null MAC or no match it falls
        // back to identity comparison.
        if (obj instanceof CamInfoP2p && mac != null) {
            if (mac.equals(((CamInfoP2p) obj).mac)){
                return true;
            }
        }
        if (obj instanceof String && mac != null) {
            if (mac.equals(obj)){
                return true;
            }
        }

        return super.equals(obj);
    }

    /**
     * Object.clone copies the fields shallowly. The null return is reached only if that clone
     * throws.
     */
    public CamInfoP2p copy() {
        try {
            return (CamInfoP2p) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return "CamInfoP2p{" +
                "systemState=" + systemState +
                ", pirState=" + pirState +
                ", battary=" + battery +
                ", bats1=" + batteryState1 +
                ", bats2=" + batteryState2 +
                ", rssi=" + rssi +
                '}';
    }
}
