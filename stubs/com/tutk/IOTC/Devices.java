/*
 * Stand-in for the TUTK IOTC/AV/RDT SDK (com.tutk.IOTC): where the stand-in finds the device a UID
 * reaches. Until another registry is set, the devices are those of the stand-in data file
 * (standin.DeviceStandIn); a UID no device answers to gets IOTC_ER_UNLICENSE.
 */
package com.tutk.IOTC;

public final class Devices {

    /** UID -> device; null for a UID no device answers to. */
    public interface Registry {
        Device find(String uid);
    }

    private static volatile Registry registry;

    private Devices() {
    }

    public static void setRegistry(Registry newRegistry) {
        registry = newRegistry;
    }

    static Device find(String uid) {
        Registry current = registry;
        return current != null ? current.find(uid) : standin.DeviceStandIn.get().find(uid);
    }
}
