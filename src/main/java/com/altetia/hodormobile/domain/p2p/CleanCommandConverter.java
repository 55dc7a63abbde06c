package com.altetia.hodormobile.domain.p2p;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Deleting SD-card recordings (09 06): the index as a 4-byte int.
 */
public class CleanCommandConverter extends CommandConverter {

    @Override
    protected void writeArguments(List<Object> args, ByteArrayOutputStream payload) {
        writeIntLittleEndian(((Number) args.get(0)).intValue(), payload);
    }
}
