/*
 * Variant of the add button for goods with specs: a c_spec-coloured rounded background with a
 * white plus sign when selected, or a join-cart label in 12 sp text when unselected. Clicking
 * while unselected animates the width to the height, then marks the button selected and notifies
 * the SpecAnimEndListener. Clicking while selected notifies at once, and without a listener
 * nothing happens. The cross path depends on the view's height, so it is rebuilt whenever the size
 * changes.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.ResourceUtils;

public class AddButtonSpec extends View implements View.OnClickListener {

    interface SpecAnimEndListener {
        void onStop();
    }

    private boolean selected = true;
    private Paint backgroundPaint;
    private Paint textPaint;
    private Rect textBounds = new Rect();
    private RectF backgroundRect = new RectF();
    private SpecAnimEndListener animListener;
    /**
     * First built at construction while the height is still 0, so all its points sit at 0 until
     * onSizeChanged rebuilds it.
     */
    private Path crossPath = new Path();
    private Paint linePaint;

    public AddButtonSpec(Context context) {
        super(context);
        setOnClickListener(this);
        initPaints();
    }

    public AddButtonSpec(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        initPaints();
    }

    private void drawLabel(Canvas canvas) {
        textBounds.left = 0;
        textBounds.top = 0;
        textBounds.right = getWidth();
        textBounds.bottom = getHeight();
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        int baseline = (textBounds.bottom + textBounds.top - fontMetricsInt.bottom - fontMetricsInt
                .top) / 2;
        canvas.drawText(ResourceUtils.getString(R.string.join_cart), textBounds.centerX(), baseline, textPaint);
    }

    private void drawBackground(Canvas canvas) {
        backgroundRect.left = 0;
        backgroundRect.top = 0;
        backgroundRect.right = getWidth();
        backgroundRect.bottom = getHeight();
        canvas.drawRoundRect(backgroundRect, 180, 180, backgroundPaint);
    }

    /**
     * Uses the height for both axes, which fits the square shape of the selected state: height 40
     * gives quarter 10 and middle 20, so a horizontal line (10,20)-(30,20) and a vertical one
     * (20,10)-(20,30).
     */
    private void buildCross() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(3);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        crossPath.reset();
        int w = getHeight();
        int quarter = getHeight() / 4;
        int middle = getHeight() / 2;
        crossPath.moveTo(quarter, middle);
        crossPath.lineTo(w - quarter, middle);
        crossPath.moveTo(middle, quarter);
        crossPath.lineTo(middle, w - quarter);
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(4);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.c_spec));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 12));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        buildCross();
    }

    @Override
    public void onClick(View view) {
        if (animListener != null) {
            if (!selected) {
                // Disables clicks until the 300 ms width animation ends.
                setClickable(false);
                AnimationBuilder anim = ViewAnimator.animate(this);
                anim.width(getWidth(), getHeight());
                anim.duration(300);
                anim.onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        selected = true;
                        invalidate();
                        setClickable(true);
                        animListener.onStop();
                    }
                });
                anim.start();
            } else {
                animListener.onStop();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        float size = getContext().getResources().getDimension(R.dimen.add_button_size);
        if (selected) {
            canvas.drawPath(crossPath, linePaint);
        } else {
            // Compared as a float without rounding: a dimension of 40.0 px matches width 40, but
            // 40.5 px never matches, and then no label is drawn.
            if (getWidth() == size) {
                drawLabel(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only supplies the height; when selected, both dimensions become EXACTLY
        // that height, making the view square.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        if (selected) {
            heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the cross for the new height; without this it would stay at the
        // construction-time size of 0.
        buildCross();
    }

    void setAnimListner(SpecAnimEndListener listener) {
        this.animListener = listener;
    }

    /**
     * Only invalidates, so the square measurement for the selected state follows on the next
     * layout pass.
     */
    public void setState(boolean var) {
        selected = var;
        invalidate();
    }
}
