package com.altetia.hodormobile.domain.p2p;

/**
 * The payload of a 03 03 reply (camera info), little-endian:
 * <pre>
 * 0      type      1 byte  (system state)
 * 1      subType   1 byte  (PIR state)
 * 2..5   length    4 bytes (battery, mV)
 * 6      channel   1 byte  (power flag 1)
 * 7      status    1 byte  (power flag 2)
 * 8..9   count     2 bytes (RSSI, signed)
 * 10..13 offset    4 bytes (0 when absent)
 * </pre>
 */
public class NetCommandGetData {
    public Byte type;
    public Byte subType;
    public Integer length;
    public Byte channel;
    public Byte status;
    public Short count;
    public Integer offset;

    public NetCommandGetData(byte[] payload) {
        type = payload[0];
        subType = payload[1];
        length = (payload[2] & 0xFF) | ((payload[3] & 0xFF) << 8) | ((payload[4] & 0xFF) << 16) | ((payload[5] & 0xFF) << 24);
        channel = payload[6];
        status = payload[7];
        count = (short) ((payload[8] & 0xFF) | ((payload[9] & 0xFF) << 8));
        offset = payload.length < 14 ? 0
                : (payload[10] & 0xFF) | ((payload[11] & 0xFF) << 8) | ((payload[12] & 0xFF) << 16) | ((payload[13] & 0xFF) << 24);
    }
}
