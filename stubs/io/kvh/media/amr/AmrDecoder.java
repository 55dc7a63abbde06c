/*
 * Stand-in for io.kvh.media.amr.AmrDecoder (a JNI wrapper around the native AMR-NB codec,
 * libamr-codec.so, which can't be had here). NOT a real AMR codec: it reads the frames
 * AmrEncoder's stand-in writes (an AMR-NB storage-format header byte, then 8-bit samples decimated
 * from 160) and holds each byte over its stretch of the 160 output samples.
 */
package io.kvh.media.amr;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AmrDecoder {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Set<Long> open = ConcurrentHashMap.newKeySet();

    /** Opens a decoder; returns its handle. */
    public static long init() {
        long handle = nextHandle.getAndIncrement();
        open.add(handle);
        return handle;
    }

    /** Decodes one frame into 160 samples; a frame of an unknown type or an unknown handle gives silence. */
    public static void decode(long handle, byte[] in, short[] out) {
        int frameType = (in[0] >> 3) & 0x0F;
        if (!open.contains(handle) || frameType >= AmrEncoder.FRAME_SIZES.length) {
            java.util.Arrays.fill(out, 0, AmrEncoder.SAMPLES_PER_FRAME, (short) 0);
            return;
        }
        int payload = AmrEncoder.FRAME_SIZES[frameType] - 1;
        for (int i = 0; i < AmrEncoder.SAMPLES_PER_FRAME; i++) {
            out[i] = (short) (in[1 + i * payload / AmrEncoder.SAMPLES_PER_FRAME] << 8);
        }
    }

    public static void exit(long handle) {
        open.remove(handle);
    }
}
