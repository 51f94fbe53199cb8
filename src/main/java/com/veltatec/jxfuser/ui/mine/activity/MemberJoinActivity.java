/*
 * Member information screen that delegates its views to a MemberPage helper. The page refreshes on
 * every resume and whenever EventBus delivers a MemberJoinEvent with the expected module name. Bus
 * registration lasts from initPresenter until onDestroy.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.ui.mine.bean.MemberJoinEvent;
import com.veltatec.jxfuser.view.member.MemberPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberJoinActivity extends BaseMvpActivity<MvpView, Object> implements MvpView {

	MemberPage memberInfoHelper;

	@Override
	protected void initPresenter(Bundle savedInstanceState) {
		Logger.d(tag);
		// Paired with the unregister in onDestroy; without it the bus would keep this activity
		// referenced after it is gone.
		EventBus.getDefault().register(this);
		createConfirmDialog(getString(R.string.tip_voluntary_join));
		memberInfoHelper = new MemberPage<>(this);
		memberInfoHelper.initViews();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_member_join;
	}

	@Override
	public void onDataLoaded(int what, String url) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMoonEvent(MemberJoinEvent event) {
		// Any other module name is ignored, so the poster must set exactly this literal.
		if ("刷新会员信息".equals(event.moduleName)){
			memberInfoHelper.refresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		memberInfoHelper.refresh();
	}
}
