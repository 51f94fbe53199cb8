/*
 * Drives the image through its own Matrix, with MATRIX scale type. fitToView resets the matrix to
 * a fitted, centred scale, called baseScale, whenever the drawable or the view size changes.
 * Pinch, double tap and drag then change the matrix relative to that base. After each change,
 * fixBounds moves the image back so it stays centred or edge-aligned. Zoom is kept between
 * baseScale and four times baseScale.
 */
package com.brilerio.myutils.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that fits its drawable to the view, zooms by pinch or double tap, pans while zoomed,
 * and reports a single tap to its OnIsSingleListener.
 */
public class ZoomImageView extends ImageView {

    public interface OnIsSingleListener {
        void onExitRequested();
    }

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Holds the scale and offset applied to the drawable. Every gesture changes it in place.
     */
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    /**
     * Scale that fits the whole drawable inside the view. Zoom limits and the "zoomed" checks are
     * measured against it.
     */
    private float baseScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnIsSingleListener singleListener;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix only takes effect in MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the new scale to [baseScale, 4 × baseScale]. For example, with base 1.25,
                // current 4.8 and factor 1.1, the target 5.28 becomes 5, and the factor applied is
                // 5 / 4.8.
                float target = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, current * factor));
                factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleListener != null) singleListener.onExitRequested();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float current = currentScale();
                // The 1.01 margin ignores tiny float drift at base scale. When zoomed, the scale
                // goes back to base; otherwise it goes to twice base, around the tap point.
                float target = current > baseScale * 1.01f ? baseScale : baseScale * DOUBLE_TAP_SCALE;
                matrix.postScale(target / current, target / current, e.getX(), e.getY());
                fixBounds();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging pans only while zoomed in. At base scale the image is already fitted
                // and centred.
                if (currentScale() <= baseScale * 1.01f) return false;
                // dx and dy are how far the finger moved back since the last event, so they are
                // negated to move the image with the finger.
                matrix.postTranslate(-dx, -dy);
                fixBounds();
                return true;
            }
        });
    }

    public void setOnIsSingleListener(OnIsSingleListener listener) {
        this.singleListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToView();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitToView();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    private float currentScale() {
        matrix.getValues(values);
        // Reading only the X scale works because every scale here is applied equally on both axes.
        return values[Matrix.MSCALE_X];
    }

    /** Scales the drawable to fit inside the view and centres it. */
    private void fitToView() {
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Stops before layout, when the size is 0. That also covers calls from the ImageView
        // constructor, which run before this class's fields are set.
        if (d == null || w <= 0 || h <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // For example, a 1000×500 view and a 400×400 drawable give min(2.5, 1.25) = 1.25, so the
        // image is drawn at 500×500.
        baseScale = Math.min((float) w / dw, (float) h / dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        // Centres the image on the axis with free space. In the example above it moves 250 right
        // and 0 down.
        matrix.postTranslate((w - dw * baseScale) / 2f, (h - dh * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    /** Keeps the image centred when smaller than the view and its edges inside the view otherwise. */
    private void fixBounds() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's own bounds through the matrix to get where it is now drawn in the
        // view.
        matrix.mapRect(rect);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0, dy = 0;
        if (rect.width() <= w) {
            // When narrower than the view, the image is centred. For example, width 500 in a 1000
            // view gets its left edge at 250.
            dx = (w - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            // When wider than the view, a gap at either side is closed by moving that edge to the
            // view edge. For example, a left edge at 100 moves by -100.
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean zoomed = currentScale() > baseScale * 1.01f;
        if (getParent() != null) {
            // While zoomed or pinching, the parent must not take the gesture, so the drags pan the
            // image and do not scroll the parent.
            getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
        }
        // Every event goes to both detectors. Returning true keeps this view receiving the rest of
        // each gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
