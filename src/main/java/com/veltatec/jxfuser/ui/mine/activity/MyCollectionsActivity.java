/*
 * Shows the user's saved favorites in a pull-to-refresh list with loading, empty and error states.
 * initPresenter builds the adapter over the favorites list, and initViews asks the presenter for
 * the first load. onDataLoaded parses the reply and rebuilds favorites in display order. A result
 * with action 1 starts a new refresh, which reloads through the refresh listener. The delete
 * callback reads the id from favorites at the tapped position, so favorites must stay in the same
 * order the adapter shows.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.mine.adapter.FavoriteAdapter;
import com.veltatec.jxfuser.ui.mine.bean.FavoriteBean;
import com.veltatec.jxfuser.utils.GsonUtils;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(value = UserApi.class)
public class MyCollectionsActivity extends BaseMvpActivity<MvpView, UserApi> implements MvpView {
    @BindView(R.id.rv_my_collection)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.refreshLayout_collections)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter, and every change to it here is followed by notifyDataSetChanged.
     */
    public List<FavoriteBean.FavoriteData> favorites = new ArrayList<>();
    private FavoriteAdapter adapter;

    @Override
    public void showMessage(String message, boolean b) {
        super.showMessage(message, b);
        // Any message passed up from the base class also switches the screen to the error state,
        // where tapping reload calls loadFavorites again.
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onDataLoaded(int action, String param) {
        Logger.json(param);
        // Action 0 carries the favorites JSON. The pull-to-refresh spinner is stopped first, so it
        // also stops when parsing fails.
        if (action == 0){
            refreshLayout.finishRefresh();
            FavoriteBean bean = GsonUtils.fromJson(param, FavoriteBean.class);
            // A reply that cannot be parsed, or whose result is not "ok", shows the error view and
            // leaves the old list untouched.
            if (bean == null) {
                stateView.setViewState(MultiStateView.ViewState.ERROR);
                return;
            }
            if ("ok".equals(bean.result)){
                if (bean.favoriteList != null && bean.favoriteList.size() > 0) {
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    // The list is cleared before the new items are added. An empty result
                    // switches to the empty view and also clears the previous items.
                    favorites.clear();
                    // Items are sorted into three groups and rebuilt as available first, then sold
                    // out, then taken off the shelf. Within each group the server order is kept.
                    List<FavoriteBean.FavoriteData> offShelve = new ArrayList<>();//下架
                    List<FavoriteBean.FavoriteData> sellOut = new ArrayList<>();//售罄
                    for (int i = 0; i < bean.favoriteList.size(); i++) {
                        if (!bean.favoriteList.get(i).isOn()) {  //是否上架
                            offShelve.add(bean.favoriteList.get(i));
                        } else {
                            // An on-shelf item counts as available if either flag is true.
                            // Example: A (on, state true), B (off shelf), C (on, both flags false)
                            // gives the order A, C, B.
                            if (bean.favoriteList.get(i).isState() || bean.favoriteList.get(i).isBookEnable()){//正常显示
                                this.favorites.add(bean.favoriteList.get(i));
                            } else {//售罄
                                sellOut.add(bean.favoriteList.get(i));
                            }
                        }
                    }
                    favorites.addAll(sellOut);
                    favorites.addAll(offShelve);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty or missing list also clears the old items, so stale favorites are
                    // not left behind the empty view.
                    favorites.clear();
                    adapter.notifyDataSetChanged();
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    stateView.setImgEmptyIcon(R.drawable.icon_empty_box);
                    stateView.setTextEmptyContent(getString(R.string.has_not_favorite));
                }
            } else {
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        } else if (action == 1){
            // autoRefresh fires the refresh listener registered in initListeners, which reloads
            // the list. It also posts a string event through EventBus for any subscriber.
            refreshLayout.autoRefresh();
            EventBus.getDefault().post("刷新商家信息");
        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        // The back tip dialog is created and the state view is put into loading before the first
        // data arrives.
        createBackTipDialog(getString(R.string.back_tip));
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        stateView.setImgEmptyIcon(R.drawable.icon_empty_box);
        adapter = new FavoriteAdapter(activity, favorites);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorite;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Starts the first favorites request once the base views are set up.
        getPresenter().loadFavorites();
    }

    @Override
    public void initListeners() {
        // If the refresh layout was not bound, every listener is skipped, including
        // reload-on-error and delete.
        if (refreshLayout == null) {
            return;
        }
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                getPresenter().loadFavorites();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().loadFavorites();
            }
        });
        // Only pull-to-refresh is enabled. The whole list comes back in one reply.
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnDeleteListener(new FavoriteAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The position indexes the reordered favorites list, which matches the adapter's
                // rows.
                String favId = favorites.get(position).favid;
                getPresenter().deleteFavorite(favId);
            }
        });
    }
}
