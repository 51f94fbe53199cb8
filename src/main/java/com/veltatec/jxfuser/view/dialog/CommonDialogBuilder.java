/*
 * Builds and shows a themed dialog with an optional title, message and up to two text buttons, all
 * inflated from one layout. Calls must run in a fixed order. First construct the builder, then
 * call build() to inflate the views and create the Dialog. Next call the setters, which write
 * straight into those views and record flags. Finally call show(), which turns the flags into
 * visibility, so a part stays hidden unless its setter got non-empty text. Both button handlers
 * run the caller's listener first and then dismiss the dialog.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.ResourceUtils;

/**
 * Each *Set flag records that a setter got real text, and applyVisibility reads them at show time.
 * Nothing clears the flags, so reusing one builder keeps earlier choices.
 */
public class CommonDialogBuilder {
    private final Context context;
    private final Display display;
    private Dialog dialog;
    private LinearLayout layout;
    private TextView titleView;
    private TextView contentView;
    private EditText inputView;

    private TextView positiveButton;
    private TextView negativeButton;

    private boolean titleSet = false;
    private boolean contentSet = false;
    private boolean inputSet = false;
    private boolean negativeSet = false;
    private boolean positiveSet = false;

    public CommonDialogBuilder(Context context) {
        this.context = context;
        // The default display is kept only to size the dialog in build().
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Everything was set GONE in build(), so only parts backed by a flag become visible here. If
     * neither title nor content was set, the title falls back to the prompt string. If neither
     * button was set, a cancel button that only dismisses is shown. Example: calling only
     * setPositiveButton gives the prompt title and a single positive button.
     */
    private void applyVisibility() {
        if (!titleSet && !contentSet) {
            titleView.setText(ResourceUtils.getString(R.string.prompt));
            titleView.setVisibility(View.VISIBLE);
        }

        if (titleSet)
            titleView.setVisibility(View.VISIBLE);
        if (contentSet)
            contentView.setVisibility(View.VISIBLE);
        if (inputSet)
            inputView.setVisibility(View.VISIBLE);

        // 处理取消按钮
        if (!negativeSet && !positiveSet) { // 默认显示cancel
            negativeButton.setText(context.getString(R.string.cancel));
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        }
        // The remaining cases show exactly the buttons whose setters ran.
        if (negativeSet && positiveSet) {
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
        }
        if (negativeSet && !positiveSet) {
            negativeButton.setVisibility(View.VISIBLE);
        }
        if (!negativeSet && positiveSet) {
            positiveButton.setVisibility(View.VISIBLE);
        }
    }

    public CommonDialogBuilder build() {
        // Inflating with a null parent leaves the root without parent layout params, so the
        // container's width is set by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_layout, null);
        layout = (LinearLayout) view.findViewById(R.id.containerLayoutId);
        titleView = (TextView) view.findViewById(R.id.titleViewId);
        // Every part starts GONE, and applyVisibility reveals the ones in use.
        titleView.setVisibility(View.GONE);
        contentView = (TextView) view.findViewById(R.id.contentViewId);
        contentView.setVisibility(View.GONE);
        inputView = (EditText) view.findViewById(R.id.inputViewId);
        inputView.setVisibility(View.GONE);

        positiveButton = (TextView) view.findViewById(R.id.positiveBtnId);
        positiveButton.setVisibility(View.GONE);
        negativeButton = (TextView) view.findViewById(R.id.negativeBtnId);
        negativeButton.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.QJZN_Theme_Dialog_Common);
        dialog.setContentView(view);

        // The width is 72% of the display width, truncated to int. On a 1080 px wide display that
        // is 777 px, and the height wraps the content.
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.72), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 为标题、内容、取消和确定设计的属性值
     *
     */
    public CommonDialogBuilder setContent(CharSequence content) {
        // Empty text writes a placeholder but leaves contentSet false, so show() keeps the content
        // view hidden.
        if ("".contentEquals(content)) {
            contentView.setText("内容");
        } else {
            contentView.setText(content);
            contentSet = true;
        }
        return this;
    }


    public CommonDialogBuilder setPositiveButton(CharSequence positive, final View.OnClickListener clickListener) {
        // The button counts as set even for empty text, which gets the confirm string.
        positiveSet = true;
        if ("".contentEquals(positive)) {
            positiveButton.setText(ResourceUtils.getString(R.string.confirm));
        } else {
            positiveButton.setText(positive);
        }
        // The wrapper closes the dialog after the caller's handler runs, and a null listener just
        // closes it.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {  // 先执行按钮点击事件，再隐藏对话框
                    clickListener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public CommonDialogBuilder setNegativeButton(CharSequence negative, final View.OnClickListener clickListener) {
        // Mirrors setPositiveButton, with the cancel string for empty text.
        negativeSet = true;
        if ("".contentEquals(negative)) {
            negativeButton.setText(context.getString(R.string.cancel));
        } else {
            negativeButton.setText(negative);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public CommonDialogBuilder setTitle(CharSequence title) {
        // Empty text writes a placeholder but leaves titleSet false. The title then either stays
        // hidden or has the placeholder replaced by the prompt fallback when no content is set.
        if ("".contentEquals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
            titleSet = true;
        }
        return this;
    }

    /**
     * Must follow build(). A dialog that is already showing is cancelled and then shown again.
     */
    public void show() {
        applyVisibility();
        if (dialog.isShowing())
            dialog.cancel();
        dialog.show();
    }
}
