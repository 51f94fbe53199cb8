/*
 * Sets a view's width and height by editing its existing layout params and applying them again.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ViewSizeUtils {
    // The view must sit inside a ConstraintLayout.
    public static void setViewSize(View view, int width, int height) {
        // Any other params type throws ClassCastException; setLayoutParams then requests a new
        // layout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
