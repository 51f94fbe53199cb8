/*
 * Single-button variant of the same builder pattern. build() inflates the message layout, hides
 * the title, message and button, and creates the dialog; setMessage and setButton then fill in
 * text and raise flags; show() turns those flags into visibility through updateViews. Without a
 * title or message, a default prompt title appears. Without a configured button, the button gets
 * the default confirm label and only dismisses. The content area is 76% of the display width.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.ResourceUtils;

public class MessageDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private TextView messageView;
    private TextView titleView;
    private TextView confirmView;
    private Display display;

    /**
     * These flags are read only in updateViews; a view whose flag stays false keeps the GONE state
     * set in build().
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasButton = false;
    private boolean hasExtraButton = false;

    public MessageDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    private void updateViews() {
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

        if (!hasButton && !hasExtraButton) {
            confirmView.setText(context.getString(R.string.text_dialog_confirm));
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Both remaining branches show the same confirm view, since this layout has only one
        // button.
        if (hasButton && hasExtraButton) {
            confirmView.setVisibility(View.VISIBLE);
        }

        if (hasButton && !hasExtraButton) {
            confirmView.setVisibility(View.VISIBLE);
        }
    }

    public MessageDialog build() {

        // Views are found only here, so setters called before build() hit null fields.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_view, null);
        contentLayout = view.findViewById(R.id.dialog_content_view);

        titleView = view.findViewById(R.id.text_title);
        titleView.setVisibility(View.GONE);

        messageView = view.findViewById(R.id.text_message);
        messageView.setVisibility(View.GONE);

        confirmView = view.findViewById(R.id.btn_positive);
        confirmView.setVisibility(View.GONE);


        dialog = new Dialog(context, R.style.FullscreenDialog);
        dialog.setContentView(view);

        // The width is 76% of the display width, truncated to an int: 1080 pixels gives 820.8,
        // which becomes 820.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.76), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        // An empty message sets placeholder text without raising hasMessage, so the message view
        // stays hidden.
        if ("".equals(message)) {
            messageView.setText("内容");
        } else {
            messageView.setText(message);
            hasMessage = true;
        }
        return this;
    }


    /**
     * An empty label falls back to the default confirm string. The listener is called directly on
     * click, so it must not be null, and the dialog is dismissed after it returns.
     */
    public MessageDialog setButton(CharSequence text, final View.OnClickListener listener) {
        hasButton = true;
        if ("".equals(text)) {
            confirmView.setText(context.getString(R.string.text_dialog_confirm));
        } else {
            confirmView.setText(text);
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        updateViews();

        // A dialog that is already showing is cancelled and shown again.
        if (dialog.isShowing()) {
            dialog.cancel();
        }

        dialog.show();
    }


}
