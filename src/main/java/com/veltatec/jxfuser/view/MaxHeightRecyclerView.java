/*
 * RecyclerView whose height is the first child's measured row height times the adapter's item
 * count, capped at maxHeight. The two-argument constructor reads attribute index 0 as a dp integer
 * (default 400) and converts it to pixels. The one-argument constructor keeps 400 unconverted.
 * Example: a 40px row with 4px top and bottom margins and no padding gives 48 per row; 5 items
 * give 240, unless maxHeight is lower.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight = 400;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView, 0, 0);

        try {
            maxHeight = a.getInt(0, 400);
            maxHeight = DensityUtils.dp2px(context, maxHeight);
        } catch (NumberFormatException e) {
            // keep default
            maxHeight = DensityUtils.dp2px(context, 400.0F);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (getChildCount() > 0) {
            int height = 0;
            View child = getChildAt(0);
            RecyclerView.LayoutParams marginLayoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The first child is measured with an unspecified height to get its natural height,
            // and every item is assumed to be that tall.
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            // Horizontal margin/padding don't really matter in this case.
            height += child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;

            setMeasuredDimension(widthSpec, Math.min(getAdapter().getItemCount() * height, maxHeight));
        } else {
            // With no children there is no row to measure, so normal RecyclerView measuring
            // applies.
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    public void setMaxHeightPx(int maxHeight) {
        this.maxHeight = maxHeight;
        invalidate();
    }

    public void setMaxHeightDp(int maxHeight) {
        this.maxHeight = DensityUtils.dp2px(AppUtils.getAppContext(), maxHeight);
        invalidate();
    }
}
