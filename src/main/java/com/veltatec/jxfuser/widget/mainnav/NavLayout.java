/*
 * Draws a white shape whose top edge is flat with a smooth bump in the middle whose height follows
 * floatHeight, and clips its children to that shape. On the first measure it finds the first
 * ImageView child, records its width and pushes it down by half that width plus 10 px. draw
 * rebuilds the path from view size, image width and floatHeight on every frame, fills it, clips to
 * it, and only then lets LinearLayout draw its background and children.
 */
package com.veltatec.jxfuser.widget.mainnav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltatec.jxfuser.R;

public class NavLayout extends LinearLayout {

    private final Path curvePath = new Path();

    private float floatHeight = 0;
    private boolean started = false;
    private int imageWidth = 0;

    private ImageView firstImage;
    private final Paint fillPaint = new Paint();
    private final Paint shadowPaint = new Paint();

    public NavLayout(Context context) {
        this(context, null);
    }

    public NavLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        setBackgroundColor(context.getResources().getColor(R.color.white_f));

        // The view renders into a software layer, where drawCurve's clipPath and draw filter are
        // applied.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void drawCurve(Canvas canvas) {
        curvePath.reset();

        int width = getWidth();
        int height = getHeight();

        // Worked trace with imageWidth 60 and width 360: middle 40, controlIncrement 10, arcWidth
        // 60, half 150, center 180. At floatHeight 0 every point lies on y 40 between x 140 and
        // 220, so the edge is flat; at floatHeight 45, floatHeight2 is 15, the bump spans x 125 to
        // 235, its shoulders rise to y 25 and the peak control point reaches y -5.
        float middle = imageWidth / 2f + 10;
        float controlIncrement = imageWidth / 6f;
        float arcWidth = imageWidth + controlIncrement * 2 - 20;
        float half = (width - arcWidth) / 2f;
        float center = width / 2f;


        // Up to half the image width the bump only rises; beyond it the extra height also pushes
        // the outer start and end points sideways.
        float floatHeight2 = floatHeight >= imageWidth / 2f ? floatHeight - imageWidth / 2f : 0;
        float oneArcStartPointX = half - controlIncrement - floatHeight2;
        float oneArcContralPointX = half;
        float oneArcEndPointX = half + controlIncrement;
        float oneArcEndPointY = middle - floatHeight / 3;

        Log.e("第一段贝塞尔曲线的各个点", "oneArcStartPointX = "+oneArcStartPointX + "; oneArcContralPointX = "+oneArcContralPointX+
                "; oneArcEndPointX = "+oneArcEndPointX + "; oneArcEndPointY" + oneArcEndPointY+ "; centerY = "+middle );
        PointF oneArcStart = new PointF(oneArcStartPointX, middle);
        PointF oneArcContral = new PointF(oneArcContralPointX, middle);
        PointF oneArcEnd = new PointF(oneArcEndPointX, oneArcEndPointY);

        float twoArcContralPointX = center;
        float twoArcContralPointY =  middle - floatHeight;
        Log.e("第二段贝塞尔曲线的控制点", "twoArcContralPointX = "+twoArcContralPointX + "; twoArcContralPointY = "+twoArcContralPointY);
        PointF twoArcContral = new PointF(twoArcContralPointX, twoArcContralPointY);

        float threeArcStartPointX = half + arcWidth - controlIncrement;
        float threeArcStartPointY = middle - floatHeight / 3;
        float threeArcContralPointX = half + arcWidth;
        float threeArcEndPointX = half + arcWidth + controlIncrement + floatHeight2;
        Log.e("第三段贝塞尔曲线的各个点", "threeArcStartPointX = "+threeArcStartPointX
                + "; threeArcStartPointY = "+threeArcStartPointY
                + "; threeArcContralPointX = "+threeArcContralPointX
                + "; threeArcEndPointX"+threeArcEndPointX);
        PointF threeArcStart = new PointF(threeArcStartPointX, threeArcStartPointY);
        PointF threeArcContral = new PointF(threeArcContralPointX, middle);
        PointF threeArcEnd = new PointF(threeArcEndPointX, middle);

        curvePath.moveTo(0, middle);
        curvePath.lineTo(oneArcStart.x, oneArcStart.y);

        curvePath.quadTo(oneArcContral.x, oneArcContral.y, oneArcEnd.x, oneArcEnd.y);

        curvePath.quadTo(twoArcContral.x, twoArcContral.y, threeArcStart.x, threeArcStart.y);

        curvePath.quadTo(threeArcContral.x, threeArcContral.y, threeArcEnd.x, threeArcEnd.y);

        curvePath.lineTo(width, middle);
        curvePath.lineTo(width, height);
        curvePath.lineTo(0, height);
        curvePath.close();

        Path p1 = new Path();
        p1.addPath(curvePath);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawPath(p1, fillPaint);

        // Clipping after the fill means the later super.draw, background included, paints only
        // inside the curved area.
        canvas.clipPath(curvePath);
    }

    @Override
    public void draw(Canvas canvas) {
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);

        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAntiAlias(true);


        drawCurve(canvas);


        // Must follow drawCurve so the clip is already set when background and children are drawn.
        super.draw(canvas);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The cached image makes the margin below be added only once; without this return every
        // measure pass would push the image further down.
        if (firstImage != null) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            if (view instanceof ImageView) {
                firstImage = (ImageView) view;
                imageWidth = firstImage.getMeasuredWidth();
                LayoutParams layoutParams = (LayoutParams) firstImage.getLayoutParams();
                // Same offset as middle in drawCurve, so the image's top lines up with the curve's
                // flat edge.
                layoutParams.topMargin += imageWidth / 2 + 10;
                firstImage.setLayoutParams(layoutParams);


                Log.e("宽度", "" + imageWidth);

                break;
            }
        }
    }

    /**
     * postInvalidate can be called from any thread; the new height takes effect on the next draw.
     */
    public void setFloatHeight(float floatHeight) {
        this.floatHeight = floatHeight;
        postInvalidate();
    }
}
