/*
 * Gives the layout an outline provider that reports a rounded rectangle over its full size, and
 * turns on clipping to that outline. Drawing outside the corners is therefore cut off. The radius
 * is computed once in the constructor from the display density.
 */
package com.veltatec.jxfuser.view.roundview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** RelativeLayout whose background and children are clipped to a rounded rectangle (8dp corners, at most half the height). */
public class RRelativeLayout extends RelativeLayout {

    public RRelativeLayout(Context context) {
        this(context, null);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, so the radius is 24px at density 3.0.
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is capped at half the height: a view 30px high gets 15px corners,
                // which makes its ends fully round.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Math.min(radius, view.getHeight() / 2f));
            }
        });
        setClipToOutline(true);
    }
}
