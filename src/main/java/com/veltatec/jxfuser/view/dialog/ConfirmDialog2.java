/*
 * Confirmation dialog built on the shared BaseDialog: it uses a fixed layout and theme, is three
 * quarters of the screen wide, and setupWindow makes this object the click handler for the two
 * text buttons. A click on either button is passed to the optional ConfirmListener, and then the
 * dialog always dismisses itself.
 */
package com.veltatec.jxfuser.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.veltatec.jxfuser.R;

public class ConfirmDialog2 extends BaseDialog implements View.OnClickListener {
    public ConfirmDialog2(Context context) {
        super(context, R.style.AppTheme_CommonDialog_CornerEnabled);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_confirm_2;
    }

    @Override
    public int getGravity() {
        return Gravity.NO_GRAVITY;
    }

    @Override
    public int getWidth() {
        // The width is cut to whole pixels, so a screen 1080 px wide gives 810.
        return (int) (ScreenUtils.getScreenWidth(context) * 0.75);
    }

    private TextView negativeButton, positiveButton;

    /**
     * This stays null until setListener is called, and while it is null the buttons only dismiss
     * the dialog.
     */
    private ConfirmListener listener3;

    @Override
    protected void setupWindow() {
        super.setupWindow();
        TextView messageTextView = findViewById(R.id.tv_message);
        negativeButton = findViewById(R.id.tv_negative);
        positiveButton = findViewById(R.id.tv_positive);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    public void setListener(ConfirmListener listener) {
        this.listener3 = listener;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each listener call is skipped when no listener is set, but the dismiss call below still
        // runs for both buttons.
        switch (v.getId()) {
            case R.id.tv_positive:
                if(listener3 != null){
                    listener3.onPositiveClick();
                }
                break;
            case R.id.tv_negative:
                if(listener3 != null){
                    listener3.onNegativeClick();
                }
                break;
        }
        this.dismiss();
    }

    public interface ConfirmListener{
        void onPositiveClick();
        void onNegativeClick();
    }
}
