/*
 * Hosts the member information page. initData builds a MemberPage around this fragment and lets it
 * set up its views. The fragment also listens on the default EventBus for a MemberJoinEvent with a
 * matching module name, which makes the page reload. It registers in initData, only while attached
 * to an activity, and unregisters in onDestroy.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.ui.mine.bean.MemberJoinEvent;
import com.veltatec.jxfuser.view.member.MemberPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberInfoFragment extends BaseMvpFragment<MvpView, InfoDataPresenter> implements MvpView {

    private MemberPage memberHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread delivery lets refresh touch views. Only an event whose moduleName equals this
     * exact text triggers it; other MemberJoinEvent posts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MemberJoinEvent event) {
        if ("刷新会员信息".equals(event.moduleName)) {
            memberHelper.refresh();
        }
    }

    @Override
    protected void initData() {
        if (getActivity() != null) {
            EventBus.getDefault().register(this);
        }
        memberHelper = new MemberPage<>(this);
        memberHelper.initViews();
    }

    @Override
    public void onDataLoaded(int requestCode, String error) {
    }
}
