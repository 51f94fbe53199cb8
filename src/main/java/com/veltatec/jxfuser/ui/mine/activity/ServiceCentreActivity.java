/*
 * Shows the service-centre page, styles its submit label and wires a back button. onCreate runs
 * the base setup, then configures ImmersionBar so the view top_view acts as the title bar and
 * system-window fitting is off. initPresenter finds the form views and gives the submit label a
 * drawable built from a 5 dp radius and a normal and a pressed colour. initListeners then
 * registers this activity for clicks on the back button and that label, and onClick finishes the
 * activity only for the back button.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.brilerio.myutils.DensityUtils;
import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.account.UserApi;

@CreatePresenter(UserApi.class)
public class ServiceCentreActivity extends BaseMvpActivity<MvpView, UserApi> implements View.OnClickListener {
    private TextView human_service;

    @Override
    protected void initPresenter(Bundle savedInstanceStates) {
        Logger.d(this.tag);
        EditText nameEdit = (EditText) findViewById(R.id.et_service_centre_feedback);
        EditText infoEdit = (EditText) findViewById(R.id.et_service_centre_phone);
        TextView textView = (TextView) findViewById(R.id.tv_service_centre_submit);
        // initListeners reads this field to attach the click listener, so it is null until this
        // method has run.
        this.human_service = textView;
        // DensityUtils turns 5 dp into pixels for the current screen density, e.g. 10 px at a
        // density of 2. The two colours are the normal and the pressed state.
        textView.setBackgroundDrawable(com.vector.update_app.utils.DrawableUtil.getDrawable(DensityUtils.dp2px(this.activity, 5.0f),
                androidx.core.content.ContextCompat.getColor(this.activity, R.color.service_submit_normal), androidx.core.content.ContextCompat.getColor(this.activity, R.color.service_submit_pressed)));
    }

    @Override
    public void initListeners() {
        findViewById(R.id.ib_back_left).setOnClickListener(this);
        this.human_service.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.top_view);
        immersionBar.fitsSystemWindows(false);
        immersionBar.addTag("PicAndColor");
        immersionBar.init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back_left) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_centre;
    }
}
