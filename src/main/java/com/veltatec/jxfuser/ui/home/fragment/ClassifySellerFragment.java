/*
 * Holds a seller list screen for a module sub-category. A RecyclerView, a SmartRefreshLayout and a
 * MultiStateView are bound by id, and the annotation has the MVP base class attach an
 * InfoDataPresenter.
 */
package com.veltatec.jxfuser.ui.home.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;

/**
 * 模块附属分类商家列表
 */

@CreatePresenter(InfoDataPresenter.class)
public class ClassifySellerFragment extends BaseMvpFragment<MvpView, InfoDataPresenter> implements MvpView {

    @BindView(R.id.rv_seller_list)
    RecyclerView rvSellerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;

    /**
     * Adds no setup to what the base class does.
     */
    @Override
    protected void initView() {

    }
}
