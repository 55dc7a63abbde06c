package com.altetia.hodormobile.domain.p2p;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * SD-card recordings (09 03 play, 09 04, 09 05 delete one): the camera mac as 6 bytes, then the
 * recording's time in Unix seconds as a 4-byte int.
 */
public class PlayCommandConverter extends CommandConverter {

    @Override
    protected void writeArguments(List<Object> args, ByteArrayOutputStream payload) {
        writeMac((String) args.get(0), payload);
        writeIntLittleEndian(((Number) args.get(1)).intValue(), payload);
    }
}
