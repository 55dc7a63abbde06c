package com.draveno.myapps.mooboxplayer;

import android.media.AudioRecord;

/**
 * An audio decoder that plays what it decodes and owns the capture side of the same audio session,
 * so talkback shares its echo cancelling.
 */
public interface AudioDecoder {
    void setMute(boolean mute);

    AudioRecord getAudioRecord();
}
