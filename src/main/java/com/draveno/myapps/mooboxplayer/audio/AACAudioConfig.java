package com.draveno.myapps.mooboxplayer.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

public class AACAudioConfig {
    /**
     * Twice the platform minimum capture buffer for 16 kHz mono 16-bit PCM.
     */
    public final static int minBufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2;
}
