package com.altetia.hodormobile.util;

/**
 * Click history entry of AntiShake for one key: a click within CLICK_DELAY_TIME ms of the last
 * accepted one is a repeat.
 */
public class OneClick {
    private static final long CLICK_DELAY_TIME = 1000;
    private final String methodName;
    private long lastClickTime = 0;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * True for a repeat; otherwise the click is accepted and its time kept.
     */
    public boolean check() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
