/*
 * Shows the signed-in user's own evaluations as a paged list with pull-to-refresh, load-more and a
 * delete action on each item. Requests go through the UserApi presenter with a (pageFlag,
 * lastEvaluateDate) cursor, and answers come back through onDataLoaded: what 0 carries a list page
 * and what 1 carries a delete result. pageFlag "0" makes the next page replace the list and "1"
 * makes it append, while lastEvaluateDate holds the dt0 of the last shown item. Refresh and a
 * successful delete reset both values to "0", so the list reloads from the start.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.mine.adapter.EvaluateAdapter;
import com.veltatec.jxfuser.ui.mine.bean.EvaluateBean;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.utils.GsonUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(UserApi.class)
@Route(path = "/ui/mine/activity/MyEvaluateActivity")
public class MyEvaluateActivity
        extends BaseMvpActivity<MvpView, UserApi>
        implements MvpView, EvaluateAdapter.OnEvaluateDeleteListener {
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private EvaluateAdapter adapter;
    /**
     * Shared with the adapter by reference; onDataLoaded clears and appends to it, then calls
     * notifyDataSetChanged.
     */
    public List<EvaluateBean.EvaluateData> evaluates = new ArrayList<EvaluateBean.EvaluateData>();
    /**
     * Stays "0" until a non-empty page has been shown, then becomes "1"; it decides whether an
     * answer clears the list first and whether an empty answer shows the empty view or only ends
     * load-more.
     */
    private String pageFlag = "0";
    /**
     * Cursor sent with every request: the dt0 of the last shown evaluation, or "0" before the
     * first page.
     */
    private String lastEvaluateDate = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        createBackTipDialog(getString(R.string.title_my_evaluate));
        // Starts in the loading state; onDataLoaded later switches it to content, empty or error.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        // Passing this as the listener routes the adapter's delete taps to onDelete.
        adapter = new EvaluateAdapter(activity, evaluates, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        // An empty cached avatar URL falls back to the bundled default image.
        String avatar = SpUtils.getString(this, "avatar", "");
        if (TextUtils.isEmpty(avatar)) {
            ivAvatar.setImageResource(R.drawable.default_avatar);
        } else {
            GlideUtils.loadImageWithPlaceholder(activity, avatar, ivAvatar, R.drawable.default_avatar);
        }
        getPresenter().loadEvaluations(pageFlag, lastEvaluateDate);
    }

    @Override
    public void onDataLoaded(int what, String result) {
        // Values of what other than 0 and 1 are ignored.
        switch (what) {
            case 0:
                Logger.json(result);
                // The refresh indicator is stopped before parsing, so it also stops when the body
                // cannot be parsed.
                refreshLayout.finishRefresh();
                EvaluateBean jsonBean = GsonUtils.fromJson(result, EvaluateBean.class);
                // An unparseable body fails load-more and shows the error view, whose reload
                // retries with the unchanged cursor.
                if (jsonBean == null) {
                    refreshLayout.finishLoadMore(false);
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                    return;
                }
                if ("ok".equals(jsonBean.result)) {
                    List<EvaluateBean.EvaluateData> evaluateList = jsonBean.evaluateList;
                    if (evaluateList != null && evaluateList.size() > 0) {
                        // A first-page answer replaces the list instead of appending to it.
                        if ("0".equals(pageFlag)) {
                            evaluates.clear();
                        }
                        // Example: with the cursor at dt0 "D" and a page of D, E, F, only E and F
                        // are kept and the cursor moves to F.
                        List<EvaluateBean.EvaluateData> tempList = new ArrayList<>();
                        for (int i = 0; i < jsonBean.evaluateList.size(); i++) {
                            // skip the entry that is already the last one shown
                            if (lastEvaluateDate.equals(jsonBean.evaluateList.get(i).dt0)) {
                                continue;
                            }
                            tempList.add(jsonBean.evaluateList.get(i));
                        }
                        // If every entry matched the cursor, nothing new arrived, so load-more
                        // ends and the state view is left as it was.
                        if (tempList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        pageFlag = "1";
                        evaluates.addAll(tempList);
                        lastEvaluateDate = evaluates.get(evaluates.size() - 1).dt0;

                        // The header reads prefix, count, suffix, with the count in the accent
                        // color at 1.5 times size; a null or empty row count shows as "0".
                        SpanText.SpanBuilder builder = SpanText.from(getString(R.string.evaluate_count_prefix));
                        String num = jsonBean.getRowcount();
                        builder.text(TextUtils.isEmpty(num) ? "0" : num);
                        builder.foregroundColor(getResources().getColor(R.color.theme_accent));
                        builder.relativeSize(1.5f);
                        builder.text(getString(R.string.evaluate_count_suffix));
                        SpannableStringBuilder span = builder.build();
                        tvEvaluateNum.setText(span);

                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                        stateView.setViewState(MultiStateView.ViewState.CONTENT);
                        return;
                    }
                    // An "ok" answer with a null or empty list shows the empty view on the first
                    // page and only ends load-more on later pages.
                    if ("0".equals(pageFlag)) {
                        stateView.setViewState(MultiStateView.ViewState.EMPTY);
                        stateView.setImgEmptyIcon(R.drawable.empty_icon_no_evaluate);
                        stateView.setTextEmptyContent(getString(R.string.empty_no_evaluate));
                        stateView.setTextEmptyBtn("");
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Any result other than "ok" fails load-more and shows the error view.
                    refreshLayout.finishLoadMore(false);
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
            case 1:
                EvaluateBean jsonBean2 = GsonUtils.fromJson(result, EvaluateBean.class);
                if (jsonBean2 != null) {
                    if ("ok".equalsIgnoreCase(jsonBean2.result)) {
                        ToastUtils.showShortToast(getString(R.string.tip_delete_success));
                        // autoRefresh runs onRefresh below, which resets the cursor and reloads
                        // from the first page.
                        refreshLayout.autoRefresh();
                    } else {
                        // The toast prefers tips, then the raw result text, then the generic
                        // failure string.
                        String errMsg = jsonBean2.tips;
                        if (errMsg == null) {
                            errMsg = jsonBean2.result;
                            if (errMsg == null) {
                                errMsg = getString(R.string.tip_delete_failed);
                            }
                        }
                        ToastUtils.showShortToast(errMsg);
                    }
                } else {
                    ToastUtils.showShortToast(getString(R.string.tip_delete_failed));
                }
                break;
        }
    }

    @Override
    public void initListeners() {
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                // Retry reuses the current cursor, so a failed load-more asks for the same page
                // again.
                getPresenter().loadEvaluations(pageFlag, lastEvaluateDate);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPresenter().loadEvaluations(pageFlag, lastEvaluateDate);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data mark, then resets the cursor so the answer
                // replaces the list.
                refreshLayout.setNoMoreData(false);
                pageFlag = "0";
                lastEvaluateDate = "0";
                getPresenter().loadEvaluations(pageFlag, lastEvaluateDate);
            }
        });
    }

    @Override
    public void onDelete(String id) {
        getPresenter().lockEvaluation(id);
    }
}
