/*
 * Stand-in for the TUTK IOTC/AV/RDT SDK (com.tutk.IOTC, a native library that can't be had here):
 * the far end of a session. The stand-in's calls reach a Device found by UID through {@link Devices};
 * the device answers through the {@link Link} it is handed. No device is built here; the devices the
 * app talks to are plugged in through Devices.setRegistry.
 */
package com.tutk.IOTC;

/**
 * A device as the stand-in SDK sees it. Every method runs on the app thread that made the call.
 */
public interface Device {
    /** IOTC_Connect_ByUID_Parallel reached the device: 0 to accept, or an IOTC error code. */
    int onConnect(Link link);

    /** avClientStart2: 0 to accept the login, or an AV error code. */
    int onAvLogin(Link link, String account, String password);

    /** IOTC_Session_Write on the given channel. */
    void onSessionData(Link link, int channel, byte[] data);

    /** avSendIOCtrl: 0, or an AV error code. */
    int onIoCtrl(Link link, int type, byte[] data);

    /** RDT_Write. */
    void onRdtData(Link link, byte[] data);

    /** IOTC_Session_Close by the app. */
    void onClose(Link link);
}
