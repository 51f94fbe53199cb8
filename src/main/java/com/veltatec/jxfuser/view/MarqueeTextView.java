/*
 * The constructor sets single line, marquee ellipsis, endless repeat (-1) and horizontal
 * scrolling. The framework marquee runs only while the view is selected, so startScroll and
 * stopScroll just toggle selection.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Single-line text that scrolls horizontally (the framework marquee) between startScroll and stopScroll. */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    public void startScroll() {
        setSelected(true);
    }

    public void stopScroll() {
        setSelected(false);
    }
}
