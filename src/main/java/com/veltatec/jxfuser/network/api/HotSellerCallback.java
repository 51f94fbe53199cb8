/*
 * Forwards the hot-seller response from InfoDataPresenter.loadHotSellers to the presenter's view
 * as code 4, or an empty-message error on failure; both paths do nothing while no view is
 * attached.
 */
package com.veltatec.jxfuser.network.api;

import com.lzy.okgo.model.Response;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;

class HotSellerCallback extends BasePresenter<MvpView>.BaseObserver<Response<String>> {
    final  InfoDataPresenter presenter;
    HotSellerCallback(InfoDataPresenter presenter){
        // BaseObserver is an inner class of BasePresenter, so the presenter is supplied as its
        // enclosing instance here.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(Throwable e) {
        if (presenter.view != null) presenter.view.showError("", false);
    }

    @Override
    protected void onSuccess(Response<String> data) {
        if (presenter.view == null) return;
        String json = data.body();
        presenter.view.onDataLoaded(4, json);
    }
}
