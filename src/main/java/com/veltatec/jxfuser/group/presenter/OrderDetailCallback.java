/*
 * Returns an order-detail reply to the view. Failure hides the spinner and calls showMessage with
 * empty text when a view is set. Success returns early if there is no view; otherwise it hides the
 * spinner and passes the raw body to onDataLoaded with code 0.
 */
package com.veltatec.jxfuser.group.presenter;

import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;

class OrderDetailCallback extends BasePresenter<MvpView>.BaseObserver<Response<String>> {
    final GroupPresenter presenter;

    OrderDetailCallback(GroupPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(Throwable e) {
        if (presenter.view != null) {
            ((MvpView) presenter.view).showLoading(false);
            ((MvpView) presenter.view).showMessage("", false);
        }
    }

    @Override
    protected void onSuccess(Response<String> response) {
        // This covers a view that is null by the time the reply arrives.
        if (presenter.view == null) {
            return;
        }
        ((MvpView) presenter.view).showLoading(false);
        String resultStr = response.body();
        ((MvpView) presenter.view).onDataLoaded(0,resultStr);
    }
}
