package com.altetia.hodormobile.domain.p2p;

/**
 * The 16-byte frame information that comes with each AV frame, little-endian:
 * <pre>
 * 0..1    codecId
 * 2       flags (bit 0: key frame)
 * 3       camIndex
 * 4       onlineNum
 * 5..7    reserved
 * 8..11   reserved
 * 12..15  timestamp (ms)
 * </pre>
 */
public class FrameInfo {
    public int codecId;
    public int flags;
    public int camIndex;
    public int onlineNum;
    public long timestamp;

    public void parse(byte[] info) {
        codecId = (info[0] & 0xFF) | ((info[1] & 0xFF) << 8);
        flags = info[2] & 0xFF;
        camIndex = info[3] & 0xFF;
        onlineNum = info[4] & 0xFF;
        timestamp = (info[12] & 0xFFL) | ((info[13] & 0xFFL) << 8) | ((info[14] & 0xFFL) << 16) | ((info[15] & 0xFFL) << 24);
    }

    @Override
    public String toString() {
        return "FrameInfo{codecId=" + codecId + ", flags=" + flags + ", camIndex=" + camIndex + ", onlineNum=" + onlineNum + ", timestamp=" + timestamp + "}";
    }
}
