/*
 * Shows a static face-invitation layout under a titled header and sets a white status bar with
 * dark icons. It loads no data and sets up no widgets.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import com.gyf.immersionbar.ImmersionBar;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseActivity;

import com.orhanobut.logger.Logger;

public class FaceInvitationActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_invitation;
    }

    @Override
    protected void initWidgets() {
    }

    @Override
    protected void initData() {
        Logger.d(tag);
        createTipDialog(getString(R.string.title_face_invitation));
    }

    @Override
    protected void initImmersionBar() {
        // The base bar setup runs first, and this screen's color and dark-font settings are then
        // applied over it by init.
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.pure_white);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }
}
