// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter.widget.StickyHeaderLayout).
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Wraps a RecyclerView whose adapter is a GroupedRecyclerViewAdapter and, while sticky, keeps a
 * copy of the current group's header pinned at the top.
 */
public class StickyHeaderLayout extends FrameLayout {

    private RecyclerView mRecyclerView;
    private FrameLayout mStickyLayout;
    private BaseViewHolder mStickyHolder;
    private boolean isSticky = true;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Any other child is accepted here, while the library throws IllegalArgumentException
        // unless its one direct child is a RecyclerView.
        if (child instanceof RecyclerView && mRecyclerView == null) {
            mRecyclerView = (RecyclerView) child;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    updateStickyView();
                }
            });
            mStickyLayout = new FrameLayout(getContext());
            super.addView(mStickyLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSticky(boolean sticky) {
        if (isSticky != sticky) {
            isSticky = sticky;
            updateStickyView();
        }
    }

    public boolean isSticky() {
        return isSticky;
    }

    private void updateStickyView() {
        if (mStickyLayout == null) return;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (!isSticky || !(adapter instanceof GroupedRecyclerViewAdapter) || mRecyclerView.getChildCount() == 0) {
            mStickyLayout.removeAllViews();
            mStickyHolder = null;
            return;
        }
        GroupedRecyclerViewAdapter grouped = (GroupedRecyclerViewAdapter) adapter;
        int first = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(0));
        int group = first == RecyclerView.NO_POSITION ? -1 : grouped.getGroupPositionForPosition(first);
        if (group < 0 || !grouped.hasHeader(group)) {
            mStickyLayout.removeAllViews();
            mStickyHolder = null;
            return;
        }
        if (mStickyHolder == null) {
            mStickyHolder = (BaseViewHolder) grouped.onCreateViewHolder(mStickyLayout, GroupedRecyclerViewAdapter.TYPE_HEADER);
            mStickyLayout.addView(mStickyHolder.itemView);
        }
        grouped.onBindHeaderViewHolder(mStickyHolder, group);
        // The next group's header pushes the pinned one up as it arrives.
        float offset = 0;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            int pos = mRecyclerView.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && pos > first
                    && grouped.judgeType(pos) == GroupedRecyclerViewAdapter.TYPE_HEADER) {
                int h = mStickyLayout.getHeight();
                if (child.getTop() < h) offset = child.getTop() - h;
                break;
            }
        }
        mStickyLayout.setTranslationY(offset);
    }
}
