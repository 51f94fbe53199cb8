/*
 * Custom add-to-cart button that paints a rounded background and either a cart bitmap (selected)
 * or a join-cart label (unselected). A click while unselected animates the width down to the
 * height, then marks the button selected, clears the stroke flag and notifies the AnimEndListener.
 * A click while selected notifies at once, and with no listener set a click does nothing. The
 * selected flag also drives onMeasure, which makes the view square, and together with stroke it
 * picks the background colour.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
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

import com.orhanobut.logger.Logger;

public class AddButton extends View implements View.OnClickListener {

    interface AnimEndListener {
        void onStop();
    }

    /**
     * Starts true, so a new button draws the icon and measures square.
     */
    private boolean selected = true;
    /**
     * Only matters while the button is selected with an icon loaded, where it turns the background
     * white.
     */
    private boolean stroke = true;
    private Bitmap icon;
    private Paint backgroundPaint;
    private Paint textPaint;
    private Rect textBounds = new Rect();
    private RectF backgroundRect = new RectF();
    private AnimEndListener animListener;

    public AddButton(Context context) {
        super(context);
        Path crossPath = new Path();
        setOnClickListener(this);
        initPaints();
    }

    public AddButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Path crossPath = new Path();
        setOnClickListener(this);
        initPaints();
        Logger.d("AddButton:");

    }

    private void drawLabel(Canvas canvas) {
        textBounds.left = 0;
        textBounds.top = 0;
        textBounds.right = getWidth();
        textBounds.bottom = getHeight();
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centres the text vertically: for height 40 with font top -15 and bottom 4, (40 + 0 - 4 +
        // 15) / 2 = 25.
        int baseline = (textBounds.bottom + textBounds.top - fontMetricsInt.bottom - fontMetricsInt
                .top) / 2;
        canvas.drawText(ResourceUtils.getString(R.string.join_cart), textBounds.centerX(), baseline,
                textPaint);
    }

    private void drawBackground(Canvas canvas) {
        backgroundRect.left = 0;
        backgroundRect.top = 0;
        backgroundRect.right = getWidth();
        backgroundRect.bottom = getHeight();
        // Radii of 180 on both axes are clamped to half the rectangle, so any height up to 360 px
        // gets fully rounded ends.
        canvas.drawRoundRect(backgroundRect, 180, 180, backgroundPaint);
    }

    private void initPaints() {
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.shop_cart);
        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(4);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.c_important));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dp2px(getContext(), 14));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
    }

    @Override
    public void onClick(View view) {
        if (animListener != null) {
            if (!selected) {
                // Blocks further clicks during the 300 ms animation; they are re-enabled in
                // onStop.
                setClickable(false);
                AnimationBuilder anim = ViewAnimator.animate(this);
                anim.width(getWidth(), getHeight());
                anim.duration(300);
                anim.onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        selected = true;
                        stroke = false;
                        invalidate();
                        setClickable(true);
                        animListener.onStop();
                    }
                });
                anim.start();
            } else {
                // Already selected: the listener is told immediately, with no animation.
                animListener.onStop();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.d(stroke + "onDraw:" + selected);
        // Reset every frame because the shared paint may still hold white from an earlier frame.
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.c_important));
        if (stroke && icon != null && selected) {
            backgroundPaint.setColor(Color.WHITE);
        }
        drawBackground(canvas);
        float size = getContext().getResources().getDimension(R.dimen.add_button_size);
        if (selected) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint
                    .FILTER_BITMAP_FLAG));
            // Drawn at the top-left at its own pixel size, without scaling to the view.
            canvas.drawBitmap(icon, 0, 0, null);

        } else {
            // The label appears only when the rounded width equals the add_button_size dimension
            // in pixels; any other width draws only the background.
            if (getWidth() == Math.round(size)) {
                drawLabel(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) yields the spec size, or 0 if unspecified, and this first pass
        // only supplies the height read below. When selected, both specs become EXACTLY that
        // height, so super.onMeasure sets a square with that side; when unselected, the original
        // specs are passed through.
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
    }

    void setAnimListner(AnimEndListener listener) {
        this.animListener = listener;
    }

    /**
     * Only invalidates: the square sizing that onMeasure applies for the selected state waits for
     * the next layout pass.
     */
    public void setState(boolean var) {
        selected = var;
        invalidate();
    }

    public void setStroke(boolean b) {
        // Skips the redraw when the value is unchanged.
        if (b == stroke) {
            return;
        }
        stroke = b;
        invalidate();
    }
}
