package com.altetia.hodormobile.domain.p2p;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The event list (09 02): a start time in Unix seconds as a 4-byte int, then the number of events
 * wanted as one byte.
 */
public class EventCommandConverter extends CommandConverter {

    @Override
    protected void writeArguments(List<Object> args, ByteArrayOutputStream payload) {
        writeIntLittleEndian(((Number) args.get(0)).intValue(), payload);
        payload.write(toByte(args.get(1)));
    }
}
