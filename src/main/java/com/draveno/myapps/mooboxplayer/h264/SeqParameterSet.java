package com.draveno.myapps.mooboxplayer.h264;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A parsed H.264 sequence parameter set (the bytes after the NAL header, emulation prevention
 * removed). Parsing is done by mp4parser's SPS reader.
 */
public class SeqParameterSet {
    private final com.googlecode.mp4parser.h264.model.SeqParameterSet sps;

    private SeqParameterSet(com.googlecode.mp4parser.h264.model.SeqParameterSet sps) {
        this.sps = sps;
    }

    /** Reads from the buffer's position to its limit. */
    public static SeqParameterSet read(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        try {
            return new SeqParameterSet(com.googlecode.mp4parser.h264.model.SeqParameterSet.read(new ByteArrayInputStream(bytes)));
        } catch (IOException e) {
            throw new IllegalArgumentException("bad SPS", e);
        }
    }

    @Override
    public String toString() {
        return "SeqParameterSet{profile_idc=" + sps.profile_idc + ", level_idc=" + sps.level_idc
                + ", width=" + (sps.pic_width_in_mbs_minus1 + 1) * 16 + ", height=" + (sps.pic_height_in_map_units_minus1 + 1) * 16
                * (sps.frame_mbs_only_flag ? 1 : 2) + "}";
    }
}
