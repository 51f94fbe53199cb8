/*
 * Extends BaseView with the tip and login-success callbacks that AccountPresenter calls.
 */
package com.veltatec.jxfuser.account;

import com.veltatec.jxfuser.base.mvp.BaseView;

public interface AccountView extends BaseView {
    void showTip(String tip);
    void onLoginSuccess(String result);
}
