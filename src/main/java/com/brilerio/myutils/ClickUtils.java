/*
 * Detects rapid repeated clicks app-wide. Every call stores its time in one static field, so taps
 * 400 ms apart keep counting as fast.
 */
package com.brilerio.myutils;

public class ClickUtils {
    private static long lastClickTime;
    private static int minClickInterval = 500;

    public synchronized static boolean isFastClick() {// 与上次点击间隔不超过 minClickInterval 毫秒视为快速点击
        long current = System.currentTimeMillis();
        boolean isFast = lastClickTime > 0 && current - lastClickTime <= minClickInterval;
        lastClickTime = current;
        return isFast;
    }
}
