/*
 * Shows a paged list of purchase records fetched with ShopApi.purchaseVip, using
 * SmartRefreshLayout for pull-to-refresh and load-more. Above the list is a card header whose
 * labels depend on the status and end-date extras passed in the Intent. Paging state is kept in
 * two strings: updown is "0" until a page with new records succeeds and "1" after that, and sid
 * holds the dtend of the last record shown, which the next request sends as its cursor. Each
 * response either replaces or extends vipPurchaseList, and the MultiStateView switches between
 * error, empty and content states to match.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.http2.ShopApi;
import com.veltatec.jxfuser.http2.StatefulHttpCallback;
import com.veltatec.jxfuser.myEnum.EnumVipStatus;
import com.veltatec.jxfuser.ui.mine.adapter.VipPurchaseLogAdapter;
import com.veltatec.jxfuser.utils.NumberUtils;
import com.veltatec.jxfuser.xBean.VipPurchaseLogBean;

import java.util.ArrayList;
import java.util.List;

public class BonusPurchaseListActivity extends com.veltatec.jxfuser.base.BaseMvpActivity<MvpView, Object> implements MvpView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;


    VipPurchaseLogAdapter adapter;
    /**
     * Holds the records gathered across pages. It is cleared only when a first-page response that
     * contains records arrives.
     */
    List<VipPurchaseLogBean.UserVipPurchaseBean> vipPurchaseList = new ArrayList<>();
    @BindView(R.id.tv_takeEffect)
    TextView tvTakeEffect;
    @BindView(R.id.tv_payCost)
    TextView tvPayCost;
    @BindView(R.id.rl_vipCard)
    RelativeLayout rlVipCard;
    @BindView(R.id.openVipTipView)
    TextView openVipTipView;

    /**
     * This is the paging cursor pair. onRefresh resets both values to "0", and a page that brings
     * new records sets updown to "1" and sid to the dtend of the last record.
     */
    private String updown = "0";
    private String sid = "0";
    private String dtEnd;
    /**
     * Defaults to 1 when the Intent has no if_vip extra. initViews compares it with EnumVipStatus
     * values, and a value that matches none of them leaves the labels as the layout defines them.
     */
    private int ifVip=1;


    @Override
    public int getLayoutId() {
        Logger.d(tag);
        return R.layout.activity_vip_purchase;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {


        multiStateView = findViewById(R.id.multiStateView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        Intent intent = getIntent();
        if (intent != null) {
            ifVip = intent.getIntExtra("if_vip", 1);
            dtEnd = intent.getStringExtra("dt_end");
        }
        createConfirmDialog(getString(R.string.vipTips));
        initRecyclerView();
        initRefresh();
        // When UserInfo.get() returns null, the list and refresh listener are set up but no
        // request is made.
        if (UserInfo.get()==null){
            return;
        }
        refreshLayout.autoRefresh();
    }
    @Override
    public void initViews() {
        super.initViews();
        // The current and non-current statuses both show dtEnd when it is present. They differ
        // only in which of tvTakeEffect and tvPayCost is visible.
        if (ifVip == EnumVipStatus.IsVip.getValue()) {
            if (!TextUtils.isEmpty(dtEnd))
                openVipTipView.setText(dtEnd);
            tvTakeEffect.setVisibility(View.VISIBLE);
            tvPayCost.setVisibility(View.GONE);
        } else if (ifVip == EnumVipStatus.NotVip.getValue()) {
            if (!TextUtils.isEmpty(dtEnd))
                openVipTipView.setText(dtEnd);
            tvTakeEffect.setVisibility(View.GONE);
            tvPayCost.setVisibility(View.VISIBLE);
        }else if (ifVip == EnumVipStatus.ExpiredVip.getValue()){
            // The expired branch writes its fixed text only when dtEnd is empty.
            if (TextUtils.isEmpty(dtEnd))
                openVipTipView.setText("已到期,会员卡已失效");
            tvTakeEffect.setVisibility(View.GONE);
            tvPayCost.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        adapter = new VipPurchaseLogAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts paging from the first page, so the next successful response
                // clears the list before adding to it.
                updown = "0";
                sid = "0";
                loadVipPurchaseLogs();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadVipPurchaseLogs();
            }
        });
    }

    private void loadVipPurchaseLogs() {
        Logger.d(tag+"    updown "+ updown+"   sid "+ sid+"    user_vip_purchase");
        ShopApi.getInstance().purchaseVip(updown, sid, new StatefulHttpCallback<VipPurchaseLogBean>(VipPurchaseLogBean.class) {
            @Override
            public void handleSuccess(final VipPurchaseLogBean data) {
                // A null body shows the error state. A null record list returns without changing
                // the state, and dispatchFinish still stops the indicators.
                if (data == null) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    return;
                }

                if (data.getUser_vip_purchase() == null)
                    return;
                final List<VipPurchaseLogBean.UserVipPurchaseBean> list = data.getUser_vip_purchase();
                if (list == null) return;
                // An empty first page shows the empty state with its icon and tip. An empty later
                // page closes load-more as having no more data.
                if (list.size() == 0) {
                    if ("0".equals(updown)) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        multiStateView.setImgEmptyIcon(R.drawable.bonus_empty);
                        multiStateView.setTextEmptyContent(getString(R.string.empty_purchase_tip));
                        multiStateView.setTextEmptyBtn("");
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                if ("0".equals(updown)) {
                    vipPurchaseList.clear();
                }
                List<VipPurchaseLogBean.UserVipPurchaseBean> newList = new ArrayList<>();
                // Records whose dtend equals the current cursor are left out, which drops the
                // boundary record if it comes back again. Example: with sid "A" and a page whose
                // dtend values are A, B and C, only B and C are added and sid becomes "C".
                for (VipPurchaseLogBean.UserVipPurchaseBean item : list) {
                    if (!NumberUtils.nullToEmpty(sid).equals(NumberUtils.nullToEmpty(item.getDtend()))) {
                        newList.add(item);
                    }
                }

                // If every record on the page matched the cursor, nothing new was added, so
                // load-more is closed and the cursor stays as it was.
                if (newList.size()==0){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                updown = "1";
                vipPurchaseList.addAll(newList);
                // sid takes the dtend of the last gathered record, which becomes the cursor for
                // the next onLoadMore.
                sid = vipPurchaseList.get(vipPurchaseList.size() - 1).getDtend();
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                adapter.setData(vipPurchaseList);
                // The card header only becomes visible once at least one record is shown.
                rlVipCard.setVisibility(View.VISIBLE);


            }


            @Override
            public void dispatchFinish(Object... data) {
                super.dispatchFinish(data);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(true);
            }

        });

    }
    /**
     * This is empty because the list data for this screen arrives through the StatefulHttpCallback
     * in loadVipPurchaseLogs.
     */
    @Override
    public void onDataLoaded(int code, String content) {

    }
}
