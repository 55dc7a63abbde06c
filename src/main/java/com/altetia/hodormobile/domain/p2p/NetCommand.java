package com.altetia.hodormobile.domain.p2p;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One command or reply on IOTC channel 3 (and one talk packet on channel 4). A reply uses the same
 * layout as its command, echoing its type, subtype, sequence and key. Numbers are little-endian:
 * <pre>
 * 0       cmdType        1 byte
 * 1       cmdSubType     1 byte
 * 2..3    sequence       2 bytes, signed
 * 4..5    payloadLength  2 bytes, unsigned
 * 6       key length k   1 byte
 * 7..     key            k bytes (the target device's mac or sn)
 * 7+k..   payload        payloadLength bytes
 * </pre>
 * Bytes after the payload are ignored, so a whole read buffer can be parsed. Input too short for
 * the header or for the lengths it gives parses with sequence -1.
 */
public class NetCommand {
    static final int HEADER_SIZE = 7;

    public byte cmdType;
    public byte cmdSubType;
    public short sequence;
    public byte[] payload;
    public int payloadLength;
    public String key;

    public NetCommand(byte[] raw) {
        if (raw == null || raw.length < HEADER_SIZE) {
            sequence = -1;
            payload = new byte[0];
            key = "";
            return;
        }
        cmdType = raw[0];
        cmdSubType = raw[1];
        sequence = (short) ((raw[2] & 0xFF) | ((raw[3] & 0xFF) << 8));
        int length = (raw[4] & 0xFF) | ((raw[5] & 0xFF) << 8);
        int keyLength = raw[6] & 0xFF;
        if (raw.length < HEADER_SIZE + keyLength + length) {
            sequence = -1;
            payload = new byte[0];
            key = "";
            return;
        }
        key = new String(raw, HEADER_SIZE, keyLength, StandardCharsets.UTF_8);
        payload = Arrays.copyOfRange(raw, HEADER_SIZE + keyLength, HEADER_SIZE + keyLength + length);
        payloadLength = length;
    }

    public NetCommand(byte cmdType, byte cmdSubType, byte[] payload, String key) {
        this.cmdType = cmdType;
        this.cmdSubType = cmdSubType;
        this.payload = payload == null ? new byte[0] : payload;
        this.payloadLength = this.payload.length;
        this.key = key == null ? "" : key;
    }

    public byte[] toBytes() {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[HEADER_SIZE + keyBytes.length + payloadLength];
        bytes[0] = cmdType;
        bytes[1] = cmdSubType;
        bytes[2] = (byte) sequence;
        bytes[3] = (byte) (sequence >> 8);
        bytes[4] = (byte) payloadLength;
        bytes[5] = (byte) (payloadLength >> 8);
        bytes[6] = (byte) keyBytes.length;
        System.arraycopy(keyBytes, 0, bytes, HEADER_SIZE, keyBytes.length);
        System.arraycopy(payload, 0, bytes, HEADER_SIZE + keyBytes.length, payloadLength);
        return bytes;
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < payloadLength; i++) {
            hex.append(String.format("%02x ", payload[i] & 0xFF));
        }
        return "NetCommand{type=" + String.format("%02x", cmdType & 0xFF) + ", subType=" + String.format("%02x", cmdSubType & 0xFF)
                + ", sequence=" + sequence + ", key=" + key + ", payloadLength=" + payloadLength + ", payload=[" + hex.toString().trim() + "]}";
    }
}
