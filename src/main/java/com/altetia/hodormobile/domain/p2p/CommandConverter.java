package com.altetia.hodormobile.domain.p2p;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Turns a request list [type, sub, args...] and its target key into a {@link NetCommand}. Each
 * subclass encodes the args of its commands into the payload.
 */
public abstract class CommandConverter {

    public NetCommand convert(List<Object> reqArray, String confirmCode) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        writeArguments(reqArray.subList(2, reqArray.size()), payload);
        return new NetCommand(toByte(reqArray.get(0)), toByte(reqArray.get(1)), payload.toByteArray(), confirmCode);
    }

    protected abstract void writeArguments(List<Object> args, ByteArrayOutputStream payload);

    /** An Integer, Byte or Character as one byte. */
    protected static byte toByte(Object arg) {
        if (arg instanceof Character) {
            return (byte) ((Character) arg).charValue();
        }
        return ((Number) arg).byteValue();
    }

    protected static void writeIntLittleEndian(int value, ByteArrayOutputStream payload) {
        payload.write(value);
        payload.write(value >> 8);
        payload.write(value >> 16);
        payload.write(value >> 24);
    }

    /** A mac written as 12 hex digits becomes its 6 bytes. */
    protected static void writeMac(String mac, ByteArrayOutputStream payload) {
        for (int i = 0; i + 1 < mac.length(); i += 2) {
            payload.write(Integer.parseInt(mac.substring(i, i + 2), 16));
        }
    }
}
