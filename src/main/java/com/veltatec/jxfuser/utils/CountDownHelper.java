/*
 * Runs a one-shot countdown on Android's CountDownTimer and tells the listener only when it ends,
 * through onStopped; the ticks are ignored.
 */
package com.veltatec.jxfuser.utils;

import android.os.CountDownTimer;

import com.veltatec.jxfuser.callback.DataListener;

/**
 * 倒计时工具类
 */
public class CountDownHelper {


    /**
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 回调间隔（毫秒）
     */
    public static void startCountDown(long millisInFuture, long countDownInterval, DataListener listener) {
        CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onStopped();
                }
            }
        };
        // The timer is neither returned nor stored, so once started the caller cannot cancel it.
        countDownTimer.start();
    }
}
