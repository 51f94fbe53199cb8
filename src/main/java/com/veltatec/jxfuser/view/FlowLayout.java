/*
 * onMeasure gives each child a row, records it in rowOf and stores the total row count in
 * lineCount. onLayout then reads rowOf to place children, squashes children past maxRows to zero
 * size, and reports lineCount to the listener. A measure must therefore come before each layout,
 * since onLayout trusts rowOf and lineCount from the last measure. Children always carry
 * MarginLayoutParams, which checkLayoutParams and the generate methods enforce and which both
 * passes cast to.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new row when one does not fit. At most
 * getMaxRows() rows are shown; children of later rows are hidden. After each layout that changes
 * the count, the line listener receives the number of rows all children would need.
 */
public class FlowLayout extends ViewGroup {

    public interface OnLineCountListener {
        void onLineCount(int lineCount);
    }

    /**
     * Rows with index at or above maxRows are still measured and counted, but add no height or
     * width and are not placed.
     */
    private int maxRows = Integer.MAX_VALUE;
    /**
     * The gap in pixels, used both between children in a row and between rows; 4dp gives 8px at
     * density 2.
     */
    private int spacing;
    /**
     * Rows that all non-GONE children need in the last measure, hidden rows included; 0 when no
     * child is visible.
     */
    private int lineCount;
    /**
     * Last count given to the listener; -1 makes the next layout report whatever the count is.
     */
    private int reportedLineCount = -1;
    private OnLineCountListener lineCountListener;
    /** Row of each child from the last measure, -1 when hidden. */
    private final List<Integer> rowOf = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        requestLayout();
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setLineCount(OnLineCountListener listener) {
        this.lineCountListener = listener;
        // Reset so the new listener hears the current count at the next layout even if it has not
        // changed.
        reportedLineCount = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, so every child goes on row 0.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        // Rebuilt with one entry per child index, so onLayout can look it up by position.
        rowOf.clear();
        int row = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int shownHeight = 0;
        int maxWidth = 0;
        boolean rowHasChild = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take neither space nor spacing.
            if (child.getVisibility() == GONE) {
                rowOf.add(-1);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child of a row is kept even if wider than available, so no row is ever
            // empty. Example: available 100, spacing 8, row width 60, child 40 gives needed 108,
            // so the child starts row 1.
            int needed = rowHasChild ? rowWidth + spacing + cw : cw;
            if (rowHasChild && needed > available) {
                // A closed row adds height only if shown, plus spacing before every row after the
                // first, as onLayout does with y += rowHeight + spacing.
                if (row < maxRows) shownHeight += rowHeight + (row > 0 ? spacing : 0);
                row++;
                rowWidth = cw;
                rowHeight = ch;
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, ch);
            }
            rowHasChild = true;
            // Only shown rows widen the view.
            if (row < maxRows) maxWidth = Math.max(maxWidth, rowWidth);
            rowOf.add(row);
        }
        // The last row is never closed by a wrap, so its height is added here.
        if (rowHasChild && row < maxRows) shownHeight += rowHeight + (row > 0 ? spacing : 0);
        lineCount = rowHasChild ? row + 1 : 0;

        // EXACTLY keeps the given width; otherwise the widest shown row plus padding, limited by
        // resolveSize.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int currentRow = 0;
        int rowHeight = 0;
        boolean rowHasChild = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child added since the last measure has no entry and is skipped until the next
            // measure.
            int row = i < rowOf.size() ? rowOf.get(i) : -1;
            if (row < 0) continue;
            if (row >= maxRows) {
                // A zero-size rectangle keeps children of hidden rows attached but without any
                // area to draw in.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Row numbers rise by one at a time, because every row holds at least one child.
            if (row != currentRow) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
                rowHasChild = false;
                currentRow = row;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Spacing goes before every child except the first in its row, matching needed in
            // onMeasure.
            if (rowHasChild) x += spacing;
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            rowHasChild = true;
        }
        // The listener runs from layout, and only when the count differs from the last one it
        // received.
        if (lineCountListener != null && lineCount != reportedLineCount) {
            reportedLineCount = lineCount;
            lineCountListener.onLineCount(lineCount);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are copied only from MarginLayoutParams; other params keep just width and
        // height.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
