/*
 * Turns an SPS payload into a SeqParameterSet: escape bytes are stripped in place, then
 * SeqParameterSet.read parses the compacted buffer.
 */
package com.draveno.myapps.mooboxplayer.h264;

import java.nio.ByteBuffer;

public class MyH264Utils {

    public static SeqParameterSet parseSps(byte[] spsBuffer){
        ByteBuffer buffer = ByteBuffer.wrap(spsBuffer);
        removeEmulationPrevention(buffer);
        return SeqParameterSet.read(buffer);
    }

    // Drops every 0x03 byte that follows two zero bytes, compacting the buffer in place
    public static final void removeEmulationPrevention(ByteBuffer buffer) {
        if (buffer.remaining() < 2) {
            return;
        }

        ByteBuffer reader = buffer.duplicate();
        ByteBuffer writer = buffer.duplicate();
        // The first two bytes are always kept, because the test needs two earlier bytes.
        byte beforePrevious = reader.get();
        writer.put(beforePrevious);
        byte previous = reader.get();
        writer.put(previous);

        while (reader.hasRemaining()) {
            byte current = reader.get();
            // The test uses the original bytes, so 00 00 03 01 becomes 00 00 01.
            if (beforePrevious != 0 || previous != 0 || current != 3) {
                writer.put(current);
            }

            beforePrevious = previous;
            previous = current;
        }

        // The limit shrinks by the number of dropped bytes, and the position is unchanged.
        buffer.limit(writer.position());
    }
}
