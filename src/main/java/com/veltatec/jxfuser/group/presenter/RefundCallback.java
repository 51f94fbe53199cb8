package com.veltatec.jxfuser.group.presenter;

import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;

/**
 * The refund result uses showData code 3, so a view sharing this presenter can tell it apart from
 * code-0 loads.
 */
class RefundCallback extends BasePresenter<MvpView>.BaseObserver<Response<String>> {
    final GroupPresenter presenter;

    RefundCallback(GroupPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(Throwable e) {
        if (presenter.view != null) {
            ((MvpView) presenter.view).showMessage("", false);
        }
    }

    @Override
    protected void onSuccess(Response<String> response) {
        if (presenter.view == null) {
            return;
        }
        ((MvpView) presenter.view).showLoading(false);
        String resultStr = response.body();
        ((MvpView) presenter.view).onDataLoaded(3,resultStr);
    }
}
