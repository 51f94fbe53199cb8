/*
 * Shows the order screen as two tabs, each backed by a child fragment in a pager. initData builds
 * an OrderIFragment for the first title and an OrderIIFragment for the second, then attaches them
 * through TabPagerAdapter. It links the SlidingTabLayout to the pager and opens the page given to
 * newInstance. initListeners keeps the pager following tab taps and sends an empty-state tap back
 * to the first tab once the login check passes.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.adapter.TabPagerAdapter;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.view.NoScrollViewPager;

import java.util.ArrayList;

@CreatePresenter(OrderApi.class)
public class OrderFragment extends BaseMvpFragment<MvpView, OrderApi> implements MvpView {

    @BindView(R.id.state_view)
    MultiStateView stateView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    /**
     * The tab index to open first. Only newInstance sets it, so any other instance, including one
     * the system recreates, starts at 0.
     */
    private int position;

    public static OrderFragment newInstance(int position) {
        OrderFragment fragment = new OrderFragment();
        fragment.position = position;

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initListeners() {
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Moves the pager to the tapped tab's index so the page and the tab stay in step.
                mViewPager.setCurrentItem(position);
            }
        });

        stateView.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                // UserInfo.isLoginSkip, checked against the host activity, decides whether the
                // empty-view tap does anything. When it returns false the tab stays where it is.
                if (!UserInfo.isLoginSkip(activity)) {
                    return;
                }
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    @Override
    public void initData() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        String[] mTitles = {getString(R.string.category_order), getString(R.string.group_order)};
        for (int i = 0; i < mTitles.length; i++) {
            // Index 0 gets OrderIFragment and index 1 gets OrderIIFragment, so the order of
            // mTitles must match these two pages.
            fragmentList.add(i==0 ? OrderIFragment.newInstance(i) : OrderIIFragment.newInstance(i));
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, mTitles);
        // A limit equal to the page count (2) keeps both child fragments alive when switching
        // tabs, instead of tearing them down and rebuilding them.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        // Both the tab strip and the pager move to position. For example, newInstance(1) opens the
        // second page with its tab highlighted.
        mTabLayout.onPageSelected(position);
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onDataLoaded(int requestCode, String error) {
    }
}
