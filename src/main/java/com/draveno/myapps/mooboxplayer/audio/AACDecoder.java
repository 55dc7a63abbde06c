/*
 * Decodes a stream of ADTS-framed AAC audio and plays the PCM through a 16 kHz mono AudioTrack.
 * decode() collects bytes in adtsBuffer until the next header pattern marks the start of a new
 * frame. It then calls initDecoder(), which lazily builds the recorder, the track and a MediaCodec
 * configured by buildFormat(), and hands the finished frame to decodeChunk(), which feeds the
 * codec and drains its output into the track. mute starts true and blocks all parsing, so
 * setMute(false) must come before anything plays. If decode fails, the codec is released and
 * initDecoder() builds a new one on the next frame; release() frees every resource.
 */
package com.draveno.myapps.mooboxplayer.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.util.Log;

import com.draveno.myapps.mooboxplayer.AudioDecoder;
import com.draveno.myapps.mooboxplayer.Decoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AACDecoder implements Decoder, AudioDecoder {
    /**
     * Byte size of the buffer field below.
     */
    private static int bufferSize = 102400;
    private AudioTrack audioTrack;
    private MediaCodec mediaCodec;
    AudioRecord audioRecord;

    // Builds the AAC AudioSpecificConfig (csd-0) from profile, sampling frequency index and channel count
    private MediaFormat buildFormat(int type, int sampleRate, int channelCount) {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);

        // A rate's position in this table is the 4-bit sampling frequency index written into
        // csd-0; 16000 sits at index 8.
        int[] mSampleRates = new int[]{
                96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
                16000, 12000, 11025, 8000
        };
        int prof = type;
        int i, samplingFreq = -1, chanCfg = channelCount;
        int val;

        for (i = 0; i < mSampleRates.length; i++) {
            if (mSampleRates[i] == sampleRate) {
                Log.d("AACDecoder", "kSamplingFreq " + mSampleRates[i] + " i : " + i);
                samplingFreq = i;
            }
        }

        // A rate missing from the table, such as 44000, leaves the index at -1 and yields null
        // instead of a format.
        if (samplingFreq == -1) {
            // freq error
            return null;
        }

        ByteBuffer csd = ByteBuffer.allocate(2);
        // The first byte holds the 5-bit profile followed by the top three bits of the index; for
        // LC (2) at index 8 this is 2<<3 | 8>>1 = 0x14.
        val = prof << 3 | samplingFreq >> 1;
        csd.put((byte) val);
        csd.position(1);
        // The second byte puts the index's low bit in bit 7 and the channel count in bits 6..3;
        // for index 8 and one channel this is 0 | 1<<3 = 0x08, so csd-0 is 14 08.
        val = (byte) ((samplingFreq << 7) & 0x80) | (chanCfg << 3);
        csd.put((byte) val);
        // Flipping sets position 0 and limit 2, so the codec reads both bytes.
        csd.flip();

        mediaFormat.setByteBuffer("csd-0", csd);

        for (int k = 0; k < csd.capacity(); ++k) {
            Log.e("AACDecoder", String.format("csd : %x", csd.array()[k]));
        }

        return mediaFormat;
    }


    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    int sampleCount = 0;
    byte[] buffer = new byte[bufferSize];
    private int frameIndex = 0;
    private int frameRate = 50;

    /**
     * Feeds one frame without waiting; if no input buffer is free, the frame is not queued. It
     * then drains every output buffer already ready into audioTrack.
     */
    private void decodeChunk(byte[] data, int offset, int datasize) {
        Log.d("AACDecoder ", "datasize :" + datasize);
        int inputIndex = mediaCodec.dequeueInputBuffer(0);
        Log.d("AACDecoder ", " inputIndex   :  " + inputIndex);
        if (inputIndex >= 0) {
            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputIndex);
            if (inputBuffer != null) {
                inputBuffer.put(data, offset, datasize);
            }
            // Timestamps advance 40000 µs per frame (25 per second); frameIndex 3 gives 120000.
            long timestamp = frameIndex * (1000L * 1000) / 25;
            mediaCodec.queueInputBuffer(inputIndex, 0, datasize, timestamp, 0);
        }
        MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();
        int outputIndex = mediaCodec.dequeueOutputBuffer(bi, 0);
        Log.d("AACDecoder ", " outputIndex   :  " + outputIndex);
        // Any negative index ends the drain, including the try-again and format-changed codes.
        while (outputIndex >= 0) {
            ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputIndex);
            // Restricts the view to the valid bytes, from bi.offset to bi.offset + bi.size.
            outputBuffer.position(bi.offset);
            outputBuffer.limit(bi.offset + bi.size);
            byte[] audiobuf = new byte[bi.size];
            outputBuffer.get(audiobuf);
            outputBuffer.position(bi.offset);
            Log.d("AACDecoder ", " outputBuffer  s :  " + bi.size + "   " + outputIndex + frameIndex);
            audioTrack.write(audiobuf, 0, bi.size);
            mediaCodec.releaseOutputBuffer(outputIndex, false);
            outputIndex = mediaCodec.dequeueOutputBuffer(bi, 0);
        }

    }

    /**
     * Starts true, so decode discards input until setMute(false).
     */
    boolean mute = true;

    /**
     * Creates each of the recorder, track and codec only while it is null, so repeated calls cost
     * little. It returns false only when creating or configuring the codec throws IOException.
     */
    private boolean initDecoder() {
        if (audioRecord == null) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, AACAudioConfig.minBufferSize);
            AcousticEchoCanceler effect = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
            if (effect != null) {
                effect.setEnabled(true);
            }
        }
        if (audioTrack == null) {
            // A new track restarts timestamps at zero.
            frameIndex = 0;
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    16000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    4000,
                    AudioTrack.MODE_STREAM);
            audioTrack.play();
            Log.d("AACDecoder", "audioTrack    init()");
        }
        if (mediaCodec == null) {
            try {
                mediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                // For 16000 Hz mono LC, buildFormat writes csd-0 as 14 08.
                MediaFormat mediaFormat = buildFormat(MediaCodecInfo.CodecProfileLevel.AACObjectLC, 16000, 1);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 24000);
                // Tells the codec that each input frame still carries its ADTS header.
                mediaFormat.setInteger("is-adts", 1);
                mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                mediaCodec.configure(mediaFormat, null, null, 0);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            mediaCodec.start();
            Log.d("AACDecoder", "mediaCodec    init()");
        }
        return true;
    }

    @Override
    public int decodeBuffer(byte[] data, int offset, int length) throws InterruptedException {
        return 0;
    }

    /**
     * Stop and release sit in separate try blocks so a failed stop still releases. Nulling the
     * field lets initDecoder() build a fresh codec.
     */
    public void releaseCodec() {
        try {
            mediaCodec.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mediaCodec.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaCodec = null;

    }

    private ByteArrayOutputStream adtsBuffer;


    // Splits the stream at ADTS sync words and decodes each complete frame
    @Override
    public synchronized int decode(byte[] data, int length) throws InterruptedException {
        try {
            if (adtsBuffer == null)
                adtsBuffer = new ByteArrayOutputStream();
            // While muted, pending bytes are dropped, so after unmuting, decoding resumes from the
            // next header.
            if (mute && adtsBuffer.size() > 0) adtsBuffer.reset();
            if (mute) return frameIndex;
            for (int pos = 0; pos < length; pos++) {
                // The last three bytes cannot hold the 4-byte pattern, so they are buffered
                // without being tested.
                if (pos > (length - 4)) {
                    adtsBuffer.write(data, pos, 1);
                    continue;
                }
                byte[] tmp = new byte[4];
                System.arraycopy(data, pos, tmp, 0, 4);

                // A boundary is 0xFF followed by 0xF1 or 0xF2, then 0x60 two bytes on and 0x40
                // three bytes on.
                if ((tmp[0] == (byte) 0xff) && ((tmp[1] == (byte) 0xf1) || (tmp[1] == (byte) 0xf2)) &&
                        (tmp[2] == (byte) 0x60) && (tmp[3] == (byte) 0x40)) {
                    Log.d("AACDecoder", "  find find ");
                    // A header at the very start with nothing pending only opens the first frame;
                    // there is nothing yet to decode.
                    if (adtsBuffer.size() == 0 && pos == 0) {
                        adtsBuffer.write(data, pos, 1);
                        continue;
                    }
                    // The buffered bytes are the previous complete frame; the header byte found
                    // here starts the next one.
                    if (initDecoder()) {
                        decodeChunk(adtsBuffer.toByteArray(), 0, adtsBuffer.size());
                        frameIndex++;
                    }
                    adtsBuffer.reset();
                    adtsBuffer.write(data, pos, 1);
                } else {
                    adtsBuffer.write(data, pos, 1);
                }
            }

        } catch (Exception e) {
            // On any failure, pending bytes are dropped and the codec is released so it is rebuilt
            // at the next frame.
            adtsBuffer.reset();
            releaseCodec();
            e.printStackTrace();
        }
        return frameIndex;
    }

    @Override
    public AudioRecord getAudioRecord() {
        if (audioRecord == null) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                    16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 640);
            AcousticEchoCanceler effect = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
            if (effect != null) {
                effect.setEnabled(true);
            }
        }

        return audioRecord;
    }

    @Override
    public void release() throws Exception {
        try {
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }

            if (mediaCodec != null) {
                releaseCodec();
            }
            if (adtsBuffer != null) {
                adtsBuffer.close();
            }
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
