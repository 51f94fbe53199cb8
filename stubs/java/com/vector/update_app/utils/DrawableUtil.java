// Stand-in for update-app 3.5.2 (com.vector.update_app.utils.DrawableUtil).
package com.vector.update_app.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

/** Rounded-rectangle backgrounds with a pressed state. */
public class DrawableUtil {

    private DrawableUtil() {
    }

    private static GradientDrawable solid(int cornerRadius, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(cornerRadius);
        d.setColor(color);
        return d;
    }

    private static GradientDrawable stroke(int cornerRadius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable d = solid(cornerRadius, fillColor);
        d.setStroke(strokeWidth, strokeColor);
        return d;
    }

    private static StateListDrawable states(Drawable pressed, Drawable normal) {
        StateListDrawable s = new StateListDrawable();
        s.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressed);
        s.addState(new int[]{android.R.attr.state_enabled}, normal);
        s.addState(new int[]{}, normal);
        return s;
    }

    /** Solid pressedColor while pressed, solid normalColor otherwise. */
    public static StateListDrawable getDrawable(int cornerRadius, int pressedColor, int normalColor) {
        return states(solid(cornerRadius, pressedColor), solid(cornerRadius, normalColor));
    }

    /** Solid normalColor, a darker shade of it while pressed. */
    public static StateListDrawable getDrawable(int cornerRadius, int normalColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(normalColor, hsv);
        hsv[2] *= 0.8f;
        int deep = Color.HSVToColor(Color.alpha(normalColor), hsv);
        return getDrawable(cornerRadius, deep, normalColor);
    }

    /** Filled mainColor and outlined in subColor; pressed, solid subColor. */
    public static StateListDrawable getStrokeSolidDrawable(int cornerRadiusPX, int strokeWidthPX, int subColor, int mainColor) {
        return states(solid(cornerRadiusPX, subColor), stroke(cornerRadiusPX, mainColor, subColor, strokeWidthPX));
    }

    /** A white box outlined in color with color text; pressed, a color box with white text. */
    public static void setTextStrokeTheme(TextView textView, int strokeWidth, int cornerRadius, int color) {
        textView.setBackgroundDrawable(states(solid(cornerRadius, color),
                stroke(cornerRadius, Color.WHITE, color, strokeWidth)));
        textView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{Color.WHITE, color}));
    }
}
