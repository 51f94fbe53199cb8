// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base.listener.OnItemClickListener).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A RecyclerView touch listener: a tap on a data row is reported as onSimpleItemClick, a tap on
 * one of the row's views registered with BaseViewHolder.addOnClickListener as onItemChildClick.
 * Positions exclude the header row. Touches are never consumed.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            // Only single taps are detected here, unlike the library's SimpleClickListener, which
            // also reports long presses (onItemLongClick, onItemChildLongClick) and sets the
            // pressed state on the touched view.
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatchTap(e);
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector != null) gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatchTap(MotionEvent e) {
        RecyclerView rv = recyclerView;
        if (rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) return;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) return;
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
        if (!(vh instanceof BaseViewHolder)) return;
        int type = vh.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.LOADING_VIEW) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = vh.getLayoutPosition();
        if (position == RecyclerView.NO_POSITION) return;
        position -= adapter.getHeaderLayoutCount();
        BaseViewHolder holder = (BaseViewHolder) vh;
        int[] loc = new int[2];
        rv.getLocationOnScreen(loc);
        int x = Math.round(e.getX()) + loc[0];
        int y = Math.round(e.getY()) + loc[1];
        for (Integer id : holder.getChildClickViewIds()) {
            View v = holder.getView(id);
            if (v == null || !v.isShown() || !v.isEnabled()) continue;
            int[] vl = new int[2];
            v.getLocationOnScreen(vl);
            Rect r = new Rect(vl[0], vl[1], vl[0] + v.getWidth(), vl[1] + v.getHeight());
            if (r.contains(x, y)) {
                onItemChildClick(adapter, v, position);
                return;
            }
        }
        onSimpleItemClick(adapter, child, position);
    }
}
