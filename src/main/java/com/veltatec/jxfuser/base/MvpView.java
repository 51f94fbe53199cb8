package com.veltatec.jxfuser.base;

import com.veltatec.jxfuser.base.mvp.BaseView;

/**
 * The view side of the app's presenters. Presenters report a reply as onDataLoaded(requestCode,
 * json), a failure as showError(message, flag) and the end of a request as hideLoading(). Views
 * override onDataLoaded as they need; BaseMvpActivity and BaseMvpFragment give showError and
 * hideLoading their usual behaviour.
 */
public interface MvpView extends BaseView {

    /** A reply from the presenter: requestCode says which request, json is its body. */
    default void onDataLoaded(int requestCode, String json) {
    }

    /** A failed request, with the message to show. */
    void showError(String message, boolean flag);

    /** The request is over, whatever its outcome. */
    void hideLoading();
}
