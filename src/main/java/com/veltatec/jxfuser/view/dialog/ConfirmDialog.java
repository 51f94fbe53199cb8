/*
 * Wraps an Android Dialog in a chained builder for a confirm prompt with an optional title,
 * message, text input and up to two buttons. build() must run first: it inflates the layout, hides
 * every part and creates the dialog, so each setter called after it only fills in text and raises
 * a flag. show() then calls updateViews, which turns those flags into visibility. When nothing
 * matching was set, it adds a default prompt title and a default confirm button that only
 * dismisses. The content area is sized to 82% of the display width.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.ResourceUtils;

public class ConfirmDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private TextView messageView;
    private TextView titleView;
    private EditText inputView;
    private Button confirmButton;
    private Button cancelButton;
    private Display display;
    private View divider;

    /**
     * These flags are raised by the setters and read only in updateViews; a part whose flag stays
     * false keeps the GONE state set in build().
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasInput = false;
    private boolean hasConfirm = false;
    private boolean hasCancel = false;

    public ConfirmDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    private void updateViews() {
        // With neither a title nor a message, the title view is filled with a default prompt
        // string, so the dialog is never blank.
        if (!hasTitle && !hasMessage) {
            titleView.setText(ResourceUtils.getString(R.string.text_dialog_prompt));
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        if (hasInput) {
            inputView.setVisibility(View.VISIBLE);
        }

        // With no button configured, the confirm button gets the default label and a listener that
        // only dismisses the dialog.
        if (!hasConfirm && !hasCancel) {
            confirmButton.setText(context.getString(R.string.text_dialog_confirm));
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // The divider becomes visible only in the case where both buttons are shown.
        if (hasConfirm && hasCancel) {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        if (hasConfirm && !hasCancel) {
            confirmButton.setVisibility(View.VISIBLE);
        }

        if (!hasConfirm && hasCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every view lookup happens here, so any setter called before build() dereferences a null
     * field.
     */
    public ConfirmDialog build() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_view, null);
        contentLayout = view.findViewById(R.id.dialog_content_view);

        titleView = view.findViewById(R.id.text_title);
        titleView.setVisibility(View.GONE);

        messageView = view.findViewById(R.id.text_message);
        messageView.setVisibility(View.GONE);

        inputView = view.findViewById(R.id.edit_input);
        inputView.setVisibility(View.GONE);

        cancelButton = view.findViewById(R.id.btn_negative);
        cancelButton.setVisibility(View.GONE);

        confirmButton = view.findViewById(R.id.btn_positive);
        confirmButton.setVisibility(View.GONE);

        divider = view.findViewById(R.id.view_divider);
        divider.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.FullscreenDialog);
        dialog.setContentView(view);
        // The width is 82% of the display width, truncated to an int: on a 1080-pixel display,
        // 1080 * 0.82 = 885.6, which becomes 885. The height wraps the content.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.82), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        // An empty message writes a placeholder text but leaves hasMessage false, so the message
        // view stays hidden. A null message takes the else branch and raises the flag.
        if ("".equals(message)) {
            messageView.setText("内容");
        } else {
            messageView.setText(message);
            hasMessage = true;
        }
        return this;
    }

    public ConfirmDialog setMessageTextSize(int size) {
        messageView.setTextSize(size);
        return this;
    }

    public ConfirmDialog setCancelButton(CharSequence text, final View.OnClickListener listener) {
        hasCancel = true;
        // An empty label falls back to the default cancel string. The listener may be null, and
        // the dialog is dismissed after it runs either way.
        if ("".equals(text)) {
            cancelButton.setText(ResourceUtils.getString(R.string.text_dialog_cancel));
        } else {
            cancelButton.setText(text);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public ConfirmDialog setCancelColor(int color) {
        cancelButton.setTextColor(color);
        return this;
    }

    public void show() {
        updateViews();

        // If the dialog is already showing, it is cancelled and then shown again.
        if (dialog.isShowing()) {
            dialog.cancel();
        }

        dialog.show();
    }


}
