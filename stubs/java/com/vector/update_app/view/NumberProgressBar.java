// Stand-in for update-app 3.5.2 (com.vector.update_app.view.NumberProgressBar).
package com.vector.update_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar: reached part, the percentage as text, then the unreached part. */
public class NumberProgressBar extends View {

    private int mMaxProgress = 100;
    private int mCurrentProgress = 0;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reaches View here: the colours, bar height and text size are fixed, whereas the
     * library's NumberProgressBar reads them from its XML attributes.
     */
    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBarHeight = 2 * density;
        mTextOffset = 3 * density;
        mReachedPaint.setColor(0xFFFF8080);
        mUnreachedPaint.setColor(0xFFCCCCCC);
        mTextPaint.setColor(0xFFFF8080);
        mTextPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = (int) Math.max(mTextPaint.descent() - mTextPaint.ascent(), mBarHeight)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (mMaxProgress == 0 ? 0 : mCurrentProgress * 100 / mMaxProgress) + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float total = right - left;
        float centerY = getHeight() / 2f;
        float reachedEnd = left + (mMaxProgress == 0 ? 0 : total * mCurrentProgress / mMaxProgress) - mTextOffset;
        reachedEnd = Math.max(left, Math.min(reachedEnd, right - textWidth - mTextOffset));
        if (mCurrentProgress > 0) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        float textStart = mCurrentProgress > 0 ? reachedEnd + mTextOffset : left;
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }

    public void setMax(int maxProgress) {
        if (maxProgress > 0) {
            mMaxProgress = maxProgress;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        if (progress <= mMaxProgress && progress >= 0) {
            mCurrentProgress = progress;
            invalidate();
        }
    }
}
