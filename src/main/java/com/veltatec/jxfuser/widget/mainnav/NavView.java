/*
 * Horizontal row whose ViewItem children show a selected state that follows a page index.
 * onPageSelected saves the previous index, marks only the child at the new index selected and
 * reports old and new index to the listener; setCurrentItem smooth-scrolls the stored ViewPager
 * and updates the row directly. setViewPager only keeps the reference and does not add this view
 * as a page listener.
 */
package com.veltatec.jxfuser.widget.mainnav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class NavView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private final LinearLayout.LayoutParams itemLayoutParams;
    private OnItemSelectedListener itemSelectedListener;

    private int selectedPosition;

    public NavView(Context context) {
        this(context, null);
    }

    public NavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        // Zero width with weight 1 gives each view using these params an equal share of the row,
        // aligned to the bottom.
        itemLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1;
        itemLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * Index i counts every child, so ViewItems are matched by position among all children; an
     * index past the end selects none.
     */
    private void updateSelection(int newSelect) {
        selectedPosition = newSelect;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ViewItem) {
                ((ViewItem) view).setSelected(i == newSelect);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Read before updateSelection overwrites selectedPosition, so the listener gets the real
        // previous index.
        int oldPosition = selectedPosition;
        updateSelection(position);
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(oldPosition, position);
        }
        this.selectedPosition = position;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
        updateSelection(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.itemSelectedListener = onItemSelectedListener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public static class NavData {

        public Integer getId() {
            throw null;
        }

        public Integer getSelectedIndex() {
            throw null;
        }

    }

    public interface OnItemSelectedListener {
        void onItemSelected(int oldPosition, int newPosition);
    }
}
