/*
 * Applies a set of popup settings to a PopupWindow: PopupParams collects content, size, touch,
 * dimming and animation options, and its apply method pushes them into a PopupHelper in that
 * order. The helper keeps at most one content source, a layout id or a custom view, and inflates
 * or sets it as the window's content.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {
    PopupWindow popupWindow;
    private Context context;
    private Window window;
    private View customView;
    private int layoutRes;
    View contentView;

    PopupHelper(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void applyContentView() {
        // A non-zero layout wins over customView; each setter below clears the other source, so
        // only one is set at a time.
        if (layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        } else if (customView != null) {
            contentView = customView;
        }
        popupWindow.setContentView(contentView);
    }

    private void applyAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    void setWindowAlpha(float alpha) {
        // The context must be an Activity; the alpha applies to the whole activity window and is
        // not restored here.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private void applyTouchable(boolean outsideTouchable) {
        // A transparent background is set along with the touch flags, and one flag drives both
        // outside touchability and focus.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setFocusable(outsideTouchable);
    }


    private void applySize(int width, int height) {
        // If either size is 0 both become WRAP_CONTENT; for example width 300 with height 0 gives
        // a popup wrapped in both directions.
        if (width == 0 || height == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    public void setContentLayout(int layoutResId) {
        this.customView = null;
        layoutRes = layoutResId;
        applyContentView();
    }

    public void setCustomView(View contentView) {
        customView = contentView;
        layoutRes = 0;
        applyContentView();
    }

    static class PopupParams {
        public Context context;
        public View contentView;
        public int layoutRes;
        public int width;
        public int height;
        public boolean outsideTouchable = true;
        public boolean alphaEnabled;
        public boolean animationEnabled;
        public int animationStyle;
        public float alpha;


        public PopupParams(Context context) {
            this.context = context;
        }

        public void apply(PopupHelper helper) {
            // A custom view takes priority over a layout id; with neither set, apply throws before
            // touching the size or touch settings.
            if (contentView != null) {
                helper.setCustomView(contentView);
            } else if (layoutRes != 0) {
                helper.setContentLayout(layoutRes);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }

            helper.applySize(width, height);
            helper.applyTouchable(outsideTouchable);

            if (alphaEnabled) {
                helper.setWindowAlpha(alpha);
            }

            if (animationEnabled) {
                helper.applyAnimationStyle(animationStyle);
            }
        }
    }
}
