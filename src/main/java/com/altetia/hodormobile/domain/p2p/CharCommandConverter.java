package com.altetia.hodormobile.domain.p2p;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Firmware updates (01 06, 09 09): the arguments are the characters of the md5 and url strings,
 * their zero padding and terminators, one byte each.
 */
public class CharCommandConverter extends CommandConverter {

    @Override
    protected void writeArguments(List<Object> args, ByteArrayOutputStream payload) {
        for (Object arg : args) {
            payload.write(toByte(arg));
        }
    }
}
