/*
 * A RecyclerView ItemDecoration that leaves a gap of size pixels after every item except the last,
 * and draws the divider drawable into each gap in onDraw. Vertical lists get the gap below each
 * item; any other orientation value gets it to the right. The gap size comes from the drawable's
 * intrinsic size along the orientation, or from setSize, which overrides it.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows (VERTICAL) or columns (HORIZONTAL) of a list, drawn with a drawable
 * (a light grey line by default). Its thickness is the drawable's intrinsic size, or setSize.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;
    private final float density;
    private int size;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        this.orientation = orientation;
        this.density = context.getResources().getDisplayMetrics().density;
        // A drawableRes of 0, or a drawable that cannot be loaded, falls back to the grey
        // ColorDrawable.
        Drawable d = drawableRes != 0 ? ContextCompat.getDrawable(context, drawableRes) : null;
        divider = d != null ? d : new ColorDrawable(0xFFE5E5E5);
        int intrinsic = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A ColorDrawable reports no intrinsic size, so the default is 1 dp truncated, with at
        // least 1 px; for example, density 2.75 gives 2 px.
        size = intrinsic > 0 ? intrinsic : Math.max(1, (int) density);
    }

    /** Divider thickness in dp. */
    public void setSize(int sizeDp) {
        // Rounds to the nearest pixel: 1 dp at density 2.75 gives 3 px.
        this.size = (int) (sizeDp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // The last item, views without an adapter position, and lists with no adapter get no gap.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The translation is added so the divider moves with items that are being
                // animated.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's width inside its horizontal padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                // Spans the list's height inside its vertical padding.
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
