/*
 * Shows the shopping cart as a list of per-seller groups (CartInfo) and reloads it through
 * UserApi.loadCart on resume, on pull-to-refresh and on taps in the empty or error state.
 * groupCartInfos drops products whose chosen spec tags no longer appear in their goods' tag lists,
 * stores the total quantity in CartStorage and orders the groups. CartAdapter holds the same
 * cartInfos list, so the list is cleared and refilled in place and each change is followed by
 * notifyDataSetChanged. Adapter actions first run refreshItemPrices, which fills the group's
 * GoodsData and sets hasRequiredCatalog for the checkout check. Presenter results arrive in
 * onDataLoaded, where codes 15 and 16 reload the cart.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.ActionListener;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.adapter.CartAdapter;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.order.bean.CartBean;
import com.veltatec.jxfuser.ui.order.bean.CartBean.CartInfo;
import com.veltatec.jxfuser.ui.order.bean.CartBean.CartProduct;
import com.veltatec.jxfuser.utils.CartStorage;
import com.veltatec.jxfuser.utils.ListUtils;
import com.veltatec.jxfuser.utils.OrderItemBuilder;
import com.veltatec.jxfuser.view.BottomBar;
import com.veltatec.jxfuser.view.DividerItemDecoration;
import com.veltatec.jxfuser.view.RecyclerViewNoBugLinearLayoutManager;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderApi.class)
public class ShopCarActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {
    /**
     * The adapter's own data list, passed by reference in initPresenter; replacing the object
     * instead of mutating it would detach the adapter.
     */
    public List<CartInfo> cartInfos = new ArrayList<>();
    @BindView(R.id.rv_shopping_cart_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateview)
    MultiStateView stateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titlebar_root)
    RelativeLayout titlebar_root;
    private CartAdapter adapter;
    private BottomBar titleBar;
    /**
     * Written by refreshItemPrices for the group it last scanned, and read only by action 1 right
     * after that call.
     */
    private boolean hasRequiredCatalog = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @Override
    public void initViews() {

    }

    /**
     * Mutates the given groups: each group's cartProducts and goodsDatas are parallel by index j,
     * so goodsDatas must have an entry for every cartProducts index, and both are cut down to the
     * products that survive the filter.
     */
    private void groupCartInfos(List<CartInfo> cartInfos) {
        this.cartInfos.clear();
        List<CartInfo> tempDeliverRangeInfo = new ArrayList<>();
        List<CartInfo> tempSaleEnableInfo = new ArrayList<>();
        List<CartInfo> tempOnInfo = new ArrayList<>();
        int countNumber = 0;
        for (int i = 0; i < cartInfos.size(); i++) {
            List<CartProduct> tempCatProducts = new ArrayList<>();
            List<GoodsData> tempGoodsDatas = new ArrayList<>();
            for (int j = 0; j < cartInfos.get(i).cartProducts.size(); j++) {
                //过滤掉规格属性已失效的商品
                GoodsData goodsData = cartInfos.get(i).goodsDatas.get(j);
                String tagvalue1 = cartInfos.get(i).cartProducts.get(j).tagvalue1;
                String tagvalue2 = cartInfos.get(i).cartProducts.get(j).tagvalue2;
                String tagvalue3 = cartInfos.get(i).cartProducts.get(j).tagvalue3;
                // Tags 2 and 3 are only checked when tag 1 is set. Example: tagvalue1 "L" is in
                // taglist1 but tagvalue2 "red" is missing from taglist2, so the product is skipped
                // and its count is not added.
                if (!StringUtils.isEmpty(tagvalue1)) {
                    if (!goodsData.taglist1.contains(tagvalue1)) {
                        continue;
                    }
                    if (!StringUtils.isEmpty(tagvalue2) && !goodsData.taglist2.contains(tagvalue2)) {
                        continue;
                    }
                    if (!StringUtils.isEmpty(tagvalue3) && !goodsData.taglist3.contains(tagvalue3)) {
                        continue;
                    }
                }
                // The sum of the three spec surcharges is stored on the goods data for the
                // adapter's price display.
                double price1 = goodsData.getTagPrice1(tagvalue1);
                double price2 = goodsData.getTagPrice2(tagvalue2);
                double price3 = goodsData.getTagPrice3(tagvalue3);
                goodsData.setSpecTagTotalPrice(price1 + price2 + price3);
                tempCatProducts.add(cartInfos.get(i).cartProducts.get(j));
                tempGoodsDatas.add(goodsData);
                // Only kept products count toward the saved cart quantity, including those in
                // groups that end up in the trailing categories.
                countNumber += NumberUtils.stringToInt(cartInfos.get(i).cartProducts.get(j).count);
            }
            // The lists are refilled instead of replaced, so any other holder of these list
            // objects sees the filtered contents.
            cartInfos.get(i).cartProducts.clear();
            cartInfos.get(i).goodsDatas.clear();
            cartInfos.get(i).cartProducts.addAll(tempCatProducts);
            cartInfos.get(i).goodsDatas.addAll(tempGoodsDatas);
            // A group with no surviving products is dropped entirely. Categories are tested in
            // order, so deliver_state "1" takes precedence over isOn, which takes precedence over
            // the state and book checks.
            if (tempGoodsDatas.size() > 0) {
                if ("1".equals(cartInfos.get(i).deliver_state)) {
                    tempDeliverRangeInfo.add(cartInfos.get(i));
                } else if (!cartInfos.get(i).isOn()) {
                    tempOnInfo.add(cartInfos.get(i));
                } else if (!cartInfos.get(i).isState() && !cartInfos.get(i).isBookEnable()) {
                    tempSaleEnableInfo.add(cartInfos.get(i));
                } else {
                    this.cartInfos.add(cartInfos.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Only the first out-of-range group is flagged with isDeliverRange, even when several are
        // out of range.
        if (tempDeliverRangeInfo.size() > 0) {
            CartInfo info = tempDeliverRangeInfo.get(0);
            info.isDeliverRange = true;
        }
        // Final order: normal groups, then groups that are neither in state nor bookable, then
        // groups that are not on, then out-of-range groups.
        this.cartInfos.addAll(tempSaleEnableInfo);
        this.cartInfos.addAll(tempOnInfo);
        this.cartInfos.addAll(tempDeliverRangeInfo);
        CartStorage.saveCartCount(countNumber);
        // The empty state is also reached when every group was filtered away, even though the
        // server returned groups.
        if (this.cartInfos.size() > 0) {
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
            titleBar.setMenuText(getString(R.string.drop));
            // Each reload leaves edit mode, matching the menu text reset to "drop".
            adapter.setEditing(false);
            adapter.notifyDataSetChanged();
        } else {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
            stateView.setImgEmptyIcon(R.drawable.shoppingcar_empty);
            stateView.setTextEmptyContent(getString(R.string.not_cart_goods));
            titleBar.setMenuText("");
        }
    }

    /**
     * The second argument is always an empty string. Through this class's showMessage override,
     * onBegin also switches the state view to ERROR until onValue sets CONTENT or EMPTY.
     */
    private void loadCart(LatLng latLng) {
        UserApi.loadCart(latLng, "", new ActionListener<CartBean>() {
            @Override
            public void onBegin() {
                super.onBegin();
                showMessage("", false);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                refreshLayout.finishRefresh();
                showLoading(false);
                // onEnd handles success and failure alike: it stops the pull-to-refresh animation
                // and hides the loading indicator.
                onComplete();
            }

            @Override
            public void onValue(CartBean cartBean) {
                super.onValue(cartBean);
                cartInfos.clear();
                // A null bean and an empty group list both show the empty state and clear the
                // saved count, whereas groupCartInfos saves a filtered count.
                if (cartBean == null) {
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    stateView.setImgEmptyIcon(R.drawable.shoppingcar_empty);
                    stateView.setTextEmptyContent(getString(R.string.not_cart_goods));
                    titleBar.setMenuText("");
                    CartStorage.clearSavedCartCount();
                    return;
                }
                if (!ListUtils.isEmpty(cartBean.getCartInfos())) {
                    groupCartInfos(cartBean.getCartInfos());
                } else {
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    stateView.setImgEmptyIcon(R.drawable.shoppingcar_empty);
                    stateView.setTextEmptyContent(getString(R.string.not_cart_goods));
                    titleBar.setMenuText("");
                    CartStorage.clearSavedCartCount();
                }
            }
        });
    }

    /**
     * For group pos, copies each cart product's count and tag string into the GoodsData at the
     * same index and recomputes the spec surcharge as its min spec price. It also sets
     * hasRequiredCatalog when any goods' catalogid equals the group's catalogid_required: required
     * "5" with goods catalogs "3" and "5" gives true, while an empty required catalog keeps it
     * false.
     */
    private void refreshItemPrices(int pos) {
        // Reset first so that a result from a previously scanned group does not carry over.
        hasRequiredCatalog = false;
        String catalog = cartInfos.get(pos).catalogid_required;
        for (int i = 0; i < cartInfos.get(pos).goodsDatas.size(); i++) {
            if (!StringUtils.isEmpty(catalog) && catalog.equals(cartInfos.get(pos).goodsDatas.get(i).catalogid)) {
                hasRequiredCatalog = true;
            }
            long selectCount = NumberUtils.stringToLong(this.cartInfos.get(pos).cartProducts.get(i).count);
            String tagName = cartInfos.get(pos).cartProducts.get(i).getTags();
            cartInfos.get(pos).goodsDatas.get(i).setSelectCount(selectCount);
            cartInfos.get(pos).goodsDatas.get(i).setSpecTags(tagName);
            String tagvalue1 = cartInfos.get(pos).cartProducts.get(i).tagvalue1;
            String tagvalue2 = cartInfos.get(pos).cartProducts.get(i).tagvalue2;
            String tagvalue3 = cartInfos.get(pos).cartProducts.get(i).tagvalue3;
            double dSpecPrice;
            dSpecPrice = cartInfos.get(pos).goodsDatas.get(i).getTagPrice1(tagvalue1);
            dSpecPrice += cartInfos.get(pos).goodsDatas.get(i).getTagPrice2(tagvalue2);
            dSpecPrice += cartInfos.get(pos).goodsDatas.get(i).getTagPrice3(tagvalue3);
            cartInfos.get(pos).goodsDatas.get(i).setMinSpecPrice(dSpecPrice);
            // This runs once per goods item, so the whole list is re-bound that many times.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * sellerId is empty when called from the title-bar action and the group's seller id when
     * called from a list item; the presenter's clearCart gets it unchanged.
     */
    private void showConfirmDialog(String title, String sellerId) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.build();
        builder.setContent(title);
        builder.setPositiveButton(getString(R.string.drop), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().clearCart(sellerId);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        builder.show();
    }

    /**
     * Collects the checked goods and shows a toast instead of a dialog when none are checked. On
     * confirm, it removes them from the group's list and sends the remaining goods to updateCart.
     * Example: with A, B and C where only B is checked, updateCart is built from A and C.
     */
    private void showDeleteGoodsDialog(List<GoodsData> goodsData, String sellerId) {
        List<GoodsData> selectedDatas = new ArrayList<>();
        for (int i = 0; i < goodsData.size(); i++) {
            if (goodsData.get(i).isChecked) {
                selectedDatas.add(goodsData.get(i));
            }
        }
        if (selectedDatas.size() == 0) {
            showToast(getString(R.string.not_select_commodity));
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        builder.build();
        builder.setContent(getString(R.string.shop_dia_delete));
        // This is the group's own goodsDatas list, so the removal changes the displayed data
        // before the presenter answers.
        final List<GoodsData> finalGoodsData = goodsData;
        builder.setPositiveButton(getString(R.string.shop_ture), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalGoodsData.removeAll(selectedDatas);
                OrderItemBuilder itemBuilder = new OrderItemBuilder(finalGoodsData, sellerId);
                getPresenter().updateCart(itemBuilder);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.show();
    }

    /**
     * Every message shown through this activity also puts the state view into ERROR, including the
     * empty message sent from loadCart's onBegin.
     */
    @Override
    public void showMessage(String msg, boolean showShort) {
        super.showMessage(msg, showShort);
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onDataLoaded(int code, String msg) {
        Logger.json(msg);
        if (code == 15) {
            loadCart(UserApp.location);
        } else if (code == 16) {
            loadCart(UserApp.location);
        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        titlebar_root.setBackgroundResource(R.color.colorWhite);
        BottomBar bottomBar = createBackTipDialog(getString(R.string.shopping_cart));
        // The right text depends on the list size at this moment; groupCartInfos and loadCart's
        // empty branches set it again after each load.
        bottomBar.setRightTextStyle(cartInfos.size() > 0 ? getString(R.string.drop) : "",
                ContextCompat.getColor(this, R.color.sort_der_normal), 14);
        bottomBar.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty seller id is passed here, unlike the per-item clear, which passes the
                // group's seller id.
                showConfirmDialog(getString(R.string.shop_dia), "");
            }
        });
        titleBar = bottomBar;
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        // The adapter gets the live cartInfos list, so every later change to that list must be
        // followed by a notify call.
        adapter = new CartAdapter(activity, cartInfos);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, 1, R.drawable.divider_gray_8dp);
        itemDecoration.setSize(10);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);
        adapter.setActionListener(new CartAdapter.CartActionListener() {
            @Override
            public void onAction(int action, int position) {
                switch (action) {
                    case 0:
                        // Every action refreshes the group first, so the goods data passed on
                        // carries current counts, tags and spec prices.
                        refreshItemPrices(position);
                        // A group that is neither checked nor out of range gets a delete dialog
                        // for its checked goods; otherwise the whole seller's cart is offered for
                        // clearing.
                        if (!cartInfos.get(position).isChecked && !"1".equals(cartInfos.get(position).deliver_state)) {
                            showDeleteGoodsDialog(cartInfos.get(position).goodsDatas, cartInfos.get(position).sellerid);
                        } else {
                            showConfirmDialog(getString(R.string.shop_item_dia) + "？", cartInfos.get(position).sellerid);
                        }
                        break;
                    case 1:
                        final CartInfo info = cartInfos.get(position);
                        refreshItemPrices(position);
                        // Checkout is blocked when the group names a required catalog but none of
                        // its goods belongs to it; the dialog's button has an empty body.
                        if (!hasRequiredCatalog && !StringUtils.isEmpty(cartInfos.get(position).catalogname_required)) {
                            DialogBuilder builder = new DialogBuilder(ShopCarActivity.this);
                            builder.build();
                            builder.setContent(String.format(getString(R.string.has_not_required_catalog)
                                    + "[%s]" + getString(R.string.goods_in_order), cartInfos.get(position).catalogname_required));
                            builder.setPositiveButton(getString(R.string.back_to_continue), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            builder.show();
                        } else {
                            Intent intent = new Intent(activity, OrderConfirmActivity.class);
                            // The list goes into the intent through Serializable and includes the
                            // counts and spec prices just written by refreshItemPrices.
                            intent.putExtra("ordre_infos_key", (Serializable) cartInfos.get(position).goodsDatas);
                            intent.putExtra("pay_money_key", cartInfos.get(position).getBigTotalPayPrice());
                            intent.putExtra("package_fee_key", BigDecimal.valueOf(cartInfos.get(position).getPackagefee()));
                            intent.putExtra("original_price0_key", cartInfos.get(position).getTotalPrice0());
                            intent.putExtra("seller_id_key", cartInfos.get(position).sellerid);
                            if (info != null) {
                                intent.putExtra("agentid", info.getAgentid());
                                intent.putExtra("areaid", info.getAreaid());
                            }
                            activity.startActivity(intent);
                        }
                        break;
                    case 2:
                        refreshItemPrices(position);
                        Intent intent = new Intent(activity, SellerActivity.class);
                        intent.putExtra("seller_id_key", cartInfos.get(position).sellerid);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // Tapping the empty view, reloading from the error view and pulling to refresh all clear
        // the list and reload at UserApp.location.
        stateView.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                cartInfos.clear();
                loadCart(UserApp.location);
            }
        });
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                cartInfos.clear();
                loadCart(UserApp.location);
            }
        });
        // Loading more is disabled, so pull-to-refresh is the only gesture that reloads.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                cartInfos.clear();
                loadCart(UserApp.location);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is loaded only when UserInfo.get() is non-null; otherwise the state view stays
        // as it was.
        if (UserInfo.get() != null) {
            loadCart(UserApp.location);
        }
    }
}
