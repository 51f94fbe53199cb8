/*
 * An ItemDecoration that groups rows by the text getSectionName returns for consecutive adapter
 * positions. getItemOffsets reserves titleHeight above the first row of each non-empty section.
 * onDraw paints titles into those gaps, and onDrawOver paints the first visible row's section
 * title over the top of the list. When that row is the last of its section, the pinned title is
 * pushed up with it, so the next section's title takes its place.
 */
package com.veltatec.jxfuser.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a section title above the first row of each section of a vertical list, and keeps the
 * current section's title pinned at the top. Rows belong to the same section while
 * getSectionName returns the same text for them.
 */
public abstract class CityIndexDecoration extends RecyclerView.ItemDecoration {

    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In pixels. setTitleHeight changes both the gap and the drawn height, which take effect at
     * the next layout and draw.
     */
    private int titleHeight;
    private final int textLeft;

    public CityIndexDecoration() {
        // System display metrics, so no Context is needed.
        Resources res = Resources.getSystem();
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, res.getDisplayMetrics());
        textLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, res.getDisplayMetrics());
        backgroundPaint.setColor(0xFFF2F2F2);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, res.getDisplayMetrics()));
    }

    /** Section of the row at the adapter position. */
    public abstract String getSectionName(int position);

    public void setTitleHeight(int height) {
        this.titleHeight = height;
    }

    private String sectionAt(int position) {
        return position < 0 ? null : getSectionName(position);
    }

    private boolean isFirstInSection(int position) {
        // Position 0 always starts a section; this also avoids looking up position -1.
        if (position == 0) return true;
        String name = sectionAt(position);
        // TextUtils.equals treats two nulls as equal, so consecutive rows with a null name form
        // one section.
        return !TextUtils.equals(name, sectionAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // For example, with sections A, A, B, rows 0 and 2 get titleHeight and row 1 gets 0. An
        // empty or null name gets no gap.
        outRect.top = isFirstInSection(position) && !TextUtils.isEmpty(sectionAt(position)) ? titleHeight : 0;
    }

    private void drawTitle(Canvas c, int left, int right, int bottom, String name) {
        int top = bottom - titleHeight;
        c.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text box vertically: half the height minus the midpoint of ascent and
        // descent, which is negative.
        float baseline = top + titleHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(name, left + textLeft, baseline, textPaint);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isFirstInSection(position)) continue;
            String name = sectionAt(position);
            if (TextUtils.isEmpty(name)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The title fills the reserved gap, whose bottom edge is the child's top minus its top
            // margin.
            drawTitle(c, left, right, child.getTop() - lp.topMargin, name);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        // The first child laid out decides which section is pinned.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) return;
        String name = sectionAt(position);
        if (TextUtils.isEmpty(name)) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The pinned title normally sits just inside the top padding.
        int bottom = parent.getPaddingTop() + titleHeight;
        // push the pinned title up when the next section reaches it
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        if (position + 1 < count && !TextUtils.equals(name, sectionAt(position + 1))) {
            // For example, if the last row of the section has its bottom at 20 and the title is 90
            // px tall, the title is drawn from -70 to 20, so it slides out as the row leaves.
            bottom = Math.min(bottom, first.getBottom());
        }
        drawTitle(c, left, right, bottom, name);
    }
}
