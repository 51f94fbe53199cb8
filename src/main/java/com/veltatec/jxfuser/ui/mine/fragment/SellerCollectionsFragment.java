/*
 * Declares the merchant favourites screen fragment with a UserApi presenter. It holds a list, a
 * state view and a refresh layout that are bound by id from its layout.
 */
package com.veltatec.jxfuser.ui.mine.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.account.UserApi;

/**
「商户收藏」页面
 */
@CreatePresenter(UserApi.class)
public class SellerCollectionsFragment extends BaseMvpFragment<MvpView, UserApi> implements MvpView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    /**
     * Bound to the refreshLayout_collections id rather than refreshLayout, and the binding class
     * looks up that same id.
     */
    @BindView(R.id.refreshLayout_collections)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initView() {
        throw new AbstractMethodError();
    }
}
