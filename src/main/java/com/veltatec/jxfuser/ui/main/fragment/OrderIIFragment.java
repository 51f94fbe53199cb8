/*
 * Shows the second order category as three tabs, titled from string resources, with each tab
 * backed by an OrderIIChildFragment in a pager linked to a SlidingTabLayout. The fragment stays
 * registered with the default EventBus between onCreate and onDestroy. Each resume returns its
 * MultiStateView to content. Tapping the empty state selects the first tab, but only when the
 * login check passes.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.adapter.TabPagerAdapter;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.TabEntity;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.ui.group.fragment.OrderIIChildFragment;
import com.veltatec.jxfuser.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(OrderApi.class)
public class OrderIIFragment extends BaseMvpFragment<MvpView, OrderApi> implements MvpView {

    @BindView(R.id.state_view)
    MultiStateView stateView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    public static OrderIIFragment newInstance(int position) {
        return new OrderIIFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_ii;
    }

    @Override
    protected void initListeners() {
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {}
        });

        stateView.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                // Nothing happens unless UserInfo.isLoginSkip passes for the host activity. If it
                // does, the first tab is selected.
                if (!UserInfo.isLoginSkip(activity)) {
                    return;
                }
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy rather than following the view, so it
        // survives the view being rebuilt when the parent pager recycles this page.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because EventBus dispatches by parameter type, every String posted on the default bus
     * arrives here, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(String event) {
        if (event == null) {
            return;
        } else if ("是否登录刷新".equals(event)) {
        } else if ("登录成功".equals(event)) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the content layout on every resume, replacing any empty or error state shown
        // before the fragment was paused.
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * Empty override: the base class's loading hook does nothing for this fragment.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        List<TabEntity> mTabEntities = new ArrayList<>();
        String[] mTitles = {getString(R.string.i_no_pay), getString(R.string.costself), getString(R.string.cancel)};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            // OrderIIChildFragment.newInstance(i) gives each page the same index as its tab, for
            // example 1 for the second title.
            fragmentList.add(OrderIIChildFragment.newInstance(i));
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, mTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(0);
        mTabLayout.setViewPager(mViewPager);
        // Marks tab 0 as selected to agree with the pager, which shows page 0 right after
        // setAdapter.
        mTabLayout.onPageSelected(0);
    }

    @Override
    public void onDataLoaded(int requestCode, String error) {
    }
}
