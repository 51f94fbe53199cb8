/*
 * Lets the user confirm closing their account with a verification code. The screen shows the
 * masked super mobile, and a get-code click clears the input and asks the AccountPresenter for a
 * code. Each tip the presenter sends back starts a 60-second resend countdown. A next click with
 * an empty code only shows a toast; otherwise a confirm dialog opens whose submit button sends the
 * mobile and trimmed code to cancelAccount. Replies arrive through the AccountView callbacks: an
 * exact code-error message triggers an error dialog, and onLoginSuccess wipes local session data
 * and opens MainActivity.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.account.AccountPresenter;
import com.veltatec.jxfuser.account.AccountView;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.utils.UserSessionManager;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.veltatec.jxfuser.xBean.VipInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

@CreatePresenter(AccountPresenter.class)
public class VerifyActivity extends BaseMvpActivity<AccountView, AccountPresenter> implements AccountView {

    @BindView(R.id.get_code_tv)
    TextView getCodeView;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.cancel_next_tv)
    TextView cancelView;
    @BindView(R.id.mobile_tv)
    TextView mobile_tv;

    /**
     * Reads the code at submit time, so edits made while the dialog was open are included. The
     * mobile comes from getMobile, not the masked super mobile shown on screen.
     */
    private void submitVerifyCode(View view) {
        getPresenter().cancelAccount(UserInfo.get().getMobile(), mEditCode.getText().toString().trim());
    }

    /**
     * 重新聚焦验证码输入框
     */
    private void focusCodeInput(View view) {
        mEditCode.setFocusable(true);
        mEditCode.requestFocus();
    }

    private DialogBuilder dialog;

    /**
     * Built once and cached in dialog, so later next clicks reuse the same title, content and
     * buttons. The positive button's handler does nothing; only the negative button submits.
     */
    private void showCancelDialog() {
        if (dialog == null) {
            dialog = new DialogBuilder(activity);
            dialog.build();
            dialog.setTitle(getString(R.string.phone_cancel));
            dialog.setContent("1、注销后所有急先蜂系统将无法登录；\n2、异常注销行为，将会被永久封号。");

            dialog.setPositiveButton("再考虑一下", view -> {
            });

            dialog.setNegativeButton(getString(R.string.titled_apply_submit), view -> submitVerifyCode(view));
        }
        dialog.show();
    }

    /**
     * Unlike the cancel dialog, this one is rebuilt on every code error. Its single button, tinted
     * with primaryColor, puts focus back on the code input.
     */
    private void showCodeErrorDialog() {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.build();
        dialog.setContent("输入验证码错误,请重新输入");

        SpanText.SpanBuilder okText = SpanText.from("确定");
        okText.foregroundColor(ContextCompat.getColor(activity, R.color.primaryColor));
        dialog.setNegativeButton(okText.build(), view -> focusCodeInput(view));
        dialog.show();
    }

    private CountDownTimer countDownTimer;

    /**
     * Any running timer is cancelled first so two timers never write to the label at once, and the
     * label ignores taps until onFinish. With 60 000 ms and a 1 000 ms tick, a tick at 45 800 ms
     * left shows the jxf_str10 text followed by 45s, because l / 1000 is integer division.
     */
    private void startCountDown() {
        mEditCode.setFocusable(true);
        mEditCode.setFocusableInTouchMode(true);
        mEditCode.requestFocus();

        getCodeView.setClickable(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                getCodeView.setText(getString(R.string.jxf_str10) + l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getCodeView.setText(getString(R.string.jxf_str10));
                getCodeView.setClickable(true);
            }
        }.start();
    }

    /**
     * Clearing the input first keeps an old code from being submitted after a new one is
     * requested.
     */
    private void onGetCodeClicked(Object o) throws Exception {
        mEditCode.setText("");
        getPresenter().sendVerifyCode(UserInfo.get().getMobile());
    }

    private void onNextClicked(Object o) throws Exception {
        // Only checks that the trimmed input is non-empty; whether the code is right is decided by
        // the presenter's reply through showMessage.
        if (TextUtils.isEmpty(mEditCode.getText().toString().trim())) {
            showToast(getString(R.string.jxf_str94));
            return;
        }
        showCancelDialog();
    }

    @Override
    public void showMessage(String message, boolean reSend) {
        // Matches the whole message text exactly; any other message is shown as a plain toast.
        if ("验证码错误".equals(message)) {
            mEditCode.setText("");
            showCodeErrorDialog();
        } else
            showToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        createBackTipDialog("验证中心");
        // The screen shows the super mobile masked, while code requests and cancellation use
        // getMobile.
        mobile_tv.setText(StringUtils.maskPhone(UserInfo.get().getSupermobile()));
        getCodeView.setClickable(true);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        addDisposable(RxTextView.textChanges(mEditCode).map(CharSequence::toString).subscribe(s -> {
        }));
        // throttleFirst passes the first click and drops further clicks within one second. Each
        // subscription is handed to addDisposable for later disposal.
        addDisposable(RxView.clicks(getCodeView).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onGetCodeClicked));
        addDisposable(RxView.clicks(cancelView).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onNextClicked));
    }

    @Override
    public void showTip(String s) {
        // Any tip starts the countdown whatever its text, and the text itself is not shown.
        startCountDown();
    }

    @Override
    public void onLoginSuccess(String loginResult) {
        // Clears the stored jxf_user_info entry, the cached phone and the analytics profile, then
        // signals a session refresh. It then opens MainActivity and resets the VIP info before
        // finishing this screen.
        showToast(loginResult);
        SpUtils.remove(AppUtils.getAppContext(), "jxf_user_info");
        com.veltatec.jxfuser.utils.AppUtils.clearPhone();
        MobclickAgent.onProfileSignOff();
        UserSessionManager.getInstance().sendRefreshEvent();

        startActivity(new Intent(activity, MainActivity.class));
        VipInfoBean.setInstance(new VipInfoBean());
        VerifyActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks from writing to the get-code label once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
