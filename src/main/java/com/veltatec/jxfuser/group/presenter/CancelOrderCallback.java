/*
 * Reports the cancel request's outcome to the presenter's view. On failure it hides the spinner
 * and calls showMessage with empty text and false. On success it hides the spinner and hands the
 * raw body to onDataLoaded with code 1.
 */
package com.veltatec.jxfuser.group.presenter;

import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;

/**
 * The cancel result uses showData code 1, which keeps it apart from delete (2), refund (3) and
 * loads (0).
 */
class CancelOrderCallback extends BasePresenter<MvpView>.BaseObserver<Response<String>> {
    final GroupPresenter presenter;

    CancelOrderCallback(GroupPresenter presenter) {
        // This is Java's qualified superclass constructor call, which makes the presenter the
        // enclosing instance of the inner BaseObserver.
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
        ((MvpView) presenter.view).showLoading(false);
        String resultStr = response.body();
        ((MvpView) presenter.view).onDataLoaded(1,resultStr);
    }
}
