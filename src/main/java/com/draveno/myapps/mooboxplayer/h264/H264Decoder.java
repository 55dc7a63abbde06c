/*
 * Splits an Annex B H.264 byte stream at four-byte start codes and feeds each NAL unit to a
 * MediaCodec that renders onto the given Surface. decodeBuffer() gathers bytes in nalBuffer and
 * passes each complete unit to dispatchNal(). dispatchNal() stores SPS and PPS; once both are
 * present, configureCodec() creates the codec, and submitFrame() queues units and renders at most
 * one output per call. Units arriving before the codec exists are discarded. release() stops the
 * codec and clears the parameter sets and counters.
 */
package com.draveno.myapps.mooboxplayer.h264;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.draveno.myapps.mooboxplayer.Decoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class H264Decoder implements Decoder {
    private MediaCodec codec;
    private Surface surface;
    /**
     * Holds the pending unit, including its start code.
     */
    private ByteArrayOutputStream nalBuffer = new ByteArrayOutputStream();
    private boolean running = true;
    private int frameCount = 0;
    private int unusedCount = 0;
    private List<Integer> frameSizes = new ArrayList<Integer>();
    private static final byte[] startCode = new byte[]{0, 0, 0, 1};
    private int droppedFrames = 0;

    @Override
    public int decode(byte[] data, int len) throws InterruptedException {
        // 9999 lies outside 1..999, so no pacing sleep happens.
        return decodeBuffer(data, len, 9999);
    }

    // Splits the stream at 00 00 00 01 start codes and dispatches each NAL unit
    @Override
    public int decodeBuffer(byte[] data, int len, int delay) throws InterruptedException {
        // Each NAL unit, with its start code, is dispatched only when the next start code arrives.
        // The last unit of a call stays in nalBuffer.
        // Up to three trailing bytes of the pending unit are tested again with this call's data.
        int carry = Math.min(3, nalBuffer.size());
        // If the pending unit ends in 00 00 00 and data begins with 01, rejoining those three
        // bytes lets the start code be found at position 0 of the joined array.
        if (carry > 0) {
            byte[] held = nalBuffer.toByteArray();
            nalBuffer.reset();
            nalBuffer.write(held, 0, held.length - carry);
            byte[] joined = new byte[carry + len];
            System.arraycopy(held, held.length - carry, joined, 0, carry);
            System.arraycopy(data, 0, joined, carry, len);
            data = joined;
            len += carry;
        }
        for (int pos = 0; pos < len; pos++) {
            // The last three bytes are only buffered; the carry step tests them again on the next
            // call.
            if (pos > (len - 4)) {
                nalBuffer.write(data, pos, 1);
                continue;
            }
            byte[] tmp = new byte[4];
            System.arraycopy(data, pos, tmp, 0, 4);
            if (Arrays.equals(tmp, startCode)) {
                // A stream that begins with a start code just opens its first unit here.
                if (nalBuffer.size() == 0 && pos == 0) {
                    nalBuffer.write(data, pos, 1);
                    continue;
                }
                dispatchNal(nalBuffer.toByteArray(), nalBuffer.size(), delay);

                nalBuffer.reset();
                nalBuffer.write(data, pos, 1);
                // When its sleep is interrupted, dispatchNal() restores the interrupt flag, so the
                // interruption surfaces here as an InterruptedException.
                if (Thread.interrupted()) throw new InterruptedException();
            } else {
                nalBuffer.write(data, pos, 1);
            }

        }
        // Counts units that reached submitFrame() while running.
        return frameCount;
    }

    public H264Decoder() {
    }

    private void dispatchNal(byte[] bytes, int size, int delay) {
        if (bytes == null || size < 5 || bytes.length < 5) return;
        // Byte 4 is the header after the start code, and its low five bits give the type: 0x67 is
        // SPS (7), 0x68 is PPS (8), 0x65 is an IDR slice (5).
        int nalType = bytes[4] & 0x1F;
        Log.d(H264Decoder.class.getSimpleName(), "receviedFrame    nalType:" + nalType + " frameSize:" + size);

        switch (nalType) {
            case 0x07:
                if (size < 5) break;
                // The whole unit, start code included, is kept because it becomes csd-0.
                spsSize = size;
                sps = new byte[spsSize];
                System.arraycopy(bytes, 0, sps, 0, spsSize);

                byte[] spsb = new byte[spsSize-5<0?spsSize:spsSize - 5];

                System.arraycopy(bytes, 5, spsb, 0, spsSize - 5);
                // The parsed SPS is only logged, and a parse failure does not stop configuration.
                try {
                    SeqParameterSet seqParameterSet =
                            MyH264Utils.parseSps(spsb);

                    Log.e("fuckccc", String.valueOf(seqParameterSet));
                } catch (Exception e) {
                    Log.e(H264Decoder.class.getSimpleName(), Log.getStackTraceString(e));
                }
                Log.i("fuucucuc"  ,size+"");

                if (configureCodec()) {
                    submitFrame(bytes, size);
                }
                break;
            case 0x08:
                if (size < 5) break;
                ppsSize = size;
                pps = new byte[ppsSize];
                System.arraycopy(bytes, 0, pps, 0, ppsSize);
                if (configureCodec()) {
                    submitFrame(bytes, size);
                }
                break;

            case 0x05:
                if (configureCodec()) {
                    submitFrame(bytes, size);
                    // delay is a frame rate: 25 sleeps 40 ms, 999 sleeps 1 ms, and values of 0 or
                    // less, or 1000 and up, skip the sleep.
                    if (delay > 0 && delay < 1000) {
                        try {
                            Thread.sleep(1000 / delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                break;
            // SEI units are dropped.
            case 0x06:
                break;
            default:
                if (configureCodec()) {
                    submitFrame(bytes, size);
                    if (delay > 0 && delay < 1000) {
                        try {
                            Thread.sleep(1000 / delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void release() throws Exception {
        try {
            // With running false, submitFrame() ignores any later units.
            running = false;
            if (codec != null) {
                // An exception from stop skips the rest of the cleanup and reaches the caller; one
                // from release is only logged.
                codec.stop();
                try {
                    codec.release();
                }catch (Exception e){
                    Log.e(this.getClass().getSimpleName(), Log.getStackTraceString(e));
                }
                codec = null;
            }
            if (null!=nalBuffer) {
                nalBuffer.reset();
            }
            sps = null;
            pps = null;
            ppsSize = 0;
            spsSize = 0;
            frameCount = 0;
        } catch (Exception e) {
            throw e;
        }
    }


    private int spsSize;
    private int ppsSize;

    public H264Decoder(Surface surface) {
        this.surface = surface;
    }

    private byte[] sps;
    private byte[] pps;
    /**
     * Returns true once a codec exists. It builds one only when both SPS and PPS have been seen,
     * passing them with their start codes as csd-0 and csd-1 at a fixed 1280x720.
     */
    private boolean configureCodec() {
        if (codec != null) return true;
        if (sps != null && pps != null) {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
            format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
            try {
                codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                codec.configure(format, surface, null, 0);
                codec.start();
            } catch (IOException | IllegalStateException e) {
                // On failure the codec is released and nulled, so the next unit tries again.
                if (codec != null) codec.release();
                codec = null;
                return false;
            }

            return true;
        }

        return false;
    }

    private void submitFrame(byte[] bytes, int size) {
        try {
            if (running) {
                // Waits at most one frame's time (25 per second) in microseconds for a free input buffer.
                long timeout = 1000L * 1000 / 25;
                int inputindex = codec.dequeueInputBuffer(timeout);
                Log.d(getClass().getSimpleName(), "inputIndex:  " + inputindex);
                if (inputindex >= 0) {
                    ByteBuffer inbuffer = codec.getInputBuffer(inputindex);
                    if (inbuffer != null) {
                        inbuffer.put(bytes);
                    }
                    // Timestamps advance 40000 µs per unit; frameCount 50 gives 2,000,000 µs.
                    long ts = frameCount * 1000L * 1000 / 25;
                    codec.queueInputBuffer(inputindex, 0, size, ts, 0);
                }
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                // The call does not wait, so at most one output is rendered per input; others wait
                // for later calls.
                int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                Log.d(getClass().getSimpleName(), "outputindex:  " + outputIndex + "   bufferInfo:" + "bufferInfo.presentationTimeUs" + bufferInfo.presentationTimeUs + "   offset" + bufferInfo.offset + "   size" + bufferInfo.size);

                if (outputIndex >= 0) {
                    boolean render = true;
                    codec.releaseOutputBuffer(outputIndex, render);
                }
                // Counts every attempt, including those where no input buffer was free in time.
                frameCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
