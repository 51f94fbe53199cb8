/*
 * Creates a presenter bound to view type V; PresenterDelegate calls it whenever it has no
 * presenter yet.
 */
package com.veltatec.jxfuser.base.mvp.presenter;

import com.veltatec.jxfuser.base.mvp.BaseView;
import com.veltatec.jxfuser.base.mvp.Presenter;

public interface PresenterFactory<V extends BaseView,P extends Presenter<V>> {
    /**
     * 创建presenter
     */
    public P createPresenter();
}
