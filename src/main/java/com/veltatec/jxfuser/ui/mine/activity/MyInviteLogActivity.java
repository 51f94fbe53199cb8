/*
 * Shows the invite record: two counters (invited users and those who have ordered) and a paged
 * list of invited users. Unlike the presenter pattern its base class offers, it calls
 * ShopApi.getAwardList directly with a StatefulHttpCallback, so onDataLoaded stays empty. Paging
 * uses pageDirection ("0" replaces the list, "1" appends) and lastUserId, the userid of the last
 * shown row, as the cursor; pull-to-refresh resets both. initPresenter installs the adapter and
 * listeners and issues the first load.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.SpUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter;
import com.veltatec.jxfuser.base.ItemViewHolder;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.bean.InviteUserBean;
import com.veltatec.jxfuser.bean.InviteUserData;
import com.veltatec.jxfuser.account.MinePresenter;
import com.veltatec.jxfuser.utils.DateFormatUtils;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.NumberUtils;
import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.utils.SpanUtils;
import com.veltatec.jxfuser.http2.ShopApi;
import com.veltatec.jxfuser.http2.StatefulHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class MyInviteLogActivity extends BaseMvpActivity<MvpView, MinePresenter> implements MvpView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.countView)
    TextView countView;
    @BindView(R.id.countView1)
    TextView countView1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.emptyView2)
    View emptyView2;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handed to the adapter through setData after each page.
     */
    private final List<InviteUserBean> userList = new ArrayList<>();
    /**
     * "0" for a first page that replaces userList, "1" once a page has been appended.
     */
    String pageDirection = "0";
    /**
     * Cursor: userid of the last shown row, or "0" before the first page.
     */
    String lastUserId = "0";

    private void loadInviteLog() {
        Logger.d(tag + "    updown " + pageDirection + "   sid " + lastUserId + "    user_awardnew_list");
        ShopApi.getInstance().getAwardList(pageDirection, lastUserId, new StatefulHttpCallback<InviteUserData>(InviteUserData.class) {
            // Stops both indicators when the request ends; load-more is reported as finished
            // successfully here.
            @Override
            public void dispatchFinish(Object... errors) {
                super.dispatchFinish(errors);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(true);
            }

            @Override
            public void handleSuccess(InviteUserData response) {
                // A null response leaves the counters and the list untouched.
                if (response == null) return;

                TextView tvCount = countView;
                // Counter text is the number in large bold orange (30 dp converted to pixels) on
                // one line and its label on the next.
                SpanUtils countSpan = new SpanUtils();
                countSpan.append("" + response.getAwardcount());
                countSpan.setForegroundColor(getResources().getColor(R.color.promo_tag_orange));
                countSpan.setFontSize(DensityUtils.dp2px(30.0F));
                countSpan.setBold();
                countSpan.append("\n");
                countSpan.append(getString(R.string.invite_user_count));
                tvCount.setText(countSpan.create());

                TextView tvCount1 = countView1;
                SpanUtils countSpan1 = new SpanUtils();
                countSpan1.append("" + response.getAwardcount1());
                countSpan1.setForegroundColor(getResources().getColor(R.color.promo_tag_orange));
                countSpan1.setFontSize(DensityUtils.dp2px(30.0F));
                countSpan1.setBold();
                countSpan1.append("\n");
                countSpan1.append(getString(R.string.invite_ordered_count));
                tvCount1.setText(countSpan1.create());

                List<InviteUserBean> list = response.getUser_awardnew_list();
                // A null list only ends load-more and leaves the empty view as it was.
                if (list == null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The empty view shows only for an empty first page; every other non-null list
                    // hides it.
                    emptyView2.setVisibility(pageDirection.equals("0") && list.size() == 0 ? View.VISIBLE : View.GONE);
                    if (list.size() == 0) {
                        if ("0".equals(pageDirection)) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A first-page answer replaces userList.
                        if ("0".equals(pageDirection)) {
                            userList.clear();
                        }

                        // Rows whose userid matches the cursor are dropped, comparing both values
                        // after NumberUtils.nullToEmpty; for example a cursor of "42" and a page
                        // 42, 43 keeps only 43.
                        List<InviteUserBean> beans = new ArrayList<>();
                        for (InviteUserBean bean : list) {
                            // skip the user that is already the last one shown
                            if (NumberUtils.nullToEmpty(lastUserId)
                                    .equals(NumberUtils.nullToEmpty(bean.getUserid()))) {
                                continue;
                            }
                            beans.add(bean);
                        }
                        // When every row was dropped, load-more ends, but the adapter still gets
                        // userList so a first-page clear above is drawn.
                        if (beans.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            // The cast relies on the BaseRecyclerAdapter installed in
                            // initPresenter.
                            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recyclerview.getAdapter();
                            adapter.setData(userList);
                            adapter.notifyDataSetChanged();
                        } else {
                            pageDirection = "1";
                            userList.addAll(beans);
                            // The cursor moves to the userid of the new last row.
                            lastUserId = userList.get(userList.size() - 1).getUserid();
                            refreshLayout.finishLoadMore();

                            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recyclerview.getAdapter();
                            adapter.setData(userList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data mark and resets the cursor so the answer replaces the
                // list.
                refreshLayout.setNoMoreData(false);
                pageDirection = "0";
                lastUserId = "0";
                loadInviteLog();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current cursor.
                loadInviteLog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_log;
    }

    private void onBackClicked(Object v) {
        finish();
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        // Placeholder labels with an empty number line until the first answer fills in the counts.
        countView.setText(getString(R.string.invite_user_count) + "\n");
        countView1.setText(getString(R.string.invite_ordered_count) + "\n");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(new BaseRecyclerAdapter<InviteUserBean>() {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.list_item_invite_user;
            }

            @Override
            protected void bindItem(ItemViewHolder holder, int position) {
                // Rows come from the adapter's own data, set to userList after each page.
                InviteUserBean bean = getData().get(position);

                holder.getTextView(R.id.nameView).setText(bean.getUser_agentname());
                holder.getTextView(R.id.fenView).setText(bean.getUservalue());
                // The first-login time is reformatted from the date-time pattern to the date-only
                // pattern.
                holder.getTextView(R.id.coinView).setText(DateFormatUtils.convertDateFormat(DateFormatUtils.DATE_TIME_PATTERN, DateFormatUtils.DATE_PATTERN, bean.getDt_first_login_s()));

                // A first_orderid of "0" selects the not-ordered text and color; any other value
                // selects the ordered ones.
                holder.getTextView(R.id.messageView).setText(bean.getFirst_orderid().equals("0")
                        ? getString(R.string.invite_not_ordered)
                        : getString(R.string.invite_ordered));

                holder.getTextView(R.id.messageView).setTextColor(bean.getFirst_orderid().equals("0")
                        ? getResources().getColor(R.color.invite_not_ordered)
                        : getResources().getColor(R.color.invite_ordered));
            }
        });

        initRefreshLayout();

        // The cursor is reset before the first load.
        pageDirection = "0";
        lastUserId = "0";
        loadInviteLog();
    }

    @Override
    public void onDataLoaded(int what, String result) {

    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText(getString(R.string.title_invite_log));
        // An empty cached avatar URL falls back to the bundled default image.
        String avatar = SpUtils.getString(this, "avatar", "");
        if (TextUtils.isEmpty(avatar)) {
            ivHead.setImageResource(R.drawable.default_avatar);
        } else {
            GlideUtils.loadImageWithPlaceholder(activity, avatar, ivHead, R.drawable.default_avatar);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The back icon finishes the activity through onBackClicked.
        bindClick(ivBack, v -> onBackClicked(v));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
