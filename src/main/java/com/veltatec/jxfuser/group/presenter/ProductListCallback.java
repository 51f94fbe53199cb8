/*
 * Returns a product-list page as the raw body under code 0, and calls showMessage with empty text
 * on failure. Like loadProductList, it leaves the spinner alone. Both paths do nothing when the
 * view is null.
 */
package com.veltatec.jxfuser.group.presenter;

import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;

class ProductListCallback extends BasePresenter<MvpView>.BaseObserver<Response<String>> {
    final GroupPresenter presenter;

    ProductListCallback(GroupPresenter presenter) {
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
        if(presenter.view == null){
            return;
        }
        String resultStr = response.body();
        ((MvpView) presenter.view).onDataLoaded(0,resultStr);
    }
}
