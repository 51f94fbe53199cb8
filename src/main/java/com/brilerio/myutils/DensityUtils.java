package com.brilerio.myutils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class DensityUtils {

    /**
     * Without a context the system display metrics are used.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * scaledDensity includes the user's font scale.
     */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Measures the view with no size limit, so its measured width and height are known before
     * it is laid out.
     */
    public static void applyDensity(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
