/*
 * Reads 16-bit mono PCM from an AudioRecord in 160-sample frames on its own thread and puts each
 * full frame on a queue shared with a consumer. When no AudioRecord is passed in, it builds one at
 * 8000 Hz from the voice-communication source, attaches an echo canceler if one can be created,
 * and only in that case releases both on stop. stopRecording and the read loop share recordLock,
 * so the record is not released or cleared while a read is in progress; a cleared record makes the
 * loop exit.
 */
package com.altetia.hodormobile.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

import com.altetia.hodormobile.domain.util.Trace;

import java.util.concurrent.LinkedBlockingQueue;

public class ThreadAudioRecording extends Thread {
    private AudioRecord audioRecord;
    private LinkedBlockingQueue<short[]> audioQueue;
    private volatile boolean running = false;
    /**
     * True only when the record was built here; a record passed in is stopped on stop but never
     * released.
     */
    private boolean ownsRecord = false;
    private AcousticEchoCanceler acousticEchoCanceler;
    private final Object recordLock = new Object();

    public ThreadAudioRecording(LinkedBlockingQueue<short[]> audioQueue, AudioRecord audioRecord) {
        setName("ThreadAudioRecording");
        this.audioQueue = audioQueue;
        this.audioRecord = audioRecord;

        if(audioRecord == null) {
            ownsRecord = true;
            // The 640-byte buffer holds 320 16-bit samples, two 160-sample frames; at 8000 Hz each
            // frame is 20 ms.
            this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 640);
            acousticEchoCanceler = AcousticEchoCanceler.create(this.audioRecord.getAudioSessionId());
            if (acousticEchoCanceler != null) { // may be null
                acousticEchoCanceler.setEnabled(true);
            }
        }
    }

    public void stopRecording() {
        this.running = false;

        // A local copy keeps the null check, stop and release on the same reference.
        AudioRecord record = this.audioRecord;
        if(record != null) {
            // Stopped before taking the lock; the release and the null-out inside the lock wait
            // for any read in progress.
            record.stop();
            synchronized (this.recordLock) {


            if(this.ownsRecord) {
                if (this.acousticEchoCanceler != null) {
                    this.acousticEchoCanceler.release();
                    this.acousticEchoCanceler = null;
                }
                record.release();
            }

            // Once cleared, the loop's null check breaks out even if it missed the running flag.
            this.audioRecord = null;
            }
        }
    }

    public void run() {
        this.running = true;

        this.audioRecord.startRecording();
        try {

            while(this.running) {
                // A new array per frame is needed because the queued array is handed to the
                // consumer; reusing one would overwrite queued frames.
                short[] lin = new short[160];
                int num;
                synchronized (this.recordLock) {
                    if (this.audioRecord == null) {
                        break;
                    }
                    num = this.audioRecord.read(lin, 0, lin.length);
                }
                Trace.logDebug("ThreadAudioRecording read size "+num);
                // Short reads and negative error codes are dropped, so only full 160-sample frames
                // reach the queue.
                if (lin.length==num){
                    audioQueue.put(lin);
                }
            }
        } catch(Throwable e) {
            Trace.logDebug("ThreadAudioRecording  exception "+e.getMessage());
        } finally {
            Trace.logError("ThreadAudioRecording exit");
        }

    }
}
