/*
 * Debounces clicks by storing the last accepted click time in a view tag and comparing each new
 * click against a threshold in milliseconds.
 */
package com.veltatec.jxfuser.utils;

import android.view.View;

import com.veltatec.jxfuser.R;

public class ClickUtils {


    //快速点击
    public static boolean isFastClick(View target) {
        return isFastClickWithin(target, 200);
    }

    public static boolean isFastClickWithin(View target, long threshold) {
        boolean isFast = false;
        final int keyId = R.id.last_click_time;

        long currentTime = System.currentTimeMillis();

        Object lastTime = target.getTag(keyId);
        if (lastTime == null) {
            lastTime = currentTime;
            target.setTag(keyId, lastTime);
            return false;
        }

        // A fast click does not move the stored time, so the gap is measured from the last
        // accepted click. Accepted at 1000, a click at 1150 is fast, and a click at 1210 is
        // accepted.
        isFast = currentTime - (Long) lastTime < threshold;
        if (!isFast) {
            lastTime = currentTime;
            target.setTag(keyId, lastTime);
        }

        return isFast;
    }

}
