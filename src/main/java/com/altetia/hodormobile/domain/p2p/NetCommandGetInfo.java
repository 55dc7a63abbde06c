package com.altetia.hodormobile.domain.p2p;

/**
 * The payload of a 03 00 reply (camera version), little-endian:
 * <pre>
 * 0      version    1 byte
 * 1..4   capacity   4 bytes (the hardware version number)
 * 5..8   freeSpace  4 bytes (the software version number)
 * 9      status     1 byte
 * 10     flag       1 byte
 * </pre>
 */
public class NetCommandGetInfo {
    public Byte version;
    public Integer capacity;
    public Integer freeSpace;
    public Byte status;
    public Byte flag;

    public NetCommandGetInfo(byte[] payload) {
        version = payload[0];
        capacity = (payload[1] & 0xFF) | ((payload[2] & 0xFF) << 8) | ((payload[3] & 0xFF) << 16) | ((payload[4] & 0xFF) << 24);
        freeSpace = (payload[5] & 0xFF) | ((payload[6] & 0xFF) << 8) | ((payload[7] & 0xFF) << 16) | ((payload[8] & 0xFF) << 24);
        status = payload[9];
        flag = payload[10];
    }
}
