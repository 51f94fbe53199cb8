/*
 * A progress dialog that shows the save layout and can close itself after a delay. Layout and
 * window size are applied in onCreate, which runs when the dialog is first shown.
 * showThenDismiss() shows the dialog, dismisses it after the given milliseconds, and then calls
 * the listener's onStopped().
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.callback.DataListener;

public class TimedProgressDialog extends ProgressDialog {

    public TimedProgressDialog(Context context, String theme) {
        super(context, R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert);
    }

    /**
     * 初始化控件
     */
    private void initDialog(Context context) {
        // The back key can cancel the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.save_layout);
        // 设置窗口的宽高
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(windowManager);

    }

    public void showThenDismiss(long milis, DataListener listener) {
        show();
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if(listener != null){
                    listener.onStopped();
                }
            }
        }, milis);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog(this.getContext());
    }

    @Override
    public void show() {
        super.show();
    }
}
