/*
 * Fragment that gets FoodArticlePresenter through @CreatePresenter and has ButterKnife bind a
 * multi-state view, a SmartRefreshLayout and a RecyclerView from its layout.
 * FoodCollectionsFragment_ViewBinding fills and clears these three fields.
 */
package com.veltatec.jxfuser.ui.food.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.food.article.FoodArticlePresenter;

@CreatePresenter(FoodArticlePresenter.class)
public class FoodCollectionsFragment extends BaseMvpFragment<MvpView,FoodArticlePresenter> implements MvpView{

    /**
     * Fields stay package-private because the binding class assigns them directly.
     */
    @BindView(R.id.state_view)
    MultiStateView stateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void initView() {
        throw new AbstractMethodError();
    }
}
