/*
 * Shows the comments of one food article in a pull-to-refresh list. initData and every pull call
 * load, which asks FoodArticlePresenter for a page; the reply arrives in onDataLoaded under
 * request code 1 and is appended to comments, the same list the adapter draws. pageFlag and lastDt
 * form the paging cursor: a refresh resets both, and each non-empty reply moves lastDt to the last
 * item now shown, so load-more asks for what follows it.
 */
package com.veltatec.jxfuser.ui.food.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.food.article.FoodArticlePresenter;
import com.veltatec.jxfuser.ui.adapter.item.FoodCommentListAdapter;
import com.veltatec.jxfuser.ui.food.bean.FoodCommentBean;
import com.veltatec.jxfuser.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All comments of one food article (extra "articleid"), paged: the first page is asked with
 * updown "0" and sid "0", later pages with updown "1" and the dt0 of the last comment shown.
 */
@CreatePresenter(FoodArticlePresenter.class)
public class FoodEvaluateActivity extends BaseMvpActivity<MvpView, FoodArticlePresenter> implements MvpView {

    private SmartRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private FoodCommentListAdapter adapter;
    /** The adapter holds this list; it is changed in place. */
    private final List<FoodCommentBean.CommentInfo> comments = new ArrayList<>();
    private String articleId;
    /**
     * Stays "0" until a non-empty page arrives, which is how onDataLoaded knows to replace the
     * list rather than append to it.
     */
    private String pageFlag = "0";
    private String lastDt = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_evaluate;
    }

    @Override
    public void initViews() {
        createBackTipDialog(getString(R.string.evaluate));
        articleId = getIntent().getStringExtra("articleid");
        refreshLayout = findViewById(R.id.refreshLayout);
        stateView = findViewById(R.id.stateView);
        RecyclerView recyclerView = findViewById(R.id.rv_food_evaluate);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FoodCommentListAdapter(this, comments);
        recyclerView.setAdapter(adapter);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Clears any earlier no-more-data mark so load-more works again after a refresh;
                // the old comments stay on screen until the new first page arrives.
                layout.setNoMoreData(false);
                pageFlag = "0";
                lastDt = "0";
                load();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                load();
            }
        });
        // Retry from the error screen reuses the current cursor.
        stateView.setOnErrorReloadListener(this::load);
    }

    @Override
    public void initData() {
        load();
    }

    private void load() {
        getPresenter().loadComments(pageFlag, lastDt, articleId);
    }

    @Override
    public void onDataLoaded(int code, String json) {
        if (code != 1) return;
        // Both indicators are stopped because the reply does not say whether a refresh or a
        // load-more asked for it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        FoodCommentBean bean = GsonUtils.fromJson(json, FoodCommentBean.class);
        if (bean == null || !"ok".equals(bean.result)) {
            // Comments already shown are kept on a bad reply; only an empty list switches to the
            // error state.
            if (comments.isEmpty()) stateView.setViewState(MultiStateView.ViewState.ERROR);
            return;
        }
        List<FoodCommentBean.CommentInfo> page = bean.commentList;
        if (page == null || page.isEmpty()) {
            // An empty first page means the article has no comments; an empty later page means the
            // end was reached.
            if ("0".equals(pageFlag)) {
                comments.clear();
                adapter.notifyDataSetChanged();
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
                stateView.setTextEmptyContent(getString(R.string.text_none_comment));
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        if ("0".equals(pageFlag)) {
            comments.clear();
            // Example: a refresh after three loaded pages sets pageFlag to "0"; its reply clears
            // all three, shows the new page and sets pageFlag back to "1".
            pageFlag = "1";
        }
        comments.addAll(page);
        // If the page ends with a comment whose dt0 is "t9", the next load-more sends "t9" as its
        // second argument.
        lastDt = comments.get(comments.size() - 1).dt0;
        adapter.notifyDataSetChanged();
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /** A failed request: the message, the pull indicators stop, and an empty screen shows the error state. */
    @Override
    public void showMessage(String msg, boolean showLoading) {
        super.showMessage(msg, showLoading);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (comments.isEmpty()) stateView.setViewState(MultiStateView.ViewState.ERROR);
    }
}
