/*
 * Shows one goods item in a draggable detail sheet over a dimmed background, with a cart sheet of
 * its own that starts from the cart list held in SellerActivity's static carAdapter and uses the
 * seller in SellerActivity.currentSeller. initPresenter reads the seller and goods, builds the
 * sorted full-reduction tiers and calls initViews2, which creates shopCarView and the cart list
 * and posts a first cart recalculation; initListeners relies on that shopCarView. Every quantity
 * change from the add button, the cart rows or the spec dialog ends in updateCart or
 * updateCartWithSpecs. Those methods re-total the cart, apply the reached tier, refresh the
 * summary and sync the detail counter. updateCart also broadcasts the change under "handleCar" or
 * "handleCar_spec". Checkout hands the cart list and amounts to OrderConfirmActivity and closes
 * this screen.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.ui.home.adapter.CarAdapter;
import com.veltatec.jxfuser.ui.home.bean.FullPromotionInfo;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.home.bean.SellerDetailsBean;
import com.veltatec.jxfuser.ui.order.activity.OrderConfirmActivity;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.UiUtils;
import com.veltatec.jxfuser.view.AddWidget;
import com.veltatec.jxfuser.view.AddWidgetSpec;
import com.veltatec.jxfuser.view.MaxHeightRecyclerViewC;
import com.veltatec.jxfuser.view.ShopCarView;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.veltatec.jxfuser.view.dialog.SpecSelectDialog;
import com.veltatec.jxfuser.view.dialog.WebShareDialog;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AddWidget.AddWidgetListener so that the detail's own plus and minus widget reports to
 * onPlus and onMinus here, while the cart rows report through addWidgetListener.
 */
@CreatePresenter(InfoDataPresenter.class)
public class SellerGoodsActivity extends BaseMvpActivity<MvpView, InfoDataPresenter> implements MvpView, AddWidget.AddWidgetListener {
    /**
     * Holds up to three full-reduction tiers, added in initPresenter from the seller's enabled
     * slots and sorted in FullPromotionInfo's natural order; updatePromotion treats index 0 as the
     * first threshold to reach, then 1, then 2.
     */
    private final List<FullPromotionInfo> promotions = new ArrayList<>();
    /**
     * Read from the intent and used only to build the sellerid string for sharing.
     */
    private int parentIndex;
    /**
     * Stays -1 when the intent gives no position; it is sent as "position" in the handleCar
     * broadcast only for the goods shown here, and is also packed into the share sellerid.
     */
    private int childIndex = -1;
    /**
     * Built in initViews from the image base plus productimage; the full-screen preview and the
     * share info both reuse it.
     */
    private String imageUrl;
    private String mandatoryCatalogName;//前面页面传递的必选分类名称，显示在弹框提示中
    private String mandatoryCatalogId;//前面页面传递的必选分类一级菜单id
    /**
     * Discount of the tier the cart has reached, reset to zero and recomputed by every
     * updatePromotion call; the cart methods subtract it before updating the summary, and checkout
     * adds it back to shopCarView.getAmount() for pay_money_key.
     */
    private BigDecimal promotionAmount = BigDecimal.ZERO;
    @BindView(R.id.ivGoodsShare)
    ImageView ivGoodsShare;
    @BindView(R.id.ib_seller_goods_back)
    ImageButton mIbBack;
    @BindView(R.id.iv_goods_details_img)
    ImageView mIvGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView mTextGoodsName;
    @BindView(R.id.tv_goods_order)
    TextView mTextGoodsOrder;
    @BindView(R.id.tv_goods_desc)
    TextView mTextGoodsDesc;
    @BindView(R.id.tv_goods_price)
    TextView mTextGoodsPrice;
    @BindView(R.id.tv_goods_discount_desc)
    TextView mTextDiscountDesc;
    @BindView(R.id.tv_goods_discount_tag)
    TextView mTextDiscountTag;
    @BindView(R.id.tv_goods_buy_give_desc)
    TextView mTextBuyGiveDesc;
    @BindView(R.id.ll_goods_discount)
    LinearLayout mLlGoodsDiscount;
    @BindView(R.id.tvAddCar)
    TextView tvAddCar;
    @BindView(R.id.ll_seller_goods_context)
    LinearLayout mLlContext;
    @BindView(R.id.tv_goods_maxcount)
    TextView mTextMaxCount;
    @BindView(R.id.tv_goods_stock_num)
    TextView mTextGoodsStockNum;
    @BindView(R.id.view_goods_bg)
    View mViewBg;
    @BindView(R.id.tv_goods_selltime)
    TextView mTextGoodsSelltime;

    @BindView(R.id.tv_goods_details_ok)
    TextView mTextDetailsOk;
    /**
     * Both tips show the same text; the bottom tip's visibility is what marks a tip as active, and
     * the top tip is hidden while the cart sheet is expanded or sliding.
     */
    public TextView promotionTip;
    public TextView promotionTipBottom;

    /**
     * Sheet for the detail card; its peek height is the full screen height, and reaching
     * STATE_HIDDEN closes the activity.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private RelativeLayout bottomSheetLayout;
    /**
     * Sheet for the cart list; updatePromotion and the cart callbacks read its state to decide
     * whether the top promotion tip may show.
     */
    private BottomSheetBehavior<View> carSheetBehavior;
    /**
     * Set only when Glide delivers a BitmapDrawable; until then it is null and shareGoods opens no
     * dialog.
     */
    private Bitmap goodsBitmap;
    //intent传递过来的数据
    private GoodsData goods;

    /**
     * Taken from SellerActivity.currentSeller in initPresenter; when that is null the activity
     * finishes before any views are set up.
     */
    private SellerDetailsBean sellerDetails;
    private ShopCarView shopCarView;
    private RelativeLayout carBar;
    /**
     * Built over carList, which holds the same GoodsData objects as SellerActivity's cart list,
     * since ArrayList.addAll copies references, so count changes here show on those objects too.
     */
    private CarAdapter carAdapter;
    private CoordinatorLayout coordinatorLayout;
    private View bottomPriceView;
    private TextView priceText;
    private AddWidget addWidget;

    /**
     * Finishes with a fade in and out instead of the default transition; back, the back button and
     * checkout all close through here.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Runs when the spec dialog confirms a choice: it shows the counter in place of the add text,
     * re-totals the cart, and warns once when the count first passes the discounted quantity.
     */
    private final SpecSelectDialog.OnSpecConfirmListener carSpecListener = new SpecSelectDialog.OnSpecConfirmListener() {
        @Override
        public void onConfirm(GoodsData data) {
            addWidget.setVisibility(View.VISIBLE);
            tvAddCar.setVisibility(View.GONE);
            updateCart(data);
            int sellcount0 = NumberUtils.stringToInt(data.sellcount0);
            // The toast fires only when the count is exactly one above sellcount0, e.g. sellcount0
            // 3 and count 4, so later additions stay silent; sellcount0 0 means no limit and no
            // toast.
            if (data.getSelectCount() == sellcount0 + 1) {
                if (sellcount0 != 0) {
                    String tips = String.format(getString(R.string.str_discount_over) + "%d" + getString(R.string.str_piece) + "，" + getString(R.string.str_exceed_part) + "%d" + getString(R.string.str_piece_original_price), sellcount0, sellcount0);
                    ToastUtils.showCenterToast(tips);
                }
            }
        }
    };


    /**
     * 清空购物车
     */
    private void clearCart() {
        // The rows are shared objects, so each count is set to zero before the list is dropped;
        // otherwise other screens holding the same objects would keep the old counts.
        List<GoodsData> lastList = carAdapter.getData();
        for (int i = 0; i < lastList.size(); i++) {
            lastList.get(i).setSelectCount(0);
        }
        carAdapter.setNewData(new ArrayList<>());
        shopCarView.setBadgeCount(0);
        shopCarView.updateSummary(BigDecimal.valueOf(0.0), BigDecimal.valueOf(0.0), 0);
        // Broadcasts "clearCar" so that receivers elsewhere can empty their own cart state as
        // well.
        Intent intent = new Intent("clearCar");
        sendBroadcast(intent);
        // Resets the detail counter and swaps it back to the add text, matching the state of an
        // item with no count.
        addWidget.updateCount(0);
        addWidget.setVisibility(View.GONE);
        tvAddCar.setVisibility(View.VISIBLE);
    }

    /**
     * 改变购物车
     */

    private void updateCart(GoodsData data) {
        // While the seller does not accept orders, any cart change empties the whole cart instead
        // of being applied.
        if (!sellerDetails.isBuy()) {
            clearCart();
            return;
        }
        GoodsData mGoodsdDetails = data;
        // Running totals for the whole cart, rebuilt from scratch on every call rather than
        // adjusted by the change.
        BigDecimal packageFee = BigDecimal.ZERO, originalPrice = BigDecimal.ZERO;
        BigDecimal priceAmount = BigDecimal.ZERO;
        int quantity = 0;

        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED && data.getId().equals(goods.getId())) {
            data.getSelectCount();
            goods.getSelectCount();
        }

        carAdapter.notifyDataSetChanged();
        List<GoodsData> currentDataList = carAdapter.getData();
        // flag keeps the index of a row to remove after the loop, since removing inside it would
        // shift later indices; flag2 records whether data's id was already in the cart.
        int flag = -1;
        boolean flag2 = false;
        for (int i = 0; i < currentDataList.size(); i++) {
            GoodsData foodBean = currentDataList.get(i);
            // Rows are matched by getId, while updateCountByProduct groups by productid, so
            // several rows may share one productid.
            if (foodBean.getId().equals(data.getId())) {
                if (data.getSelectCount() == 0) {
                    flag = i;
                } else {
                    // A non-zero count replaces the stored row with data, and the totals below
                    // then use the new object.
                    carAdapter.setData(i, data);
                    foodBean = data;
                }
                flag2 = true;
            }
            quantity += foodBean.getSelectCount();
            packageFee = packageFee.add(foodBean.getPackageFee().multiply(new BigDecimal(foodBean.getSelectCount())));
            //超出限购数量的部分按原价计算，限购数量内按优惠价计算
            int sellcount = NumberUtils.stringToInt(foodBean.sellcount0);
            // Only the first sellcount units get the discounted price: with price 8, price0 10,
            // sellcount 2 and count 5, the amount is 3 × 10 + 2 × 8 = 46 against an original 50;
            // sellcount 0 charges every unit at price.
            if (foodBean.getSelectCount() > sellcount && sellcount != 0) {
                priceAmount = priceAmount.add(foodBean.getPrice0().multiply(new BigDecimal(foodBean.getSelectCount() - sellcount))).add(foodBean.getPrice().multiply(new BigDecimal(sellcount)));
            } else {
                priceAmount = priceAmount.add(foodBean.getPrice().multiply(new BigDecimal(foodBean.getSelectCount())));
            }
            originalPrice = originalPrice.add(foodBean.getPrice0().multiply(new BigDecimal(foodBean.getSelectCount())));

        }//for
        // A zero count removes the row found in the loop; a new item with a positive count is
        // appended and its totals added here, as the loop never saw it.
        if (flag >= 0) {
            carAdapter.remove(flag);
        } else if (!flag2 && data.getSelectCount() > 0) {
            carAdapter.addData(data);
            packageFee = packageFee.add(data.getPackageFee().multiply(new BigDecimal(data.getSelectCount())));
            int sellcount = NumberUtils.stringToInt(data.sellcount0);
            if (data.getSelectCount() > sellcount && sellcount != 0) {
                priceAmount = priceAmount.add(data.getPrice0().multiply(new BigDecimal(data.getSelectCount() - sellcount))).add(data.getPrice().multiply(new BigDecimal(sellcount)));
            } else {
                priceAmount = priceAmount.add(data.getPrice().multiply(new BigDecimal(data.getSelectCount())));
            }
            originalPrice = originalPrice.add(data.getPrice0().multiply(new BigDecimal(data.getSelectCount())));
            quantity += data.getSelectCount();
        }
        shopCarView.setBadgeCount(quantity);
        shopCarView.setPackageFee(packageFee);
        // updatePromotion must run before the subtraction, since it resets promotionAmount and
        // sets the discount for the new totals.
        updatePromotion(priceAmount, originalPrice, packageFee);
        priceAmount = priceAmount.subtract(promotionAmount);
        // The third argument is the row count of the adapter, not the number of units; the units
        // go to the badge above.
        shopCarView.updateSummary(priceAmount, originalPrice, carAdapter.getItemCount());

        // The fee is rounded to two places with HALF_UP and then shown through doubleValue, so
        // trailing zeros drop, e.g. 2.50 is shown as ¥2.5.
        if (packageFee.doubleValue() > 0) {
            bottomPriceView.setVisibility(View.VISIBLE);
            priceText.setText("¥" + packageFee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        } else {
            bottomPriceView.setVisibility(View.INVISIBLE);
        }

        //同步详情page和列表page的选中数量
        updateCountByProduct(data.productid);

        // Goods with specs go out as "handleCar_spec"; the others go as "handleCar", with the list
        // position only when the changed item is the one shown here.
        if (mGoodsdDetails.getSpecList().size() > 0) {
            Intent intent = new Intent("handleCar_spec");
            intent.putExtra("foodbean", data);
            sendBroadcast(intent);
        } else {
            Intent intent = new Intent("handleCar");
            if (data.getId().equals(goods.getId())) {
                intent.putExtra("position", childIndex);
            }
            intent.putExtra("foodbean", data);
            sendBroadcast(intent);
        }
    }

    //或得购物车里面有规格的商品
    private void updateCartWithSpecs(GoodsData data) {
        if (!sellerDetails.isBuy()) {
            clearCart();
            return;
        }
        BigDecimal packageFee = BigDecimal.ZERO, originalPrice = BigDecimal.ZERO;
        BigDecimal priceAmount = BigDecimal.ZERO;
        int quantity = 0;

        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED && data.getId().equals(goods.getId())) {
            data.getSelectCount();
            goods.getSelectCount();
        }

        List<GoodsData> currentDataList = carAdapter.getData();
        for (int i = 0; i < currentDataList.size(); i++) {
            GoodsData foodBean = currentDataList.get(i);
            quantity += foodBean.getSelectCount();
            packageFee = packageFee.add(foodBean.getPackageFee().multiply(new BigDecimal(foodBean.getSelectCount())));
            int sellcount = NumberUtils.stringToInt(foodBean.sellcount0);
            if (foodBean.getSelectCount() > sellcount && sellcount != 0) {
                priceAmount = priceAmount.add(foodBean.getPrice0().multiply(new BigDecimal(foodBean.getSelectCount() - sellcount))).add(foodBean.getPrice().multiply(new BigDecimal(sellcount)));
            } else {
                priceAmount = priceAmount.add(foodBean.getPrice().multiply(new BigDecimal(foodBean.getSelectCount())));
            }
            originalPrice = originalPrice.add(foodBean.getPrice0().multiply(new BigDecimal(foodBean.getSelectCount())));
        }
        shopCarView.setBadgeCount(quantity);
        shopCarView.setPackageFee(packageFee);
        updatePromotion(priceAmount, originalPrice, packageFee);
        priceAmount = priceAmount.subtract(promotionAmount);
        shopCarView.updateSummary(priceAmount, originalPrice, carAdapter.getItemCount());

        if (packageFee.doubleValue() > 0) {
            bottomPriceView.setVisibility(View.VISIBLE);
            priceText.setText("¥" + packageFee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        } else {
            bottomPriceView.setVisibility(View.INVISIBLE);
        }
        //同步详情page和列表page的选中数量
        updateCountByProduct(data.productid);
    }


    /**
     * 设置优惠金额和优惠提示
     */
    private void updatePromotion(BigDecimal priceAmount, BigDecimal originalPrice, BigDecimal packageFee) {
        // Any failure is only logged; promotionAmount has already been reset, so a failed call
        // leaves no discount applied.
        try {
            int size = promotions.size();
            promotionAmount = BigDecimal.ZERO;
            // The equality is checked on double values, so a cart with any discounted units at a
            // lower price shows no tier tip and gets no tier discount.
            if (priceAmount.doubleValue() == originalPrice.doubleValue() && promotions.size() > 0 && carAdapter.getItemCount() > 0) {
                promotionTipBottom.setVisibility(View.VISIBLE);
                if (carSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    promotionTip.setVisibility(View.GONE);
                } else {
                    promotionTip.setVisibility(View.VISIBLE);
                }

                double actualTotalPrice = priceAmount.doubleValue() + packageFee.doubleValue();
                // Below the first threshold the tip says how much more is needed; the
                // promotionAmount declared on the next line is a local String, so the field stays
                // zero in this branch.
                if (actualTotalPrice < promotions.get(0).startMoney) {
                    String moreAmount = NumberUtils.formatDoubleTrim(promotions.get(0).startMoney - actualTotalPrice);
                    String promotionAmount = NumberUtils.formatDoubleTrim(promotions.get(0).amount);
                    promotionTip.setText(Html.fromHtml(getResources().getString(R.string.promotion_processing_text, moreAmount, promotionAmount)));
                    promotionTipBottom.setText(Html.fromHtml(getResources().getString(R.string.promotion_processing_text, moreAmount, promotionAmount)));
                } else if (size > 1 && actualTotalPrice < promotions.get(1).startMoney) {
                    String fullMoney1 = NumberUtils.formatDoubleTrim(promotions.get(0).amount);
                    String fullMoney2 = NumberUtils.formatDoubleTrim(promotions.get(1).startMoney - actualTotalPrice);
                    String offMoney = NumberUtils.formatDoubleTrim(promotions.get(1).amount);
                    promotionTip.setText(Html.fromHtml(getResources().getString(R.string.second_promotion_text, fullMoney1, fullMoney2, offMoney)));
                    promotionTipBottom.setText(Html.fromHtml(getResources().getString(R.string.second_promotion_text, fullMoney1, fullMoney2, offMoney)));
                    promotionAmount = new BigDecimal(promotions.get(0).amount);
                } else if (size > 2 && actualTotalPrice < promotions.get(2).startMoney) {
                    String fullMoney1 = NumberUtils.formatDoubleTrim(promotions.get(1).amount);
                    String fullMoney2 = NumberUtils.formatDoubleTrim(promotions.get(2).startMoney - actualTotalPrice);
                    String offMoney = NumberUtils.formatDoubleTrim(promotions.get(2).amount);
                    promotionTip.setText(Html.fromHtml(getResources().getString(R.string.second_promotion_text, fullMoney1, fullMoney2, offMoney)));
                    promotionTipBottom.setText(Html.fromHtml(getResources().getString(R.string.second_promotion_text, fullMoney1, fullMoney2, offMoney)));
                    promotionAmount = new BigDecimal(promotions.get(1).amount);
                } else {
                    String fullMoney = NumberUtils.formatDoubleTrim(promotions.get(size - 1).startMoney);
                    String offMoney = NumberUtils.formatDoubleTrim(promotions.get(size - 1).amount);
                    promotionTip.setText(Html.fromHtml(getResources().getString(R.string.third_promotion_text, fullMoney, offMoney)));
                    promotionTipBottom.setText(Html.fromHtml(getResources().getString(R.string.third_promotion_text, fullMoney, offMoney)));

                    promotionAmount = new BigDecimal(promotions.get(size - 1).amount);
                }
            } else {
                promotionTip.setVisibility(View.GONE);
                promotionTipBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(e, "E");
        }
    }

    /**
     * Passes the intent's agentid through to the order page unchanged.
     */
    private String getAgentId() {
        return getIntent().getStringExtra("agentid");
    }

    /**
     * Passes the intent's areaid through to the order page, with 0 when the intent has none.
     */
    private int getAreaId() {
        return getIntent().getIntExtra("areaid", 0);
    }

    /**
     * Builds the cart sheet from SellerActivity's cart rows and wires its sheet callbacks, then
     * posts the first cart recalculation. goods must already be read from the intent, as addWidget
     * is bound to it at once.
     */
    private void initViews2() {
        coordinatorLayout = findViewById(R.id.coordinator_layout);

        addWidget = findViewById(R.id.view_add_widget);
        addWidget.bind(this, this.goods);
        addWidget.setState(goods.getSelectCount());

        promotionTip = findViewById(R.id.promotion_discount);
        promotionTipBottom = findViewById(R.id.promotion_discount_bottom);
        shopCarView = findViewById(R.id.view_car);
        carBar = findViewById(R.id.box_car);
        bottomPriceView = findViewById(R.id.bottom_price_view);
        priceText = findViewById(R.id.tv_price);
        View shadow = findViewById(R.id.view_shadow);

        MaxHeightRecyclerViewC recyclerView = findViewById(R.id.recycler_view_car);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        ((androidx.recyclerview.widget.DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        final ArrayList<GoodsData> carList = new ArrayList<>();
        if (SellerActivity.carAdapter != null)
            carList.addAll(SellerActivity.carAdapter.getData());

        carAdapter = new CarAdapter(carList, addWidgetListener);
        // Leaves a 75dp empty footer after the last row.
        View footerView = new View(activity);
        int height = UiUtils.dpToPx(activity, 75.0);
        footerView.setMinimumHeight(height);
        carAdapter.addFooterView(footerView);
        carAdapter.bindToRecyclerView(recyclerView);

        carSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.sheet_car));
        carSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // locked is set false on each state change and true during sliding; ShopCarView
                // reads it elsewhere.
                shopCarView.locked = false;
                // When a drag starts while the list is scrolled away from its first row, the sheet
                // is set back to expanded, so the drag does not collapse the cart.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (manager != null) {
                        int pos = manager.findFirstCompletelyVisibleItemPosition();
                        if (pos != 0) {
                            carSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                }
                // When the cart closes, the top promotion tip comes back, but only if the bottom
                // tip marks a tip as active.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    shadow.setVisibility(View.GONE);
                    if (promotionTipBottom.getVisibility() == View.VISIBLE) {
                        promotionTip.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                shopCarView.locked = true;
                shadow.setVisibility(View.VISIBLE);
                if (promotionTipBottom.getVisibility() == View.VISIBLE) {
                    promotionTip.setVisibility(View.GONE);
                }

                // The shadow fades in with the slide, from fully clear at offset 0 to opaque at 1.
                shadow.setAlpha(slideOffset);
            }
        });
        // Any touch on the shadow closes the cart and is consumed, so it does not reach the views
        // beneath.
        shadow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                carSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });
        shopCarView.setBehavior(carSheetBehavior);


        // Runs after layout. If carList was still empty at creation, it fills it again from
        // SellerActivity's cart. It then sets the fee texts and cart bar state and runs the first
        // recalculation.
        shopCarView.post(new Runnable() {
            @Override
            public void run() {
                if ((carList == null || carList.size() == 0) && SellerActivity.carAdapter != null) {
                    carList.addAll(SellerActivity.carAdapter.getData());
                    carAdapter.notifyDataSetChanged();
                }
                if (sellerDetails == null) {
                    return;
                }
                double fee_start0 = NumberUtils.stringToDouble(sellerDetails.fee_start);
                double deliver_fee0 = NumberUtils.stringToDouble(sellerDetails.deliver_fee);
                double deliver_fee_custom0 = NumberUtils.stringToDouble(sellerDetails.deliver_fee0);
                shopCarView.setFeeStart(fee_start0);
                shopCarView.updatePriceText(deliver_fee0, deliver_fee_custom0);

                // The business-hours text is set first and is replaced by the select-goods text
                // below whenever the seller accepts orders.
                if (!sellerDetails.isState()) {
                    shopCarView.setTextNonselect(getString(R.string.str_business_hours) + sellerDetails.getBusinessTime());
                }
                if (sellerDetails.isBuy()) {
                    carBar.setBackgroundResource(R.drawable.cart_bar_bg_open);
                    shopCarView.setCarLimitVisibility(View.VISIBLE);
                    shopCarView.setTextNonselect(getString(R.string.select_the_goods));
                } else {
                    shopCarView.updateSummary(BigDecimal.ZERO, BigDecimal.ZERO, 0);
                    carBar.setBackgroundResource(R.drawable.cart_bar_bg_closed);
                    shopCarView.setCarLimitVisibility(View.GONE);
                    if (!sellerDetails.isOn()) {
                        shopCarView.setTextNonselect(getString(R.string.str_delivery_failed) + "，" + getString(R.string.str_all_unselect_car));
                    }
                }

                // Goods with specs are totalled as they stand, while plain goods pass through
                // updateCart, which also places them in the cart when their count is above zero.
                if (goods.getSpecList().size() > 0) {
                    updateCartWithSpecs(goods);
                } else {
                    updateCart(goods);
                }
                carAdapter.notifyDataSetChanged();
                mTextMaxCount.setVisibility(View.GONE);
                addWidget.setVisibility(View.VISIBLE);

                // Timed-sale goods hide both add controls and show the sell-time link; other goods
                // show the counter only while stock remains, else the max-count text.
                if (sellerDetails.isBuy()) {
                    if (goods.isSelltime()) {//限时销售
                        mTextGoodsSelltime.setVisibility(View.VISIBLE);
                        addWidget.setVisibility(View.GONE);
                        tvAddCar.setVisibility(View.GONE);
                    } else {
                        mTextGoodsSelltime.setVisibility(View.GONE);
                        mTextMaxCount.setVisibility(goods.getSurplusCount() > 0 ? View.GONE : View.VISIBLE);
                        addWidget.setVisibility(goods.getSurplusCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    mTextGoodsSelltime.setVisibility(View.GONE);
                    addWidget.setVisibility(View.GONE);
                    mTextMaxCount.setVisibility(View.GONE);
                    tvAddCar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        sellerDetails = SellerActivity.currentSeller;
        if (sellerDetails == null) {
            finish();
            return;
        }
        goods = (GoodsData) getIntent().getSerializableExtra("goods_details_key");
        parentIndex = getIntent().getIntExtra("parent_index", 0);
        childIndex = getIntent().getIntExtra("child_index", -1);
        mandatoryCatalogName = getIntent().getStringExtra("mandatoryCatalogName");//前面页面传递的必选分类名称，显示在弹框提示中
        mandatoryCatalogId = getIntent().getStringExtra("mandatoryCatalogID");
        // The list is cleared first, and a tier is added only when its enable flag is exactly "1".
        promotions.clear();
        if ("1".equals(sellerDetails.promotion_enable_1)) {
            promotions.add(new FullPromotionInfo(sellerDetails.promotion_start_1, sellerDetails.promotion_amount_1));
        }
        if ("1".equals(sellerDetails.promotion_enable_2)) {
            promotions.add(new FullPromotionInfo(sellerDetails.promotion_start_2, sellerDetails.promotion_amount_2));
        }
        if ("1".equals(sellerDetails.promotion_enable_3)) {
            promotions.add(new FullPromotionInfo(sellerDetails.promotion_start_3, sellerDetails.promotion_amount_3));
        }
        if (promotions.size() > 0) {
            Collections.sort(promotions);
        }
        initViews2();

        // The stock line is shown only for 5 or fewer left; above that it is made invisible and
        // emptied, still keeping its space in the layout.
        mTextGoodsStockNum.setText(getResources().getString(R.string.str_stock_num) + goods.getSurplusCount() + getResources().getString(R.string.str_piece));
        if (goods.getSurplusCount() <= 5) {
            mTextGoodsStockNum.setVisibility(View.VISIBLE);
        } else {
            mTextGoodsStockNum.setVisibility(View.INVISIBLE);
            mTextGoodsStockNum.setText("");
        }

        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        // Using the full screen height as peek height makes the collapsed state show the whole
        // detail card.
        bottomSheetBehavior.setPeekHeight(ScreenUtils.getRealScreenHeight(this));
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Logger.d("newState:" + newState);
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    closeActivity();
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                try {
                    Logger.d(Float.isNaN(slideOffset) + "BottomSheetDemo" + "slideOffset:" + slideOffset);
                    // Below the collapsed state the offset runs from 0 down to -1 at hidden, so
                    // the background fades with it, e.g. -0.5 gives 255 - 127 = 128.
                    if (slideOffset < 0) {
                        mViewBg.getBackground().setAlpha(255 - (int) (slideOffset * 255 * -1));
                    } else {
                        mViewBg.getBackground().setAlpha(255);
                    }
                } catch (Exception e) {
                    Logger.e(e, "e");
                }

            }
        });
        // The colour is set before the alpha, since the alpha is applied to the background
        // drawable.
        mViewBg.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black));
        mViewBg.getBackground().setAlpha(255);
        // Starts the card collapsed, which given the peek height shows it in full.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void initViews() {
        if (this.goods == null) {
            return;
        }

        imageUrl = UserApp.getImageBase() + this.goods.productimage;

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.place_image);
        // The custom target both shows the image and keeps its bitmap for sharing.
        Glide.with(activity).load(imageUrl)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        mIvGoodsImg.setImageDrawable(resource);
                        if (resource instanceof BitmapDrawable) {
                            goodsBitmap = ((BitmapDrawable) resource).getBitmap();
                        }
                    }
                });

        mTextGoodsName.setText(AppUtils.nullToEmpty(this.goods.getProductname()));
        mTextGoodsOrder.setText(getString(R.string.str_goods_order) + " " + this.goods.sellorders + getString(R.string.str_piece));
        mTextGoodsDesc.setText(AppUtils.defaultIfEmpty(this.goods.getProductdescription(), getString(R.string.merchant_no_description)));
        // Spec goods show a starting price followed by " 起 "; when sellprice differs from
        // sellprice0, the lowest original spec price follows, struck through.
        if (this.goods.getSpecList().size() > 0) {
            if (!this.goods.sellprice.equals(this.goods.sellprice0)) {
                SpanText.SpanBuilder spanBuilder = SpanText.from("¥");
                spanBuilder.relativeSize(0.6f);
                spanBuilder.text(this.goods.getStartingPrice());
                spanBuilder.bold();
                spanBuilder.text(" 起 ");
                spanBuilder.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.text_third));
                spanBuilder.relativeSize(0.6f);
                spanBuilder.text("¥" + this.goods.getMinSpecPrice0());
                spanBuilder.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.text_hint));
                spanBuilder.relativeSize(0.6f);
                spanBuilder.strikethrough();
                mTextGoodsPrice.setText(spanBuilder.build());
            } else {
                SpanText.SpanBuilder spanBuilder = SpanText.from("¥");
                spanBuilder.relativeSize(0.6f);
                spanBuilder.text(this.goods.getStartingPrice());
                spanBuilder.bold();
                spanBuilder.text(" 起 ");
                spanBuilder.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.text_third));
                spanBuilder.relativeSize(0.6f);
                mTextGoodsPrice.setText(spanBuilder.build());
            }
        } else {
            mTextGoodsPrice.setText(this.goods.getStrDetailsPrice());
        }
        // The discount panel hides only when both the limited count and the discount value are
        // empty; each of its two labels is then shown separately below.
        if (StringUtils.isEmpty(goods.sellcount0) && StringUtils.isEmpty(goods.selldiscount10)) {
            mLlGoodsDiscount.setVisibility(View.GONE);
        } else {
            mLlGoodsDiscount.setVisibility(View.VISIBLE);
            mTextDiscountDesc.setVisibility(View.GONE);
            mTextDiscountTag.setVisibility(View.GONE);
            int sellcount0 = NumberUtils.stringToInt(this.goods.sellcount0);
            if (this.goods.isSelldiscount()) {
                // The value is shown trimmed before the discount label, e.g. "8.5", and the tag
                // stays hidden when it parses to 0.
                double selldiscount10_ = NumberUtils.stringToDouble(this.goods.selldiscount10);
                mTextDiscountTag.setText(NumberUtils.formatDoubleTrim(selldiscount10_) + getString(R.string.str_discount_10));
                mTextDiscountTag.setVisibility(selldiscount10_ == 0 ? View.GONE : View.VISIBLE);
            }
            if (sellcount0 > 0) {
                mTextDiscountDesc.setText(getString(R.string.str_discount_quantity) + goods.sellcount0 + getString(R.string.str_piece_real_price));
                mTextDiscountDesc.setVisibility(View.VISIBLE);
            }
        }

        mTextBuyGiveDesc.setVisibility(View.VISIBLE);
        // A gift_type of "1" shows the buy-and-get text with a coupon; any other non-empty value
        // except "0" names the gift, and empty or "0" hides the line.
        if (!"0".equals(goods.gift_type) && !StringUtils.isEmpty(goods.gift_type)) {
            if ("1".equals(goods.gift_type)) {
                mTextBuyGiveDesc.setText(String.format(getString(R.string.str_gift_buy_tips) + "%s" + getString(R.string.str_give) + "%s" + getString(R.string.str_coupon), goods.gift_buy_count, goods.gift_free_count));
            } else {
                mTextBuyGiveDesc.setText(String.format(getString(R.string.str_gift_buy_tips) + "%s" + getString(R.string.str_give) + "%s" + getString(R.string.str_piece) + "%s", goods.gift_buy_count, goods.gift_free_count, goods.gift_name));
            }
        } else {
            mTextBuyGiveDesc.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListeners() {
        bindClick(ivGoodsShare, this::onShareClicked);

        bindClick(tvAddCar, this::onAddToCartClicked);

        shopCarView.setOnBuyListener(new ShopCarView.OnBuyListener() {
            @Override
            public void onBuyClick(View view) {
                //跳转到确认订单页面 加入了登录处理
                if (!UserInfo.isLoginSkip(activity)) {
                    return;
                }
                // When a mandatory category is set and no cart row belongs to it, a dialog names
                // that category and checkout stops.
                if (!checkMandatoryCatalog()) {
                    DialogBuilder dialogBuilder = new DialogBuilder(SellerGoodsActivity.this);
                    dialogBuilder.build();
                    dialogBuilder.setContent(String.format(getString(R.string.str_please_buy) + "[%s]" + getString(R.string.str_coordinates_buy), mandatoryCatalogName));
                    dialogBuilder.setNegativeButton(getString(R.string.str_thanks), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialogBuilder.show();
                    return;
                }
                Intent intent = new Intent(activity, OrderConfirmActivity.class);
                intent.putExtra("ordre_infos_key", (Serializable) carAdapter.getData());
                // Adds promotionAmount back to the summary amount, as the cart methods subtracted
                // it before calling updateSummary.
                intent.putExtra("pay_money_key", shopCarView.getAmount().add(promotionAmount));
                intent.putExtra("package_fee_key", shopCarView.getPackageFee());
                intent.putExtra("original_price0_key", shopCarView.getTotalPrice());
                intent.putExtra("agentid", getAgentId());
                intent.putExtra("areaid", getAreaId());
                startActivity(intent);
                // The detail screen closes after the order page starts.
                closeActivity();
            }
        });
    }

    private void onShareClicked(Object o) {
        shareGoods();
    }

    /**
     * Goods with specs open the spec dialog while the counter is below stock; plain goods go up by
     * one directly, and the count is checked against stock first.
     */
    private void onAddToCartClicked(Object o) {
        if (goods.getSpecList().size() > 0) {
            int realLimitCount = (int) goods.getSurplusCount();
            if (addWidget.getCount() < realLimitCount) {
                SpecSelectDialog dialog = new SpecSelectDialog(activity);

                dialog.show();
                dialog.bindGoods(goods);
                dialog.setOnConfirmListener(carSpecListener);
            } else {
                ToastUtils.showCenterToast(getString(R.string.goods_stock_insufficient));
            }
        } else {
            try {
                int selectCount = (int) goods.getSelectCount();
                // With 3 in stock and 3 already selected the add is refused with a toast, so the
                // count never goes past stock here.
                if (selectCount >= goods.getSurplusCount()) {
                    ToastUtils.showShortToast(ResourceUtils.getString(R.string.goods_stock_insufficient));
                    return;
                }
                goods.setSelectCount(selectCount + 1);
                updateCart(goods);
                shopCarView.iconView.setImageResource(R.drawable.ic_baseline_add_shopping_cart_24);
                int sellcount0 = NumberUtils.stringToInt(goods.sellcount0);
                if (goods.getSelectCount() == sellcount0 + 1) {
                    if (sellcount0 != 0) {
                        String tips = String.format(getString(R.string.str_discount_over) + "%d" + getString(R.string.str_piece) + "，" + getString(R.string.str_exceed_part) + "%d" + getString(R.string.str_piece_original_price), sellcount0, sellcount0);
                        ToastUtils.showCenterToast(tips);
                    }
                }

                // 购物车动画
                UiUtils.flyToCart(tvAddCar, shopCarView.location, activity, coordinatorLayout, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //同步详情页和购物车中该商品的选中数量
    private void updateCountByProduct(String id) {
        if (goods == null) {
            return;
        }

        if (!id.equals(goods.productid)) {
            return;
        }
        List<GoodsData> list = carAdapter.getData();

        long count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).productid)) {
                count += list.get(i).getSelectCount();
            }
        }
        goods.setSelectCount(count);
        addWidget.setCount(count);
        addWidget.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        tvAddCar.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 必选分类是否包含列表中
     */
    private boolean checkMandatoryCatalog() {
        if (StringUtils.isEmpty(mandatoryCatalogId)) {
            return true;
        }
        List<GoodsData> list = carAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            Logger.d(mandatoryCatalogId + " catalogname:" + list.get(i).catalogid);
            if (mandatoryCatalogId.equals(list.get(i).catalogid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles plus and minus on the cart rows, which have their own listener type separate from
     * the detail counter.
     */
    private final AddWidgetSpec.SpecListener addWidgetListener = new AddWidgetSpec.SpecListener() {
        @Override
        public void onSpecMinus(GoodsData data) {
            updateCart(data);
        }

        @Override
        public void onSpecPlus(View view, TextView textView, GoodsData data) {
            int sellcount0 = NumberUtils.stringToInt(data.getSellcount0());
            float sellDiscount = NumberUtils.stringToFloat(data.getSelldiscount10());
            long selectCount = data.getSelectCount();
            // When selldiscount10 parses to exactly 10 and the count has already passed a non-zero
            // sellcount0, the count is set back to sellcount0, the row text is reset and a limit
            // toast shows.
            if (sellDiscount == 10 && sellcount0 != 0 && selectCount > sellcount0) {
                textView.setText("" + sellcount0);
                ToastUtils.showCenterToast("限购菜品每单限购" + sellcount0 + "份，无法再添加数量。");
                data.setSelectCount(sellcount0);
                return;
            }
            updateCart(data);
            int sellcount = NumberUtils.stringToInt(data.sellcount0);
            if (data.getSelectCount() == sellcount + 1) {
                if (sellcount != 0) {
                    String tips = String.format(getString(R.string.str_discount_over) + "%d" + getString(R.string.str_piece) + "，" + getString(R.string.str_exceed_part) + "%d" + getString(R.string.str_piece_original_price), sellcount, sellcount);
                    ToastUtils.showCenterToast(tips);
                }
            }
        }
    };

    @Override
    public void onMinus(GoodsData data) {
        if (carAdapter.getData().size() > 0 && data.getSpecList().size() > 0) {
            carSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            updateCart(data);
        }
    }


    /**
     * Asks for confirmation first, then empties the cart and hides both promotion tips.
     */
    public void clearCar(View view) {
        UiUtils.showConfirmDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCart();
                promotionTip.setVisibility(View.GONE);
                promotionTipBottom.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPlus(View view, TextView textView, GoodsData data) {
        int sellcount0 = NumberUtils.stringToInt(data.getSellcount0());
        float sellDiscount = NumberUtils.stringToFloat(data.getSelldiscount10());
        long selectCount = data.getSelectCount();
        if (sellDiscount == 10 && sellcount0 != 0 && selectCount > sellcount0) {
            textView.setText("" + sellcount0);
            ToastUtils.showCenterToast("限购菜品每单限购" + sellcount0 + "份，无法再添加数量。");
            data.setSelectCount(sellcount0);
            return;
        }
        if (data.getSpecList().size() > 0) {
            //进入规格页
            int realLimitCount = (int) data.getSurplusCount();
            if (addWidget.getCount() < realLimitCount) {
                SpecSelectDialog dialog = new SpecSelectDialog(activity);

                dialog.show();
                dialog.bindGoods(data);
                dialog.setOnConfirmListener(carSpecListener);
            } else {
                ToastUtils.showCenterToast(getString(R.string.goods_stock_insufficient));
            }
        } else {
            try {
                updateCart(data);
                shopCarView.iconView.setImageResource(R.drawable.ic_baseline_add_shopping_cart_24);
                int sellcount = NumberUtils.stringToInt(data.sellcount0);
                if (data.getSelectCount() == sellcount + 1) {
                    if (sellcount != 0) {
                        String tips = String.format(getString(R.string.str_discount_over) + "%d" + getString(R.string.str_piece) + "，" + getString(R.string.str_exceed_part) + "%d" + getString(R.string.str_piece_original_price), sellcount, sellcount);
                        ToastUtils.showCenterToast(tips);
                    }
                }

                // 购物车动画
                UiUtils.flyToCart(view, shopCarView.location, activity, coordinatorLayout, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
        super.onBackPressed();
    }

    @OnClick({R.id.ib_seller_goods_back, R.id.tv_goods_details_ok, R.id.iv_goods_details_img, R.id.view_goods_bg, R.id.tv_goods_selltime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_seller_goods_back:
                closeActivity();
                break;
            case R.id.view_goods_bg:
                // Hiding the sheet closes the activity through the state callback set in
                // initPresenter.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.iv_goods_details_img:
                // Opens the goods image full screen from imageUrl, closable by tap and with no
                // download button.
                ImagePreview ip = ImagePreview.getInstance();
                ip.setContext(SellerGoodsActivity.this);
                ip.setImage(imageUrl);
                ip.setEnableClickClose(true);
                ip.setShowDownButton(false);
                ip.setErrorPlaceHolder(R.drawable.place_image);
                ip.start();
                break;
            case R.id.tv_goods_selltime:
                if (goods == null) {
                    return;
                }
                // Each time window reads start~stop, so two empty ends give "~". The first window
                // is always shown; the second and third are added on new lines unless they are all
                // zero or empty.
                String time1 = goods.selltime_start + "~" + goods.selltime_stop;
                String time2 = goods.selltime_start2 + "~" + goods.selltime_stop2;
                String time3 = goods.selltime_start3 + "~" + goods.selltime_stop3;
                // 第一个时段总是显示
                if (!"00:00:00~00:00:00".equals(time1)) {
                    "~".equals(time1);
                }
                if (!"00:00:00~00:00:00".equals(time2) && !"~".equals(time2)) {
                    time1 = time1 + "\n" + time2;
                }
                if (!"00:00:00~00:00:00".equals(time3) && !"~".equals(time3)) {
                    time1 = time1 + "\n" + time3;
                }
                showSelltimeDialog(time1);
                break;
            default:
                break;
        }
    }


    /**
     * Shares goods and seller texts with the goods image. sellerid packs the seller id,
     * parentIndex and childIndex, separated by commas. Images larger than 100 on both sides are
     * scaled to 100 × 100; without a loaded bitmap no dialog opens.
     */
    private void shareGoods() {
        if (sellerDetails == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = AppUtils.defaultIfEmpty(this.goods.getProductname(), sellerDetails.getSellername());
        shareInfo.shareContent = AppUtils.defaultIfEmpty(sellerDetails.getSellerannouncement(), getString(R.string.no_share_content));
        shareInfo.shareUrl = sellerDetails.shared_url;
        shareInfo.sellerid = sellerDetails.sellerid + "," + parentIndex + "," + childIndex;
        shareInfo.shareImageUrl = imageUrl;
        Bitmap bitmap = null;
        if (goodsBitmap != null && goodsBitmap.getHeight() > 100 && goodsBitmap.getWidth() > 100) {
            bitmap = Bitmap.createScaledBitmap(goodsBitmap, 100, 100, true);
        } else {
            bitmap = goodsBitmap;
        }

        if (bitmap != null) {
            shareInfo.shareImageBit = bitmap;
            WebShareDialog shareDialog = new WebShareDialog(this, 0);
            shareDialog.setShareInfo(shareInfo);
            shareDialog.show();
        }
    }

    //限售弹窗
    private void showSelltimeDialog(String textSpanned) {
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.build();
        dialogBuilder.setTitle(getString(R.string.str_selltime_title));
        dialogBuilder.setContent(textSpanned);
        dialogBuilder.setNegativeButton(getString(R.string.str_know), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialogBuilder.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_goods;
    }

    @Override
    public void onDataLoaded(int code, String msg) {

    }
}
