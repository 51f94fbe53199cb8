/*
 * Checks input for mobile login, account cancellation and code sending, shows a loading state on
 * the attached view and forwards the request to its own AccountApi. Each callback first returns if
 * view has become null. It then clears loading and reports through BaseView methods or, after a
 * cast, AccountView methods, so the attached view must implement AccountView. Login also records
 * an analytics event with its success flag.
 */
package com.veltatec.jxfuser.account;

import cn.jiguang.analytics.android.api.LoginEvent;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.mvp.Presenter;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;
import com.veltatec.jxfuser.utils.AnalyticsUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;

import com.orhanobut.logger.Logger;

public class AccountPresenter extends BasePresenter implements Presenter {

    /**
     * One AccountApi per presenter, so its requests share this presenter's api instance as their
     * OkGo tag.
     */
    private AccountApi api = new AccountApi();

    /**
     * 登录
     *
     * @param phone 手机号
     * @param code  验证码
     */
    public void login(String phone, String code) {
        Logger.d("  ------  " + phone);
        // The checks run in order and stop at the first failure with a toast, before loading is
        // shown: empty phone, then a length other than 11 (a 10-character phone fails here), then
        // an empty code.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showPlainToast(context.getString(R.string.toast_phone));
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showPlainToast(ResourceUtils.getString(R.string.toast_phone_length_error));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showPlainToast(context.getString(R.string.toast_verify_code));
            return;
        }
        view.showLoading(true);
        api.loginByMobile(phone, code, new AccountApi.ResultCallback() {
            @Override
            public void onResult(boolean success, String data) {
                // Returning when view is null means a reply that arrives after the view is cleared
                // touches nothing, and no analytics event is sent.
                if (view == null) {
                    return;
                }
                view.showLoading(false);
                if (success) {
                    // onComplete runs before onLoginSuccess, and only on success.
                    view.onComplete();
                    ((AccountView) view).onLoginSuccess(data);
                    LoginEvent loginEvent = new LoginEvent("login_android", true);
                    AnalyticsUtils.trackEvent(AppUtils.getAppContext(), loginEvent);
                } else {
                    LoginEvent loginEvent = new LoginEvent("login_android", false);
                    AnalyticsUtils.trackEvent(AppUtils.getAppContext(), loginEvent);
                    view.showMessage(data, false);
                }
            }
        });
    }

    public void cancelAccount(String phone, String code){
        // There are no input checks here; loading is shown at once and cleared in the callback. On
        // success the confirmation text from AccountApi is handed to onLoginSuccess.
        view.showLoading(true);
        api.cancelAccount(phone, code, new AccountApi.ResultCallback() {
            @Override
            public void onResult(boolean success, String data) {
                if (view == null) {
                    return;
                }
                view.showLoading(false);
                if (success) {
                    view.onComplete();
                    ((AccountView) view).onLoginSuccess(data);

                } else {
                    view.showMessage(data, false);
                }
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    public void sendVerifyCode(String phone) {
        Logger.d("   ---------  " + phone);
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showPlainToast(context.getString(R.string.toast_phone));
            return;
        }
        view.showLoading(true);
        api.sendActivateCode(phone, new AccountApi.ResultCallback() {
            @Override
            public void onResult(boolean success, String data) {
                if (view == null) {
                    return;
                }
                view.showLoading(false);
                // AccountApi has already toasted its own success text before this callback, and
                // showTip adds the view's own tip on top.
                if (success) {
                    // 提示发送验证码成功
                    ((AccountView) view).showTip(ResourceUtils.getString(R.string.toast_verify_code_send));
                } else {
                    view.showMessage(data, false);
                }
                // Unlike login, onComplete runs on both success and failure.
                view.onComplete();
            }
        });
    }

}
