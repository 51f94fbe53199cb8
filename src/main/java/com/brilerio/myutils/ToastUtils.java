/*
 * Shows toasts through the application context from AppUtils. The centered toast inflates its own
 * layout each time and drops calls made within one second of the last one shown. The short and
 * long methods reuse one cached, centered Toast, so a new message replaces the current text
 * instead of queueing. The plain method keeps a separate cached Toast with its default position.
 */
package com.brilerio.myutils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {


    private static Toast toast;
    private static Toast shortToast;

    /**
     * Time in milliseconds of the last centered toast; -1 means none has been shown yet, so the
     * first call is never throttled.
     */
    static  long lastShowTime=-1;
    // 模拟居中显示Toast
    public static void showCenterToast(CharSequence msg) {
        if (AppUtils.getAppContext()!=null){
            if (lastShowTime > 0) {
                // Throttle example: a toast shown at 5000 ms blocks a call at 5800 ms, since 6000
                // > 5800. A call at 6000 ms goes through.
                if (lastShowTime + 1000 > System.currentTimeMillis()) return;
            }
            lastShowTime = System.currentTimeMillis();
            // A fresh Toast each time, not one of the cached fields; its view is replaced by the
            // custom layout below.
            Toast toast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT);
            View v = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.toast_center_view, null);
            ((TextView) v.findViewById(R.id.toast_content)).setText(msg);
            toast.setView(v);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    //短显示。
    public static void showShortToast(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (null == toast) {
            // The short and long methods share this one Toast. Its duration is set again on each call,
            // so each method shows its own length.
            toast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    //长显示
    public static void showLongToast(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (null == toast) {
            toast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_LONG);
        }
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showPlainToast(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (null == shortToast) {
            // Kept apart from the shared toast, so plain messages never pick up the centered
            // gravity set there.
            shortToast = Toast.makeText(AppUtils.getAppContext(), msg, Toast.LENGTH_SHORT);
        }
        shortToast.setText(msg);
        shortToast.show();
    }


}
