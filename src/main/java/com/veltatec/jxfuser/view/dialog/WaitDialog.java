/*
 * A loading dialog that swaps the ProgressDialog content for the wait_data_loading layout in
 * onCreate and sizes its window to wrap that content. It stays until dismissed, and the back key
 * can cancel it but touching outside cannot.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.veltatec.jxfuser.R;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context, R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert);
    }

    /**
     * 初始化控件
     */
    private void initDialog(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.wait_data_loading);
        // 设置窗口的宽高
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The params are written back because only setAttributes applies the new width and height
        // to the window.
        getWindow().setAttributes(windowManager);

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
