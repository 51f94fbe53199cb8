/*
 * Hosts a tabbed pager with a single tab holding TasteFoodFragment, and links the tab strip to the
 * pager once the views are bound.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.adapter.TabPagerAdapter;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.ui.food.fragment.TasteFoodFragment;
import com.veltatec.jxfuser.view.NoScrollViewPager;

import java.util.ArrayList;

@CreatePresenter(InfoDataPresenter.class)
public class FindTasteFragment extends BaseMvpFragment {
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_taste;
    }

    @Override
    protected void initData() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TasteFoodFragment());
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragmentList, new String[]{getString(R.string.food_)}));
        mTabLayout.setViewPager(mViewPager);
    }
}
