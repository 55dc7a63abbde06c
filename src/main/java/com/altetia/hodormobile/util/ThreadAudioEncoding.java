/*
 * Runs a background thread that starts a ThreadAudioRecording to fill a shared queue with PCM
 * frames, raises each frame by a fixed gain, encodes it to AMR in mode MR122 and packs the encoded
 * frames into a 128-byte buffer. Each time the buffer fills it goes to p2pProvider for target and
 * is cleared for the next batch. stopEncoding clears the running flag, stops the recorder and
 * interrupts this thread, so a blocked take() throws and the finally block shuts the encoder down.
 */
package com.altetia.hodormobile.util;

import android.media.AudioRecord;

import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.altetia.hodormobile.domain.util.Trace;
import com.draveno.myapps.mooboxplayer.AudioEncoding;

import io.kvh.media.amr.AmrEncoder;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class ThreadAudioEncoding extends Thread implements AudioEncoding {
    private final P2PProviderImpl p2pProvider;
    private final String target;
    /**
     * Written by stopEncoding on the caller's thread and read by the loop in run, hence volatile.
     */
    private volatile boolean running = false;
    private ThreadAudioRecording recorder;
    /**
     * Shared with the recorder, which puts frames on it while run takes them off; it has no
     * capacity bound.
     */
    private LinkedBlockingQueue<short[]> audioQueue;
    private int mode;
    private AudioRecord audioRecord;

    public ThreadAudioEncoding(P2PProviderImpl p2pProvider, String target, AudioRecord audioRecord) {
        setName("ThreadAudioEncoding");
        audioQueue = new LinkedBlockingQueue<>();

        this.p2pProvider = p2pProvider;
        this.target = target;
        this.audioRecord = audioRecord;
    }

    @Override
    public void stopEncoding() {
        this.running = false;
        if (this.recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }
        // Wakes the thread if it waits for a frame, so the loop ends and the encoder is released.
        this.interrupt();
    }

    /**
     * 10 raised to 0.6 is about 3.98, so every sample is multiplied by roughly four; it is
     * recomputed for each sample.
     */
    public double getGain() {
        return Math.pow(10.0, (double) 0.6f);
    }

    @Override
    public void run() {
        running = true;
        // The recorder is created on this thread when run begins; a null audioRecord makes the
        // recorder build its own.
        recorder = new ThreadAudioRecording(audioQueue, audioRecord);
        recorder.start();

        // The encoder is set up before any encode call, and AmrEncoder.exit in the finally block
        // is its matching teardown.
        AmrEncoder.init(0);
        mode = AmrEncoder.Mode.MR122.ordinal();

        // Each encoded frame lands in a 32-byte array, and the upload buffer holds four of them, 4
        // × 32 = 128 bytes.
        int BYTE_COUNT = 32;
        byte[] buff = new byte[BYTE_COUNT];
        ByteBuffer byteBuffer = ByteBuffer.allocate(BYTE_COUNT * 4);
        try {
            while (running) {
                // Each pass appends 32 bytes, so exactly four frames fill the buffer before
                // upload.
                while (byteBuffer.remaining() > 0) {
                    // Blocks until the recorder supplies a frame; an interrupt from stopEncoding
                    // throws here and ends the loop.
                    short[] lin = audioQueue.take();
                    short[] mGainLin = new short[lin.length];
                    for (int i = 0; i < lin.length; i++) {
                        // Clamping before the cast keeps loud samples from wrapping: 10000 × 3.98
                        // ≈ 39811 becomes 32767.
                        mGainLin[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, lin[i] * getGain()));
                    }
                    int byteEncoded = AmrEncoder.encode(mode, mGainLin, buff);
                    Trace.logDebug("recorder byteEncoded " + byteEncoded);
                    // The whole 32-byte array is appended whatever count encode returned; that
                    // count is only logged.
                    byteBuffer.put(buff);
                }

                p2pProvider.uploadAudioData(byteBuffer, target);
                // Resets the position to zero so the next four frames overwrite the buffer from
                // the start.
                byteBuffer.clear();
            }
        } catch (Exception e) {
            // Any exception, including the interrupt from stopEncoding, ends the thread here.
            Trace.logDebug("RecorderThread  exception " + e.getMessage());
        } finally {
            AmrEncoder.exit();
            Trace.logError("recorder exit");
        }

    }

}
