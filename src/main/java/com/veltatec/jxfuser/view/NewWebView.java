/*
 * Reports each scroll change of the WebView to a listener as reaching the bottom, reaching the
 * top, or ordinary scrolling, passing the new and old scroll offsets through unchanged.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NewWebView extends WebView {
    private ScrollChangeListener scrollListener;

    public interface ScrollChangeListener {
        /**
         * 监听滚动
         *
         * @param oldScrollX
         * @param oldScrollY
         */
        void onScrollToTop(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrolling(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollToBottom(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public NewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        // Scroll changes are ignored until a listener is set.
        if (scrollListener == null) {
            return;
        }
        // The content height is unscaled, so it is multiplied by the scale and compared with the
        // visible bottom edge. For example, content of 1000 at scale 2 gives 2000, and a height of
        // 800 plus scrollY 1200 differs from it by 0, so this counts as the bottom. The bottom
        // check runs first, so a page exactly as tall as the view reports bottom even at scroll 0.
        if (Math.abs((getContentHeight() * getScale()) - (getHeight() + getScrollY())) < 1) {
            scrollListener.onScrollToBottom(paramInt1, paramInt2, paramInt3, paramInt4);
        } else {
            if (getScrollY() == 0) {
                scrollListener.onScrollToTop(paramInt1, paramInt2, paramInt3, paramInt4);
            } else {
                scrollListener.onScrolling(paramInt1, paramInt2, paramInt3, paramInt4);
            }
        }
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        scrollListener = listener;
    }
}
