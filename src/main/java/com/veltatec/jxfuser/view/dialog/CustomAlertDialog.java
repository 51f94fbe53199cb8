/*
 * Alert dialog in builder style that wraps a plain Dialog instead of subclassing one. build() must
 * run first: it inflates the layout, hides every part and creates the Dialog. The setters then
 * write into those views and record in the has* flags which parts were given. show() turns the
 * flags into visibility through updateVisibility. That step adds a default title when neither
 * title nor content was set, and a default cancel button that only dismisses when no button was
 * set. It then shows the dialog again. Both button wrappers dismiss the dialog after the caller's
 * listener runs.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class CustomAlertDialog {
    /**
     * This is the default display of the window service, and build() reads it only to size the
     * container.
     */
    private Display display;
    private Context context;

    private Dialog dialog;

    private LinearLayout container;

    private TextView titleView, contentView;
    private EditText inputView;
    private Button positiveButton, negativeButton;
    private View dividerView;
    //是否显示相关项，在设置方法调用后改变其值。
    private boolean hasTitle = false,
            hasContent = false,
            hasInput = false,
            hasNegative = false,
            hasPositive = false;

    /**
     * The constructor only fetches the display, and no views exist until build() is called.
     */
    public CustomAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 根据是否显示相关项，更改相关项的可视化
     */
    private void updateVisibility() {
        //如果没有标题，添加一个默认标题
        if (!hasTitle && !hasContent) {
            titleView.setText(ResourceUtils.getString(R.string.prompt));
            titleView.setVisibility(View.VISIBLE);
        }
        // The flags only switch views to visible, so any part that was not set keeps the GONE
        // state it got in build().
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasContent) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (hasInput) {
            inputView.setVisibility(View.VISIBLE);
        }
        //如果没有按钮被设置，添加一个默认的取消按钮，点击关闭当前dialog
        if (!hasNegative && !hasPositive) {
            // The default button gets its own click handler that does nothing but dismiss the
            // dialog.
            negativeButton.setText(context.getString(R.string.cancel));
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        //两个都设置了。
        if (hasNegative && hasPositive) {
            // When both buttons are shown, the divider between them is shown too; with a single
            // button it stays hidden.
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
        if (hasNegative && !hasPositive) {
            negativeButton.setVisibility(View.VISIBLE);
        }
        if (!hasNegative && hasPositive) {
            positiveButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This must be called before any setter or show(), because they all use the views assigned
     * here. Calling it again inflates fresh views and a new Dialog, but it does not reset the has*
     * flags.
     */
    public CustomAlertDialog build() {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_alert_dialog, null);

        container = view.findViewById(R.id.ll_container);

        titleView = view.findViewById(R.id.tv_alert_title);
        titleView.setVisibility(View.GONE);

        contentView = view.findViewById(R.id.tv_alert_content);
        contentView.setVisibility(View.GONE);

        inputView = view.findViewById(R.id.et_input);
        inputView.setVisibility(View.GONE);

        positiveButton = view.findViewById(R.id.btn_positive);
        positiveButton.setVisibility(View.GONE);

        negativeButton = view.findViewById(R.id.btn_negative);
        negativeButton.setVisibility(View.GONE);

        dividerView = view.findViewById(R.id.view_divider);
        dividerView.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AppTheme_CommonDialog_CornerEnabled);
        dialog.setContentView(view);

        // The container is 72% of the display width, with a height that wraps its content, so a
        // display 1080 px wide gives 777 (777.6 cut down).
        container.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.72), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public CustomAlertDialog setContent(CharSequence content) {
        // An empty string sets placeholder text but leaves hasContent false, so the content view
        // stays hidden. A null content takes the else branch, because "".equals(null) is false.
        if ("".equals(content)) {
            contentView.setText("内容");
        } else {
            contentView.setText(content);
            hasContent = true;
        }
        return this;
    }

    public CustomAlertDialog setPositiveButton(CharSequence text, final View.OnClickListener clickListener) {
        // The flag is set even for empty text, which then falls back to the confirm string
        // resource.
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText(ResourceUtils.getString(R.string.confirm));
        } else {
            positiveButton.setText(text);
        }
        // The wrapper accepts a null listener and dismisses the dialog after the listener runs.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public CustomAlertDialog setNegativeButton(CharSequence text, final View.OnClickListener clickListener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText(context.getString(R.string.cancel));
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public CustomAlertDialog setTitle(CharSequence title) {
        // As with the content, an empty title leaves hasTitle false, so the placeholder is never
        // made visible by the title flag.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
            hasTitle = true;
        }
        return this;
    }

    public void show() {
        updateVisibility();
        // A dialog that is already showing is cancelled first, and the same Dialog is then shown
        // again.
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        dialog.show();
    }
}
