package com.veltatec.jxfuser.ui.mine.activity;

import com.gyf.immersionbar.ImmersionBar;
import com.veltatec.jxfuser.base.BaseActivity;

import support.helper.core.ActivityHelper;

/**
 * A screen with no widgets of its own. It sets only the title dialog and the bar style.
 */
public class FaceInvitationActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 2131492908;
    }

    @Override
    protected void initWidgets() {
    }

    @Override
    protected void initData() {
        ActivityHelper.setup(separator);
        createTipDialog(getString(2131821217));
    }

    @Override
    protected void initImmersionBar() {
        // Runs after the base setup, so these settings replace the base bar style.
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.f0(2131100104);
        immersionBar.i0(true, 0.2f);
        immersionBar.D();
    }
}
