/*
 * Stand-in for the sound of a hub's camera (what the camera's encoder sends over the TUTK AV
 * channel with its picture): 100 ms of a tone a packet. NOT a real codec, as the app's AMR
 * stand-in (io.kvh.media.amr) is not one: an AMR camera sends five AMR-NB storage-format frames
 * of 32 bytes (header byte of mode MR122, then the 20 ms of samples decimated to 8 bits, the layout
 * that stand-in decodes); an AAC camera sends ADTS frames (7-byte header, frame length included)
 * whose payload is the samples decimated to 8 bits.
 */
package standin;

final class DeviceAudio {
    private static final int AMR_FRAME = 32;
    private static final int AMR_FRAMES = 5;
    private static final int AAC_PAYLOAD = 160;
    private static final int AAC_FRAMES = 2;

    private DeviceAudio() {
    }

    /** Packet n of the sound, AMR or AAC. */
    static byte[] packet(boolean aac, int n) {
        int frame = aac ? 7 + AAC_PAYLOAD : AMR_FRAME;
        int frames = aac ? AAC_FRAMES : AMR_FRAMES;
        byte[] out = new byte[frame * frames];
        for (int f = 0; f < frames; f++) {
            int at = f * frame;
            int header;
            if (aac) {
                out[at] = (byte) 0xFF;
                out[at + 1] = (byte) 0xF1;
                out[at + 2] = (byte) 0x60;
                out[at + 3] = (byte) (0x40 + (frame >> 11));
                out[at + 4] = (byte) ((frame & 0x7FF) >> 3);
                out[at + 5] = (byte) (((frame & 7) << 5) + 0x1F);
                out[at + 6] = (byte) 0xFC;
                header = 7;
            } else {
                out[at] = (byte) (7 << 3 | 0x04);
                header = 1;
            }
            for (int i = header; i < frame; i++) {
                // a triangle tone of 8-bit samples, kept off 0xFF so no sample looks like a header
                int t = (n * frames + f) * frame + i;
                out[at + i] = (byte) (0x20 + Math.abs(t % 64 - 32));
            }
        }
        return out;
    }

    /** The 16-byte frame info: the time in ms (the app reads no codec from it). */
    static byte[] frameInfo(long timestampMs) {
        byte[] info = new byte[16];
        for (int i = 0; i < 4; i++) {
            info[12 + i] = (byte) (timestampMs >> (8 * i));
        }
        return info;
    }
}
