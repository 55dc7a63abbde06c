/*
 * Captures microphone audio, encodes it to AAC and streams it to a peer. run starts a
 * ThreadAudioRecording that fills pcmQueue with blocks of short samples. Each block is amplified,
 * packed as 320 little-endian bytes and passed to encodeAndSend. That method feeds MediaCodec and
 * puts a 7-byte ADTS header in front of every encoded frame. It then uploads the frame through
 * P2PProviderImpl under streamKey and appends it to a local file. stopEncoding ends the loop,
 * stops recording and releases the codec; it and encodeAndSend lock the same object, so a release
 * cannot overlap an encode.
 */
package com.altetia.hodormobile.util;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.altetia.hodormobile.domain.util.Trace;
import com.draveno.myapps.mooboxplayer.AudioEncoding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingQueue;

public class ThreadAudioAccEncoding extends Thread implements  AudioEncoding {
    /**
     * Receives a copy of every framed AAC packet; it is opened in run and closed when run exits.
     */
    FileOutputStream outputStream = null;
    private LinkedBlockingQueue<short[]> pcmQueue;
    private P2PProviderImpl p2pProvider;
    private String streamKey;
    private ThreadAudioRecording recording;
    private MediaCodec mediaCodec;
    private AudioRecord audioRecord;
    private ByteBuffer adtsBuffer;
    /**
     * The loop condition for run: set true at start and false by stopEncoding.
     */
    private boolean running = false;

    public ThreadAudioAccEncoding( P2PProviderImpl p2PProvider, String key, AudioRecord audioRecord) {
        this.setName("ThreadAudioEncoding");
        pcmQueue = new LinkedBlockingQueue<>();
        this.p2pProvider = p2PProvider;
        this.streamKey = key;
        this.audioRecord = audioRecord;

    }

    private synchronized void encodeAndSend(byte[] input, int offset, int numBytesRead) {
        //获取录音数据
        Log.d("AACencode ", "datasize :" + numBytesRead);

        // A timeout of 0 makes the dequeue non-blocking, so if no input buffer is free this block
        // is dropped rather than waited for.
        int inputIndex = mediaCodec.dequeueInputBuffer(0);
        Log.d("AACencode ", " inputIndex   :  " + inputIndex);
        if (inputIndex >= 0) {
            //根据返回的index拿到可以用的buffer
            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputIndex);
            if (inputBuffer != null) {
                inputBuffer.put(input, offset, numBytesRead);
            }
            //把数据传送
            mediaCodec.queueInputBuffer(inputIndex, 0, numBytesRead, 0, 0);
        }

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        int outputIndex = mediaCodec.dequeueOutputBuffer(info, 0);
        Log.d("AACencode ", " outputIndex   :  " + outputIndex + "  " + info.offset);
        // Drains every output frame that is ready now. One input block may yield zero or several
        // frames, and frames still inside the codec come out on later calls.
        while (outputIndex >= 0) {

            ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputIndex);
            byte[] outgoingWithAdtsHeader;
            // The frame length counts the 7 header bytes plus the payload, so a 100-byte AAC frame
            // gives 107.
            int outgoingAudioBytesSize = info.size + 7;
            ((Buffer) outputBuffer).position(info.offset);
            ((Buffer) outputBuffer).limit(info.offset + info.size);

            outgoingWithAdtsHeader = new byte[outgoingAudioBytesSize];
            writeAdtsHeader(outgoingWithAdtsHeader, outgoingAudioBytesSize);
            outputBuffer.get(outgoingWithAdtsHeader, 7, info.size);
            ((Buffer) outputBuffer).position(info.offset);
            ((Buffer) outputBuffer).position(info.offset);
            ((Buffer) outputBuffer).limit(info.offset + info.size);

            // adtsBuffer is reused for every frame and cleared after each upload.
            adtsBuffer.put(outgoingWithAdtsHeader, 0, outgoingAudioBytesSize);

            p2pProvider.uploadAudioData(adtsBuffer, streamKey);
            ((Buffer) adtsBuffer).clear();

            if (outputStream != null) {
                try {
                    outputStream.write(outgoingWithAdtsHeader, 0, outgoingAudioBytesSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d("AACencode ", " outputBuffer  s :  " + info.size + "   " + outputIndex);
            mediaCodec.releaseOutputBuffer(outputIndex, false);
            outputIndex = mediaCodec.dequeueOutputBuffer(info, 0);
        }

    }

    private File getTestPcmFile() {
        String name = "audioTest";
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        File imageDir = new File(StorageUtils.getAppDirectory(), name);
        if (!imageDir.exists()) {
            imageDir.mkdir();
        }
        if (new File(imageDir, "audioFromCamPCMTest").exists()) {
            new File(imageDir, "audioFromCamPCMTest").delete();

        }

        return new File(imageDir, "audioFromCamPCMTest");
    }

    public double getScaleFactor() {
        // 10^0.25 is about 1.78, a 5 dB gain that run applies to every sample.
        return Math.pow(10, 0.25);
    }

    /**
     * Creates and starts the encoder once, for 16000 Hz mono AAC at 24000 bit/s; later calls
     * return true and change nothing. Returns false if creation fails, and run then skips that
     * block.
     */
    public boolean  initEncoder(){
        if(mediaCodec == null) {
            try {
                mediaCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                MediaFormat mediaFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 16000, 1);
                mediaFormat.setInteger("channel-mask", 16);
                mediaFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
                mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 8000 * 3);
                mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mediaCodec.start();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public void run() {
        running = true;
        recording = new ThreadAudioRecording(pcmQueue, audioRecord);
        recording.start();
        // 320 bytes hold 160 16-bit samples, which is 10 ms of audio at the 16000 Hz set in
        // initEncoder.
        ByteBuffer byteBuffer = ByteBuffer.allocate(320);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        adtsBuffer = ByteBuffer.allocate(1024);
        try {
            outputStream = new FileOutputStream(getTestPcmFile(), true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {

            while (running) {
                // take blocks until the recorder queues a block. The interrupt from stopEncoding
                // wakes it with an exception that ends the loop.
                short[] data = pcmQueue.take();//读取录音模块push来的一定量的数据
                short[] data1 = new short[data.length];
                for (int i = 0; i < data.length; i++) {
                    // Scaled samples are clamped to the short range: 20000 becomes about 35566 and
                    // is cut to 32767.
                    data1[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, data[i] * getScaleFactor()));
                }

                //将short数据转化成byte数据，小端结构
                if (initEncoder()) {
                    ((Buffer) byteBuffer).clear();
                    for (short v : data1) {
                        byteBuffer.putShort(v);
                    }
                    byte[] datas = byteBuffer.array();
                    encodeAndSend(datas, 0, 320);
                }
            }
        } catch (Exception exception) {
            Trace.logDebug(" AACencode RecorderThread  exception " + exception.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Trace.logError("recorder exit");
        }

    }


    /**
     * frameLength is split across the 13-bit length field: its top 2 bits go into byte 3, the next
     * 8 into byte 4, and the low 3 into the top of byte 5. For 107, byte 3 is 0x40, byte 4 is 13,
     * and byte 5 is (3 << 5) + 0x1F = 127.
     */
    private void writeAdtsHeader(byte[] outgoingWithAdtsHeader, int frameLength) {
        int adtsFrameSize = frameLength;
        // ADTS header
        outgoingWithAdtsHeader[0] = (byte) 0xFF;
        outgoingWithAdtsHeader[1] = (byte) 0xF1;
        outgoingWithAdtsHeader[2] = (byte) 0x60;
        outgoingWithAdtsHeader[3] = (byte) (0x40 + (adtsFrameSize >> 11));
        outgoingWithAdtsHeader[4] = (byte) ((adtsFrameSize & 0x7FF) >> 3);
        outgoingWithAdtsHeader[5] = (byte) (((adtsFrameSize & 7) << 5) + 0x1F);
        outgoingWithAdtsHeader[6] = (byte) 0xFC;
    }

    @Override
    public void stopEncoding() {
        // Clearing running first stops the loop after its current block. The codec release waits
        // for any encodeAndSend in progress because both lock this object, and interrupt wakes a
        // run that is blocked on take.
        running = false;
        if (recording != null) {
            recording.stopRecording();
            recording = null;
        }
        synchronized (this) {
            if (mediaCodec != null) {
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
            }
        }
        this.interrupt();
    }
}
