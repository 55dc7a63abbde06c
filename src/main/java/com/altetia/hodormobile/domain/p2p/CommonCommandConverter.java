package com.altetia.hodormobile.domain.p2p;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Every argument is one byte: 01 02 06 03 00, 04 01 with one 0/1 per schedule slot, 04 02 with the
 * length, and the commands without arguments.
 */
public class CommonCommandConverter extends CommandConverter {

    @Override
    protected void writeArguments(List<Object> args, ByteArrayOutputStream payload) {
        for (Object arg : args) {
            payload.write(toByte(arg));
        }
    }
}
