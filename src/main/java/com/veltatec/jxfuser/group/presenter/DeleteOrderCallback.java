/*
 * Reports the delete request's outcome to the presenter's view. Failure hides the spinner and
 * calls showMessage with empty text and false. Success hides the spinner and passes the raw body
 * to onDataLoaded with code 2.
 */
package com.veltatec.jxfuser.group.presenter;

import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;

/**
 * The delete result uses showData code 2, which keeps it apart from cancel (1), refund (3) and
 * loads (0).
 */
class DeleteOrderCallback extends BasePresenter<MvpView>.BaseObserver<Response<String>> {
    final GroupPresenter presenter;

    DeleteOrderCallback(GroupPresenter presenter) {
        // This is a qualified superclass constructor call, which ties this observer to the given
        // presenter as its enclosing instance.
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
        ((MvpView) presenter.view).onDataLoaded(2,resultStr);
    }
}
