/*
 * The first step of account cancellation. It shows the cached user's masked phone number and a
 * consent line whose agreement phrase opens the cancellation agreement in WebActivity. It also has
 * a next button that opens VerifyActivity. Clicks on next are throttled to one per second, and the
 * subscription is registered with addDisposable. The presenter is bound, but this screen ignores
 * its replies.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.account.MinePresenter;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.utils.SpannableLinkBuilder;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

@CreatePresenter(MinePresenter.class)
public class AccountCancelActivity extends BaseMvpActivity<MvpView, MinePresenter> implements MvpView {

    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.mobile_tv)
    TextView mobile_tv;
    @BindView(R.id.text1)
    TextView text1;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        createBackTipDialog(getString(R.string.hint_cancel_1));
        // The masked phone is inserted into the hint_cancel_2 format string.
        mobile_tv.setText(getString(R.string.hint_cancel_2,StringUtils.maskPhone(UserInfo.get().getSupermobile())));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The listener compares against the same agreement phrase passed to addLinkText, so the
        // full text, the link text and that check must stay identical.
        SpannableLinkBuilder builder = new SpannableLinkBuilder(text1,
                "点击【下一步】即代表您已同意《用户注销协议》");
        builder.setTextColor(AppUtils.getColor(R.color.colorGreen));
        builder.addLinkText("《用户注销协议》");
        builder.setListener(new DataListener<String>() {
            @Override
            public void onFirst(String obj) {
                super.onFirst(obj);
                if (obj.contains("《用户注销协议》")) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    // The web screen is given an empty title together with the agreement URL from
                    // UserApp.
                    intent.putExtra("key_title", "");
                    intent.putExtra("key_url", UserApp.getCancelAgreementUrl());
                    startActivity(intent);
                }
            }
        });
        builder.apply();
    }

    @Override
    public void initListeners() {
        // throttleFirst passes the first click in each one-second window and drops the rest.
        // Example: taps at 0 s, 0.4 s and 1.2 s open VerifyActivity twice.
        addDisposable(RxView.clicks(tv_next).throttleFirst(1L, TimeUnit.SECONDS).subscribe(obj -> goToVerify(obj)));
    }

    @Override
    public void onDataLoaded(int action, String result) {

    }

    private void goToVerify(Object obj)throws Exception{
        Intent intent=new Intent();
        intent.setClass(AccountCancelActivity.this, VerifyActivity.class);
        startActivity(intent);
    }
}
