/*
 * Reads display size in pixels from the WindowManager's default display; the no-argument forms use
 * the context stored by AppUtils.init. getMetrics gives the size available to the app, which can
 * leave out system bars. getRealScreenHeight calls Display.getRealMetrics through reflection to
 * get the full physical height.
 */
package com.brilerio.myutils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/*
 * 获取屏幕宽高帮助类
 */

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(AppUtils.getAppContext());
    }

    public static int getScreenHeight() {
        return getScreenHeight(AppUtils.getAppContext());
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getRealScreenHeight(Context context) {
        int realHeight = 0;
        // context must be an Activity; any other Context throws ClassCastException here, before
        // the try block.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // Any reflection failure is printed and leaves the result at 0.
            method.invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }
}
