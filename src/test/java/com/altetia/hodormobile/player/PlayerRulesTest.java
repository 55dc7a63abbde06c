package com.altetia.hodormobile.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.altetia.hodormobile.domain.p2p.FrameInfo;
import com.draveno.myapps.mooboxplayer.h264.H264Decoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The rules the players rest on: how the H.264 stream is cut into units for the decoder, and the AV frame info. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

    static byte[] unit(int header, int... payload) {
        byte[] b = new byte[5 + payload.length];
        b[3] = 1;
        b[4] = (byte) header;
        for (int i = 0; i < payload.length; i++) b[5 + i] = (byte) payload[i];
        return b;
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    @Test
    public void streamIsCutAtStartCodesAndFedOnceConfigured() throws Exception {
        List<byte[]> fed = new ArrayList<>();
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> {
            byte[] b = new byte[in.remaining()];
            in.get(b);
            fed.add(b);
            out.put(b);
        }));
        H264Decoder decoder = new H264Decoder(new Surface(new SurfaceTexture(0)));
        byte[] early = unit(0x41, 9, 9);               // a P slice before SPS/PPS: no codec yet, dropped
        byte[] sps = unit(0x67, 0x42, 0xC0, 0x1E);
        byte[] pps = unit(0x68, 0xCE, 0x3C, 0x80);
        byte[] sei = unit(0x06, 5, 1, 2);              // SEI: never fed
        byte[] idr = unit(0x65, 0x88, 0, 0, 3, 1, 7);  // 00 00 03 inside a unit is no start code
        byte[] p = unit(0x41, 0x9A, 2);
        // One AV frame a call, as the live feed hands them over; a unit ends where the next start code is.
        decoder.decode(early, early.length);
        byte[] frame1 = concat(sps, pps);
        decoder.decode(frame1, frame1.length);
        byte[] frame2 = concat(sei, idr);
        int count = decoder.decode(frame2, frame2.length);
        // SPS only goes in as csd-0; PPS completes the codec and is fed; the SEI is skipped; the IDR
        // waits for the next start code, which comes with the next call.
        assertEquals(1, count);
        assertEquals(1, fed.size());
        assertArrayEquals(pps, fed.get(0));

        count = decoder.decode(p, p.length);
        assertEquals(2, count);
        assertArrayEquals(idr, fed.get(1));
        byte[] next = unit(0x41, 1);
        count = decoder.decode(next, next.length);
        assertEquals(3, count);
        assertArrayEquals(p, fed.get(2));

        decoder.release();
    }

    @Test
    public void frameInfoIsLittleEndianAndUnsigned() {
        byte[] info = new byte[16];
        info[0] = 0x4E;
        info[1] = 0x01;
        info[2] = 1;
        info[3] = (byte) 0xFF;
        info[4] = 2;
        info[12] = (byte) 0xFF;
        info[13] = (byte) 0xFF;
        info[14] = (byte) 0xFF;
        info[15] = (byte) 0xFF;
        FrameInfo frameInfo = new FrameInfo();
        frameInfo.parse(info);
        assertEquals(0x014E, frameInfo.codecId);
        assertEquals(1, frameInfo.flags);
        assertEquals(255, frameInfo.camIndex);
        assertEquals(2, frameInfo.onlineNum);
        assertEquals(4294967295L, frameInfo.timestamp);
    }
}
