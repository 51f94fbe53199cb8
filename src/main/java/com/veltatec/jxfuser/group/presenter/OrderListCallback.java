/*
 * Returns an order-list page to the view as the raw body under code 0, or calls showMessage with
 * empty text on failure. It never touches the loading spinner, which matches loadOrderList never
 * showing one. Both paths skip the view when it is null.
 */
package com.veltatec.jxfuser.group.presenter;

import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;

class OrderListCallback extends BasePresenter<MvpView>.BaseObserver<Response<String>> {
    final GroupPresenter presenter;

    OrderListCallback(GroupPresenter presenter) {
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
        String resultStr = response.body();
        if (presenter.view != null) {
            ((MvpView) presenter.view).onDataLoaded(0,resultStr);
        }
    }


}
