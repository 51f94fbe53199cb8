package com.veltatec.jxfuser.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that is cut to setMaxLines lines with a trailing "展开" link when longer; the link shows
 * the whole text followed by a "收起" link that collapses it again. initWidth gives the text width
 * in pixels to use before the view has been laid out.
 */
public class ExpandTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "展开";
    private static final String COLLAPSE = " 收起";

    private int textWidth;
    /** Lines shown when collapsed; 0 means no limit. */
    private int collapsedLines;
    private CharSequence fullText;
    private boolean expanded;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWidth(int width) {
        this.textWidth = width;
    }

    /** Lines shown while collapsed. */
    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
        if (fullText != null) render();
    }

    public void setCloseText(CharSequence text) {
        fullText = text == null ? "" : text;
        expanded = false;
        render();
    }

    private StaticLayout layoutOf(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void render() {
        int width = textWidth > 0 ? textWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || collapsedLines <= 0 || layoutOf(fullText, width).getLineCount() <= collapsedLines) {
            setText(fullText);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String link;
        if (expanded) {
            sb.append(fullText);
            link = COLLAPSE;
        } else {
            StaticLayout layout = layoutOf(fullText, width);
            int lastLine = collapsedLines - 1;
            int lineStart = layout.getLineStart(lastLine);
            int end = layout.getLineEnd(lastLine);
            TextPaint paint = getPaint();
            float suffixWidth = paint.measureText(ELLIPSIS + EXPAND);
            // drop trailing characters (and a line break) until the suffix fits on the last line
            while (end > lineStart && (paint.measureText(fullText, lineStart, end) + suffixWidth > width
                    || fullText.charAt(end - 1) == '\n')) {
                end--;
            }
            sb.append(fullText.subSequence(0, end)).append(ELLIPSIS);
            link = EXPAND;
        }
        int start = sb.length();
        sb.append(link);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                render();
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(sb);
    }
}
