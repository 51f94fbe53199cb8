package com.veltatec.jxfuser.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.veltatec.jxfuser.R;

/**
 * A PopupWindow set up by its Builder. While shown it can dim the host activity's window. The
 * button listeners are attached to views of the content found by id: positive R.id.tv_confirm,
 * negative R.id.tv_cancel, close R.id.iv_close, order R.id.tv_order, seller R.id.tv_seller.
 */
public class PopupDialog {

    private final Context context;
    private final PopupWindow popupWindow;
    private final View contentView;
    private final boolean dimEnabled;
    private final float backgroundAlpha;

    private PopupDialog(Builder b) {
        this.context = b.context;
        this.contentView = b.contentView;
        this.dimEnabled = b.dimEnabled;
        this.backgroundAlpha = b.backgroundAlpha;
        popupWindow = new PopupWindow(contentView, b.width, b.height);
        // A background is needed for outside touches to reach the window; it is transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A popup that cannot be cancelled takes no focus, so the back key does not close it.
        popupWindow.setFocusable(b.focusable && b.cancelable);
        popupWindow.setOutsideTouchable(b.outsideTouchable);
        if (b.animationStyle != 0) popupWindow.setAnimationStyle(b.animationStyle);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void setWindowAlpha(float alpha) {
        if (!dimEnabled) return;
        Activity activity = findActivity(context);
        if (activity == null) return;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private View rootView() {
        Activity activity = findActivity(context);
        return activity != null ? activity.getWindow().getDecorView() : contentView.getRootView();
    }

    /** Shows the popup centred over the host window. */
    public void show() {
        showAt(Gravity.CENTER, 0, 0);
    }

    /** Shows the popup in the host window at the given gravity and offsets. */
    public void showAt(int gravity, int x, int y) {
        showAt(rootView(), gravity, x, y);
    }

    public void showAt(View parent, int gravity, int x, int y) {
        if (popupWindow.isShowing()) return;
        setWindowAlpha(backgroundAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor, int x, int y) {
        if (popupWindow.isShowing()) return;
        setWindowAlpha(backgroundAlpha);
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    private void setClick(int id, View.OnClickListener listener) {
        View v = contentView.findViewById(id);
        if (v != null) v.setOnClickListener(listener);
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        setClick(R.id.tv_confirm, listener);
    }

    public void setNegativeClickListener(View.OnClickListener listener) {
        setClick(R.id.tv_cancel, listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        setClick(R.id.iv_close, listener);
    }

    public void setOrderClickListener(View.OnClickListener listener) {
        setClick(R.id.tv_order, listener);
    }

    public void setSellerClickListener(View.OnClickListener listener) {
        setClick(R.id.tv_seller, listener);
    }

    /** Listener for a tap anywhere on the content. */
    public void setOnContentClickListener(View.OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private boolean cancelable = true;
        private boolean outsideTouchable = true;
        private boolean dimEnabled;
        private float backgroundAlpha = 0.5f;
        private int animationStyle;
        private PopupDialog popup;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutRes) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /** Whether the back key closes the popup. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a touch outside the popup closes it. */
        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /** Whether the host window is dimmed while the popup shows. */
        public Builder enableBackgroundDark(boolean enable) {
            this.dimEnabled = enable;
            return this;
        }

        /** Alpha of the host window while the popup shows; turns dimming on. */
        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            this.dimEnabled = true;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            this.animationStyle = style;
            return this;
        }

        public PopupDialog build() {
            if (contentView == null) throw new IllegalStateException("PopupDialog has no content view");
            popup = new PopupDialog(this);
            return popup;
        }

        /** The popup last built. */
        public PopupDialog getPopup() {
            return popup;
        }

        public View getContentView() {
            return contentView;
        }

        public boolean isShowing() {
            return popup != null && popup.isShowing();
        }

        public void dismiss() {
            if (popup != null) popup.dismiss();
        }
    }
}
