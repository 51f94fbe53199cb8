/*
 * Lifecycle contract for a presenter bound to a view of type T. PresenterDelegate calls
 * restoreState right after creating it, attaches the view, and detaches the view before calling
 * destroy.
 */
package com.veltatec.jxfuser.base.mvp;

import android.content.Context;
import android.os.Bundle;

public interface Presenter<T> {
    /**
     * 销毁presenter。移除所有请求
     */
    public void destroy();

    /**
     * 绑定view,初始化的时候使用
     */
    public void attachView(T view, Context context);

    /**
     * 解绑view,一般在onDestroy中调用
     */
    public void detachView();

    /**
     * 销毁前用，保存临时信息
     */
    public void saveState(Bundle outState);

    /**
     * 初始化时，如果被销毁过，用来恢复数据
     */
    public void restoreState(Bundle savedInstanceState);
}
