package com.altetia.hodormobile.domain.p2p.p2pmodol;

/**
 * The firmware versions a hub or camera reports.
 */
public interface DeviceVer {
    String getSoftwareVersion();

    String getHardwareVersion();
}
