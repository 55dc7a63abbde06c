/*
 * Stand-in for the TUTK IOTC SDK's session information struct (com.tutk.IOTC.St_SInfo), filled by
 * IOTCAPIs.IOTC_Session_Check.
 */
package com.tutk.IOTC;

public class St_SInfo {
    /** 0 P2P, 1 relay, 2 LAN. */
    public int Mode;
    /** 0 when this end is the client. */
    public int CorD;
    /** The UID of the device at the other end. */
    public byte[] UID = new byte[0];
    public String RemoteIP = "";
}
