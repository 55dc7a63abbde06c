package com.draveno.myapps.mooboxplayer;

/**
 * A talkback encoder running on its own thread: it records, encodes and uploads until stopped.
 */
public interface AudioEncoding {
    void start();

    void stopEncoding();
}
