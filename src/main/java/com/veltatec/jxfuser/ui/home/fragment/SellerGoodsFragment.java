/*
 * Shows one seller's goods as catalog-grouped lists in a ListContainer and restores the shopper's
 * earlier selections into the SellerActivity cart. initView reads the intent extras and resolves
 * the seller id. loadData then starts loadBoughtList, which for a logged-in user first fetches a
 * "bought before" catalog and only afterwards asks the presenter for the seller's products, so
 * that catalog comes first in catalogList. onDataLoaded flattens the catalogs into goodsList and
 * hands both to the container. It then fills selections from the package order in the intent if
 * there is one, otherwise from the server cart for logged-in users or the locally stored cart for
 * guests. Each row's count is recomputed from the activity's cart by refreshSelectCount, which the
 * code calls right after updateCarItem.
 */
package com.veltatec.jxfuser.ui.home.fragment;

import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpFragment;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.ActionListener;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.order.api.SellerRequest;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.home.adapter.GoodsTypeAdapter;
import com.veltatec.jxfuser.ui.home.adapter.ShopGoodsAdapter;
import com.veltatec.jxfuser.ui.home.bean.CatalogData;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.home.bean.ProductBean;
import com.veltatec.jxfuser.ui.home.bean.SellerDetailsBean;
import com.veltatec.jxfuser.ui.order.bean.BuyInfo;
import com.veltatec.jxfuser.ui.order.bean.CartBean;
import com.veltatec.jxfuser.utils.CartStorage;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ListUtils;
import com.veltatec.jxfuser.view.ListContainer;
import com.veltatec.jxfuser.http2.ConvertingHttpCallback;
import com.veltatec.jxfuser.http2.ShopApi;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * SellerRequest is the presenter type that getPresenter() returns here; loadBoughtList calls its
 * loadSellerProducts, and onDataLoaded parses product JSON when resp is 1.
 */
@CreatePresenter(SellerRequest.class)
public class SellerGoodsFragment extends BaseMvpFragment<MvpView, SellerRequest> implements MvpView {
    /**
     * When true, restoring a cart also opens the activity's order view through showAnotherOrder.
     */
    private boolean cartMode;
    ListContainer listContainer;
    private String sellerId = "";
    private String goodsId;
    /**
     * Goods of all non-empty catalogs in display order, rebuilt by each onDataLoaded. A product
     * bought before can appear twice, once under the bought catalog and once under its own
     * catalog.
     */
    private final ArrayList<GoodsData> goodsList = new ArrayList<GoodsData>();
    /**
     * Raw catalogs: the optional bought catalog with id "-1" from loadBoughtList, followed by the
     * seller's catalogs. loadData fetches only while this list is empty.
     */
    public List<CatalogData> catalogList = new ArrayList<CatalogData>();
    private ProductBean productBean;
    /**
     * Package order items passed in the intent. When non-empty, onDataLoaded applies them instead
     * of restoring the cart.
     */
    private List<BuyInfo> buyInfoList = null;//套餐购买信息

    /**
     * Matches each package item to the first goods entry with the same product id, sets its spec,
     * price and count, and toasts about items that could not be applied.
     */
    private void applyAnotherOrder() {
        long s = System.currentTimeMillis();
        //过滤 套餐 购买的商品
        List<BuyInfo> otherBuyList = new ArrayList<>();
        for (int i = 0; i < this.buyInfoList.size(); i++)
            /*从app 选择的套餐列表中过滤*/ {
            BuyInfo anotherOrderGoods = this.buyInfoList.get(i);
            for (int j = 0; j < this.goodsList.size(); j++) {
                GoodsData shopGoods = this.goodsList.get(j);
                if (this.goodsList.get(j).productid.equals(anotherOrderGoods.productid)) {
                    // An item with a first spec value matches only if each of its spec values is
                    // in the goods' tag lists; an empty second or third value passes. On a
                    // mismatch the break leaves the inner loop before the item joins otherBuyList,
                    // so it counts as not applied.
                    if (!StringUtils.isEmpty(anotherOrderGoods.tagvalue1)) {
                        if (shopGoods.taglist1.contains(anotherOrderGoods.tagvalue1) &&
                                (StringUtils.isEmpty(anotherOrderGoods.tagvalue2) || shopGoods.taglist2.contains(anotherOrderGoods.tagvalue2)) &&
                                (StringUtils.isEmpty(anotherOrderGoods.tagvalue3) || shopGoods.taglist3.contains(anotherOrderGoods.tagvalue3))) {
                            this.goodsList.get(j).setSpecTags(anotherOrderGoods.getSpecTags());
                            // The spec price is the sum of the three tag prices, e.g. 2.0, 0.5 and
                            // 1.0 give 3.5.
                            double totalPrice = this.goodsList.get(j).getTagPrice1(anotherOrderGoods.tagvalue1) + this.goodsList.get(j).getTagPrice2(anotherOrderGoods.tagvalue2) + this.goodsList.get(j).getTagPrice3(anotherOrderGoods.tagvalue3);
                            this.goodsList.get(j).setSpecTagTotalPrice(totalPrice);
                        } else break;
                    }
                    // The requested count is capped at the remaining stock: sellcount "5" with a
                    // surplus of 3 selects 3.
                    long count = NumberUtils.stringToLong(anotherOrderGoods.sellcount);
                    if (count > this.goodsList.get(j).getSurplusCount().intValue()) {
                        count = this.goodsList.get(j).getSurplusCount().intValue();
                    }
                    this.goodsList.get(j).setSelectCount(count);
                    ((SellerActivity) activity).updateCarItem(this.goodsList.get(j));
                    // Runs after updateCarItem so it reads the cart totals that already include
                    // this item.
                    refreshSelectCount(this.goodsList.get(j));
                    otherBuyList.add(this.buyInfoList.get(i));
                    break;
                }
            }
        }
        // Number of package items not applied, e.g. 4 items with 3 applied gives 1.
        int delCount = buyInfoList.size() - otherBuyList.size();
        if (delCount > 0) {
            ((SellerActivity) activity).showAnotherOrder();
            if (delCount == 1) {
                // After the applied items are removed, exactly one item remains at index 0, so its
                // name goes into the toast. The message depends on whether that item had a spec
                // value.
                this.buyInfoList.removeAll(otherBuyList);//移除已经能买的
                if (!StringUtils.isEmpty(this.buyInfoList.get(0).tagvalue1)) {
                    ToastUtils.showShortToast("【" + this.buyInfoList.get(0).getProductname() + "】" + getString(R.string.tag_inventory));
                } else
                    ToastUtils.showShortToast("【" + this.buyInfoList.get(0).getProductname() + "】" + getString(R.string.started_sale));
            } else if (delCount > 1) {
                // With two or more unapplied items, one generic message is shown instead of naming
                // them.
                ToastUtils.showShortToast(getString(R.string.specs_goods_inventory));
            }
        }
        // The order view is also shown when anything was applied, so with mixed results it is
        // shown twice.
        if (otherBuyList.size() > 0)
            ((SellerActivity) activity).showAnotherOrder();
        // The elapsed time of the whole pass is logged together with the applied count.
        long e = System.currentTimeMillis();
        Logger.d(otherBuyList.size() + " filterAnotherOrder:mm:" + (e - s));
    }


    /**
     * Works on the goods objects inside cartInfo, not on goodsList. Each cart product is copied
     * onto every goods object with the same product id, and each match is reported to the activity
     * cart.
     */
    private void applyCartInfo(CartBean.CartInfo cartInfo) {
        List<CartBean.CartProduct> list = cartInfo.getCartProducts();
        List<GoodsData> goodsDatas = cartInfo.getGoodsDatas();
        long total = 0;
        for (CartBean.CartProduct cart : list) {
            String tagvalue1 = cart.getTagvalue1();
            String tagvalue2 = cart.getTagvalue2();
            String tagvalue3 = cart.getTagvalue3();
            for (GoodsData goodsData : goodsDatas) {
                // The count is parsed for every goods object but used only on a product id match.
                long count = NumberUtils.stringToLong(cart.getCount());
                if (cart.getProductid().equals(goodsData.getProductid())) {
                    String tags = cart.getTags();
                    double totalPrice =
                            goodsData.getTagPrice1(tagvalue1) + goodsData.getTagPrice2(tagvalue2) + goodsData.getTagPrice3(tagvalue3);
                    goodsData.setSelectCount(count);
                    goodsData.setSpecTags(tags);
                    goodsData.setSpecTagTotalPrice(totalPrice);
                    // The activity cart is updated only when the fragment is attached to a
                    // SellerActivity, but total grows either way.
                    if (activity != null && activity instanceof SellerActivity) {
                        ((SellerActivity) activity).updateCarItem(goodsData);
                        refreshSelectCount(goodsData);
                    }
                    total += count;
                }
            }
        }
        if (cartMode) {
            ((SellerActivity) activity).showAnotherOrder();
        }
        // This shop's restored count is subtracted from the stored cart count, e.g. a saved 10 and
        // a total of 4 leave 6.
        CartStorage.saveCartCount((int) (CartStorage.getSavedCartCount() - total));
    }


    private void loadCart(LatLng loc, String sellerId) {
        UserApi.loadCart(loc, sellerId, new ActionListener<CartBean>() {
            @Override
            public void onBegin() {
                super.onBegin();
                // onEnd hides the loading state and calls the base onComplete.
                showMessage("", false);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                showLoading(false);
                SellerGoodsFragment.this.onComplete();
            }


            @Override
            public void onValue(CartBean cartBean) {
                super.onValue(cartBean);
                if (cartBean == null) {
                    return;
                }
                // Only the first cart info is applied. A null bean or an empty list leaves the
                // selections unchanged.
                List<CartBean.CartInfo> list = cartBean.getCartInfos();
                if (!ListUtils.isEmpty(list)) {
                    CartBean.CartInfo cartInfo = list.get(0);
                    applyCartInfo(cartInfo);
                }
            }
        });
    }

    /**
     * The seller id given here is used only when SellerActivity.currentSellerId is empty at
     * initView.
     */
    public static SellerGoodsFragment newInstance(String sellerId) {
        SellerGoodsFragment pageFragment = new SellerGoodsFragment();
        pageFragment.sellerId = sellerId;
        return pageFragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_seller_goods;
    }


    private void loadSellerDetails() {
        // Details are fetched only while the container has no area id (0); on success they fill in
        // its agent and area ids.
        if (listContainer.getAreaid() == 0) {
            ShopApi.getInstance().getSellerInfo(sellerId, new ConvertingHttpCallback<SellerDetailsBean>(SellerDetailsBean.class) {
                @Override
                public void handleSuccess(SellerDetailsBean data) {
                    listContainer.setAgentid(data.getAgentid());
                    listContainer.setAreaid(data.getAreaid());
                }
            }
            );
        }
    }


    @Override
    protected void initView() {
        // A failure while reading the extras is printed, and goodsId or buyInfoList keep their
        // earlier values.
        try {
            goodsId = activity.getIntent().getStringExtra("sellre_goods_id_key");

            activity.getIntent().getStringExtra("sellre_goods_type_page");
            //接收 套餐订单列表
            buyInfoList = (List<BuyInfo>) activity.getIntent().getSerializableExtra("seller_another_order_key");

        } catch (Exception e) {
            e.printStackTrace();
        }

        listContainer=(ListContainer) rootView.findViewById(R.id.contain_lay);
        // currentSellerId wins whenever it is non-empty; otherwise the id from newInstance stays.
        if (StringUtils.isEmpty(sellerId))
            sellerId = SellerActivity.currentSellerId;
        else if (!StringUtils.isEmpty(SellerActivity.currentSellerId))
            sellerId = SellerActivity.currentSellerId;
        loadSellerDetails();
    }

    @Override
    protected void loadData() {
        // Fetches only when no catalogs are held, so an already filled fragment does not refetch.
        if (catalogList == null || catalogList.size() == 0) {
            showLoading(true);
            loadBoughtList();
        }
    }


    @Override
    public void onDataLoaded(int resp, String json) {
        // Only resp 1 is parsed; for any other code the method just clears the loading state.
        if (resp == 1) {
            Logger.json(json);
            productBean = GsonUtils.fromJson(json, ProductBean.class);
            if (productBean != null && "ok".equals(productBean.result)) {
                List<CatalogData> catalogs = new ArrayList();
                // 左边 目录List
                goodsList.clear();
                List<CatalogData> productList = productBean.productList;
                if (productList != null && productList.size() > 0) {
                    // New catalogs are appended after any bought catalog already added by
                    // loadBoughtList, which is also where the list gets cleared.
                    catalogList.addAll(productBean.productList);
                    int catalogSize = catalogList.size();//所有的目录大小;
                    for (int i = 0; i < catalogSize; i++) {
                        // Empty catalogs are skipped, so they get no summary entry.
                        if (catalogList.get(i).goodsList == null || catalogList.get(i).goodsList.size() == 0)
                            continue;

                        // Summary catalog holding the id, name and goods count. Each goods entry
                        // links to it and copies its name.
                        CatalogData itemData = new CatalogData(catalogList.get(i).catalogid, catalogList.get(i).getCatalogname(), catalogList.get(i).goodsList.size());
                        catalogs.add(itemData);
                        for (int k = 0; k < catalogList.get(i).goodsList.size(); k++) {
                            catalogList.get(i).goodsList.get(k).catalogData = itemData;
                            catalogList.get(i).goodsList.get(k).catalogname = itemData.getCatalogname();
                        }
                        goodsList.addAll(catalogList.get(i).goodsList);

                        // Catalogs marked "1" as required are registered by name and id with both
                        // the activity and the container.
                        if ("1".equals(catalogList.get(i).is_required)) {
                            if (activity != null) {
                                ((SellerActivity) activity).setCatalogIds(catalogList.get(i).getCatalogname(), catalogList.get(i).catalogid);
                                listContainer.setMandatoryCatalogName(catalogList.get(i).getCatalogname(),catalogList.get(i).catalogid);
                            }
                        }
                    }

                    for (int i = 0; i < goodsList.size(); i++) {
                        // pos is the index in the flattened list: if the first catalog holds 3
                        // goods they get 0 to 2, and the next catalog starts at 3.
                        goodsList.get(i).pos = i;
                        if (!StringUtils.isEmpty(goodsId) && goodsId.equals(goodsList.get(i).productid)) {
                            GoodsData gg = goodsList.get(i);

                        }
                    }
                    listContainer.updateData(catalogs, goodsList, goodsId);
                    // Add actions on goods rows are routed to the activity.
                    listContainer.setAddClick((SellerActivity) activity);

                }
            }
            //购物车列表
            if (buyInfoList != null && buyInfoList.size() > 0) {
                // Package items take precedence, and the cart is not restored in that case.
                applyAnotherOrder();
            } else {
                // Without a seller id, no cart is restored.
                if (!StringUtils.isEmpty(sellerId))
                    if (UserInfo.isLogin()) {
                        loadCart(UserApp.location, sellerId);
                    } else {
                        // Guests get the locally stored goods for this seller.
                        List<GoodsData> list = CartStorage.getGoodsByShop(sellerId);
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                ((SellerActivity) activity).updateCarItem(list.get(i));
                                refreshSelectCount(list.get(i));
                            }
                            if (cartMode)
                                ((SellerActivity) activity).showAnotherOrder();
                        }
                    }
            }
        }

        // Runs for every resp. On the server-cart path, loadCart's onEnd hides loading again.
        showLoading(false);
    }

    public void refreshGoodsAdapter() {
        // Redraws every row, and does nothing before the container and its adapter exist.
        if (listContainer != null&&listContainer.goodsAdapter!=null) {
                listContainer.goodsAdapter.notifyDataSetChanged();
        }
    }

    public ShopGoodsAdapter getGoodsAdapter() {
        // The container is null until initView has found it.
        if (listContainer == null) {
            return null;
        }
        return listContainer.goodsAdapter;
    }

    public GoodsTypeAdapter getTypeAdapter() {
        if (listContainer == null) return null;
        return listContainer.typeAdapter;
    }

    /**
     * 刷新 所选购商品数量 加入购物车
     */
    public void refreshSelectCount(GoodsData goods) {
        // Sums every cart entry of the product, then writes that total into each adapter row with
        // the same product id, because a product can be listed under both the bought catalog and
        // its own catalog. Only rows whose count differs are rewritten, and exceptions are only
        // logged.
        try {
            long selectedCount = getSelectedCount(goods.productid);
            ShopGoodsAdapter adapter = getGoodsAdapter();
            if (adapter == null) return;
            List<GoodsData> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (goods.productid.equals(data.get(i).productid)) {
                    if (selectedCount != data.get(i).getSelectCount()) {
                        GoodsData gd = data.get(i);
                        gd.setSelectCount(selectedCount);
                        getGoodsAdapter().setData(i, gd);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }

    /**
     * 获取商品 加入购物车数量
     */
    public long getSelectedCount(String productId) {
        try {
            // Entries in the activity cart with the same product id are added together, e.g. two
            // entries with counts 2 and 1 give 3. Any exception returns 0.
            List<GoodsData> data = SellerActivity.carAdapter.getData();
            long totalCount = 0;
            for (int i = 0; i < data.size(); i++) {
                if (productId.equals(data.get(i).productid)) {
                    totalCount += data.get(i).getSelectCount();
                }
            }
            return totalCount;
        } catch (Exception e) {
            Logger.e(e, "E");
            return 0;
        }
    }

    public void loadBoughtList() {
        // Cleared first so that the bought catalog, when fetched, lands before the seller catalogs
        // that onDataLoaded appends.
        catalogList.clear();
        final MyHttpParams params = new MyHttpParams();
        // A false result from addUserKey means no logged-in user, so products load directly
        // without the bought catalog.
        if (!params.addUserKey()) {//用户没登录
            getPresenter().loadSellerProducts(sellerId);
        } else {
            params.addParams("sellerid", sellerId);
            PostRequest post = OkGo.post(HostConfig.actionUrl + "user_seller_bought_list").tag(this);
            post.params(params.getParams()).execute(new StringCallback() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    getPresenter().loadSellerProducts(sellerId);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body();
                    Logger.json(json);
                    try {
                        CatalogData catalogData = GsonUtils.fromJson(json, CatalogData.class);
                        if (catalogData != null && "ok".equals(catalogData.result)) {
                            List<GoodsData> list=catalogData.goodsList;
                            if(list!=null&&list.size()>0) {
                                // The bought catalog is kept only when it has goods, and it gets
                                // the fixed id "-1" and the name 买过.
                                catalogData.listCount = list.size();
                                catalogData.setCatalogname ("买过");
                                catalogData.catalogid="-1";
                                catalogList.add(catalogData);
                            }
                        }
                    }catch (Exception e){
                        Logger.e(e,"E");
                    }
                }
            });
        }
    }
}
