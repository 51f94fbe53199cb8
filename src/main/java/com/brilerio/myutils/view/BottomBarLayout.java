/*
 * Keeps a list of BottomBarItem children in child order and selects exactly one of them, at the
 * currentItem index. Clicks, setCurrentItem and ViewPager page changes all end in select, which
 * updates every item's status and notifies the listener. When a ViewPager is attached, a click
 * changes the pager page first. Its onPageSelected callback then moves the bar, so the bar and the
 * pager cannot disagree.
 */
package com.brilerio.myutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bottom tab bar whose BottomBarItem children (from XML) select pages of a ViewPager.
 * Tapping the current item again reports it once more with equal positions.
 */
public class BottomBarLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem item, int previousPosition, int currentPosition);
    }

    /**
     * Only BottomBarItem children, kept in the order they were added. Other child views are not
     * tracked.
     */
    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener listener;
    /**
     * Starts at 0, so the first item added is shown as selected.
     */
    private int currentItem;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BottomBarItem) {
            final BottomBarItem item = (BottomBarItem) child;
            items.add(item);
            // Item positions are 0-based. The item just added is at items.size() - 1.
            item.setStatus(items.size() - 1 == currentItem);
            // The index is looked up at click time, so positions stay correct after earlier items
            // are removed. A removed item gives -1.
            item.setOnClickListener(v -> onItemClick(items.indexOf(item)));
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Removing a child that is not an item leaves the list unchanged.
        items.remove(child);
    }

    private void onItemClick(int position) {
        // -1 comes from a click on an item that is no longer in the list.
        if (position < 0) return;
        if (position == currentItem) {
            if (listener != null) listener.onItemSelected(items.get(position), position, position);
        } else {
            setCurrentItem(position);
        }
    }

    public BottomBarItem getBottomItem(int position) {
        return items.get(position);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        // When the pager is already on this position, no onPageSelected callback would follow, so
        // the bar is selected directly.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            // onPageSelected updates the bar
            viewPager.setCurrentItem(position, false);
        } else {
            select(position);
        }
    }

    private void select(int position) {
        // Positions outside the list are ignored, and currentItem stays as it was.
        if (position < 0 || position >= items.size()) return;
        int previous = currentItem;
        currentItem = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == position);
        }
        // Reselecting the current position refreshes the items but does not notify. Repeat taps
        // are reported by onItemClick instead.
        if (previous != position && listener != null) {
            listener.onItemSelected(items.get(position), previous, position);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager stops its page changes from still moving this bar.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            // Syncs the bar to the pager's page. For example, with the bar on 0 and the pager on
            // 2, item 2 is selected and the listener gets (item, 0, 2).
            select(viewPager.getCurrentItem());
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
