/*
 * Detects a two-finger pinch from raw touch events. The finger distance is recorded when the
 * second pointer goes down and compared when a pointer lifts, and the callback is then told zoom
 * in or zoom out. The starting distance is kept in static fields, so all callers share one gesture
 * state.
 */
package com.altetia.hodormobile.util;

import android.view.MotionEvent;

public class GustureUtils {

    private static double initialSpan;
    private static double currentSpan;

    /**
     * Returns true for every event with exactly two pointers and false for all others, so one- and
     * three-finger events are left to the caller.
     */
    public static boolean handleZoomGesture(MotionEvent event, GustureCallBack callback) {
        int pointerCount = event.getPointerCount();
        int action = event.getAction();
        // 处理多点触屏
        switch (pointerCount) {
            case 2:
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:// 多点触屏
                        // Coordinates are truncated to int before subtracting; fingers at (0,0)
                        // and (30,40) give a span of 50.
                        int deltaX = (int) event.getX(0) - (int) event.getX(1);
                        int deltaY = (int) event.getY(0) - (int) event.getY(1);
                        initialSpan = Math.sqrt(((double) deltaX * deltaX) + ((double) deltaY * deltaY));
                        break;
                    case MotionEvent.ACTION_POINTER_UP:// 手指抬起时比较两指间距
                        // On ACTION_POINTER_UP the lifting finger is still counted, so a
                        // two-finger release reaches this branch.
                        if (pointerCount == 2) {
                            deltaX = (int) event.getX(0) - (int) event.getX(1);
                            deltaY = (int) event.getY(0) - (int) event.getY(1);
                            currentSpan = Math.sqrt((double) deltaX * deltaX + (double) deltaY * deltaY);
                            // Equal spans fire neither callback.
                            if (currentSpan > initialSpan) {// 放大手势
                                callback.onZoomIn();

                            } else if (currentSpan < initialSpan) {// 缩小手势
                                callback.onZoomOut();

                            }

                        }
                        break;

                    default:
                        break;
                }
                return true;
            default:
                return false;
        }
    }

    public static class GustureCallBack {
        void onZoomIn() {
        }

        void onZoomOut() {
        }
    }

}
