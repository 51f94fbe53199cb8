/*
 * Callbacks a presenter uses to drive its screen: toggle loading, show a message, and signal that
 * a request finished.
 */
package com.veltatec.jxfuser.base.mvp;

public interface BaseView {

    /**
     * 显示/取消 加载框
     */
    void showLoading(boolean status);

    void showMessage(String msg, boolean showLoading);

    void onComplete();
}
