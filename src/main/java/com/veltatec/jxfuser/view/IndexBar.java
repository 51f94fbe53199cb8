/*
 * Letters from indexes, A to Z unless setIndexsList replaces them, share the height inside the
 * paddings in equal slots. onDraw centres each letter in its slot and bolds the touched one, and
 * onTouchEvent maps the finger's y to a slot. Each change of slot goes first to the TouchCallback,
 * which IndexLayout uses for its centre circle, then to the public listener. Lifting or cancelling
 * clears the highlight and calls only onTouchReleased.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical side bar of index letters. Touching or dragging over it reports the letter under the
 * finger to the IndexChangeListener each time it changes.
 */
public class IndexBar extends View {

    public interface IndexChangeListener {
        void onIndexChanged(String index);
    }

    /** Lets the owning IndexLayout follow touches. */
    interface TouchCallback {
        void onIndexTouched(String index);

        void onTouchReleased();
    }

    private final List<String> indexes = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndexChangeListener indexChangeListener;
    private TouchCallback touchCallback;
    /**
     * Position of the touched letter, -1 for none; listeners fire only when it changes, not on
     * every move.
     */
    private int touchedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF666666);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        for (char c = 'A'; c <= 'Z'; c++) indexes.add(String.valueOf(c));
    }

    public void setIndexsList(List<String> list) {
        indexes.clear();
        if (list != null) indexes.addAll(list);
        // Cleared so the next touch reports even when it lands on the same position in the new
        // list.
        touchedIndex = -1;
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener listener) {
        this.indexChangeListener = listener;
    }

    void setTouchCallback(TouchCallback callback) {
        this.touchCallback = callback;
    }

    private float itemHeight() {
        // Example: height 520, padding 10 on each side and 26 letters give 500 / 26 = 19.23 per
        // slot. An empty list gives 0, which stops both drawing and touch handling.
        return indexes.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexes.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        if (h <= 0) return;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float cx = getWidth() / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            float centerY = getPaddingTop() + h * i + h / 2f;
            textPaint.setFakeBoldText(i == touchedIndex);
            // Ascent is negative, so subtracting the mean of ascent and descent puts the glyphs'
            // middle on centerY.
            canvas.drawText(indexes.get(i), cx, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        // With no letters the touch is not consumed and passes to views beneath.
        if (h <= 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the drag along the bar.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE: {
                int i = (int) ((event.getY() - getPaddingTop()) / h);
                // Clamping makes a drag above or below the bar pick the first or last letter; y =
                // -30 with slot 19.23 gives (int) -1.56 = -1, clamped to 0.
                i = Math.max(0, Math.min(indexes.size() - 1, i));
                if (i != touchedIndex) {
                    touchedIndex = i;
                    invalidate();
                    String index = indexes.get(i);
                    if (touchCallback != null) touchCallback.onIndexTouched(index);
                    if (indexChangeListener != null) indexChangeListener.onIndexChanged(index);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                if (touchCallback != null) touchCallback.onTouchReleased();
                return true;
            default:
                return true;
        }
    }
}
