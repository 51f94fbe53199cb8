/*
 * Base for dialogs whose subclass supplies a layout id, width and gravity. onCreate inflates that
 * layout and sizes and places the window with those values. The title and index listener are only
 * stored here for subclasses to use. setTransparentBackground works only if called before onCreate
 * runs, since the window is set up there.
 */
package com.brilerio.myutils.q;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {
    private String title;
    protected View contentView;

    public BaseDialog.OnIndexSelectedListener listener;
    public abstract int getWidth();
    public abstract int getGravity();
    public abstract int getLayoutId();

    public Context context;
    private boolean transparentWindow = false;

    public BaseDialog(Context context, int style) {
        super(context, style);
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    protected void setupWindow() {
        // Inflated without a parent, so the window size comes from the values set below.
        View v = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // The same width sets both the view's minimum width and the window's width.
        v.setMinimumWidth(getWidth());
        contentView = v;
        setContentView(v);
        Window mWindow = getWindow();
        ((Activity) context).getWindowManager();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mWindow.setGravity(getGravity());
        // Zero offsets place the window exactly at the edge or center that getGravity() selects.
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        mLayoutParams.width = getWidth();
        mWindow.setAttributes(mLayoutParams);
        if (transparentWindow) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setListener(OnIndexSelectedListener listener) {
        // A null argument is ignored, so the previous listener stays in place.
        if (listener != null) {
            this.listener = listener;
        }

    }
    public void setTitleText(String text) {
        this.title = text;
    }
    public void setTransparentBackground(boolean transparent) {
        transparentWindow = transparent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }
}
