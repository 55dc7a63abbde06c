/*
 * Stand-in for the picture of a hub's camera (what the camera's encoder sends over the TUTK AV
 * channel): a small valid H.264 Baseline stream, built here bit by bit. Each frame is Annex-B with
 * 4-byte start codes: SPS, PPS and one IDR picture of 64x64 pixels whose macroblocks are I_PCM
 * (raw samples), so any H.264 decoder takes it; a frame is about 6 KB. The grey level changes from
 * frame to frame.
 */
package standin;

import java.io.ByteArrayOutputStream;

final class DeviceVideo {
    static final int WIDTH = 64;
    static final int HEIGHT = 64;
    /** The codec id the 16-byte frame info carries for H.264. */
    static final int CODEC_H264 = 0x4E;

    private DeviceVideo() {
    }

    /** Frame n of the stream: SPS, PPS and an IDR picture. */
    static byte[] frame(int n) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        nal(out, 0x67, sps());
        nal(out, 0x68, pps());
        nal(out, 0x65, idr(n));
        return out.toByteArray();
    }

    /** The 16-byte frame info: codec id, key-frame flag, camera index, time in ms. */
    static byte[] frameInfo(long timestampMs) {
        byte[] info = new byte[16];
        info[0] = (byte) CODEC_H264;
        info[1] = (byte) (CODEC_H264 >> 8);
        info[2] = 1;
        info[4] = 1;
        for (int i = 0; i < 4; i++) {
            info[12 + i] = (byte) (timestampMs >> (8 * i));
        }
        return info;
    }

    private static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66);          // profile_idc: Baseline
        b.u(8, 0xC0);        // constraint_set0 and set1
        b.u(8, 30);          // level_idc 3.0
        b.ue(0);             // seq_parameter_set_id
        b.ue(0);             // log2_max_frame_num_minus4
        b.ue(2);             // pic_order_cnt_type
        b.ue(1);             // max_num_ref_frames
        b.u(1, 0);           // gaps_in_frame_num_value_allowed_flag
        b.ue(WIDTH / 16 - 1);
        b.ue(HEIGHT / 16 - 1);
        b.u(1, 1);           // frame_mbs_only_flag
        b.u(1, 1);           // direct_8x8_inference_flag
        b.u(1, 0);           // frame_cropping_flag
        b.u(1, 0);           // vui_parameters_present_flag
        b.trailing();
        return b.bytes();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);             // pic_parameter_set_id
        b.ue(0);             // seq_parameter_set_id
        b.u(1, 0);           // entropy_coding_mode_flag: CAVLC
        b.u(1, 0);           // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);             // num_slice_groups_minus1
        b.ue(0);             // num_ref_idx_l0_default_active_minus1
        b.ue(0);             // num_ref_idx_l1_default_active_minus1
        b.u(1, 0);           // weighted_pred_flag
        b.u(2, 0);           // weighted_bipred_idc
        b.se(0);             // pic_init_qp_minus26
        b.se(0);             // pic_init_qs_minus26
        b.se(0);             // chroma_qp_index_offset
        b.u(1, 0);           // deblocking_filter_control_present_flag
        b.u(1, 0);           // constrained_intra_pred_flag
        b.u(1, 0);           // redundant_pic_cnt_present_flag
        b.trailing();
        return b.bytes();
    }

    private static byte[] idr(int n) {
        Bits b = new Bits();
        b.ue(0);             // first_mb_in_slice
        b.ue(7);             // slice_type: I, all slices
        b.ue(0);             // pic_parameter_set_id
        b.u(4, 0);           // frame_num
        b.ue(n & 1);         // idr_pic_id, different for neighbouring IDR pictures
        b.u(1, 0);           // no_output_of_prior_pics_flag
        b.u(1, 0);           // long_term_reference_flag
        b.se(0);             // slice_qp_delta
        int luma = 0x40 + (n * 8) % 0x80;
        for (int mb = 0; mb < (WIDTH / 16) * (HEIGHT / 16); mb++) {
            b.ue(25);        // mb_type: I_PCM
            b.align();       // pcm_alignment_zero_bits
            for (int i = 0; i < 256; i++) {
                b.u(8, luma);
            }
            for (int i = 0; i < 128; i++) {
                b.u(8, 0x80);
            }
        }
        b.trailing();
        return b.bytes();
    }

    /** A start code, the NAL header and the payload with emulation prevention bytes. */
    private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(header);
        int zeros = 0;
        for (byte value : rbsp) {
            if (zeros == 2 && (value & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(value);
            zeros = value == 0 ? zeros + 1 : 0;
        }
    }

    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        void u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
        }

        void ue(int value) {
            int code = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(code);
            u(length - 1, 0);
            u(length, code);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (count != 0) {
                u(1, 0);
            }
        }

        void trailing() {
            u(1, 1);
            align();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
