/*
 * A FrameLayout that feeds its touches to a ViewDragHelper, which drags only the first child
 * sideways, between 0 and minus the second child's width. The second child is shifted by the same
 * dx, so it stays against the first child's right edge. onFinishInflate picks the two children, so
 * they must come from inflation. onLayout puts them back at the slide offset saved before the
 * frame's own layout, and computeScroll drives the settle animation that starts on release.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose first child (the content) slides left to reveal the second child (e.g. a delete
 * button) placed just right of it. Released past half the button width it stays open, otherwise it
 * closes.
 */
public class SwipeDragLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private View contentView;
    private View menuView;

    public SwipeDragLayout(Context context) {
        this(context, null);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content is captured, and only when there is a menu to reveal; with a
                // single child nothing drags.
                return child == contentView && menuView != null;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper start a horizontal drag even over a child of
                // the content that takes clicks.
                return menuView != null ? menuView.getWidth() : 0;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left within -menuWidth..0: with a 120px menu, a drag to -150 stops at -120
                // and a drag to +30 stays at 0.
                return Math.max(-menuView.getWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Moves the menu by the same dx as the content, so the menu's left edge stays
                // equal to the content's right edge.
                menuView.offsetLeftAndRight(dx);
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int menuWidth = menuView.getWidth();
                // A leftward fling opens the menu and a rightward one closes it. With no velocity
                // the halfway point decides: with a 120px menu, content at -70 is past -60 and
                // opens, while content at -50 closes.
                boolean open = xvel < 0 || (xvel == 0 && contentView.getLeft() < -menuWidth / 2);
                // This only starts the animation; computeScroll advances it frame by frame.
                dragHelper.settleCapturedViewAt(open ? -menuWidth : 0, contentView.getTop());
                invalidate();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are read once here, so views added in code later are not picked up.
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        menuView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The slide is read before super.onLayout, because FrameLayout puts the content back at
        // its gravity position and the offset would be lost.
        int slide = contentView != null ? contentView.getLeft() : 0;
        super.onLayout(changed, left, top, right, bottom);
        if (contentView == null || menuView == null) return;
        // content fills the row at its current slide offset; the menu sits just right of it
        int offset = Math.max(-menuView.getMeasuredWidth(), Math.min(0, slide));
        int width = contentView.getMeasuredWidth();
        contentView.layout(offset, contentView.getTop(), offset + width, contentView.getBottom());
        // The menu starts where the content ends: with a width of 1080 and an offset of -120, the
        // content spans -120..960 and the menu starts at 960.
        int menuLeft = offset + width;
        menuView.layout(menuLeft, menuView.getTop(), menuLeft + menuView.getMeasuredWidth(), menuView.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Once a drag is under way, the parent (for example a vertical list) is asked not to take
        // the rest of the gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING
                && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the rest of the gesture coming here even when no child handled the
        // down event.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) is true while the settle still runs; each invalidate posted here
        // schedules the next step.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
