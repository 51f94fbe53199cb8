/*
 * Lists the usage records for the vip id passed in the Intent extra "vipid", loading them with
 * ShopApi.postVipBonus into a RecyclerView inside a SmartRefreshLayout. Paging uses the same
 * updown and sid pair as the purchase list. updown "0" means the first page, and sid carries the
 * dt0 of the last record shown. onRefresh resets both values, while initPresenter turns load-more
 * off, so pulling down to refresh is the only gesture that loads data.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.http2.ShopApi;
import com.veltatec.jxfuser.http2.StatefulHttpCallback;
import com.veltatec.jxfuser.ui.mine.adapter.BonusUsedLogAdapter;
import com.veltatec.jxfuser.utils.NumberUtils;
import com.veltatec.jxfuser.xBean.BonusUsedLogBean;

import java.util.ArrayList;
import java.util.List;

public class BonusUseLogListActivity extends BaseMvpActivity<MvpView, Object> implements MvpView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;


    BonusUsedLogAdapter adapter;
    private String updown = "0";
    private String sid = "0";
    /**
     * Holds the records gathered across responses. It is cleared only when a first-page response
     * that contains records arrives.
     */
    List<BonusUsedLogBean.DataBean> dataList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        Logger.d(tag);
        return R.layout.activity_bonus_use_log;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        multiStateView = findViewById(R.id.multiStateView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        createConfirmDialog(getString(R.string.post_card_detail_no));
        initRecyclerView();
        initRefresh();
        refreshLayout.autoRefresh();
        // With load-more disabled, the listener's onLoadMore cannot be reached by the pull
        // gesture, and every load starts from onRefresh.
        refreshLayout.setEnableLoadMore(false);

    }

    private void initRecyclerView() {
        adapter = new BonusUsedLogAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                updown = "0";
                sid = "0";
                loadUsedLogs();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadUsedLogs();
            }
        });
    }

    private void loadUsedLogs() {
        // The vip id is read from the Intent again on each load and passed through
        // NumberUtils.nullToEmpty before it is sent.
        Intent intent = getIntent();
        String vipId = intent.getStringExtra("vipid");
        ShopApi.getInstance().postVipBonus(updown, sid, NumberUtils.nullToEmpty(vipId), new StatefulHttpCallback<BonusUsedLogBean>(BonusUsedLogBean.class) {
            @Override
            public void handleSuccess(BonusUsedLogBean data) {
                if (data == null) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    return;
                }
                List<BonusUsedLogBean.DataBean> list = data.getData();
                if (list == null) return;
                // An empty first page shows the empty state with its own tip and icon. An empty
                // later page closes load-more.
                if (list.size() == 0) {
                    if ("0".equals(updown)) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        multiStateView.setTextEmptyContent(getString(R.string.empty_postcard_use_tip));
                        multiStateView.setTextEmptyBtn("");
                        multiStateView.setImgEmptyIcon(R.drawable.ic_empty_bonus_log);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                if ("0".equals(updown)) {
                    dataList.clear();
                }
                List<BonusUsedLogBean.DataBean> newList = new ArrayList<>();
                // Records whose dt0 equals the cursor are left out. Example: with sid "A" and dt0
                // values A, B and C, only B and C are added.
                for (BonusUsedLogBean.DataBean item : list) {
                    if (!NumberUtils.nullToEmpty(sid).equals(NumberUtils.nullToEmpty(item.getDt0()))) {
                        newList.add(item);
                    }
                }
                // There is no separate branch for a page whose records were all filtered out. The
                // cursor is still re-read from the last element of dataList.
                updown = "1";
                dataList.addAll(newList);
                // sid takes the dt0 of the last gathered record, which becomes the cursor for any
                // later request.
                sid = dataList.get(dataList.size() - 1).getDt0();
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                adapter.setData(dataList);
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

    @Override
    public void onDataLoaded(int code, String content) {
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(true);
    }
}
