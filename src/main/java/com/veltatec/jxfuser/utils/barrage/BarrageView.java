/*
 * Runs a self-rescheduling Runnable on the view's handler that adds one message view every
 * SPAWN_INTERVAL_MS. Each message view gets a lane by its measured height and slides from the
 * right edge to fully past the left edge, and it removes itself when its animation ends.
 * setBarrages replaces the list and restarts the loop; destroy stops it. The attach and detach
 * callbacks pause and resume the loop while keeping running, so they must not clear it.
 */
package com.veltatec.jxfuser.utils.barrage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows BarrageMessage items one after another, each sliding from the right edge to past the left
 * edge in one of the lanes (rows) that fit in the view's height, taken in turn. The list is shown
 * again from the start until destroy().
 */
public class BarrageView extends FrameLayout {

    private static final long SPAWN_INTERVAL_MS = 1200;

    private final List<BarrageMessage> barrages = new ArrayList<>();
    /**
     * Index of the next message to show; it wraps to 0 after the last message, so the list
     * repeats.
     */
    private int nextIndex;
    /**
     * Lane to use next; it is reduced modulo the current lane count when used, because the height
     * can change between spawns.
     */
    private int nextLane;
    /**
     * True only while there is a list to show. onAttachedToWindow restarts the loop only when this
     * is true.
     */
    private boolean running;

    private final Runnable spawner = new Runnable() {
        @Override
        public void run() {
            if (!running || barrages.isEmpty()) return;
            // Before layout, the size is 0. The message is skipped, without advancing the index,
            // but the loop keeps rescheduling so it starts once the view has a size.
            if (getWidth() > 0 && getHeight() > 0) {
                showBarrage(barrages.get(nextIndex));
                nextIndex = (nextIndex + 1) % barrages.size();
            }
            postDelayed(this, SPAWN_INTERVAL_MS);
        }
    };

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setBarrages(List<BarrageMessage> list) {
        // Drops any pending spawner so that two loops never run at once.
        removeCallbacks(spawner);
        barrages.clear();
        if (list != null) barrages.addAll(list);
        nextIndex = 0;
        nextLane = 0;
        running = !barrages.isEmpty();
        if (running) post(spawner);
    }

    private void showBarrage(BarrageMessage message) {
        final BorderTextView tv = new BorderTextView(getContext(),
                message.isHighlighted() ? 0xFFFFB400 : Color.TRANSPARENT);
        tv.setText(message.getText());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setSingleLine(true);
        tv.setPadding(dp(10), dp(3), dp(10), dp(3));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(dp(12));
        tv.setBackground(bg);

        // Measured unconstrained to get the natural size before adding, which is needed both for
        // the lane height and for the animation's end point.
        tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int laneHeight = tv.getMeasuredHeight() + dp(6);
        // For example, a 30 px message plus 9 px spacing gives 39 px lanes, so a 120 px view has 3
        // lanes at tops 0, 39 and 78. Math.max keeps lane 0 usable in a view shorter than one
        // lane.
        int lanes = Math.max(1, getHeight() / laneHeight);
        int lane = nextLane % lanes;
        nextLane = (lane + 1) % lanes;

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = lane * laneHeight;
        addView(tv, lp);

        // Ends at minus the view's own width, so the message is fully off the left edge before it
        // is removed.
        Animation anim = BarrageAnimations.createTranslateAnimation(getContext(), getWidth(), -tv.getMeasuredWidth());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // removing a view from inside its own animation callback is not safe; do it next
                post(() -> removeView(tv));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tv.startAnimation(anim);
    }

    /** Stops showing barrages and removes those on screen. */
    public void destroy() {
        running = false;
        removeCallbacks(spawner);
        barrages.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each slide is stopped before all children are removed.
            child.clearAnimation();
        }
        removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending spawn is cancelled; running stays true so reattaching resumes the loop.
        removeCallbacks(spawner);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Removing first keeps at most one spawner pending.
            removeCallbacks(spawner);
            post(spawner);
        }
    }
}
