/*
 * Returns a product-detail reply. Failure hides the spinner and calls showMessage with empty text
 * if a view is set. Success hides the spinner and passes the raw body to onDataLoaded with code 0.
 */
package com.veltatec.jxfuser.group.presenter;

import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;

class ProductDetailCallback extends BasePresenter<MvpView>.BaseObserver<Response<String>> {
    final GroupPresenter presenter;

    ProductDetailCallback(GroupPresenter presenter) {
        // This is a qualified superclass constructor call, so the presenter is the enclosing
        // instance of the BaseObserver.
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
        ((MvpView) presenter.view).onDataLoaded(0,resultStr);
    }


}
