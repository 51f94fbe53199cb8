/*
 * Search results page with a RecyclerView, a MultiStateView and a SmartRefreshLayout bound by id.
 * The annotation has the MVP base class create an InfoDataPresenter for it, and its view contract
 * is the plain MvpView.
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

@CreatePresenter(InfoDataPresenter.class)
public class SearchFragment extends BaseMvpFragment<MvpView, InfoDataPresenter> implements MvpView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Contributes no setup beyond the base class.
     */
    @Override
    protected void initView() {

    }

}
