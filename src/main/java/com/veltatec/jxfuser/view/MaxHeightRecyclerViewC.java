/*
 * RecyclerView that caps its height by replacing the height spec with AT_MOST maxHeight whenever
 * maxHeight is positive, and otherwise measures its content normally. The attribute value is read
 * with getLayoutDimension and then passed through dp2px. setMaxHeight takes dp and returns early
 * when the converted value is unchanged. The one-argument constructor keeps the default 300
 * unconverted.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;

import com.orhanobut.logger.Logger;

public class MaxHeightRecyclerViewC extends RecyclerView {
    private int maxHeight = 300;


    public MaxHeightRecyclerViewC(Context context) {
        super(context);
    }

    public MaxHeightRecyclerViewC(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerViewC(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = typedArray.getLayoutDimension(0, maxHeight);
        maxHeight = DensityUtils.dp2px(maxHeight);
        typedArray.recycle();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        Logger.d("onMeasure:"+maxHeight);
        // Example: maxHeight 600px with a parent spec of EXACTLY 900 becomes AT_MOST 600. A
        // maxHeight of 0 or less passes the parent's spec through unchanged.
        super.onMeasure(widthSpec, maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        if (this.maxHeight == DensityUtils.dp2px(maxHeight)) {
            return;
        }
        this.maxHeight = DensityUtils.dp2px(maxHeight);
        invalidate();
    }
}
