/*
 * Shows an order's details after it has been evaluated, using an OrderApi presenter. initViews
 * shows the loading state and requests the order by orderId; onDataLoaded receives code 0, parses
 * OrderDetails, stores the seller id and hands the data to bindOrderDetails. That method fills the
 * item list, seller header, fee and promotion rows, gifts and the total. initPresenter hides every
 * optional fee row first, so only rows whose amounts qualify become visible. A scroll listener
 * fades in the title bar, and the header buttons go back, open the user's evaluations, or open the
 * seller page.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.adapter.GiftBuyInfoAdapter;
import com.veltatec.jxfuser.adapter.OrderProductDetailAdapter;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.order.bean.BuyInfo;
import com.veltatec.jxfuser.ui.order.bean.OrderDetails;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.view.NestListView;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
订单评价成功页面
 */
@CreatePresenter(OrderApi.class)
@Route(path = "/ui/order/activity/EvaluateSuccessActivity")
public class EvaluateSuccessActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {
    /**
     * Filled from the route extra "order_id"; initViews sends it to viewOrder.
     */
    @Autowired(name = "order_id")
    String orderId;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_status_left)
    TextView tvStatusLeft;
    @BindView(R.id.tv_status_right)
    TextView tvStatusRight;
    @BindView(R.id.clTitle)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.state_view)
    MultiStateView stateView;
    @BindView(R.id.listView_shop)
    NestListView listViewShop;
    @BindView(R.id.ivSellerHead)
    RoundedImageView ivSellerHead;
    @BindView(R.id.tvSellerName)
    TextView tvSellerName;
    @BindView(R.id.ivTags1)
    ImageView ivTags1;
    @BindView(R.id.text_seller_deliver)
    TextView mTextSellerDeliver;
    @BindView(R.id.ll_seller_dis_bonus)
    LinearLayout mLlSellerDisBonus;
    @BindView(R.id.ll_seller_bonus)
    LinearLayout mLlSellerBonus;
    @BindView(R.id.text_seller_bonus_number)
    TextView mTextSellerBonusNumber;
    @BindView(R.id.ll_seller_package)
    LinearLayout mLlSellerPackage;
    @BindView(R.id.text_seller_package_price)
    TextView mTextSellerPackagePrice;
    @BindView(R.id.ll_seller_deliver_promotion)
    LinearLayout mLlSellerDeliverPromotion;
    @BindView(R.id.ll_seller_first_order)
    LinearLayout mLlSellerFirstOrder;
    @BindView(R.id.ll_seller_promotion)
    LinearLayout mLlSellerPromotion;
    @BindView(R.id.text_seller_first_ordes_price)
    TextView mTextSellerFirstOrdesPrice;
    @BindView(R.id.text_seller_pay_price)
    TextView mTextSellerPayPrice;
    @BindView(R.id.ll_seller_postal)
    LinearLayout mLlSellerPostal;
    @BindView(R.id.ll_seller_discount_postal)
    LinearLayout mLlSellerDiscountPostal;
    @BindView(R.id.text_seller_postal_number)
    TextView mTextSellerPostalNumber;
    @BindView(R.id.iv_seller_postal_right)
    ImageView mIvSellerPostalRight;
    @BindView(R.id.text_seller_diccount_postal_price)
    TextView mTextSellerDiccountPostalPrice;
    @BindView(R.id.text_seller_dis_bonus_price)
    TextView mTextSellerDisBonusPrice;
    @BindView(R.id.text_seller_deliver_promotion_price)
    TextView mTextSellerDeliverPromotionPrice;
    @BindView(R.id.ll_details_give)
    LinearLayout mLlDetailsGive;
    @BindView(R.id.text_seller_deliver_promotion_desc)
    TextView mTextSellerDeliverPromotionDesc;
    @BindView(R.id.text_seller_first_ordes_desc)
    TextView mTextSellerFirstOrdesDesc;
    @BindView(R.id.lv_give)
    NestListView mLvGive;
    @BindView(R.id.text_seller_promotion_price)
    TextView mTextSellerPromotionPrice;
    @BindView(R.id.text_seller_promotion_desc)
    TextView mTextSellerPromotionDesc;
    /**
     * Set from the loaded order; goToSeller passes it on, so it is null until the order has
     * loaded.
     */
    private String sellerId;

    /**
     * Holds the order's items for the product list adapter and is sent to the seller page; it is
     * refilled only when the order has items.
     */
    private final List<BuyInfo> buyInfoList = new ArrayList<>();
    private final List<String> descriptionList = new ArrayList<>();

    /**
     * Opens the seller page with the seller id and the order's items under
     * "seller_another_order_key", then finishes this page so it leaves the back stack.
     */
    private void goToSeller(Object view) {
        Intent intent = new Intent(activity, SellerActivity.class);
        intent.putExtra("seller_id_key", sellerId);
        intent.putExtra("seller_another_order_key", (Serializable) buyInfoList);

        startActivity(intent);
        finish();
    }

    @Override
    public void onDataLoaded(int code, String result) {

        // Only code 0, the order detail response, is handled; other codes are ignored.
        switch (code) {
            case 0:
                OrderDetails orderDetails = GsonUtils.fromJson(result, OrderDetails.class);

                // A body that parses to null shows the empty state rather than the error state.
                if (orderDetails == null) {
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    return;
                }

                // A result of "ok" shows the content and binds it; any other result shows the
                // error state.
                if ("ok".equals(orderDetails.result)) {
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    //订单信息
                    sellerId = orderDetails.sellerid;
                    bindOrderDetails(orderDetails);
                } else {
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_success;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

        Logger.d(activity);

        // Sets a white background and then makes it fully transparent; the scroll listener raises
        // its alpha as the page scrolls.
        clTitle.setBackgroundColor(getResources().getColor(R.color.white));
        clTitle.getBackground().setAlpha(0);

        // bindOrderDetails only ever sets these rows to VISIBLE, so hiding them here is what keeps
        // rows with zero or missing amounts out of view.
        mLlSellerBonus.setVisibility(View.GONE);
        mLlSellerDisBonus.setVisibility(View.GONE);
        mLlSellerPackage.setVisibility(View.GONE);
        mLlSellerDeliverPromotion.setVisibility(View.GONE);
        mLlSellerFirstOrder.setVisibility(View.GONE);
        mLlSellerPromotion.setVisibility(View.GONE);
        mIvSellerPostalRight.setVisibility(View.GONE);
        mLlSellerPostal.setVisibility(View.GONE);
        mLlSellerDiscountPostal.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {

        //订单详情
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        //go to load
        getPresenter().viewOrder(orderId, true);
    }

    @Override
    public void initListeners() {

        bindClick(ivBack, this::onBackClick);
        bindClick(tvStatusLeft, this::goToMyEvaluate);
        bindClick(tvStatusRight, this::goToSeller);

        //scroll change
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // The fade distance is 36 dp converted to pixels; title text and bar background reach
            // full opacity once the scroll passes it.
            final float threshold = DensityUtils.dp2px(36);
            float alpha = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // For example, with a threshold of 108 px and scrollY 54, alpha is 0.5: the title
                // is half visible and the background alpha is (int)(0.5 * 255) = 127.
                alpha = scrollY / threshold;
                if (alpha >= 0 && alpha < 1) {
                    tvTitle.setAlpha(alpha);
                    clTitle.getBackground().setAlpha((int) (alpha * 255));

                } else {
                    // Scrolling past the threshold, or any value outside 0 to 1, pins the title
                    // and background at full opacity.
                    tvTitle.setAlpha(1f);
                    clTitle.getBackground().setAlpha(255);
                }
            }
        });
    }

    //显示订单详情信息
    private void bindOrderDetails(OrderDetails orderDetails) {

        //order item list
        //绑定订单商品列表
        if (orderDetails.item_list != null && orderDetails.item_list.size() > 0) {
            // The list is replaced only when the order has items; an order with no items leaves
            // the earlier list and adapter untouched.
            buyInfoList.clear();
            buyInfoList.addAll(orderDetails.item_list);
            BaseAdapter adapter = new OrderProductDetailAdapter(activity,buyInfoList,orderDetails.order_type);
            listViewShop.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            listViewShop.refresh();

            // The order description is split on commas, for example "a,b" into ["a", "b"], and
            // stored in descriptionList.
            String[] descriptionArr = orderDetails.getOrderDescription().split(",");
            descriptionList.clear();
            descriptionList.addAll(Arrays.asList(descriptionArr));
            listViewShop.refresh();
        }

        // The seller image path is appended to the app's image base URL; the placeholder is shown
        // while the image loads or if it fails.
        String url = UserApp.getImageBase() + orderDetails.sellerimage;
        GlideUtils.loadImageWithPlaceholder(activity, url, ivSellerHead, R.mipmap.ic_placeholder);

        tvSellerName.setText(AppUtils.nullToEmpty(orderDetails.getSellername()));
        // A deliver type of 1 shows the self-delivery icon; any other value shows the
        // seller-delivery icon.
        ivTags1.setImageResource(orderDetails.getDeliver_type() == 1 ? R.mipmap.ic_self_deliver : R.mipmap.ic_seller_diliver);


        // Each amount string is parsed to a double only to decide whether its row is shown; most
        // rows display the original string after trimTrailingZeros.
        double free_postal_promotion = NumberUtils.stringToDouble(orderDetails.total_promotion_seller_newclient);
        double seller_promotion = NumberUtils.stringToDouble(orderDetails.total_promotion_seller);
        double deliver_promotion = NumberUtils.stringToDouble(orderDetails.total_promotion_deliver);
        double discountBonus = NumberUtils.stringToDouble(orderDetails.total_bonus_raw);
        double sellerPostal = NumberUtils.stringToDouble(orderDetails.card_deliver_amt);
        double packagePrice = NumberUtils.stringToDouble(orderDetails.total_package);
        // Each of these rows is shown only for an amount above zero; zero or unparsable amounts
        // leave the row hidden.
        if (free_postal_promotion > 0) {
            mLlSellerFirstOrder.setVisibility(View.VISIBLE);
            mTextSellerFirstOrdesPrice.setText("-¥" + NumberUtils.trimTrailingZeros(orderDetails.total_promotion_seller_newclient));
            mTextSellerFirstOrdesPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_red_price));
        }
        if (seller_promotion > 0) {
            mLlSellerPromotion.setVisibility(View.VISIBLE);
            mTextSellerPromotionPrice.setText("-¥" + NumberUtils.trimTrailingZeros(orderDetails.total_promotion_seller));
            mTextSellerPromotionPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_red_price));
        }
        if (deliver_promotion > 0) {
            mLlSellerDeliverPromotion.setVisibility(View.VISIBLE);
            mTextSellerDeliverPromotionPrice.setText("-¥" + NumberUtils.trimTrailingZeros(orderDetails.total_promotion_deliver));
            mTextSellerDeliverPromotionPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_red_price));
        }
        if (discountBonus > 0) {
            mLlSellerDisBonus.setVisibility(View.VISIBLE);
            // The bonus deduction is shown in credits with a minus sign and no currency symbol.
            mTextSellerDisBonusPrice.setText("-" + NumberUtils.trimTrailingZeros(orderDetails.total_bonus_raw) + getString(R.string.order_credits));
            mTextSellerDisBonusPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_red_price));
        }
        if (packagePrice > 0) {
            mLlSellerPackage.setVisibility(View.VISIBLE);
            // The package fee is formatted from the parsed double instead of the raw string, and
            // is drawn in its own price colour rather than red.
            mTextSellerPackagePrice.setText("¥" + NumberUtils.formatDoubleTrim(packagePrice));
            mTextSellerPackagePrice.setTextColor(ContextCompat.getColor(activity, R.color.color_seller_package_price));
        }
        // TextUtils.equals returns false when card_deliver_id is null, so the discount delivery
        // row is shown for any id other than "0", including a null one.
        if (!TextUtils.equals("0",orderDetails.card_deliver_id)){
            mLlSellerDiscountPostal.setVisibility(View.VISIBLE);
            mTextSellerDiccountPostalPrice.setText(getString(R.string.seller_yhq_price));
            mTextSellerDiccountPostalPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_red_price));
        }

        // Gift rows are built from order items whose gift_type is not "0", compared without regard
        // to case.
        List<BuyInfo> giveData = new ArrayList<>();
        if (orderDetails.item_list!=null && orderDetails.item_list.size()>0){
            for(BuyInfo bean : orderDetails.item_list){
                if (!bean.gift_type.equalsIgnoreCase("0")){
                    giveData.add(bean);
                }
            }
        }
        // A gift order adds one extra row of type 0 that carries only the gift name.
        if (orderDetails.isGift()) {
            BuyInfo bean = new BuyInfo();
            bean.type = 0;
            bean.setGift_name(orderDetails.getGiftName());
            giveData.add(bean);
        }
        GiftBuyInfoAdapter adapter = new GiftBuyInfoAdapter(activity,giveData);
        adapter.setStyle(1);
        mLvGive.setAdapter(adapter);
        // The whole gift section is hidden when no gift rows were collected.
        mLlDetailsGive.setVisibility(giveData.size()==0?View.GONE:View.VISIBLE);

        mTextSellerDeliver.setText(orderDetails.getDeliverFeeCharText());
        // With a promotion, the text reads the promotion label and the saved amount (relativeSize
        // 1.34, red), then three spaces, the total label and the amount paid (relativeSize 1.84).
        // Without a promotion, only the total part is built.
        if (orderDetails.getTotalPromotionPrice() > 0) {
            SpanText.SpanBuilder spanBuilder = SpanText.from(getString(R.string.total_promotion_price_empty));
            spanBuilder.text("¥" + NumberUtils.formatDoubleTrim(orderDetails.getTotalPromotionPrice()));
            spanBuilder.relativeSize(1.34f);
            spanBuilder.foregroundColor(getResources().getColor(R.color.color_red));
            spanBuilder.text("   " + getString(R.string.order_total_price) + "¥");
            spanBuilder.text(NumberUtils.trimTrailingZeros(orderDetails.total_pay));
            spanBuilder.relativeSize(1.84f);
            final SpannableStringBuilder priceSpan = spanBuilder.build();
            mTextSellerPayPrice.setText(priceSpan);
        } else {
            SpanText.SpanBuilder spanBuilder = SpanText.from("");
            spanBuilder.text(getString(R.string.order_total_price) + "¥");
            spanBuilder.text(NumberUtils.trimTrailingZeros(orderDetails.total_pay));
            spanBuilder.relativeSize(1.84f);
            final SpannableStringBuilder priceSpan = spanBuilder.build();
            mTextSellerPayPrice.setText(priceSpan);
        }
    }

    //返回
    private void onBackClick(Object view) {
        finish();
    }

    //查看我的评价
    private void goToMyEvaluate(Object view) {
        // Navigates by route path to the user's evaluations page, then finishes this page so Back
        // does not return to it.
        ARouter.getInstance()
                .build("/ui/mine/activity/MyEvaluateActivity")
                .navigation();
        finish();
    }
}
