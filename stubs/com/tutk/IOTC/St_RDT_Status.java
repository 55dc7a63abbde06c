/*
 * Stand-in for the TUTK RDT SDK's channel status struct (com.tutk.IOTC.St_RDT_Status), passed to
 * RDTAPIs.RDT_Status_Check. The app reads nothing from it.
 */
package com.tutk.IOTC;

public class St_RDT_Status {
}
