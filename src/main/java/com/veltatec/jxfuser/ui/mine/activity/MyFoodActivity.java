/*
 * Shows the user's own food articles in a two-column staggered grid with pull-to-refresh and
 * load-more, loaded through FoodArticlePresenter with a (pageFlag, lastArticleDate) cursor. Each
 * answer is parsed in onDataLoaded: a first page ("0") replaces foodList, and later pages append
 * after the item matching the cursor is dropped. Tapping an item opens FoodDetailsActivity, and a
 * FoodEvent of type 0 posted on EventBus resets the cursor and reloads from the start.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.food.article.FoodArticlePresenter;
import com.veltatec.jxfuser.ui.adapter.item.FoodArticleAdapter;
import com.veltatec.jxfuser.ui.food.activity.FoodDetailsActivity;
import com.veltatec.jxfuser.ui.food.bean.FoodArticleInfo;
import com.veltatec.jxfuser.ui.food.bean.FoodEvent;
import com.veltatec.jxfuser.ui.mine.bean.MyFoodBean;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ViewListener;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(FoodArticlePresenter.class)
public class MyFoodActivity extends BaseMvpActivity<MvpView, FoodArticlePresenter>
        implements MvpView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.rv_my_food)
    RecyclerView mRecyclerView;

    private FoodArticleAdapter adapter;
    public List<FoodArticleInfo> foodList = new ArrayList<>();
    /**
     * "0" until a non-empty page is shown, then "1"; it picks replace versus append and empty view
     * versus end of load-more.
     */
    private String pageFlag = "0";
    /**
     * dt0 of the last shown article, or "0" before the first page.
     */
    private String lastArticleDate = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_food;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        createBackTipDialog(getString(R.string.title_my_food));
        Logger.d(tag);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        adapter = new FoodArticleAdapter(activity, foodList);
        StaggeredGridLayoutManager staggeredGridLayoutManager
                = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void initViews() {
        getPresenter().loadUserArticles(pageFlag, lastArticleDate);
    }

    @Override
    public void onDataLoaded(int what, String result) {
        // Both indicators are stopped up front for every answer; what is not checked, so every
        // answer is parsed as a MyFoodBean.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        MyFoodBean jsonBean = GsonUtils.fromJson(result, MyFoodBean.class);
        if (jsonBean == null) {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
            return;
        }
        if ("ok".equals(jsonBean.result)) {
            List<FoodArticleInfo> foodList2 = jsonBean.foodList;

            if (foodList2 != null && foodList2.size() > 0) {
                // A first-page answer replaces the list.
                if ("0".equals(pageFlag)) {
                    foodList.clear();
                }
                // Example: with the cursor at dt0 "D" and a page of D, E, only E is appended and
                // the cursor moves to E.
                List<FoodArticleInfo> tempList = new ArrayList<>();
                for (int i = 0; i < jsonBean.foodList.size(); i++) {
                    // skip the entry that is already the last one shown
                    if (lastArticleDate.equals(jsonBean.foodList.get(i).dt0)) {
                        continue;
                    }
                    tempList.add(jsonBean.foodList.get(i));
                }
                // Every entry matched the cursor, so nothing new arrived and load-more ends.
                if (tempList.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                pageFlag = "1";
                foodList.addAll(tempList);
                lastArticleDate = foodList.get(foodList.size() - 1).dt0;
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                return;
            }
            // An empty first page shows the empty view; an empty later page only ends load-more.
            if ("0".equals(pageFlag)) {
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
                stateView.setTextEmptyContent(getString(R.string.empty_no_food) + "！");
                stateView.setTextEmptyBtn("");
                return;
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A result other than "ok" shows the error view.
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    @Override
    public void initListeners() {
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                // Retry reuses the current cursor.
                getPresenter().loadUserArticles(pageFlag, lastArticleDate);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPresenter().loadUserArticles(pageFlag, lastArticleDate);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the answer replace the list; the no-more-data mark is
                // cleared so load-more works again.
                pageFlag = "0";
                lastArticleDate = "0";
                refreshLayout.setNoMoreData(false);
                getPresenter().loadUserArticles(pageFlag, lastArticleDate);
            }
        });
        adapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                Intent intent = new Intent(MyFoodActivity.this.activity, FoodDetailsActivity.class);
                // position indexes foodList directly, since the adapter was built on that same
                // list.
                intent.putExtra("food_info_key", foodList.get(position));
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(FoodEvent foodEvent) {
        Logger.d("foodEvent:" + foodEvent);
        // Only type 0 triggers a reload; other event types are ignored.
        if (foodEvent.type == 0) {
            refreshLayout.setNoMoreData(false);
            pageFlag = "0";
            lastArticleDate = "0";
            getPresenter().loadUserArticles(pageFlag, lastArticleDate);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMoonEvent gets events only while the
        // activity exists; ThreadMode.MAIN delivers them on the main thread, where views may be
        // touched.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
