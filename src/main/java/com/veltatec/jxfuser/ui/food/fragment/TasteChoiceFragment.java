/*
 * Fragment wired to InfoDataPresenter through @CreatePresenter, with ButterKnife binding a
 * multi-state view, a RecyclerView and a SmartRefreshLayout that TasteChoiceFragment_ViewBinding
 * fills and clears.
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
import com.veltatec.jxfuser.network.api.InfoDataPresenter;

@CreatePresenter(InfoDataPresenter.class)
public class TasteChoiceFragment extends BaseMvpFragment<MvpView,InfoDataPresenter> implements MvpView{

    @BindView(R.id.state_view)
    MultiStateView stateView;
    /**
     * This layout id is mRecycleView, spelled differently from the mRecyclerView id the other food
     * fragments bind.
     */
    @BindView(R.id.mRecycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initView() {
        throw new AbstractMethodError();
    }
}
