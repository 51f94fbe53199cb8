/*
 * A square view whose drawing is driven by a tick Runnable. After start, the tick redraws every
 * FRAME_MS until remaining reaches 0, then stops and calls onFinish once. remaining derives the
 * time left from SystemClock.uptimeMillis and startAt, so each frame shows the real elapsed time
 * even when ticks run late. Detaching stops the countdown without calling onFinish.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round "跳过 n" skip button: a dark circle with a ring that shrinks as the time runs out and the
 * seconds left in the middle. onFinish is called when the time is up.
 */
public class CountDownView extends View {

    public interface CountDownTimerListener {
        void onStart();

        void onFinish();
    }

    /**
     * Redraws about 20 times a second.
     */
    private static final long FRAME_MS = 50;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    /**
     * Three seconds unless setLastTime is called.
     */
    private long totalMs = 3000;
    /**
     * 0 means start has never been called; remaining uses this to show the full time before
     * starting.
     */
    private long startAt;
    private boolean running;
    private CountDownTimerListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            invalidate();
            // running is cleared before onFinish, so onFinish is called once and a listener may
            // call start again.
            if (remaining() <= 0) {
                running = false;
                if (listener != null) listener.onFinish();
            } else {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setColor(0x99000000);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /** Length of the countdown in milliseconds. */
    public void setLastTime(int millis) {
        // Negative values become 0. Because remaining reads totalMs on every frame, calling this
        // mid-countdown changes the time left at once.
        this.totalMs = Math.max(0, millis);
        invalidate();
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Restarting drops any pending tick so that only one loop runs.
        removeCallbacks(tick);
        startAt = SystemClock.uptimeMillis();
        running = true;
        if (listener != null) listener.onStart();
        post(tick);
    }

    private long remaining() {
        // When not running, the full time is shown before the first start, and 0 after the
        // countdown finishes or the view is detached.
        if (!running) return startAt == 0 ? totalMs : 0;
        return Math.max(0, totalMs - (SystemClock.uptimeMillis() - startAt));
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (48 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        // Square, using the smaller resolved side, with a default of 48 dp.
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = ringPaint.getStrokeWidth();
        // Inset by the stroke width so the ring is not clipped at the view's edge.
        float radius = Math.min(cx, cy) - stroke;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        long left = remaining();
        // For example, 1500 ms left of 3000 gives a 180° arc, drawn clockwise from 12 o'clock
        // (-90°).
        float sweep = totalMs > 0 ? 360f * left / totalMs : 0;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(ringRect, -90, sweep, false, ringPaint);
        // Rounds up: 2001 ms shows 3s, 1 ms shows 1s, and 0 shows 0s.
        long seconds = (left + 999) / 1000;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineH = fm.descent - fm.ascent;
        // Two text lines stacked around cy: the first line's box runs from cy - lineH to cy, and
        // its baseline is that top minus ascent.
        canvas.drawText("跳过", cx, cy - lineH / 2 - fm.ascent - lineH / 2, textPaint);
        canvas.drawText(seconds + "s", cx, cy + lineH / 2 - fm.ascent - lineH / 2, textPaint);
    }
}
