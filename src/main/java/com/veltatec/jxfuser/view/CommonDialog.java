/*
 * Builder collects window options and an inflated content view, and build passes them once to the
 * private constructor, which creates and configures an android.app.Dialog. The click setters find
 * the confirm and cancel views in that content view, so they work any time after build.
 * Builder.dismiss reaches the dialog it built last.
 */
package com.veltatec.jxfuser.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.veltatec.jxfuser.R;

/**
 * A Dialog showing a content layout, set up by its Builder. The confirm and cancel listeners go
 * to the content's R.id.tv_confirm and R.id.tv_cancel views.
 */
public class CommonDialog {

    private final Dialog dialog;
    private final View contentView;

    /**
     * Builder fields are read only here, so Builder changes made after build do not affect this
     * dialog.
     */
    private CommonDialog(Builder b) {
        contentView = b.contentView;
        dialog = new Dialog(b.context);
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCancelable(b.cancelable);
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, so only the content layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = b.width;
            lp.height = b.height;
            lp.gravity = b.gravityCenter ? Gravity.CENTER : Gravity.BOTTOM;
            lp.dimAmount = b.dimAmount;
            window.setAttributes(lp);
            // Without FLAG_DIM_BEHIND, dimAmount has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // 0 keeps the window's default animations.
            if (b.animationStyle != 0) window.setWindowAnimations(b.animationStyle);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void setClick(int id, View.OnClickListener listener) {
        View v = contentView.findViewById(id);
        // An id that is missing from the layout is ignored, so layouts without that button are
        // allowed.
        if (v != null) v.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setClick(R.id.tv_confirm, listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        setClick(R.id.tv_cancel, listener);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean gravityCenter = true;
        private float dimAmount = 0.5f;
        private int animationStyle;
        /**
         * The dialog created by the last build; it is used by dismiss.
         */
        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /** Inflates the content now, so getContentView() can be used before build(). */
        public Builder setContentLayout(int layoutRes) {
            // Inflated with a null parent, so the root's layout_width and layout_height are not
            // applied; the window size comes from setSize.
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public View getContentView() {
            return contentView;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Centred when true, at the bottom otherwise. */
        public Builder setGravityCenter(boolean center) {
            this.gravityCenter = center;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            this.animationStyle = style;
            return this;
        }

        public Builder setDimAmount(float amount) {
            this.dimAmount = amount;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public CommonDialog build() {
            // setContentLayout must be called before build.
            if (contentView == null) throw new IllegalStateException("CommonDialog has no content layout");
            dialog = new CommonDialog(this);
            return dialog;
        }

        /** Dismisses the dialog last built. */
        public void dismiss() {
            // Does nothing before build.
            if (dialog != null) dialog.dismiss();
        }
    }
}
