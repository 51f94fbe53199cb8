/*
 * Shows a full-screen dialog with a transparent background and a close image, and once it is
 * dismissed records in SpUtils preferences that it has been seen. onCreate also styles the host
 * activity's system bars through ImmersionBar.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.veltatec.jxfuser.R;

public class SellerBonusDialog extends BaseDialog {

    private ImageView imageView;

    public SellerBonusDialog(Context context) {
        super(context, R.style.FullScreenDialog);
    }

    @Override
    public int getGravity() {
        return Gravity.FILL;
    }

    @Override
    public int getWidth() {
        return ScreenUtils.getScreenWidth(AppUtils.getAppContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_seller_bonus;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        imageView = (ImageView) contentView.findViewById(R.id.close_view);
        setTransparentBackground(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The flag is written on every dismissal, not just the close tap; a Dialog holds a single
        // dismiss listener, so setting another later would replace this one.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SpUtils.putBoolean(context, "first_open_seller_bonus", true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be an Activity; the bars get dark status icons, a black navigation bar,
        // fitsSystemWindows and keyboard handling, all applied by init.
        ImmersionBar immersionBar = ImmersionBar.with((Activity) context);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarColor(R.color.black);
        immersionBar.fitsSystemWindows(true);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }
}
