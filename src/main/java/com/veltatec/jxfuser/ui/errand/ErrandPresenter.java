/*
 * Presenter shared by both errand screens; it adds nothing beyond BasePresenter's default
 * construction.
 */
package com.veltatec.jxfuser.ui.errand;

import com.veltatec.jxfuser.base.mvp.Presenter;
import com.veltatec.jxfuser.base.mvp.presenter.BasePresenter;

public class ErrandPresenter extends BasePresenter implements Presenter {


    public ErrandPresenter() {
        super();
    }


}
