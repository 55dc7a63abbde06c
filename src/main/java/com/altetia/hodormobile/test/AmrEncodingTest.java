/*
 * Runs as a thread that records audio, reports its volume and writes two files. run starts a
 * ThreadAudioRecording on audioQueue, then takes frames from the queue one at a time. For each
 * frame it optionally scales the samples by gain, reports their volume to the callback, appends
 * the raw samples as little-endian 16-bit PCM to getOutputFile, and appends their AMR encoding to
 * getOriginFile. stopEncoding clears running and stops the recorder; the finally block in run
 * releases the encoder and closes both streams.
 */
package com.altetia.hodormobile.test;

import android.text.TextUtils;

import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.util.StorageUtils;
import com.altetia.hodormobile.util.ThreadAudioRecording;

import io.kvh.media.amr.AmrEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingQueue;

public class AmrEncodingTest extends Thread {

    /**
     * Checked by the loop in run. Because take blocks, clearing this flag alone ends the loop only
     * after the next frame arrives or the thread is interrupted.
     */
    private boolean running = false;
    private VolumCallBack callback;
    /**
     * A gain of 1.0 means no scaling; setGain may change it while the loop runs, and the new value
     * applies from the next frame.
     */
    private double gain = 1.0;

    /**
     * Handed to ThreadAudioRecording in run and drained there with take.
     */
    private LinkedBlockingQueue<short[]> audioQueue;
    private ThreadAudioRecording recording;
    private int mode;

    interface VolumCallBack {
        void onVolumeChanged(double dB);
    }

    public AmrEncodingTest(VolumCallBack callback) {
        this.callback = callback;
        setName("ThreadAudioEncoding");
        this.audioQueue = new LinkedBlockingQueue<>();

    }

    /**
     * Returns the mean absolute sample value on a 10·log10 scale; adding 1 keeps silence at 0
     * instead of minus infinity. For example, a mean of 99 gives 10·log10(100) = 20. An empty
     * array divides 0 by 0 and yields NaN.
     */
    private double computeVolume(short[] buffer) {
        double sum = 0;
        for (short v : buffer) {
            sum += Math.abs(v);
        }
        double average = sum / buffer.length;
        return 10 * Math.log10(1 + average);
    }

    /**
     * Each call deletes any existing audioTestOrigin, so a new run starts with an empty file even
     * though run opens it in append mode. mkdir creates only the last folder, so the app directory
     * must already exist.
     */
    public File getOriginFile() {
        String fileName = "audioTest";
        if (!TextUtils.isEmpty(fileName)) {
            File dirFile = new File(StorageUtils.getAppDirectory(),
                    "audioTest");
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }

            File file = new File(dirFile, "audioTestOrigin");

            if (file.exists()) {
                file.delete();
            }
            File f = new File(dirFile, "audioTestOrigin");
            return f;
        }
        return null;
    }

    /**
     * Usually called from another thread. It does not wake the blocked take in run, which is why
     * AudioRecordFragment.stopTake calls interrupt afterwards. Nulling callback stops volume
     * reports from the next frame on.
     */
    public void stopEncoding() {
        running = false;
        this.callback = null;
        if (recording != null) {
            recording.stopRecording();
            recording = null;
        }

    }

    @Override
    public void run() {

        running = true;
        recording = new ThreadAudioRecording(audioQueue, null);
        recording.start();
        // If opening either file or initialising the encoder fails, control jumps to the catch,
        // and the finally block still stops the recorder and releases the encoder.
        FileOutputStream os = null, os2 = null;
        try {
            os = new FileOutputStream(getOutputFile(), true);
            os2 = new FileOutputStream(getOriginFile(), true);
            // init must run before encode; the exit call in the finally block pairs with it.
            AmrEncoder.init(0);
            mode = AmrEncoder.Mode.MR122.ordinal();
            // Each pass appends all 32 bytes of this array to the second file.
            byte[] encoded = new byte[32];
            // 320 bytes hold exactly 160 16-bit samples. A frame longer than 160 samples makes
            // putShort throw, which ends the loop through the catch. The full 320-byte array is
            // written even when a frame is shorter.
            ByteBuffer byteBuffer = ByteBuffer.allocate(320);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            while (running) {

                // take blocks until a frame arrives; an interrupt throws InterruptedException
                // here, which the catch turns into a normal shutdown.
                short[] sec = audioQueue.take();
                short[] scaledSec;
                if (gain != 1.0) {
                    // A new array keeps the raw frame untouched for the file and the encoder. For
                    // example, gain 2 turns 20000 into 40000, which is clipped to 32767.
                    scaledSec = new short[sec.length];
                    for (int x = 0; x < sec.length; x++) {
                        // The product is clipped to the short range before the narrowing cast, so
                        // loud samples saturate instead of wrapping.
                        scaledSec[x] = (short) Math.max(Short.MIN_VALUE,
                                Math.min(Short.MAX_VALUE, ((float) sec[x]) * gain));
                        Trace.logDebug("origin :" + sec[x] + "new : " + scaledSec[x] + "v:" + gain);
                    }
                } else {
                    scaledSec = sec;
                }

                if (callback != null) {
                    callback.onVolumeChanged(computeVolume(scaledSec));
                }
                // the raw samples go to the PCM file and the encoder, the scaled ones only drive the volume display
                ((Buffer) byteBuffer).clear();
                for (short s : sec) {
                    byteBuffer.putShort(s);
                }
                byte[] b = byteBuffer.array();
                os.write(b);
                ((Buffer) byteBuffer).clear();
                for (short s : scaledSec) {
                    byteBuffer.putShort(s);
                }

                AmrEncoder.encode(mode, sec, encoded);

                os2.write(encoded);

            }
        } catch (Exception e) {
            Trace.logException(e);
            Trace.logDebug("RecorderThread  exception " + e.getMessage());
        } finally {
            // Runs on every exit path so the recorder is stopped and the encoder is released
            // together with the streams.
            ThreadAudioRecording r = recording;
            if (r != null) {
                r.stopRecording();
            }
            AmrEncoder.exit();

            try {
                if (os != null)
                    os.close();
                if (os2 != null)
                    os2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Trace.logError("recorder exit");

        }
    }

    /**
     * Same pattern as getOriginFile, for the file named audioTest, which receives the raw PCM.
     */
    public File getOutputFile() {
        String fileName = "audioTest";
        if (!TextUtils.isEmpty(fileName)) {
            File dirFile = new File(StorageUtils.getAppDirectory(),
                    "audioTest");
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }

            File file = new File(dirFile, "audioTest");

            if (file.exists()) {
                file.delete();
            }
            File f = new File(dirFile, "audioTest");
            return f;
        }
        return null;
    }

    public void setGain(double v) {
        this.gain = v;
    }
}
