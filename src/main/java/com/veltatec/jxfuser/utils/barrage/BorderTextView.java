/*
 * Text view that outlines its full bounds with a fixed-colour rectangle drawn as four lines, then
 * draws the normal text on top.
 */
package com.veltatec.jxfuser.utils.barrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BorderTextView extends AppCompatTextView {

    private final int color;
    private final Paint paint = new Paint();


    public BorderTextView(Context context, int color) {
        this(context, null, color);
    }

    public BorderTextView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        this.color = color;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Each 5 px stroke is centred on an edge, so about half its width falls outside the view's
        // bounds.
        paint.setColor(color);
        paint.setStrokeWidth(5f);
        canvas.drawLine(0, 0, getWidth(), 0, paint);
        canvas.drawLine(0, 0, 0, getHeight(), paint);
        canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), paint);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
        // Called last so the text paints over the border.
        super.onDraw(canvas);
    }
}
