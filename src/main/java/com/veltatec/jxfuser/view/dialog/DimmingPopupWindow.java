/*
 * A PopupWindow that is created only through its nested builder. The builder gathers size, layout,
 * animation and outside-touch settings into a PopupHelper.PopupParams and applies them to the new
 * window's helper. build() then passes the helper's content view and the layout id to an optional
 * listener so the caller can wire up the inflated views, and adjusts the view's density. dismiss()
 * also sets the window alpha back to 1 through the helper, and the reported width and height are
 * the content view's measured size.
 */
package com.veltatec.jxfuser.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.brilerio.myutils.DensityUtils;

public class DimmingPopupWindow extends PopupWindow {


    private final PopupHelper helper;

    public static class DimmingPopupWindowBuilder {
        private final PopupHelper.PopupParams params;
        private OnPositionClickListener listener;

        public DimmingPopupWindowBuilder(Context context) {
            params = new PopupHelper.PopupParams(context);
        }

        public DimmingPopupWindowBuilder setOnPositionClickListener(OnPositionClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DimmingPopupWindowBuilder setLayoutId(int layoutId) {
            // Setting a layout id clears any content view held in the params, so the layout id is
            // what gets applied.
            this.params.contentView = null;
            this.params.layoutRes = layoutId;
            return this;
        }

        public DimmingPopupWindowBuilder setSize(int width, int height) {
            this.params.width = width;
            this.params.height = height;
            return this;
        }

        public DimmingPopupWindowBuilder setAnimStyle(int animStyle) {
            // Choosing an animation style also switches animation on.
            this.params.animationEnabled = true;
            this.params.animationStyle = animStyle;
            return this;
        }

        public DimmingPopupWindowBuilder setCancelable(boolean cancelable) {
            // The cancelable setting is stored as the params' outsideTouchable flag.
            params.outsideTouchable = cancelable;
            return this;
        }

        public DimmingPopupWindow build() {
            DimmingPopupWindow popupWindow = new DimmingPopupWindow(params.context);
            params.apply(popupWindow.helper);
            // The callback fires only when a nonzero layout id was set, and only after apply, so
            // it receives the helper's content view.
            if (listener != null && params.layoutRes != 0) {
                this.listener.onPositionClick(popupWindow.helper.contentView, params.layoutRes);
            }
            DensityUtils.applyDensity(popupWindow.helper.contentView);
            return popupWindow;
        }


    }

    private DimmingPopupWindow(Context context) {
        helper = new PopupHelper(context, this);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        helper.setWindowAlpha(1f);
    }

    @Override
    public int getHeight() {
        // The measured size reads 0 until the content view has been measured.
        return helper.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return helper.contentView.getMeasuredWidth();
    }

    public interface OnPositionClickListener {

        void onPositionClick(View contentView, int layoutRes);
    }


}
