/*
 * Runs the message list screen as a paged, pull-to-refresh list driven by a UserApi presenter.
 * initView reads the message type and attaches the adapter, loadData fetches the first page, and
 * the refresh, load-more and error-reload listeners all call loadMessages with the shared loadFlag
 * and lastDate cursor. onDataLoaded either replaces the list or merges new items into it, then
 * moves lastDate to the last item's dt0. Tapping a row marks it read and opens either the coupon
 * page or the message detail page.
 */
package com.veltatec.jxfuser.ui.mine.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.mine.activity.MessageDtelActivity;
import com.veltatec.jxfuser.ui.mine.activity.MessageListActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyCouponActivity;
import com.veltatec.jxfuser.ui.mine.adapter.MessageListAdapter;
import com.veltatec.jxfuser.ui.mine.bean.MessageBean;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ViewListener;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The presenter type comes from CreatePresenter and is reached through getPresenter(); every
 * network call below goes through it.
 */
@CreatePresenter(UserApi.class)
public class MessageFragment extends BaseMvpFragment<MvpView, UserApi> implements MvpView {

    @BindView(R.id.rv_his_order)
    RecyclerView rv_his_order;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MessageListAdapter adapter;
    /**
     * Handed to the adapter once in initView; the fragment only clears and refills this list in
     * place and then notifies the adapter.
     */
    private List<MessageBean.MessageItemBean> messageItems = new ArrayList<>();
    //0:默认，1：有请求
    private String loadFlag = "0";
    // 已加载的数据列表中最后一条记录的时间
    private String lastDate = "0";
    /**
     * Read from the message_type_key argument and sent with every request, so all pages and
     * retries ask for the same type.
     */
    private int messageType = 0;

    @Override
    protected void initView() {

        Logger.d(activity);

        // Arguments are optional; without them the type stays 0.
        if(getArguments() != null){
            messageType = getArguments().getInt("message_type_key", 0);
        }

        // The state view stays in LOADING until the first response switches it to CONTENT, EMPTY
        // or ERROR.
        stateView.setViewState(MultiStateView.ViewState.LOADING);

        adapter = new MessageListAdapter(getContext(), messageItems);
        rv_his_order.setLayoutManager(new LinearLayoutManager(activity));
        rv_his_order.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first request uses the initial values loadFlag "0" and lastDate "0", so the response
        // is treated as a fresh first page.
        getPresenter().loadMessages(messageType, loadFlag, lastDate);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Lets load-more run even when the first page is too short to fill the screen, so a short
        // page can still ask for more.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the next response replace the list instead of merging
                // into it; setNoMoreData(false) turns load-more back on after an earlier end of
                // list.
                loadFlag = "0";
                lastDate = "0";
                refreshLayout.setNoMoreData(false);
                getPresenter().loadMessages(messageType, loadFlag, lastDate);
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current cursor: after the first page, loadFlag is "1" and lastDate is
                // the dt0 of the last item held.
                getPresenter().loadMessages(messageType, loadFlag, lastDate);
            }
        });
        //重新加载
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                // Retries with the unchanged cursor, so a failed page is requested again rather
                // than restarting from the top.
                getPresenter().loadMessages(messageType, loadFlag, lastDate);
            }
        });

        adapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                super.onViewSelected(view, position);

                // The server is told only when is_read is "0", so rows that are already read cause
                // no call; the local flag is set to "1" either way and the row is redrawn.
                String recordid = messageItems.get(position).recordid;
                if ("0".equals(messageItems.get(position).is_read)) {
                    getPresenter().markMessageRead(recordid);
                }

                messageItems.get(position).is_read = "1";
                adapter.notifyItemChanged(position);

                Intent intent;
                // messagetype "1" opens the coupon page tagged with MessageListActivity's simple
                // name as page_type; any other type opens the detail page with the item itself as
                // the Serializable "info" extra.
                if ("1".equals(messageItems.get(position).messagetype)) {
                    intent = new Intent(activity, MyCouponActivity.class);
                    intent.putExtra("page_type", MessageListActivity.class.getSimpleName());
                } else {
                    intent = new Intent(activity, MessageDtelActivity.class);
                    intent.putExtra("info", (Serializable) messageItems.get(position));
                }

                startActivity(intent);
            }
        });

        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                getPresenter().loadMessages(messageType, loadFlag, lastDate);
            }
        });
    }

    @Override
    public void onDataLoaded(int code, String result) {
        // Only response code 12 is handled here; any other code is ignored.
        switch (code) {
            case 12:
                try {
                    // Both are finished because the response may answer either a pull-to-refresh
                    // or a load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    MessageBean messageBean = GsonUtils.fromJson(result, MessageBean.class);
                    // A body that parses to null is shown as an error.
                    if (messageBean == null) {
                        stateView.setViewState(MultiStateView.ViewState.ERROR);
                        return;
                    }
                    if ("ok".equals(messageBean.result)) {

                        if (messageBean.messageList != null && messageBean.messageList.size() > 0) {
                            // First page: the list is replaced, loadFlag becomes "1" so later
                            // responses merge, and lastDate becomes the dt0 of the last item.
                            if ("0".equals(loadFlag)) {
                                messageItems.clear();
                                loadFlag = "1";
                                messageItems.addAll(messageBean.messageList);
                                lastDate = messageItems.get(messageItems.size() - 1).dt0;
                            } else {
                                // Merge: old items come first, then new ones. The LinkedHashSet
                                // keeps first-seen order and drops items that are equal by
                                // equals/hashCode.
                                List<MessageBean.MessageItemBean> dataList = new ArrayList<>();
                                dataList.addAll(messageItems);
                                dataList.addAll(messageBean.messageList);
                                // 去除重复数据
                                LinkedHashSet<MessageBean.MessageItemBean> set = new LinkedHashSet<>(dataList);
                                List<MessageBean.MessageItemBean> listWithoutDuplicates = new ArrayList<>(set);
                                // For example, 20 items are held and the server returns 10 that
                                // are all already present: the merged size stays 20, so the list
                                // is marked as having no more data.
                                if (messageItems.size() == listWithoutDuplicates.size()) {
                                    // 未新增数据
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                                messageItems.clear();
                                messageItems.addAll(listWithoutDuplicates);
                                // The cursor moves to the last item of the merged list, ready for
                                // the next load-more.
                                lastDate = messageItems.get(messageItems.size() - 1).dt0;
                            }

                            adapter.notifyDataSetChanged();
                            stateView.setViewState(MultiStateView.ViewState.CONTENT);
                        } else {
                            // An empty first page shows the empty state with its icon and text and
                            // a blank button label; an empty later page only marks the end of the
                            // list.
                            if ("0".equals(loadFlag)) {
                                stateView.setViewState(MultiStateView.ViewState.EMPTY);
                                stateView.setImgEmptyIcon(R.mipmap.ic_message_empty);
                                stateView.setTextEmptyContent(getString(R.string.empty_message));
                                stateView.setTextEmptyBtn("");
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // A result other than "ok" is shown as an error; so is any exception
                        // thrown while parsing or binding.
                        stateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                } catch (Exception e) {
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_message_fragment;
    }
}
