/*
 * Shows a paged list of group-buy products with pull-to-refresh and load-more, plus a title bar
 * that fades in as the page scrolls. initViews starts the first load. onRefresh and onLoadMore set
 * loadType and call loadProductList with lastAddTime as the cursor. onDataLoaded merges each
 * result into productList, the list the adapter shares, and showMessage ends a failed request.
 * loadType decides which refresh animation stops and whether the list is cleared first. Tapping an
 * item opens its detail page by product id.
 */
package com.veltatec.jxfuser.ui.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.group.adapter.ProductListAdapter;
import com.veltatec.jxfuser.group.presenter.GroupPresenter;
import com.veltatec.jxfuser.ui.group.bean.GroupProductBean;
import com.veltatec.jxfuser.ui.group.bean.GroupProductListBean;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 团购主页
 */
@CreatePresenter(GroupPresenter.class)
@Route(path = "/ui/group/activity/GroupBuyingActivity")
public class GroupBuyingActivity extends BaseMvpActivity<MvpView, GroupPresenter> implements MvpView, OnRefreshLoadMoreListener {

	@BindView(R.id.state_view)
	MultiStateView     state_view;
	@BindView(R.id.tv_title)
	TextView           tvTitle;
	@BindView(R.id.iv_back)
	ImageView          ivBack;
	@BindView(R.id.smart)
	SmartRefreshLayout smart;
	@BindView(R.id.rv_group_buy)
	RecyclerView       rvGroupBuy;
	@BindView(R.id.nestedGroupBuy)
	NestedScrollView   nestedGroupBuy;
	@BindView(R.id.iv_bg)
	ImageView          ivBg;
	@BindView(R.id.ll_title)
	LinearLayout       llTitle;

	private ProductListAdapter       adapter;
	/**
	 * The adapter is built on this list instance, so the list is changed in place and never
	 * replaced.
	 */
	private final List<GroupProductListBean> productList = new ArrayList<>();
	private              String loadType    = "0";   // 刷新类别：0:下拉刷新，1:上拉加载.
	/**
	 * Cursor sent with every load request. After each merge it becomes the add_time of the last
	 * item in the list.
	 */
	private              String lastAddTime = "0";   // 最后一条数据的添加时间

	@Override
	protected void initPresenter(Bundle savedInstanceState) {
		tvTitle.setText(getString(R.string.group_buy));
		llTitle.setBackgroundResource(R.drawable.bg_white);
		// The title bar starts fully transparent; updateTitleAlpha raises its opacity as the page
		// scrolls.
		llTitle.getBackground().setAlpha(0);
	}

	@Override
	public void initViews() {
		super.initViews();
		// The view stays LOADING until onDataLoaded or showMessage sets CONTENT or EMPTY.
		state_view.setViewState(MultiStateView.ViewState.LOADING);
		adapter = new ProductListAdapter(getContext(), productList);
		rvGroupBuy.setLayoutManager(new LinearLayoutManager(getContext()));
		rvGroupBuy.setAdapter(adapter);
		//第一次加载数据
		getPresenter().loadProductList(loadType, lastAddTime);
	}

	@Override
	protected void initImmersionBar() {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarDarkFont(false, 0.2f);
		immersionBar.init();
	}

	@Override
	public void initListeners() {
		super.initListeners();
		smart.setOnRefreshLoadMoreListener(this);
		bindClick(ivBack, (v) -> onBackClick(v));
		nestedGroupBuy.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removed at once, so this runs a single time. The scroll listener is
						// attached only after the first layout pass, when ivBg has a measured
						// height to divide by.
						nestedGroupBuy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						nestedGroupBuy.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTitleAlpha(v, scrollX, scrollY, oldScrollX, oldScrollY));
					}

					/**
					 * 标题颜色渐变.<p>
					 *
					 * @param scrollY 当前y坐标
					 */
					private void updateTitleAlpha(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
						//转变的过程即渐变(0~1)
						float value     = (float) scrollY / (float) ivBg.getHeight();
						// Alpha follows scroll as a fraction of the header image height. With ivBg
						// 400px tall, scrollY 100 gives value 0.25 and alpha 63; from 400px on,
						// the alpha stays at 255.
						int   intValue2 = (int) (value * 255);
						// Fractions that are negative or 1 and above fall to the else branch and
						// give full opacity.
						if (value >= 0 && value < 1) {
							llTitle.getBackground().setAlpha(intValue2);
						} else {
							llTitle.getBackground().setAlpha(255);
						}
					}
				});
		adapter.setViewListener(new ViewListener() {
			@Override
			public void onViewSelected(View view, int position) {
				super.onViewSelected(view, position);
				// The product id is read from the adapter's data at the tapped position.
				ARouter.getInstance().build("/ui/group/activity/GroupBuyDetailActivity")
						.withString("product_id", adapter.getData().get(position).getGproductid()).navigation();
			}
		});
	}

	/**
	 * 关闭当前页面<p>
	 */
	private void onBackClick(Object o) {
		finish();
	}

	/**
	 * 显示空状态.<p>
	 */
	private void showEmptyState() {
		state_view.setViewState(MultiStateView.ViewState.EMPTY);
		state_view.setTextEmptyContent(getString(R.string.data_empty));
		state_view.setImgEmptyIcon(R.drawable.no_data);
	}

	/**
	 * 处理商品列表结果<p>
	 */
	@Override
	public void onDataLoaded(int code, String resultString) {
		GroupProductBean bean;
		if (code == 0) {
			// Stops whichever animation the current request started.
			if (TextUtils.equals(loadType, "0")) {
				smart.finishRefresh();
			} else {
				smart.finishLoadMore();
			}
			bean = GsonUtils.fromJson(resultString, GroupProductBean.class);
			if (bean != null) {
				String result = bean.getResult();
				String tips   = bean.getTips();
				if (TextUtils.equals(result, "ok")) {
					List<GroupProductListBean> groupProductListBeans = bean.getGroupProductListBeans();
					if (groupProductListBeans != null && groupProductListBeans.size() > 0) {
						if (TextUtils.equals(loadType, "0")) {
							// A refresh replaces the list instead of appending to it.
							productList.clear();
						}
						// temp holds the items whose add_time differs from lastAddTime. If there
						// are none, the batch counts as no more data and nothing is added. Load
						// more adds only these, a refresh the whole batch.
						List<GroupProductListBean> temp = new ArrayList<>();
						for (int index = 0; index < groupProductListBeans.size(); index++) {
							// For example, with lastAddTime "t5", a load-more batch [t5, t6, t7]
							// adds only t6 and t7.
							if (!lastAddTime.equals(groupProductListBeans.get(index).getAdd_time())) {
								temp.add(groupProductListBeans.get(index));
							}
						}
						if (temp.size() == 0) {
							adapter.notifyDataSetChanged();
							smart.finishLoadMoreWithNoMoreData();
							return;
						}
						productList.addAll(TextUtils.equals(loadType, "0") ? groupProductListBeans : temp);
						// The next cursor is the add_time of the last item now in the list.
						lastAddTime = productList.get(productList.size() - 1).getAdd_time();
						adapter.notifyDataSetChanged();
						state_view.setViewState(MultiStateView.ViewState.CONTENT);
					} else {
						// An empty refresh shows the empty state; an empty load-more only ends
						// paging.
						if (TextUtils.equals(loadType, "0")) {
							showEmptyState();
						} else {
							//上拉加载无数据
							smart.finishLoadMoreWithNoMoreData();
						}
					}
				} else {
					// A result other than "ok" shows the server's tips and switches the whole view
					// to the empty state.
					ToastUtils.showCenterToast(tips);
					showEmptyState();
				}
			} else {
				showEmptyState();
			}
		}
	}

	/**
	 * A failed list request ends here, not in onDataLoaded.
	 */
	@Override
	public void showMessage(String msg, boolean showLoading) {
		super.showMessage(msg, showLoading);
		if (TextUtils.equals(loadType, "0")) {
			smart.finishRefresh();
		} else {
			smart.finishLoadMore();
		}
		// Items already loaded stay on screen; the empty state appears only when nothing has
		// loaded yet.
		if (productList.isEmpty()) {
			showEmptyState();
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// loadType has to be set before the request, because onDataLoaded and showMessage read it
		// to decide which animation to end.
		loadType = "0";
		getPresenter().loadProductList(loadType, lastAddTime);
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		loadType = "1";
		getPresenter().loadProductList(loadType, lastAddTime);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_buying;
	}
}
