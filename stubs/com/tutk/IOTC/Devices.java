/*
 * Stand-in for the TUTK IOTC/AV/RDT SDK (com.tutk.IOTC): where the stand-in finds the device a UID
 * reaches. The registry is empty until one is set, so every UID is unknown and
 * IOTC_Connect_ByUID_Parallel answers IOTC_ER_UNLICENSE.
 */
package com.tutk.IOTC;

public final class Devices {

    /** UID -> device; null for a UID no device answers to. */
    public interface Registry {
        Device find(String uid);
    }

    private static volatile Registry registry = uid -> null;

    private Devices() {
    }

    public static void setRegistry(Registry newRegistry) {
        registry = newRegistry == null ? uid -> null : newRegistry;
    }

    static Device find(String uid) {
        return registry.find(uid);
    }
}
