/*
 * Builds the row in code as a horizontal LinearLayout. It holds a title TextView that gets the
 * leftover width (weight 1), a single-line value TextView sized to its text, and an 18dp ImageView
 * that starts with a drawn chevron. From XML the constructor reads only android:text. setTitle and
 * setValue change the text and, through applyColor, optionally the colour. setCheckIcon swaps the
 * end drawable, and setOnTitleClickListener sends taps on the title and icon to onTitleClick and
 * taps on the value to onValueClick.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings row: a title on the left, a value on the right and an icon at the end (an arrow unless
 * a check icon is set). The title comes from android:text. The second argument of setTitle and
 * setValue is a text colour such as "#FF333333"; an empty string keeps the current colour.
 */
public class TitleLayout extends LinearLayout {

    /** Row callbacks; override the ones needed. */
    public abstract static class OnTitleClickListener {
        /**
         * Both callbacks have empty bodies, so a subclass overrides only the one it needs.
         */
        public void onTitleClick() {
        }

        public void onValueClick() {
        }
    }

    private final TextView titleView;
    private final TextView valueView;
    private final ImageView iconView;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp of side padding, which is 32px at density 2.0.
        int pad = dp(16);
        setPadding(pad, 0, pad, 0);

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START); // a right-to-left title keeps clear of its value
        // Width 0 with weight 1 gives the title whatever width is left after the value and the
        // icon are measured.
        addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        valueView = new TextView(context);
        valueView.setTextColor(0xFF999999);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // The value stays on one line and is cut with an ellipsis at its end when too wide.
        valueView.setSingleLine(true);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The chevron's stroke is 1.5dp; dp truncates, so at density 1.0 the stroke is 1px.
        iconView.setImageDrawable(new ArrowDrawable(dp(1.5f)));
        LayoutParams ilp = new LayoutParams(dp(18), dp(18));
        ilp.leftMargin = dp(6);
        addView(iconView, ilp);

        if (attrs != null) {
            // Only android:text is requested, so index 0 of the TypedArray refers to that
            // attribute.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            if (title != null) titleView.setText(title);
            // recycle hands the TypedArray back and must come after the last read.
            a.recycle();
        }
    }

    private int dp(float v) {
        // The cast truncates: 1.5dp at density 1.5 is 2.25px, which becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static void applyColor(TextView tv, String color) {
        // A null or empty colour leaves the text colour as it is.
        if (TextUtils.isEmpty(color)) return;
        try {
            // A string that parseColor rejects throws IllegalArgumentException, which is caught
            // below.
            tv.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
            // not a colour: keep the current one
        }
    }

    public void setTitle(CharSequence title, String color) {
        titleView.setText(title);
        applyColor(titleView, color);
    }

    public void setValue(String value, String color) {
        valueView.setText(value);
        applyColor(valueView, color);
    }

    /** Replaces the end icon, e.g. with a checked or unchecked box. */
    public void setCheckIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        // A null listener clears the handlers on all three views.
        if (listener == null) {
            titleView.setOnClickListener(null);
            valueView.setOnClickListener(null);
            iconView.setOnClickListener(null);
            return;
        }
        titleView.setOnClickListener(v -> listener.onTitleClick());
        // The icon triggers the same callback as the title.
        iconView.setOnClickListener(v -> listener.onTitleClick());
        valueView.setOnClickListener(v -> listener.onValueClick());
    }

    /** A grey ">" chevron. */
    private static class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowDrawable(float strokeWidth) {
            paint.setColor(0xFFBBBBBB);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            // The points are fractions of the bounds: in an 18x18 box at 0,0 the chevron runs from
            // (6.3,3.6) to (11.7,9) to (6.3,14.4).
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            // The same Path is reused on each draw, so it is cleared first.
            path.reset();
            path.moveTo(left + w * 0.35f, top + h * 0.2f);
            path.lineTo(left + w * 0.65f, top + h * 0.5f);
            path.lineTo(left + w * 0.35f, top + h * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the stroke is painted and the rest of the bounds stays clear, hence
            // TRANSLUCENT.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
