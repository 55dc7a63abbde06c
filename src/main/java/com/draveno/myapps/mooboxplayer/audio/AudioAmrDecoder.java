/*
 * Decodes AMR audio in fixed 32-byte frames through a native AmrDecoder handle and plays each
 * 160-sample result on an 8 kHz mono AudioTrack. initAudio() lazily creates the recorder first,
 * then the track on the recorder's audio session together with the decoder handle. decode() slices
 * the input into frames. release() frees the handle, the track and the recorder.
 */
package com.draveno.myapps.mooboxplayer.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.util.Log;

import com.draveno.myapps.mooboxplayer.AudioDecoder;
import com.draveno.myapps.mooboxplayer.Decoder;

import io.kvh.media.amr.AmrDecoder;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class AudioAmrDecoder implements Decoder, AudioDecoder {
    private AudioTrack audioTrack;

    AudioRecord audioRecord;
    /**
     * -9999 means no native decoder exists; release() checks for it before calling exit.
     */
    private long decoderHandle = -9999;

    private boolean mute = true;

    public AudioAmrDecoder(boolean mute) {
        this.mute = mute;
    }

    /**
     * Each 32-byte frame decodes into 160 samples, which is 20 ms at 8 kHz.
     */
    byte[] frameBuffer = new byte[32];
    short[] pcmBuffer = new short[160];

    /**
     * The recorder must exist before the track, because the track joins its audio session id. The
     * decoder handle is created only together with the track.
     */
    private boolean initAudio() {
        if (audioRecord == null) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, AmrAudioConfig.minBufferSize);
            AcousticEchoCanceler aec = AcousticEchoCanceler
                    .create(audioRecord.getAudioSessionId());
            if (aec != null) aec.setEnabled(true);
        }
        if (audioTrack == null) {
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    8000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    640,
                    AudioTrack.MODE_STREAM,
                    audioRecord.getAudioSessionId());
            decoderHandle = AmrDecoder.init();
            audioTrack.play();
        }
        return true;
    }

    @Override
    public int decode(byte[] buffer, int len) {
        // While muted, nothing is created or decoded.
        if (mute) return 0;
        if (!initAudio()) return -1;
        try {

            ByteBuffer pcmdata = ByteBuffer.wrap(buffer, 0, len);
            // Bytes after the last full frame are ignored; a length of 100 gives 3 frames and
            // skips 4 bytes.
            int frames = pcmdata.limit() / 32;
            for (int i = 0; i < frames; i++) {
                pcmdata.get(frameBuffer);
                AmrDecoder.decode(decoderHandle, frameBuffer, pcmBuffer);
                Log.d("AudioDecoding decoding ", pcmBuffer.length + "|isMute=" + mute);
                // mute is checked again for every frame, so a call to setMute(true) stops output
                // between frames.
                if (!mute) {
                    audioTrack.write(pcmBuffer, 0, pcmBuffer.length);
                    Log.e("audioTrack ", "write ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }


    private boolean running = true;

    @Override
    public AudioRecord getAudioRecord() {
        if (audioRecord == null) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                    8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, AmrAudioConfig.minBufferSize);
            AcousticEchoCanceler aec = AcousticEchoCanceler
                    .create(audioRecord.getAudioSessionId());
            if (aec != null) aec.setEnabled(true);

        }

        return audioRecord;
    }

    @Override
    public int decodeBuffer(byte[] buffer, int offset, int length) throws InterruptedException {
        // Passes a copy of the slice, so decode() reads from index 0.
        return decode(Arrays.copyOfRange(buffer, offset, offset + length), length);
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void release() throws Exception {
        try {
            running = false;
            if (decoderHandle != -9999) {
                AmrDecoder.exit(decoderHandle);
                decoderHandle = -9999L;
            }
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        } catch (Exception e) {
            // Rethrows, so the first failure skips the remaining cleanup and reaches the caller.
            throw e;
        }
    }
}
