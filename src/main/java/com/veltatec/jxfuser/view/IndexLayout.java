/*
 * The constructor builds its own IndexBar, registers this layout as its TouchCallback and adds it
 * 24dp wide at the end edge. onMeasure sets the bar's height from heightRatio before FrameLayout
 * measures it. onIndexTouched shows the letter at full alpha. onTouchReleased starts a
 * ValueAnimator from the current alpha down to 0 that redraws on each step, and dispatchDraw
 * paints the circle and letter above the children.
 */
package com.veltatec.jxfuser.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Overlay holding an IndexBar at its right edge (vertically centred, its height a ratio of this
 * layout's height). While a letter is touched it is shown in a circle in the middle, which fades
 * out over the circle duration once the finger is lifted.
 */
public class IndexLayout extends FrameLayout implements IndexBar.TouchCallback {

    private final IndexBar indexBar;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * At 1 or more the bar fills the whole height.
     */
    private float heightRatio = 1f;
    private int circleRadius;
    private int circleDuration = 500;
    private String shownIndex;
    /**
     * 0 to 255, driving both paints; at 0 nothing is drawn over the children.
     */
    private int circleAlpha;
    private ValueAnimator fadeAnimator;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        circleRadius = (int) (34 * density);
        circlePaint.setColor(0x99000000);
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));

        indexBar = new IndexBar(context);
        indexBar.setTouchCallback(this);
        LayoutParams lp = new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
        addView(indexBar, lp);
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }

    public void setIndexBarHeightRatio(float ratio) {
        this.heightRatio = ratio;
        requestLayout();
    }

    public void setCircleRadius(int radius) {
        this.circleRadius = radius;
        invalidate();
    }

    public void setCircleDuration(int duration) {
        // Read only when a fade starts, so a running fade keeps its old duration.
        this.circleDuration = duration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        LayoutParams lp = (LayoutParams) indexBar.getLayoutParams();
        // Example: height 1000 and ratio 0.6 give a 600px bar, centred by its CENTER_VERTICAL
        // gravity.
        int barHeight = heightRatio >= 1f ? LayoutParams.MATCH_PARENT : (int) (height * heightRatio);
        // Set before super.onMeasure so this same pass measures the bar at the new height.
        if (lp.height != barHeight) lp.height = barHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onIndexTouched(String index) {
        // A running fade would otherwise keep lowering the alpha of the newly touched letter.
        if (fadeAnimator != null) fadeAnimator.cancel();
        shownIndex = index;
        circleAlpha = 255;
        invalidate();
    }

    @Override
    public void onTouchReleased() {
        if (fadeAnimator != null) fadeAnimator.cancel();
        // Starts from the current alpha, so a release during a fade goes on from where it is.
        fadeAnimator = ValueAnimator.ofInt(circleAlpha, 0);
        fadeAnimator.setDuration(circleDuration);
        fadeAnimator.addUpdateListener(a -> {
            circleAlpha = (int) a.getAnimatedValue();
            invalidate();
        });
        fadeAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, so the circle is drawn on top of the bar.
        super.dispatchDraw(canvas);
        if (shownIndex == null || circleAlpha <= 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle's alpha is scaled to its 0x99 maximum; circleAlpha 128 gives 153 * 128 / 255
        // = 76 after integer division.
        circlePaint.setAlpha(circleAlpha * 0x99 / 255);
        letterPaint.setAlpha(circleAlpha);
        canvas.drawCircle(cx, cy, circleRadius, circlePaint);
        Paint.FontMetrics fm = letterPaint.getFontMetrics();
        canvas.drawText(shownIndex, cx, cy - (fm.ascent + fm.descent) / 2f, letterPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator from invalidating a view that is no longer attached.
        if (fadeAnimator != null) fadeAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
