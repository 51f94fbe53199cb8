/*
 * setRating clamps the value to 0 to 5 and is used by both callers and touches. onMeasure asks for
 * 14dp stars with 2dp gaps, but starSize refits five stars and gaps of a seventh of a star into
 * the real size, and onDraw and onTouchEvent share that geometry. Each star is rebuilt into the
 * shared starPath, drawn grey, then drawn again in the fill colour clipped to its filled fraction.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars filled up to the rating (0 to 5, partial stars drawn in part). When the view is
 * clickable, touching it sets the rating in whole stars.
 */
public class RatingStarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(0xFFE0E0E0);
        fillPaint.setColor(0xFFFFB400);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int starSize = (int) (14 * density);
        int gap = (int) (2 * density);
        int w = resolveSize(STAR_COUNT * starSize + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /** Star size and gap fitting the current width and height. */
    private float starSize() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // five stars and four gaps of a seventh of a star
        return Math.max(0, Math.min(h, w / (STAR_COUNT + (STAR_COUNT - 1) / 7f)));
    }

    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up and alternating outer radius and
            // 0.4 of it; y is subtracted because canvas y grows downward.
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = (i % 2 == 0) ? radius : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (i == 0) starPath.moveTo(x, y);
            else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) return;
        float gap = size / 7f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left + size / 2f, cy + size * 0.05f, size / 2f);
            canvas.drawPath(starPath, emptyPaint);
            // Example: rating 3.4 gives star 3 a fill of 0.4, so its left 40% is coloured; star 4
            // gets 0 and stays grey.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // The vertical bounds cy ± size cover the whole star, so only the right edge
                // limits the fill.
                canvas.clipRect(left, cy - size, left + size * fill, cy + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not clickable or disabled, View's default handling applies.
        if (!isClickable() || !isEnabled()) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float size = starSize();
            if (size > 0) {
                float x = event.getX() - getPaddingLeft();
                // x is divided by the pitch of one star plus gap and rounded up: size 14, pitch
                // 16, x 20 gives 1.25, so 2 stars. Touches in the left padding are clamped to 1.
                int stars = (int) Math.ceil(x / (size + size / 7f));
                setRating(Math.max(1, Math.min(STAR_COUNT, stars)));
            }
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                // Stops parents from intercepting a drag across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
