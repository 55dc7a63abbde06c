/*
 * Stand-in for io.kvh.media.amr.AmrEncoder (a JNI wrapper around the native AMR-NB codec,
 * libamr-codec.so, which can't be had here). NOT a real AMR codec: each 160-sample frame becomes a
 * frame of the AMR-NB size for its mode (storage format, RFC 4867: a header byte FT<<3|Q, then the
 * mode's payload size, 32 bytes in all for MR122), but the payload is the frame's samples decimated
 * to 8 bits, not the ACELP bit stream. AmrDecoder reverses it into a coarse copy of the samples.
 */
package io.kvh.media.amr;

public class AmrEncoder {

    public enum Mode {
        MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX
    }

    /** Frame sizes in bytes, header byte included, by mode (frame type) 0..7. */
    static final int[] FRAME_SIZES = {13, 14, 16, 18, 20, 21, 27, 32};
    static final int SAMPLES_PER_FRAME = 160;

    private static boolean ready;

    public static void init(int dtx) {
        ready = true;
    }

    /** Encodes 160 samples into out; returns the frame's size in bytes, or -1 if not initialised. */
    public static int encode(int mode, short[] in, byte[] out) {
        if (!ready) {
            return -1;
        }
        int frameType = mode >= 0 && mode < FRAME_SIZES.length ? mode : Mode.MR122.ordinal();
        int size = FRAME_SIZES[frameType];
        out[0] = (byte) (frameType << 3 | 0x04);
        int payload = size - 1;
        for (int i = 0; i < payload; i++) {
            out[1 + i] = (byte) (in[i * SAMPLES_PER_FRAME / payload] >> 8);
        }
        return size;
    }

    public static void exit() {
        ready = false;
    }
}
