/*
 * Lists the user's coupons and, when opened with a nonzero flag, sorts them into usable and
 * unusable for the order amount, agent and seller passed in the intent. initPresenter reads
 * pageType and builds two adapters over the single couponList. initViews reads the other extras,
 * starts the load and creates the filter. onDataLoaded then rebuilds couponList, which both
 * adapters display. Opened from an order-confirm page, tapping a usable coupon posts it on
 * EventBus and closes the screen. Otherwise, tapping a seller coupon opens that seller.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.myEnum.EnumBonusType;
import com.veltatec.jxfuser.myEnum.EnumVipStatus;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.adapter.BonusAdapter;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;
import com.veltatec.jxfuser.utils.BonusFilter;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.xBean.VipInfoBean;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(value = UserApi.class)
public class MyCouponActivity extends BaseMvpActivity<MvpView, UserApi> implements MvpView {

    @BindView(R.id.rv_my_address)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text_not_coupon)
    TextView mTextNotCoupon;

    private String sellerId;
    private String agentId;
    private String pageType;
    private String ubid = "";
    /**
     * Order total from the intent. The default of -1 means no total was given.
     */
    private double confirmMoney;//订单金额
    /**
     * Zero shows the server list unchanged. Any other value turns on the usability sorting in
     * onDataLoaded.
     */
    private int flag;//0：显示全部优惠券

    private BonusAdapter couponAdapter;
    private BonusAdapter couponListAdapter;

    private final List<BonusBean.BonusData> couponList = new ArrayList<>();
    /**
     * Assigned in initViews. It is read in onDataLoaded only for VIP users when flag is nonzero.
     */
    BonusFilter couponFilter;

    //计算一个日期到现在有几天
    private int daysUntil(String date1) {
        // The date string is treated as seconds and scaled to milliseconds before it is compared
        // with now.
        long deadline = NumberUtils.stringToLong(date1) * 1000;
        long result = deadline - System.currentTimeMillis();
        // Rounds the days left up. A deadline 36 hours away gives 1.5, which becomes 2. One hour
        // past gives -0.04, which ceil turns into 0. So a result of 0 or less means the deadline
        // has been reached.
        return (int) Math.ceil(result / (24d * 60d * 60d * 1000d));
    }

    @Override
    public void showMessage(String message, boolean b) {
        super.showMessage(message, b);
        stateView.setViewState(MultiStateView.ViewState.ERROR);
        // Passing false marks the pull-to-refresh as failed instead of successful.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onDataLoaded(int actionId, String data) {
        // Every reply goes through this method regardless of actionId, so the spinner is stopped
        // before parsing.
        refreshLayout.finishRefresh();
        BonusBean bean = GsonUtils.fromJson(data, BonusBean.class);
        if (bean == null) {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
            return;
        }
        if ("ok".equals(bean.getResult())) {//系统返回状态值
            // Cleared up front so both the filled branch and the empty branch drop the previous
            // coupons.
            couponList.clear();
            if (bean.bonusList != null && bean.bonusList.size() > 0) {
                List<BonusBean.BonusData> cannotUseList = new ArrayList<>();//不可用的
                // With flag 0 no coupon is marked usable or unusable, and the ubid preselection
                // below is skipped.
                if (flag == 0) {//直接显示所有的优惠券
                    couponList.clear();
                    couponList.addAll(bean.bonusList);
                } else {
                    for (int i = 0; i < bean.bonusList.size(); i++) {
                        BonusBean.BonusData bonusData = bean.bonusList.get(i);
                        // Only the non-VIP checks use this value. A zero or missing threshold
                        // disables the minimum-amount check.
                        double amountStart = NumberUtils.stringToDouble(bonusData.amount_start);
                        // VIP users are judged through BonusFilter, and everyone else through the
                        // inline checks below. In both cases the first check that matches marks
                        // the coupon unusable.
                        if (VipInfoBean.getInstance().getIfvip() == EnumVipStatus.IsVip.getValue()) {
                            // A coupon is unusable when the filter reports it expired or
                            // isAmountInRange returns true for the order total.
                            if (couponFilter.isExpired(bonusData)
                                    || couponFilter.isAmountInRange(bonusData, confirmMoney)) {
                                // 检查是否过期或费用是否在范围内
                                bonusData.setUnAvailableUse(true);
                                cannotUseList.add(bonusData);
                            } else if (couponFilter.isNotAvailable(bonusData, agentId)) {
                                // 检查 AGENT 是否不匹配
                                bonusData.setUnAvailableUse(true);
                                cannotUseList.add(bonusData);
                            } else if (couponFilter.isOtherSellerBonus(bonusData, sellerId)) {
                                // 检查商家是否匹配
                                bonusData.setUnAvailableUse(true);
                                cannotUseList.add(bonusData);
                            } else {
                                // 所有条件都满足，说明优惠券可用
                                bonusData.setUnAvailableUse(false);
                                couponList.add(bean.bonusList.get(i));
                            }
                        }else {
                            // Example: a threshold of 50 with a total of 30 is unusable. A total
                            // of -1 (no extra given) skips the amount check entirely.
                            if (daysUntil(bonusData.bonus_dt9_u) <= 0 || (amountStart > 0 && confirmMoney >= 0 && confirmMoney < amountStart)) {
                                //过期或可用金额超过承载金额
                                bonusData.setUnAvailableUse(true);
                                cannotUseList.add(bonusData);
                            } else {
                                // An agentid of "0" means the coupon is not tied to an agent. An
                                // empty agentId from the intent also skips this check.
                                if (!"0".equals(bonusData.agentid) && !StringUtils.isEmpty(agentId) && !agentId.equals(bonusData.agentid)) {//限定agent
                                    bonusData.setUnAvailableUse(true);
                                    cannotUseList.add(bonusData);
                                }else if (!"0".equals(bonusData.sellerid) && !StringUtils.isEmpty(sellerId) && !sellerId.equals(bonusData.sellerid)) {//限定商家
                                    bonusData.setUnAvailableUse(true);//不可用
                                    cannotUseList.add(bonusData);
                                }else {
                                    bonusData.setUnAvailableUse(false);//可用
                                    couponList.add(bean.bonusList.get(i));
                                }
                            }
                        }
                    }
                    // Flags only the first unusable coupon, which is the row where the unusable
                    // group starts once the list is joined.
                    if (cannotUseList. size() >0){
                        cannotUseList.get(0).enabledIndex = true;
                    }
                    // The final order is the usable coupons in server order, followed by the
                    // unusable ones in server order.
                    couponList.addAll(cannotUseList);
                    // Marks only the coupon whose ubid matches the one passed in as selected, and
                    // clears the selection on all others.
                    if (!StringUtils.isEmpty(ubid)) {
                        for (BonusBean.BonusData coupon : couponList) {
                            if (ubid.equals(coupon.getUbid())) {
                                coupon.setSel(true);
                            } else {
                                coupon.setSel(false);
                            }
                        }
                    }
                }
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
            } else {
                // The empty state offers a button whose click is handled by the empty-click
                // listener set in initListeners.
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
                stateView.setTextEmptyContent("还没有可用红包哦~");
                stateView.setEmptyButton(R.drawable.ic_ktvip_package, "开通会员领红包",14);
            }
            // Both adapters wrap couponList, so both are told about the change whichever one is
            // attached.
            couponAdapter.notifyDataSetChanged();
            couponListAdapter.notifyDataSetChanged();
        } else {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        createBackTipDialog(getString(R.string.back_tip_coupon));

        // Read here, and not in initViews, because it decides which adapter is attached below.
        pageType = getIntent().getStringExtra("page_type");
        Logger.d("pageType：" + pageType);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        stateView.setImgEmptyIcon(R.drawable.icon_empty_coupon);
        couponAdapter = new BonusAdapter(activity, couponList);
        couponAdapter.onSearchChanged(pageType);

        couponListAdapter = new BonusAdapter(activity,couponList);
        couponListAdapter.onSearchChanged(pageType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // An empty or null pageType shows couponListAdapter; otherwise couponAdapter. Both
        // read the same couponList.
        mRecyclerView.setAdapter(TextUtils.isEmpty(pageType) ? couponListAdapter :couponAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initViews() {
        sellerId = getIntent().getStringExtra("seller_id_key");
        agentId = getIntent().getStringExtra("agent_id_key");
        ubid = getIntent().getStringExtra("ubid_key");
        // The -1 default keeps the non-VIP amount check off when no total is supplied.
        confirmMoney = getIntent().getDoubleExtra("confirm_money", -1);
        flag = getIntent().getIntExtra("flag", 0);
        Logger.d(ubid + " totalMoney:" + confirmMoney);
        // Only couponAdapter receives the order total. couponListAdapter never gets it.
        couponAdapter.onTotalChanged(confirmMoney);
        getPresenter().loadBonusList("","");
        // The no-coupon button is shown only when pageType names the order-confirm screen.
        if (!StringUtils.isEmpty(pageType) && pageType.contains("OrderConfirmActivity")){
            mTextNotCoupon.setVisibility(View.VISIBLE);
        }else {
            mTextNotCoupon.setVisibility(View.GONE);
        }
        // Built from the same seller, agent and total that the non-VIP branch checks inline.
        couponFilter = new BonusFilter(sellerId,agentId,confirmMoney);
    }

    @Override
    public void initListeners() {
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                getPresenter().loadBonusList("","");
            }
        });

        stateView.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                // If the main screen is already on top, only the event is posted. Otherwise every
                // other activity is closed, the main screen is started, and then the same event is
                // posted.
                if(ActivityStack.getInstance().getCurrentActivity() instanceof MainActivity){
                    EventBus.getDefault().post("会员");
                } else {
                    ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                    Intent intent = new Intent();
                    intent.setClass(getContext(),MainActivity.class);
                    activity.startActivity(intent);
                    EventBus.getDefault().post("会员");
                }
            }
        });

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().loadBonusList("","");
            }
        });
        // One listener serves both adapters. The position indexes couponList, which both adapters
        // show.
        ViewListener couponViewListener = new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                BonusBean.BonusData data = couponList.get(position);
                if (!StringUtils.isEmpty(pageType) && pageType.contains("OrderConfirmActivity")){//订单确认页面
                    // Taps on unusable coupons do nothing on the order-confirm page.
                    if (!data.isUnAvailableUse()){
                        couponAdapter.selectItem(position);
                        EventBus.getDefault().post(data);
                        // Waits 300 ms before closing, after the row is marked selected and the
                        // coupon is posted.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },300);
                    }
                }else {
                    //跳转到商家界面
                    if (data.getBonustype().equals(EnumBonusType.Seller.getValueS())){
                        Intent intent = new Intent(activity, SellerActivity.class);
                        intent.putExtra("seller_id_key", data.sellerid);
                        MyCouponActivity.this.startActivity(intent);
                    }
                }

            }
        };
        couponAdapter.setViewListener(couponViewListener);
        couponListAdapter.setViewListener(couponViewListener);

        mTextNotCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a new, blank BonusData to signal that no coupon was picked, then closes
                // the screen.
                EventBus.getDefault().post(new BonusBean.BonusData());
                finish();
            }
        });
    }
}
