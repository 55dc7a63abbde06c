/*
 * Wraps an integer aspect ratio code: 0xff returns the shared UNSPECIFIED instance, and any other
 * value gets a new instance.
 */
package com.draveno.myapps.mooboxplayer.h264;

public class AspectRatio {
    public static final AspectRatio UNSPECIFIED = new AspectRatio(0xff);

    private int value;

    private AspectRatio(int value) {
        this.value = value;
    }

    /* Convert int value to AspectRatio instance */
    public static AspectRatio fromValue(int id) {
        if (id == UNSPECIFIED.value) {
            return UNSPECIFIED;
        } else {
            return new AspectRatio(id);
        }
    }
}
