package com.draveno.myapps.mooboxplayer;

/**
 * A stream decoder fed by {@link MooboxPlayer}: raw chunks of the stream go in, decoded pictures or
 * sound go out to the decoder's own surface or speaker.
 */
public interface Decoder {
    /** Feeds len bytes of the stream. */
    int decode(byte[] data, int len) throws InterruptedException;

    /** Feeds len bytes of the stream, pacing output at delay frames per second (1..999). */
    int decodeBuffer(byte[] data, int len, int delay) throws InterruptedException;

    void release() throws Exception;
}
