/*
 * Decides whether a click should be ignored. It keys the click either by the given object's string
 * or by the name of the method that called isRepeatClick. It looks that key up in a static history
 * queue built with a limit of 20, adds a new OneClick when the key is absent, and returns that
 * record's check() result.
 */
package com.altetia.hodormobile.util;

import com.altetia.hodormobile.model.LimitQueue;

public class AntiShake {
    private static LimitQueue<OneClick> clickHistory = new LimitQueue<>(20);

    /**
     * 判断一个点击事件是否应该被屏蔽不去处理
     */
    public static boolean isRepeatClick(Object one) {
        String hisKey;
        if (one == null) {
            final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            // 获取点击事件所在的调用者方法
            int idx = 0;
            // Walks down the stack to the first AntiShake frame; the frame after it is the method
            // that called isRepeatClick, so the same call site always gives the same key.
            while (!AntiShake.class.getName().equals(stackTraceElements[idx].getClassName())) {
                idx++;
            }
            final StackTraceElement caller = stackTraceElements[idx + 1];
            hisKey = caller.getMethodName();
        } else {
            hisKey = one.toString();
        }
        for (OneClick his : clickHistory.getQueue()) {
            if (his.getMethodName().equals(hisKey)) {
                return his.check();
            }
        }

        OneClick his = new OneClick(hisKey);
        clickHistory.offer(his);
        return his.check();
    }
}
