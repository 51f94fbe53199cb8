/*
 * Lets the user find a shop by name and send the chosen one back to the calling screen. The query
 * goes to FoodArticlePresenter.loadSellers, once with an empty string when the screen opens and
 * again on each search. The presenter's reply comes back through onDataLoaded, which refills the
 * sellers list in place. That list is the one SellerAdapter draws, so both sides index the same
 * rows.
 */
package com.veltatec.jxfuser.ui.food.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.food.article.FoodArticlePresenter;
import com.veltatec.jxfuser.ui.home.bean.SearchBean;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ViewListener;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the shop a food article is about. The shops whose name matches the typed text come from
 * info_seller_list (all shops before anything is typed); a tap on one returns RESULT_OK with the
 * extras "seller_id" and "seller_name".
 */
@CreatePresenter(FoodArticlePresenter.class)
public class SearchSellerActivity extends BaseMvpActivity<MvpView, FoodArticlePresenter> implements MvpView {

    private EditText searchText;
    /** The adapter holds this list; it is changed in place. */
    private final List<SellerInfo> sellers = new ArrayList<>();
    private SellerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_seller;
    }

    @Override
    public void initViews() {
        // initViews must run before initListeners, which uses searchText and adapter.
        searchText = findViewById(R.id.et_search_content);
        RecyclerView recyclerView = findViewById(R.id.rv_search_seller);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SellerAdapter(sellers);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.ib_search_seller_back).setOnClickListener(v -> finish());
        // The search text button and the keyboard's search key both run the same query.
        bindClick(findViewById(R.id.tv_search_serller), o -> search());
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // The search action counts as handled; any other editor action keeps the
                // keyboard's default behaviour.
                return true;
            }
            return false;
        });
        adapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                // The tapped position indexes sellers directly, which is valid because the adapter
                // shows this same list.
                SellerInfo seller = sellers.get(position);
                Intent data = new Intent();
                data.putExtra("seller_id", seller.sellerid);
                data.putExtra("seller_name", seller.getSellername());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The first query runs with an empty field, which is how the full list gets loaded on
        // open.
        search();
    }

    private void search() {
        // Leading and trailing spaces are dropped, so a query of only spaces is the same as an
        // empty one.
        getPresenter().loadSellers(searchText.getText().toString().trim());
    }

    @Override
    public void onDataLoaded(int code, String json) {
        // Only replies with code 3 are handled here, and any other code is ignored.
        if (code != 3) return;
        SearchBean bean = GsonUtils.fromJson(json, SearchBean.class);
        // If parsing gives null, the generic failure text is shown. A result other than "ok" shows
        // the server's tips instead, or empty text if tips is null. Either way the current list
        // stays as it was.
        if (bean == null || !"ok".equals(bean.result)) {
            showToast(bean == null ? getString(R.string.getDataFail) : AppUtils.nullToEmpty(bean.tips));
            return;
        }
        // The list is cleared and refilled rather than replaced, so the adapter's reference stays
        // valid and notifyDataSetChanged is enough. A null sellerList leaves the list empty and
        // leads to the empty-result toast.
        sellers.clear();
        if (bean.sellerList != null) sellers.addAll(bean.sellerList);
        adapter.notifyDataSetChanged();
        if (sellers.isEmpty()) showToast(getString(R.string.empty_no_seller));
    }

    /** One shop: its name and address. */
    static class SellerAdapter extends BaseRecyclerAdapter2<SellerInfo> {

        SellerAdapter(List<SellerInfo> sellers) {
            super(sellers);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_food_search_seller;
        }

        @Override
        protected void bindItem(ViewHolder holder, int position) {
            SellerInfo seller = dataList.get(position);
            holder.setText(R.id.tv_item_food_search_sellername, AppUtils.nullToEmpty(seller.getSellername()));
            holder.setText(R.id.tv_item_food_search_address, AppUtils.nullToEmpty(seller.selleraddress));
            // The whole row is registered as clickable, and that is what routes a tap to the
            // ViewListener set in initListeners.
            holder.addClickView(holder.getItemView());
        }
    }
}
