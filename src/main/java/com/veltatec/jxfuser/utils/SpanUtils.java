/*
 * Builds styled text run by run into one SpannableStringBuilder. Each append first flushes the
 * pending run through apply, which appends that run's text, attaches spans for each style that was
 * set, and then resets the style to its defaults. create flushes the last run and returns the same
 * builder, so appends made after create keep extending it. VerticalAlignSpan takes over drawing a
 * run so it can sit at the top, centre or bottom of its line.
 */
package com.veltatec.jxfuser.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;

/**
 * Builds a SpannableStringBuilder piece by piece: the setters style the text given to the last
 * append, which is added when the next append or create comes.
 */
public class SpanUtils {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private CharSequence text;
    /**
     * Span flags used for every span of the pending run; reset to SPAN_EXCLUSIVE_EXCLUSIVE after
     * each run.
     */
    private int flag;
    /**
     * Boxed so that null can mean "no colour"; any int, including 0, is a valid colour.
     */
    private Integer foregroundColor;
    /**
     * -1 means no size span. The same sentinel is used for verticalAlign.
     */
    private int fontSize;
    private boolean bold;
    private int verticalAlign;

    public SpanUtils() {
        setDefault();
    }

    private void setDefault() {
        flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        foregroundColor = null;
        fontSize = -1;
        bold = false;
        verticalAlign = -1;
    }

    public SpanUtils append(CharSequence text) {
        // The previous run is flushed before its text is replaced. Setters called before the first
        // append are kept, because apply returns early without resetting when there is no text.
        apply();
        this.text = text;
        return this;
    }

    public SpanUtils setFlags(int flag) {
        this.flag = flag;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        this.foregroundColor = color;
        return this;
    }

    /**
     * Size in pixels.
     */
    public SpanUtils setFontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public SpanUtils setBold() {
        this.bold = true;
        return this;
    }

    /**
     * One of ALIGN_BOTTOM, ALIGN_BASELINE, ALIGN_CENTER, ALIGN_TOP.
     */
    public SpanUtils setVerticalAlign(int align) {
        this.verticalAlign = align;
        return this;
    }

    public SpannableStringBuilder create() {
        // Calling create twice does not append the last run again, because apply clears the text.
        apply();
        return builder;
    }

    private void apply() {
        // With nothing pending, the style set so far is kept for the next append.
        if (text == null) return;
        // start and end cover only the text just appended. For example, "ab" followed by "cde"
        // gives start 2 and end 5.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (foregroundColor != null) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
        }
        if (fontSize != -1) {
            builder.setSpan(new AbsoluteSizeSpan(fontSize, false), start, end, flag);
        }
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
        }
        if (verticalAlign != -1) {
            builder.setSpan(new VerticalAlignSpan(verticalAlign), start, end, flag);
        }
        text = null;
        // The style is reset so that the next run starts unstyled.
        setDefault();
    }

    /**
     * Draws its text aligned to the line instead of on the baseline.
     */
    static class VerticalAlignSpan extends ReplacementSpan {

        private final int align;

        VerticalAlignSpan(int align) {
            this.align = align;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Width is the measured text. fm is left unchanged, so the line keeps the height of
            // the surrounding text.
            return (int) paint.measureText(text.subSequence(start, end).toString());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            String s = text.subSequence(start, end).toString();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float baseline;
            if (align == ALIGN_CENTER) {
                // Centres the glyph box in the line. For example, with top 0, bottom 40, ascent
                // -30 and descent 10, the baseline is 20 + 10 = 30, so the text spans 0 to 40.
                baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
            } else if (align == ALIGN_TOP) {
                // Puts the ascent line on the line's top.
                baseline = top - fm.ascent;
            } else if (align == ALIGN_BOTTOM) {
                baseline = bottom - fm.descent;
            } else {
                // ALIGN_BASELINE, and any other value, draws on the normal baseline y.
                baseline = y;
            }
            canvas.drawText(s, x, baseline, paint);
        }
    }
}
