/*
 * Builds a confirm-style dialog from the view_dialog layout, whose title, content, input, two
 * buttons and divider all start hidden. The call order matters. build() must run first because it
 * inflates the views the setters write to. Next, setTitle, setContent and the button setters
 * record which parts were given. Finally, show() turns those records into visibility. Each button
 * runs the caller's listener and then dismisses the dialog, and a dialog with no button set gets a
 * default cancel button.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.ResourceUtils;

public class DialogBuilder {

    /**
     * Default display of the context's window manager, read in build() to size the dialog.
     */
    private final Display display;
    private final Context context;

    private Dialog dialog;
    private TextView titleView;
    private TextView contentView;
    private Button positiveButton;
    private Button negativeButton;
    private View divider;
    private Point screenSize;
    private EditText inputView;

    /**
     * Set by the setters and read only by updateVisibility at show time. A title or content setter
     * given empty text leaves its flag false.
     */
    private boolean hasTitle = false;
    private boolean hasContent = false;
    private boolean hasInput = false;
    private boolean hasNegative = false;
    private boolean hasPositive = false;

    public DialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        screenSize = new Point();
    }

    /**
     * Maps the flags to visibility. With neither title nor content, the title shows the fallback
     * tips string. With no button set, the negative button becomes a cancel button that only
     * dismisses. The divider shows only when both buttons are present.
     */
    private void updateVisibility() {
        if (!hasTitle && !hasContent) {
            titleView.setText(ResourceUtils.getString(R.string.tips));
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasContent) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (hasInput) {
            inputView.setVisibility(View.VISIBLE);
        }
        if (!hasNegative && !hasPositive) { // 只显示一个按钮
            negativeButton.setText(context.getString(R.string.cancel));
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    dialog.dismiss();
                }
            });
        }
        if (hasNegative && hasPositive) {
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        if (hasNegative && !hasPositive) {
            negativeButton.setVisibility(View.VISIBLE);
        }
        if (!hasNegative && hasPositive) {
            positiveButton.setVisibility(View.VISIBLE);
        }
    }

    public DialogBuilder build() {
        // Inflated without a parent, so the root width comes from the layout params set further
        // down.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
        LinearLayout mLayout = (LinearLayout) view.findViewById(R.id.layout_dialog);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        inputView = (EditText) view.findViewById(R.id.et_input);
        positiveButton = (Button) view.findViewById(R.id.btn_confirm);
        negativeButton = (Button) view.findViewById(R.id.btn_cancel);
        divider = view.findViewById(R.id.vertical_divide);

        // Every part starts hidden, and only updateVisibility reveals parts.
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        inputView.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        display.getSize(screenSize);

        // 使宽度占屏幕宽度的.82倍
        double width = screenSize.x;
        // The dialog is 82% of the display width, wrapping its content in height. For example,
        // 1080 px gives (int) 885.6 = 885 px.
        int layoutWidth = (int) (width * .82);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayout.setLayoutParams(layoutParams);

        return this;
    }

    /**
     * Does nothing if build() has not yet created the dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Empty content writes a placeholder but leaves hasContent false, so the content view stays
     * hidden.
     */
    public DialogBuilder setContent(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            contentView.setText("内容");
        } else {
            contentView.setText(content);
            hasContent = true;
        }
        return this;
    }

    /**
     * Empty text falls back to the confirm string. The listener may be null, and the dialog is
     * dismissed after it runs either way.
     */
    public DialogBuilder setPositiveButton(CharSequence text, final View.OnClickListener listener) {
        hasPositive = true;
        if (TextUtils.isEmpty(text)) {
            positiveButton.setText(ResourceUtils.getString(R.string.confirm));
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, final View.OnClickListener listener) {
        hasNegative = true;
        if (TextUtils.isEmpty(text)) {
            negativeButton.setText(context.getString(R.string.cancel));
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        return this;

    }

    /**
     * An empty title writes a placeholder and keeps hasTitle false. If content is also missing,
     * updateVisibility replaces the placeholder with the tips string.
     */
    public DialogBuilder setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
            hasTitle = true;
        }
        return this;
    }

    /**
     * Visibility is applied on every show, so setters called after an earlier show still take
     * effect. A dialog that is already showing is cancelled and then shown again.
     */
    public void show() {
        updateVisibility();
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        dialog.show();
    }
}
