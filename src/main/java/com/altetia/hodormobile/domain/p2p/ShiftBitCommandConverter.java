package com.altetia.hodormobile.domain.p2p;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 05 01: the arguments are flags (0 or not 0), packed eight to a byte, the first argument in the
 * lowest bit.
 */
public class ShiftBitCommandConverter extends CommandConverter {

    @Override
    protected void writeArguments(List<Object> args, ByteArrayOutputStream payload) {
        int bits = 0;
        for (int i = 0; i < args.size(); i++) {
            if (toByte(args.get(i)) != 0) {
                bits |= 1 << (i % 8);
            }
            if (i % 8 == 7 || i == args.size() - 1) {
                payload.write(bits);
                bits = 0;
            }
        }
    }
}
