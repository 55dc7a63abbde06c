/*
 * Capture buffer size for 8 kHz mono 16-bit recording, twice the platform minimum.
 */
package com.draveno.myapps.mooboxplayer.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

public class AmrAudioConfig {
    public final static int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2;
}
