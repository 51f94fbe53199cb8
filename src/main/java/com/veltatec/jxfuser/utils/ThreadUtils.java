/*
 * Runs tasks on the main thread: inline when already there, otherwise posted to
 * AppUtils2.mainHandler.
 */
package com.veltatec.jxfuser.utils;

import android.os.Looper;

import java.util.HashMap;

public final class ThreadUtils {

    static {
        new HashMap<>();
        new HashMap<>();
        Runtime.getRuntime().availableProcessors();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            AppUtils2.mainHandler.post(runnable);
    }

    static void runOnMainThreadDelayed(Runnable runnable, long time) {
        // Only a zero or negative delay on the main thread runs inline; every other case is
        // posted, even a zero delay from a background thread.
        if (time <= 0 && Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            AppUtils2.mainHandler.postDelayed(runnable, time);
    }

}
