/*
 * Runs the order confirmation screen, taking the cart totals and item list from intent extras and
 * turning them into a priced order that is posted with a chosen payment type. Seller details come
 * from SellerActivity.currentSeller or a presenter request, and initOrderData then builds the cart
 * helper and the OrderDiscount calculator that later price updates depend on. The address,
 * delivery terms, bonus and postal card each feed that calculator before refreshPriceDisplay
 * redraws the totals. Results reach the screen by three routes: presenter results into
 * onDataLoaded keyed by task id, ShopApi and UserApi callbacks, and EventBus events handled by the
 * onMoonEvent overloads. Submission is gated by the static canSubmit flag together with the submit
 * button's clickability, which are locked before posting and unlocked on each rejection or result
 * path shown.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ClickUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.brilerio.myutils.view.MultiStateView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.adapter.GiftBuyInfoAdapter;
import com.veltatec.jxfuser.adapter.OrderProductAdapter;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.myEnum.EnumVipStatus;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.home.bean.SellerDetailsBean;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.ui.main.fragment.HomeFragment;
import com.veltatec.jxfuser.ui.mine.activity.MyAddressActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyCouponActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyPostalCardActivity;
import com.veltatec.jxfuser.ui.mine.bean.AddressBean;
import com.veltatec.jxfuser.ui.mine.bean.AddressData;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;
import com.veltatec.jxfuser.ui.mine.bean.DeliverInfo;
import com.veltatec.jxfuser.ui.mine.bean.PostalCard;
import com.veltatec.jxfuser.ui.order.bean.AliPayInfo;
import com.veltatec.jxfuser.ui.order.bean.BuyInfo;
import com.veltatec.jxfuser.ui.order.bean.OrderDiscount;
import com.veltatec.jxfuser.ui.order.bean.WeChatPayInfo;
import com.veltatec.jxfuser.utils.AnalyticsUtils;
import com.veltatec.jxfuser.utils.ArithmeticUtils;
import com.veltatec.jxfuser.utils.BonusFilter;
import com.veltatec.jxfuser.utils.CartStorage;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.LanguageUtils;
import com.veltatec.jxfuser.utils.MapUtils;
import com.veltatec.jxfuser.utils.OrderItemBuilder;
import com.veltatec.jxfuser.utils.PayManager;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.utils.TextStyleUtils;
import com.veltatec.jxfuser.utils.TimeUtils;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.NestListView;
import com.veltatec.jxfuser.view.TitleLayout;
import com.veltatec.jxfuser.view.dialog.DeliveryTimeDialog;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.veltatec.jxfuser.xBean.AgentInfoBean;
import com.veltatec.jxfuser.xBean.VipInfoBean;
import com.veltatec.jxfuser.http2.ConvertingHttpCallback;
import com.veltatec.jxfuser.http2.ShopApi;
import com.unionpay.UPPayAssistEx;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is an OrderApi supplied through this annotation; its responses come back through
 * onDataLoaded, which acts on task ids 0, 2, 4, 6, 17 and 21 and ignores any other id.
 */
@CreatePresenter(OrderApi.class)
public class OrderConfirmActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {

    /**
     * Static, so its value is shared across instances of this activity and outlives any single
     * one. onSubmitClicked does nothing while it is false and sets it false before submitOrder.
     * Each rejection inside submitOrder, every showMessage call, and the task 2 and 21 results set
     * it back to true together with the button's clickability.
     */
    public static boolean canSubmit = true;

    /**
     * Currently applied bonus, or null for none. It is set by the automatic pick in task 0 or by a
     * bonus event. submitOrder sends its ubid, or "0" when null, and the coupon screen receives
     * the same ubid so it can mark the current choice.
     */
    BonusBean.BonusData selectedBonus;

    private String sellerId;
    /**
     * Empty means there is no accepted address, and submitOrder refuses to post in that state. It
     * is cleared whenever delivery terms reject the address, and it is set when handleSuccess
     * accepts the selected address or when an address event arrives.
     */
    private String addressId = "";
    /**
     * Payment type code, following resetPayChecks and onViewClicked: 0 Alipay row, 1 WeChat row, 2
     * balance row, 3 UnionPay row. It is sent as pay_type, and the task 2 result uses it to pick
     * the payment flow. initPresenter always replaces this default with 3 or 1.
     */
    private int payType = 3;
    /**
     * Amount from the pay_money_key extra, replaced by zero in initOrderData when that extra is
     * missing. The delivery promotion threshold is compared against it, and refreshPriceDisplay
     * passes it to the calculator.
     */
    private BigDecimal payMoney = BigDecimal.ZERO;
    private SellerDetailsBean sellerDetails;
    /**
     * Which of the seller's three spend-threshold promotions applies, as "1" to "3", or "0" for
     * none. bindSellerInfo chooses it and submitOrder sends it as seller_promotion_enable.
     */
    private String sellerPromotionType = "0";
    /**
     * Booked slot text from the time dialog. When it is empty or null, submitOrder sends
     * book_order "0"; when it is set, the order goes out as booked.
     */
    private String bookTime;
    private DeliverInfo deliverInfo;
    private AddressBean selectedAddress;
    /**
     * Saved remarks keyed by their own text. They are shown as chips and persisted by saveRemark.
     */
    private final Map<String, String> remarkHistory = new HashMap<>();
    /**
     * Snapshot of payMoney taken in initOrderData. The bonus list request, the automatic bonus
     * pick and the coupon screen all use it, and a value of 0 makes task 0 show the no-bonus hint
     * instead of picking one.
     */
    private double confirmMoney;
    /**
     * Rows for the gift list: the cart's gift entries plus the seller's threshold gift once
     * originalPrice reaches its start.
     */
    private final List<BuyInfo> buyInfos = new ArrayList<>();
    private String orderId;
    private String postalCardId;
    /**
     * Set once task 2 has subtracted the ordered items from the stored cart count, so a later task
     * 21 result does not subtract them a second time.
     */
    private boolean cartCountReduced;

    /**
     * -1 while no postal card is chosen; otherwise the chosen card's postion, which is passed to
     * MyPostalCardActivity as the current selection.
     */
    private int postalPosition = -1;

    private DeliverInfo.BookTime selectedBookTime;
    /**
     * Pre-discount cart price from the original_price0_key extra. The promotion tiers, the
     * distance minimum fee_start and the gift threshold are all compared against it.
     */
    private BigDecimal originalPrice;
    private BigDecimal packageFee;
    /**
     * Built from the order item extras in initOrderData. It supplies the id, count and tag lists
     * for submitOrder, maxLoadTime for delivery times, hasSellDiscount for the promotion row, and
     * the item total for the cart count.
     */
    private OrderItemBuilder cartHelper;

    /**
     * Set by requestDeliverInfo when the address lies outside delivery. submitOrder refuses to
     * post until a passing delivery result clears it.
     */
    boolean outOfDeliver = false;
    /**
     * Set by requestDeliverInfo when originalPrice is below fee_start for the distance.
     * submitOrder then refuses to post, quoting minDeliverFee in its message.
     */
    boolean belowMinFee = false;
    private String minDeliverFee;
    /**
     * Slots offered by the delivery time dialog. They are rebuilt from each delivery result, and
     * an empty list keeps the dialog from opening.
     */
    private List<DeliverInfo.BookTime> bookTimes = new ArrayList<>();
    /**
     * Full postal card list from the task 4 result. refreshPostalCards filters it into
     * availablePostals, the cards that can still be used for this agent.
     */
    private List<PostalCard.Postal> postalCards = new ArrayList<>();
    private List<PostalCard.Postal> availablePostals = new ArrayList<>();
    /**
     * Holds every discount and fee that the price rows are drawn from. It is created in
     * initOrderData, so any method that reads it before then would fail.
     */
    private OrderDiscount priceCalculator;
    /**
     * Created lazily by getPromotionHelper. It captures sellerId, the agent id and confirmMoney at
     * first use.
     */
    BonusFilter promotionHelper;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seller_promotion)
    LinearLayout mLlSellerPromotion;
    @BindView(R.id.ll_seller_discount_bonus)
    LinearLayout mLlSellerDiscountBonus;
    @BindView(R.id.ll_seller_discount_postal)
    LinearLayout mLlSellerDiscountPostal;
    @BindView(R.id.ll_seller_deliver_promotion)
    LinearLayout mLlSellerDeliverPromotion;
    @BindView(R.id.text_seller_promotion_price)
    TextView mTextSellerPromotionPrice;
    @BindView(R.id.text_seller_discount_price)
    TextView mTextSellerDiscountPrice;
    @BindView(R.id.text_seller_bonus_number)
    TextView mTextSellerBonusNumber;
    @BindView(R.id.rl_yunpay)
    RelativeLayout mRlYunPay;
    @BindView(R.id.iv_yunpay_check)
    ImageView mIvYunPayCheck;
    @BindView(R.id.text_yunpay_desc)
    TextView mTextYunPayDesc;
    @BindView(R.id.tl_alipay)
    TitleLayout mTlAlipay;
    @BindView(R.id.tl_wxpay)
    TitleLayout mTlWxpay;
    @BindView(R.id.tl_balance_pay)
    TitleLayout mTlBalancePay;
    @BindView(R.id.text_seller_pay_price)
    TextView mTextSellerPayPrice;
    @BindView(R.id.text_total_price)
    TextView mTextTotalPrice;
    @BindView(R.id.lv_shop_list)
    NestListView lvShopList;
    @BindView(R.id.text_seller_deliver_promotion_desc)
    TextView mTextSellerDeliverPromotionDesc;
    @BindView(R.id.text_seller_deliver_promotion_price)
    TextView mTextSellerDeliverPromotionPrice;
    @BindView(R.id.text_seller_promotion_desc)
    TextView mTextSellerPromotionDesc;
    @BindView(R.id.ll_seller_first_order)
    LinearLayout mLlSellerFirstOrder;
    @BindView(R.id.text_seller_first_order_desc)
    TextView mTextSellerFirstOrdesDesc;
    @BindView(R.id.text_seller_first_order_price)
    TextView mTextSellerFirstOrdesPrice;
    @BindView(R.id.text_seller_name)
    TextView mTextSellerName;
    @BindView(R.id.text_offer_desc)
    TextView mTextOfferDesc;
    @BindView(R.id.text_offer_price)
    TextView mTextOfferPrice;
    @BindView(R.id.text_package_price)
    TextView mTextPackagePrice;
    @BindView(R.id.edit_remarks)
    EditText mEditRemarks;
    @BindView(R.id.text_address)
    TextView mTextAddress;
    @BindView(R.id.text_buyerinfo)
    TextView mTextBuyerinfo;
    @BindView(R.id.text_seller_postal_number)
    TextView mTextSellerPostalNumber;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.deliver_type_view)
    ImageView deliverTypeView;
    @BindView(R.id.ll_seller_phone)
    LinearLayout mLlSellerPhone;
    @BindView(R.id.ll_seller_postal)
    LinearLayout mLlSellerPostal;
    @BindView(R.id.rl_selected_address)
    RelativeLayout mRlSelectedAddress;
    @BindView(R.id.ll_seller_package)
    LinearLayout mLlSellerPackage;
    @BindView(R.id.text_seller_deliver)
    TextView mTextSellerDeliver;
    @BindView(R.id.text_deliver_time)
    TextView mTextDeliverTime;
    @BindView(R.id.ll_seller_bonus)
    LinearLayout mLlSellerBonus;
    @BindView(R.id.text_seller_phone)
    TextView mTextSellerPhone;
    @BindView(R.id.text_unselected_address)
    TextView mTextUnselectedAddress;
    @BindView(R.id.text_submit)
    TextView mTextSubmit;
    @BindView(R.id.text_book_time)
    TextView mTextBookTime;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_book_time_back)
    ImageView mIvBookTimeBack;
    @BindView(R.id.cl_deliver_time)
    ConstraintLayout mClDeliverTime;
    @BindView(R.id.ll_confirm_give)
    LinearLayout mLLConfirmGive;
    @BindView(R.id.lv_give)
    NestListView mLVGive;
    @BindView(R.id.ll_deliver_weather)
    LinearLayout mLlDeliverWeather;

    @BindView(R.id.flow_remarks_his)
    FlowLayout mFlowRemarksHis;

    @BindView(R.id.llt_order_details)
    LinearLayout mLltOrderDetails;

    @BindView(R.id.tv_order_confirm_time)
    TextView tvOrderConfirmTime;
    @BindView(R.id.tv_remark_num)
    TextView tv_remark_num;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * Builds one tappable chip for a saved remark. The remark is kept in the view tag, so the
     * click handler copies it from the tag into the remark field rather than reading the chip
     * text.
     */
    private TextView createRemarkChip(String remark) {
        TextView view = new TextView(this);
        view.setText(remark);
        view.setTag(remark);
        view.setTextColor(ContextCompat.getColor(activity, R.color.color_6e6e6e));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setPadding(DensityUtils.dp2px(activity, 8), DensityUtils.dp2px(activity, 8)
                , DensityUtils.dp2px(activity, 8), DensityUtils.dp2px(activity, 8));

        com.vector.update_app.utils.DrawableUtil.setTextStrokeTheme(view, DensityUtils.dp2px(1), DensityUtils.dp2px(4),
                ContextCompat.getColor(activity, R.color.color_cccccc));
        // setFlags replaces the paint's whole flag set, leaving only anti-aliasing on for the chip
        // text.
        view.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = v.getTag().toString();
                // remarks are limited to 50 characters
                if (ArithmeticUtils.subtract(remark.length() , 50) > 0) {
                    // Example: a 60-character saved remark fills the field with its first 50
                    // characters, matching the counter's limit of 50.
                    remark = remark.substring(0,50);
                }
                mEditRemarks.setText(remark);
            }
        });
        return view;
    }

    /**
     * Applies a fee pair to the calculator and the fee row. deliverFee is the charged fee and
     * originalFee the higher pre-discount fee; both are strings parsed by NumberUtils. The
     * delivery promotion row is hidden first and shown again only when the promotion is enabled,
     * the server time lies inside its window, payMoney reaches its start amount and the fee is
     * above 0. submitOrder later reads the visibility of that row.
     */
    private void updateDeliverFee(String deliverFee, String originalFee) {

        double originalFeeVal = NumberUtils.stringToDouble(originalFee);
        double deliverFeeVal = NumberUtils.stringToDouble(deliverFee);
        double mDisDeliverFee = 0;
        mLlSellerDeliverPromotion.setVisibility(View.GONE);
        // The promotion window bounds are scaled by 1000 before they are compared with
        // TimeUtils.now(), and both ends of the window are inclusive.
        long startTime = NumberUtils.stringToLong(sellerDetails.deliver_promotion_dt1_u) * 1000L;
        long endTime = NumberUtils.stringToLong(sellerDetails.deliver_promotion_dt2_u) * 1000L;
        long serverTime = TimeUtils.now();
        Logger.d("startTime:"+startTime+" endTime:"+endTime+"  serverTime:"+serverTime);
        //配送费优惠
        if ("1".equals(sellerDetails.deliver_promotion_enable) &&
                serverTime >= startTime && serverTime <= endTime
        ) {
            double startAmount = NumberUtils.stringToDouble(sellerDetails.deliver_promotion_start);
            double promotionPrice = NumberUtils.stringToDouble(sellerDetails.deliver_promotion_amount);
            if (payMoney.doubleValue() >= startAmount && deliverFeeVal > 0) {
                mLlSellerDeliverPromotion.setVisibility(View.VISIBLE);
                // The discount can never exceed the fee itself. Example: fee 5 with promotion 8
                // takes 5 off, and fee 5 with promotion 3 takes 3 off.
                mDisDeliverFee = Math.min(deliverFeeVal, promotionPrice);
                mTextSellerDeliverPromotionPrice.setText("-¥" + NumberUtils.formatDoubleTrim(mDisDeliverFee));
            }
        }
        priceCalculator.setDisDeliverFee(mDisDeliverFee);
        mTextSellerDeliver.setText(buildDeliverFeeText(deliverFee, originalFee));
        // The old fee is read before it is overwritten so that a change can be reported. A change
        // away from 0, such as the seller default replaced by the address fee, gives a toast; the
        // first fee ever set, when the old value is 0, stays silent.
        double previousDeliverFee = priceCalculator.getDeliverFee();
        priceCalculator.setDeliverFee(deliverFeeVal);
        priceCalculator.setTotalPrice(originalFeeVal);
        if (deliverFeeVal != previousDeliverFee) {
            if (previousDeliverFee != 0) {
                showToast(getString(R.string.deliver_fee_has_changed));
                // When the first-order flag is on, which a chosen or auto-picked postal card sets,
                // refreshPostalCards re-runs the card filter and auto-pick against the new fee.
                if (priceCalculator.isFirstOrder()) {
                    refreshPostalCards();
                }
            }
        }
        // With a card already chosen, the card row label is set again whenever the calculator
        // still reports a positive card discount.
        if (!StringUtils.isEmpty(postalCardId)) {
            if (priceCalculator.calcFirstOrderDiscount() > 0) {
                mTextSellerPostalNumber.setText(getString(R.string.jxuser_xi_wait_use));
            }
        }
    }

    /**
     * Redraws the delivery time label and re-applies the fee from deliverInfo. It returns at once
     * while the label still shows the select-order-type prompt that bindSellerInfo sets for a
     * closed seller taking bookings, so that prompt stays until a slot is picked. It also returns
     * when no delivery info has arrived yet.
     */
    private void refreshBookTime() {
        String alearedBookTime = mTextBookTime.getText().toString();
        if (getString(R.string.select_order_type).equals(alearedBookTime)) {
            return;
        }
        if (deliverInfo == null) {
            return;
        }
        Logger.d("deliverInfo:" + deliverInfo);
        // When the result is anything other than "ok", the server tips are shown and the previous
        // fee and label stay in place.
        if (!"ok".equals(deliverInfo.result)){
            showToast(deliverInfo.tips);
            return;
        }

        // Only an open seller gets the immediate-delivery estimate. The cart's maxLoadTime feeds
        // the estimated time.
        if (sellerDetails != null && sellerDetails.isState()) {
            //商家营业中
            mTextBookTime.setText(
                    getString(R.string.deliver_time) +  deliverInfo.getDeliverHHmm(cartHelper.maxLoadTime)
                          + getString(R.string.be_close)
            );
        }
        // A deliver_ctl value of "1" shows the weather notice row; any other value hides it.
        mLlDeliverWeather.setVisibility("1".equals(deliverInfo.getDeliver_ctl()) ? View.VISIBLE : View.GONE);
        updateDeliverFee(deliverInfo.getDeliver_fee(), deliverInfo.getDeliver_fee0());
        refreshPriceDisplay();
    }

    /**
     * Unchecks only the box for the current payType. Callers must run it before they change
     * payType and then check the new box; running it after the change would leave the old box
     * checked.
     */
    private void resetPayChecks() {
        switch (payType) {
            case 0:
                mTlAlipay.setCheckIcon(AppUtils.getDrawable(R.drawable.check_box_off));
                break;
            case 1:
                mTlWxpay.setCheckIcon(AppUtils.getDrawable(R.drawable.check_box_off));
                break;
            case 2:
                mTlBalancePay.setCheckIcon(AppUtils.getDrawable(R.drawable.check_box_off));
                break;
            case 3:
                mIvYunPayCheck.setImageResource(R.drawable.check_box_off);
                break;
        }
    }

    /**
     * Read from the intent on every call. Task 6 writes the seller's agent id into the intent, and
     * onNewIntent swaps the intent, so later calls see those values.
     */
    private String getAgentId() {
        return getIntent().getStringExtra("agentid");
    }

    /**
     * Returns 0 when the areaid extra is absent.
     */
    private int getAreaId() {
        return getIntent().getIntExtra("areaid",0);
    }


    /**
     * Example: deliverFee "3" with originalFee "5" gives "¥5" in grey with a strike, a space, then
     * "¥3". When the original fee is not higher, only "¥3" is returned.
     */
    private CharSequence buildDeliverFeeText(String deliverFee, String originalFee) {
        double promotionFee = NumberUtils.stringToDouble(originalFee);
        double deliver = NumberUtils.stringToDouble(deliverFee);
        CharSequence deliverFeeString = "¥" + NumberUtils.trimTrailingZeros(deliverFee);

        // show the original fee struck through before the current one
        if (promotionFee > deliver) {
            SpanText.SpanBuilder builder = SpanText.from("");
            builder.text("¥" + NumberUtils.trimTrailingZeros(originalFee));
            builder.foregroundColor(0xFF9F9F9F);
            builder.strikethrough();
            builder.text(" ");
            builder.text("¥" + NumberUtils.trimTrailingZeros(deliverFee));
            deliverFeeString = builder.build();
        }

        return deliverFeeString;
    }

    /**
     * Rebuilds the chip row from scratch. The chips follow HashMap iteration order, not the order
     * in which the remarks were saved.
     */
    private void showRemarkHistory() {
        mFlowRemarksHis.removeAllViews();
        for (String key : remarkHistory.keySet()) {
            TextView view = createRemarkChip(remarkHistory.get(key));
            mFlowRemarksHis.addView(view);
        }
    }

    /**
     * Checks the submission rules and posts the order through the presenter's createOrder, whose
     * result returns as task 2. onSubmitClicked locked canSubmit and the button before calling
     * here, so each early return unlocks both again.
     */
    private void submitOrder() {
        if (outOfDeliver) {
            ToastUtils.showShortToast(getString(R.string.message_out_of_deliver));
            OrderConfirmActivity.canSubmit = true;
            mTextSubmit.setClickable(true);
            return;
        }
        if (belowMinFee) {
            ToastUtils.showShortToast("抱歉，由于配送距离较远，您的订单金额未达到"+minDeliverFee+"元起送标准！");
            OrderConfirmActivity.canSubmit = true;
            mTextSubmit.setClickable(true);
            return;
        }
        if (StringUtils.isEmpty(addressId)) {
            ToastUtils.showShortToast(getString(R.string.select_address_empty));
            canSubmit = true;
            mTextSubmit.setClickable(true);
            return;
        }
        // A null cartHelper means initOrderData failed before it could build one. In that case
        // nothing is posted and no message is shown.
        if (cartHelper == null) {
            canSubmit = true;
            mTextSubmit.setClickable(true);
            return;
        }

        String remark = mEditRemarks.getText().toString();
        // The remark is saved to history before the request is sent, so it is kept even when the
        // order later fails.
        saveRemark(remark);
        int sellCount = NumberUtils.stringToInt(sellerDetails.sellcount);
        boolean isNewClient = "1".equals(sellerDetails.promotion_newclient_enable);
        MyHttpParams mhp = new MyHttpParams();
        mhp.addUserKey();
        mhp.put("agentid", getAgentId());
        mhp.put("addressid", addressId);
        mhp.put("sellerid", sellerId);
        mhp.put("pay_type", payType);
        mhp.put("dcardid", postalCardId);
        // This flag mirrors whether updateDeliverFee last left the delivery promotion row visible.
        mhp.put("agent_promotion_enable",
                mLlSellerDeliverPromotion.getVisibility() == View.VISIBLE ? "1" : "0");
        // The new-client promotion is claimed only when the seller allows it and sellcount parses
        // to 0.
        mhp.put("seller_promotion_newclient", sellCount == 0 && isNewClient ? "1" : "0");
        mhp.put("seller_promotion_enable", sellerPromotionType);//(0-无,1-满减活动1,2满减活动2,3满减活动3)
        mhp.put("ubid", selectedBonus == null ? "0" : selectedBonus.ubid);
        mhp.put("buyermemo", remark);
        // The product, count and three tag lists come from cartHelper and are sent as URL list
        // parameters.
        mhp.putUrlParams("productid_list", cartHelper.productIds);
        mhp.putUrlParams("count_list", cartHelper.sellCounts);
        mhp.putUrlParams("tagvalue_list_1", cartHelper.tags1);
        mhp.putUrlParams("tagvalue_list_2", cartHelper.tags2);
        mhp.putUrlParams("tagvalue_list_3", cartHelper.tags3);
        mhp.put("book_order", StringUtils.isEmpty(bookTime) ? "0" : "1");//0 立刻送下单 1 预定下单
        mhp.put("book_time", bookTime);
        // Sends 0 in Chinese mode and 1 otherwise.
        mhp.put("languageflag", LanguageUtils.getChineseMode() ? "0" : "1");
        mhp.put("areaid", getAreaId());
        getPresenter().createOrder(mhp);
    }

    /**
     * Fills the seller rows and chooses discounts. It applies the new-client discount first, then
     * the largest of up to three spend-threshold promotions measured against originalPrice, then
     * redraws prices and requests the bonus list for confirmMoney, whose result arrives as task 0.
     * It returns at once if sellerDetails is null.
     */
    private void bindSellerInfo() {
        if (sellerDetails == null) return;
        mTextDeliverTime.setVisibility(View.GONE);
        // A closed seller that takes bookings shows its booking time and puts the
        // select-order-type prompt in the time label; onSubmitClicked refuses to submit while that
        // prompt is displayed.
        if (sellerDetails.isBookEnable() && !sellerDetails.isState()) {
            mTextDeliverTime.setText(sellerDetails.getBookDeliverTime());
            mTextBookTime.setText(getString(R.string.select_order_type));
        }
        mIvBookTimeBack.setVisibility(sellerDetails.isBookEnable() ? View.VISIBLE : View.GONE);
        String sellerImage = UserApp.getImageBase() + sellerDetails.sellerimage;
        mTextSellerName.setText(AppUtils.nullToEmpty(sellerDetails.getSellername()));

        int sellCount = NumberUtils.stringToInt(sellerDetails.sellcount);
        boolean isNewClient = "1".equals(sellerDetails.promotion_newclient_enable);
        // The first-order row appears when the seller enables it and sellcount is 0 or less; its
        // amount goes to the calculator.
        if (isNewClient && sellCount <= 0) {
            mLlSellerFirstOrder.setVisibility(View.VISIBLE);
            mTextSellerFirstOrdesPrice.setText("-¥" + NumberUtils.trimTrailingZeros(sellerDetails.promotion_newclient));
            double mDisFirstOrderPrice = NumberUtils.stringToDouble(sellerDetails.promotion_newclient); //新用户优惠
            priceCalculator.setDisFirstOrderPrice(mDisFirstOrderPrice);
        } else {
            mLlSellerFirstOrder.setVisibility(View.GONE);
        }

        // Example with originalPrice 60: tier 1 (start 30, amount 5) qualifies at 5. Tier 2 (start
        // 50, amount 10) qualifies and is larger, giving type "2" at 10. Tier 3 (start 80, amount
        // 20) misses its start, so 10 is applied. A tier 1 that misses its start resets the
        // running amount to 0.
        double promotionAmount_1 = 0;
        if ("1".equals(sellerDetails.promotion_enable_1)) {
            double promotionStart_1 = NumberUtils.stringToDouble(sellerDetails.promotion_start_1);
            promotionAmount_1 = NumberUtils.stringToDouble(sellerDetails.promotion_amount_1);
            Logger.d(promotionStart_1 + " promotionPrice1:" + promotionAmount_1);
            if (originalPrice.doubleValue() >= promotionStart_1) {
                sellerPromotionType = "1";
            } else {
                promotionAmount_1 = 0.0;
            }
        }
        if ("1".equals(sellerDetails.promotion_enable_2)) {
            double promotionStart_2 = NumberUtils.stringToDouble(sellerDetails.promotion_start_2);
            double promotionAmount_2 = NumberUtils.stringToDouble(sellerDetails.promotion_amount_2);
            Logger.d(promotionStart_2 + " promotionPrice2:" + promotionAmount_2);
            // A later tier wins only with a strictly larger amount, so on a tie the earlier tier's
            // type is kept.
            if (originalPrice.doubleValue() >= promotionStart_2 && promotionAmount_2 > promotionAmount_1) {
                sellerPromotionType = "2";
                promotionAmount_1 = promotionAmount_2;
            }
        }
        if ("1".equals(sellerDetails.promotion_enable_3)) {
            double promotionStart_3 = NumberUtils.stringToDouble(sellerDetails.promotion_start_3);
            double promotionAmount_3 = NumberUtils.stringToDouble(sellerDetails.promotion_amount_3);
            Logger.d(promotionStart_3 + " promotionPrice3:" + promotionAmount_3);
            if (originalPrice.doubleValue() >= promotionStart_3 && promotionAmount_3 > promotionAmount_1) {
                sellerPromotionType = "3";
                promotionAmount_1 = promotionAmount_3;
            }
        }

        //取三重优惠中的最大值
        double promotionPrice = promotionAmount_1;
        Logger.d("promotionPrice:" + promotionPrice);
        // The spend promotion is dropped, and the type reset to "0", whenever the cart already
        // holds a sale-discounted item.
        mLlSellerPromotion.setVisibility(promotionPrice > 0 && !cartHelper.hasSellDiscount ?
                View.VISIBLE : View.GONE);
        if (promotionPrice > 0 && !cartHelper.hasSellDiscount) {
            mTextSellerPromotionPrice.setText("-¥" + NumberUtils.formatDoubleTrim(promotionPrice));
            priceCalculator.setDisPromotionPrice(promotionPrice);
        } else {
            sellerPromotionType = "0";
        }

        refreshPriceDisplay();
        // The bonus list result comes back as task 0, which may pick a bonus automatically.
        getPresenter().listBonus(sellerId, String.valueOf(confirmMoney));
    }


    private void onBackClicked(Object o) {
        finish();
    }

    /**
     * Shows the current length of the remark against the limit of 50, e.g. 12 characters give
     * "12/50" followed by a unit word.
     */
    private void onRemarkChanged(String str) throws Exception {
        tv_remark_num.setText(str.length() + "/50" + "个字");
    }

    /**
     * Reached through the throttled click stream set up in initListeners. It blocks submission
     * while the select-order-type prompt is showing. For WeChat (payType 1) it also requires the
     * WeChat app, detected through the SDK or by package name. Otherwise it locks the button and
     * canSubmit before calling submitOrder.
     */
    private void onSubmitClicked(Object o) throws Exception {
        // While canSubmit is false, clicks are ignored with no message.
        if (canSubmit) {
            String alearedBookTime = mTextBookTime.getText().toString();
            if (getString(R.string.select_order_type).equals(alearedBookTime)) {
                showToast(getString(R.string.select_order_type));
                return;
            }
            if (payType == 1) {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                boolean isInstalled = msgApi.isWXAppInstalled() || AppUtils.isAppInstalled("com.tencent.mm");
                if (!isInstalled) {
                    showToast(getString(R.string.wx_not_install) + "！");
                } else {
                    canSubmit = false;
                    mTextSubmit.setClickable(false);
                    submitOrder();
                }
            } else {
                canSubmit = false;
                mTextSubmit.setClickable(false);
                submitOrder();
            }
        }
    }

    /**
     * Filters postalCards into availablePostals. A card is kept when its deliver_dt9_u time,
     * scaled by 1000, is later than now, it has uses left, and isAgentid accepts the current
     * agent. Each kept card first gets its index in postalCards as postion. If any card remains
     * and the calculator reports a positive card discount, one card is applied through the same
     * handler that a picked card uses.
     */
    private void refreshPostalCards() {
        availablePostals.clear();
        if (postalCards == null && postalCards.size() > 0) {
            mTextSellerPostalNumber.setText("");
            return;
        }
        // keep the cards that are unexpired, not used up and valid for this agent
        for (int i = 0; i < postalCards.size(); i++) {
            long deliverTime = NumberUtils.stringToLong(postalCards.get(i).deliver_dt9_u) * 1000L;
            long currTime = System.currentTimeMillis();
            // Example: total_count 5 with total_used 5 leaves 0 uses, so that card is skipped.
            int nUnUSed = postalCards.get(i).total_count - postalCards.get(i).total_used;
            boolean hasUp = postalCards.get(i).isAgentid(getAgentId());
            if (deliverTime > currTime && nUnUSed > 0 && hasUp) {
                availablePostals.add(postalCards.get(i));
                postalCards.get(i).postion = i;
            }
        }
        int size = availablePostals.size();
        if (size == 0) {
            mTextSellerPostalNumber.setText("");
        } else {
            mTextSellerPostalNumber.setText(size + getString(R.string.ul_wait_use));
            // The first-order flag is turned on before calcFirstOrderDiscount is called, so the
            // calculator can price a card discount.
            priceCalculator.setFirstOrder(true);
        }

        if (availablePostals.size() > 0) {
            if (priceCalculator.calcFirstOrderDiscount() > 0) {
                // This loop overwrites each kept card's postion with its index in
                // availablePostals, replacing the postalCards index set above. idx moves to any
                // later card whose expiry is earlier than the first card's, and each card is
                // compared with that first expiry, so the last such card wins. Example: expiries
                // 100, 80, 90 select index 2; expiries 100, 120 select index 0.
                long farDeliver = NumberUtils.stringToLong(availablePostals.get(0).deliver_dt9_u) * 1000L;
                int idx = 0;
                for (int i = 0; i < availablePostals.size(); i++) {
                    availablePostals.get(i).postion = i;
                    long deliver = NumberUtils.stringToLong(availablePostals.get(i).deliver_dt9_u) * 1000L;
                    if (i > 0) {
                        if (deliver < farDeliver) {
                            idx = i;
                        }
                    }
                }
                // Applies the chosen card through the PostalCard.Postal event handler, which sets
                // postalCardId and postalPosition and redraws the prices.
                onMoonEvent(availablePostals.get(idx));
            }
        }
    }

    /**
     * Keys are the remark text itself, so saving an existing remark adds no entry. At five or more
     * entries, the fourth key in HashMap iteration order is dropped before a new one is added.
     * That order is not insertion order. The map is persisted under "his_remarks" and reloaded in
     * initOrderData.
     */
    private void saveRemark(String remark) {
        if (StringUtils.isEmpty(remark)) return;
        //最多维持5个。
        if (remarkHistory.size() >= 5 && !remarkHistory.containsKey(remark)) {
            int i = 0;
            String history = "";
            for (String remark1 : remarkHistory.keySet()) {
                i++;
                // i counts from 1, so i == 4 selects the fourth key.
                if (i == 4) {
                    history = remark1;
                }
            }
            if (!StringUtils.isEmpty(history)) {
                remarkHistory.remove(history);
                remarkHistory.put(remark, remark);
            }
        } else {
            remarkHistory.put(remark, remark);
        }
        // The whole map is written to preferences on every save.
        SpUtils.putObject(activity, "his_remarks", remarkHistory);
    }

    /**
     * Shows a dialog saying the order does not reach the distance minimum. Its only button is a
     * cancel button whose handler is empty.
     */
    private void showBelowMinDialog(String minDeliverFee) {
        DialogBuilder bd = new DialogBuilder(activity);
        bd.build();
        bd.setTitle(getString(R.string.hint));
        bd.setContent("抱歉，由于配送距离较远，您的订单金额未达到"+minDeliverFee+"元起送标准！");
        bd.setNegativeButton(ResourceUtils.getString(R.string.cancel), v-> {
        });
        bd.show();
    }

    @Override
    public void showMessage(String msg, boolean showToast) {
        super.showMessage(msg, showToast);
        canSubmit = true;
        mTextSubmit.setClickable(true);
    }

    /**
     * Redraws both price rows from the calculator for the current payMoney. The offer rows show
     * getOriginalPrice, and the payment rows show getSavedAmount rounded to two places. The bonus
     * row shows the discount the calculator applied when a bonus is selected, or blank when none
     * is.
     */
    private void refreshPriceDisplay() {
        double originalPrice = priceCalculator.getOriginalPrice(payMoney.doubleValue());
        BigDecimal save = priceCalculator.getSavedAmount(payMoney.doubleValue());

        String payMoneyText = NumberUtils.formatDoubleTrim(originalPrice);

        SpanText.SpanBuilder offerBuilder = SpanText.from(getResources().getString(R.string.jxuser_central_preferential));
        offerBuilder.foregroundColor(getResources().getColor(R.color.color_FFaa70));
        offerBuilder.relativeSize(0.75f);
        offerBuilder.text("¥");
        offerBuilder.text(payMoneyText);
        SpannableStringBuilder offerResult = offerBuilder.build();
        mTextSellerDiscountPrice.setText(offerResult);
        mTextOfferPrice.setText(getString(R.string.jxuser_all_preferential) + "¥" + payMoneyText);

        if (selectedBonus == null) {
            mTextSellerBonusNumber.setText("");
        } else {
            mTextSellerBonusNumber.setText("已选" + NumberUtils.formatDoubleTrim(priceCalculator.getDiscountApplied()) + "元红包");
        }


        // Rounded half-up to two decimal places, e.g. 12.345 becomes "12.35". The text is then
        // split at the dot so the integer part and the decimals can be styled apart.
        String received = "" + save.setScale(2, BigDecimal.ROUND_HALF_UP);
        if (payMoney.doubleValue() > 0) {
            String[] math = received.split("\\.");
            // The integer part passes through trimTrailingZeros and a bold span, but toString
            // keeps only the plain text, so no bold styling reaches the label.
            SpanText.SpanBuilder payBuilder = SpanText.from(NumberUtils.trimTrailingZeros(math[0]));
            payBuilder.bold();
            received = payBuilder.build().toString() + "." + math[1]; //保证小数点后2位数
            SpanText.SpanBuilder receiveBuilder = SpanText.from(getResources().getString(R.string.jxuser_real_payment));
            receiveBuilder.relativeSize(0.55f);
            receiveBuilder.foregroundColor(getResources().getColor(R.color.color_FFaa70));
            receiveBuilder.text(TextStyleUtils.relativeSize("¥" + received, 0, 1, 0.55f));
            SpannableStringBuilder receiveResult = receiveBuilder.build();

            // The dot and the digits after it are drawn at 0.64 size; for "12.35" that span runs
            // from index 2 to 5.
            mTextTotalPrice.setText(TextStyleUtils.relativeSize(received, received.indexOf("."), received.length(), 0.64f));
            mTextSellerPayPrice.setText(receiveResult);
        } else {
            SpanText.SpanBuilder receiveBuilder = SpanText.from(getResources().getString(R.string.jxuser_real_payment));
            receiveBuilder.relativeSize(0.55f);
            receiveBuilder.foregroundColor(getResources().getColor(R.color.color_FFaa70));
            receiveBuilder.text(TextStyleUtils.relativeSize("¥0.00", 0, 1, 0.55f));
            SpannableStringBuilder receiveResult = receiveBuilder.build();

            // The span from 1 to 4 of "0.00" covers ".00".
            mTextTotalPrice.setText(TextStyleUtils.relativeSize("0.00", 1, 4, 0.64f));
            mTextSellerPayPrice.setText(receiveResult);
        }

    }

    /**
     * Dispatches presenter results by task id and first switches to the content state. json is the
     * raw response, except that task 21 passes an order id and task 17 passes the trade number
     * that goes straight to UnionPay startPay.
     */
    @Override
    public void onDataLoaded(int taskId, String json) {
        Logger.d("type:" + taskId + " json:" + json);
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
        switch (taskId) {
            case 21: //校验支付后的状态，json是跳转的orderid
                // Task 21 is the post-payment check. It unlocks submission, and with a non-empty
                // order id it closes every activity except MainActivity, opens order details and
                // clears this seller's cart. Any exception is only logged.
                try {
                    OrderConfirmActivity.canSubmit = true;
                    mTextSubmit.setClickable(true);
                    if (StringUtils.isEmpty(json)) return;
                    ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                    Intent intent = new Intent(activity, OrderDetailsActivity.class);
                    intent.putExtra("order_id_key", json);
                    startActivity(intent);
                    showToast(getString(R.string.pay_successful));
                    if (!StringUtils.isEmpty(sellerId)) {
                        getPresenter().clearCart(sellerId);
                        int total = CartStorage.getCartCount();
                        // The stored count is reduced only if task 2 has not already reduced it
                        // for this order.
                        if (cartHelper != null && !cartCountReduced) {
                            total -= cartHelper.getTotalSellCount();
                            CartStorage.saveCartCount(total);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e,"");
                }
                break;
            case 2: //提交订单
                // The cart is cleared and the stored count reduced as soon as the order is
                // created, before any payment starts, so leaving payment still leaves an emptied
                // cart.
                if (!StringUtils.isEmpty(sellerId)) {
                    getPresenter().clearCart(sellerId);
                    int total = CartStorage.getCartCount();
                    if (cartHelper != null) {
                        total -= cartHelper.getTotalSellCount();
                        CartStorage.saveCartCount(total);
                        cartCountReduced = true;
                    }
                }
                OrderConfirmActivity.canSubmit = true;
                mTextSubmit.setClickable(true);
                // The response is parsed according to payType. Alipay and WeChat hand the parsed
                // info, plus the seller name and id, to PayManager. UnionPay keeps the order id
                // for onActivityResult and starts the SDK with the trade number. Balance opens
                // order details directly. Any result other than "ok" for UnionPay or balance stops
                // here.
                if (payType == 0) {
                    AliPayInfo aliPayInfo = GsonUtils.fromJson(json, AliPayInfo.class);
                    aliPayInfo.sellerName = AppUtils.nullToEmpty(sellerDetails == null ? "" : sellerDetails.getSellername());
                    aliPayInfo.sellerID = AppUtils.defaultIfEmpty(sellerId, "");
                    PayManager.getInstance().startAliPay(this, aliPayInfo);
                } else if (payType == 1) {
                    WeChatPayInfo wxPayInfo = GsonUtils.fromJson(json, WeChatPayInfo.class);
                    wxPayInfo.sellerName = AppUtils.nullToEmpty(sellerDetails == null ? "" : sellerDetails.getSellername());
                    wxPayInfo.sellerID = AppUtils.defaultIfEmpty(sellerId, "");
                    PayManager.getInstance().startWeChatPay(this, wxPayInfo);
                } else if (payType == 3) {
                    AliPayInfo payInfo = GsonUtils.fromJson(json, AliPayInfo.class);
                    if (payInfo == null || !"ok".equals(payInfo.result)) return;
                    // Kept so that onActivityResult can open this order when the UnionPay screen
                    // returns.
                    orderId = payInfo.orderid;
                    UPPayAssistEx.startPay(activity, null, null, payInfo.tn, "01");
                }else if(payType == 2){
                     AliPayInfo payInfo = GsonUtils.fromJson(json, AliPayInfo.class);

                     if (payInfo == null || !"ok".equals(payInfo.result)) return;

                    ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                    Intent intent = new Intent(OrderConfirmActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("order_id_key", payInfo.orderid);
                    startActivity(intent);
                }
                break;

            case 17:
                UPPayAssistEx.startPay(activity, null, null, json, "01");
                break;

            //查礼券
            case 0:
                // Bonus list result. An empty or missing list leaves everything unchanged, and a
                // confirmMoney of 0 only sets the no-bonus hint. The loop below stops at the first
                // bonus that passes and applies it.
                BonusBean bonusBean = GsonUtils.fromJson(json, BonusBean.class);
                if (bonusBean == null || bonusBean.bonusList == null || bonusBean.bonusList.size() <= 0) return;
                if (confirmMoney == 0) {
                    mTextSellerBonusNumber.setHint(getString(R.string.no_Bonus_Available));
                    return;
                }
                // pick the first usable bonus automatically
                for (int i = 0; i < bonusBean.bonusList.size(); i++) {
                    BonusBean.BonusData bd = bonusBean.bonusList.get(i);
                    // Days left: the expiry in seconds times 1000, minus now, divided by a day in
                    // milliseconds, then rounded up. Example: 36 hours left gives 1.5, rounded to
                    // 2; an expired bonus gives 0 or less.
                    double remaingTime = NumberUtils.stringToLong(bd.bonus_dt9_u) * 1000L - System.currentTimeMillis();
                    remaingTime = remaingTime / (24 * 3600 * 1000.0f);   //剩几天
                    double startMoney = NumberUtils.stringToDouble(bd.amount_start);
                    double money = confirmMoney;
                    int remain = (int) Math.ceil(remaingTime);
                    // VIP users go through the BonusFilter checks, and the chosen bonus is passed
                    // to consume. Other users go through the inline checks on days left, start
                    // amount and seller.
                    if (VipInfoBean.getInstance().getIfvip() == EnumVipStatus.IsVip.getValue()) {
                        if (!getPromotionHelper().isExpired(bd)
                                && !getPromotionHelper().isAmountInRange(bd, confirmMoney)) {
                            if (!getPromotionHelper().isNotAvailable(bd, getAgentId())
                                    && !getPromotionHelper().isOtherSellerBonus(bd, sellerId)) {
                                getPromotionHelper().consume(bd);
                                selectedBonus = bonusBean.bonusList.get(i);
                                double bonusMoney = NumberUtils.stringToDouble(selectedBonus.bonus_money);
                                priceCalculator.setDisBonusPrice(bonusMoney);
                                refreshPriceDisplay();
                                return;
                            }
                        } else {
                            Logger.d("  -------"+"时间限制 和 起步价红包 满减红包");
                        }
                    } else {
                        // Example: amount_start 50 with confirmMoney 40 rejects the bonus, while
                        // amount_start 0 accepts any amount. remain must be at least 1.
                        if (remain > 0 && !(startMoney > 0 && money >= 0 && money < startMoney)) {
                            // A bonus tied to a different seller is skipped. A bonus whose
                            // sellerid is "0" is never skipped here, and neither is any bonus when
                            // sellerId is empty.
                            if (!"0".equals(bd.sellerid) && !StringUtils.isEmpty(sellerId)
                                    && !sellerId.equals(bd.sellerid)) {
                                Logger.d("  ------ 商家");
                                continue;
                            }
                            selectedBonus = bonusBean.bonusList.get(i);
                            double disBonusPrice = NumberUtils.stringToDouble(selectedBonus.bonus_money);
                            priceCalculator.setDisBonusPrice(disBonusPrice);
                            refreshPriceDisplay();
                            Logger.d("  ------ "+"bonusMoney  ");
                            return;
                        }
                        Logger.d("  -------"+"时间限制 和 起步价红包 满减红包");
                    }
                }
                break;

            case 6:
                // Seller details loaded remotely because none were cached. The agent and area ids
                // are written into the intent so getAgentId and getAreaId can read them, and then
                // initOrderData runs.
                sellerDetails = GsonUtils.fromJson(json, SellerDetailsBean.class);
                if (sellerDetails == null) return;
                if ("ok".equals(sellerDetails.result)) {
                    getIntent().putExtra("agentid", sellerDetails.agentid);
                    getIntent().putExtra("areaid", sellerDetails.getAreaid());
                    sellerId = sellerDetails.sellerid;

                    initOrderData();
                }
                break;

            case 4:
                // Postal card list. A null parse shows the error state, and an "ok" result
                // replaces postalCards and re-runs the filter and auto-pick.
                PostalCard pc = GsonUtils.fromJson(json, PostalCard.class);
                if (pc == null) {
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                    return;
                }
                if ("ok".equals(pc.result)) {
                    postalCards.clear();
                    postalCards.addAll(pc.postalList);
                    refreshPostalCards();
                }
                break;
        }
    }

    @Override
    protected void initPresenter(Bundle bundle) {
        Logger.d(tag);

        tvTitle.setText(R.string.jxuser_gly_title);
        stateView.setViewState(MultiStateView.ViewState.LOADING);

         sellerId = getIntent().getStringExtra("seller_id_key");
         sellerDetails = SellerActivity.currentSeller;

         if (sellerDetails == null) {
             //商家详情还没有，就从网上取。
             getPresenter().loadSellerInfo(sellerId);
         }else{

             sellerId = sellerDetails.sellerid;
             initOrderData();
         }

        JXFUserInfo userInfo = UserInfo.get();
        // The displayed balance is the account amount minus the locked amount, e.g. 100 and 30
        // show 70.
        double balance = NumberUtils.stringToDouble(userInfo.getUserAcc())
                - NumberUtils.stringToDouble(userInfo.getUserAccLock());

        SpanText.SpanBuilder builder = SpanText.from(getString(R.string.jxuser_gly_balance_gly_h));
        builder.text(String.format("   " + getString(R.string.jxuser_gly_current_balance) + " %s " + getString(R.string.jxuser_gly_yuan), NumberUtils.formatDoubleTrim(balance)));
        builder.foregroundColor(0xFF555555);
        builder.relativeSize(0.85f);
        builder.alignment(Layout.Alignment.ALIGN_CENTER);
        SpannableStringBuilder balanceString = builder.build();
        mTlBalancePay.setTitle(balanceString, "");

        // 显示银联的
        if (UserApp.isUnionPayEnabled()) {
            mRlYunPay.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(HomeFragment.unionPayText)) {
                mTextYunPayDesc.setVisibility(View.GONE);
            } else {
                mTextYunPayDesc.setVisibility(View.VISIBLE);
                mTextYunPayDesc.setText("" + HomeFragment.unionPayText);
            }
            // resetPayChecks runs before payType changes, so it unchecks the box of the previous
            // type.
            resetPayChecks();
            payType = 3;
            mIvYunPayCheck.setImageResource(R.drawable.check_box_on);
            mRlYunPay.setVisibility(View.VISIBLE);
        } else {
            mRlYunPay.setVisibility(View.GONE);
            resetPayChecks();
            payType = 1;
            mTlWxpay.setCheckIcon(AppUtils.getDrawable(R.drawable.check_box_on));
        }
    }

    /**
     * The filter is built on first use with the sellerId, agent id and confirmMoney of that
     * moment; changes made after that are not seen by the cached instance.
     */
    public BonusFilter getPromotionHelper() {
        if (promotionHelper == null) {
            promotionHelper = new BonusFilter(sellerId, getAgentId(), confirmMoney);
        }
        return promotionHelper;
    }

    @Override
    public void initListeners() {
        bindClick(ivBack, this::onBackClicked);
        // Every text change in the remark field updates the counter; the subscription is
        // registered with addDisposable.
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEditRemarks).map(CharSequence::toString)
                .subscribe(this::onRemarkChanged));
        //支付方式
        mTlAlipay.setOnTitleClickListener(new TitleLayout.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                super.onTitleClick();
                onViewClicked(mTlAlipay);
            }
        });
        mTlWxpay.setOnTitleClickListener(new TitleLayout.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                super.onTitleClick();
                onViewClicked(mTlWxpay);
            }
        });
        mTlBalancePay.setOnTitleClickListener(new TitleLayout.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                super.onTitleClick();
                onViewClicked(mTlBalancePay);
            }
        });
        // Reload repeats the start-up path: it requests seller details if they are missing,
        // otherwise it rebuilds the order data.
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {

                if (sellerDetails == null) {
                    getPresenter().loadSellerInfo(sellerId);
                }else{
                    sellerId = sellerDetails.sellerid;
                    initOrderData();
                }
            }
        });

        // The scroll view takes focus before its descendants, so focus lands on it rather than on
        // the remark field.
        mScrollView.setDescendantFocusability(NestedScrollView.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);

        // throttleFirst passes the first click and drops any others for 2 seconds; this runs in
        // addition to the canSubmit check.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(mTextSubmit).throttleFirst(2L, TimeUnit.SECONDS).subscribe(this::onSubmitClicked));
    }

    /**
     * Requests delivery terms for an address. An out-of-range address, or an order below the
     * distance minimum, sets the matching flag, clears addressId, still draws the address, and
     * then drops selectedAddress. A passing result clears both flags, stores deliverInfo, rebuilds
     * bookTimes and, when an address is selected, commits it and refreshes the time label and fee.
     */
    public void requestDeliverInfo(String agentId, String deliverAddressId, String deliverSellerId) {
        AgentInfoBean.getInstance().getAreaid();
        ShopApi.getInstance().getDeliverInfo(getAgentId(), deliverAddressId, deliverSellerId, getAreaId(), new ConvertingHttpCallback<DeliverInfo>(DeliverInfo.class, true) {
            @Override
            public void dispatchFinish(Object... all) {
                super.dispatchFinish(all);
                // The content state is restored once the request finishes.
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
            }

            @Override
            public void onFailure(DeliverInfo data) {
                super.onFailure(data);
                ToastUtils.showShortToast(data.getTips());
            }

            @Override
            public void handleSuccess(DeliverInfo data) {
                if (data == null) return;
                // the address is out of the delivery range
                if ("1".equals(data.getIs_out_of_deliver())) {
                    outOfDeliver = true;
                    mTextUnselectedAddress.setVisibility(View.GONE);
                    mRlSelectedAddress.setVisibility(View.VISIBLE);
                    addressId = "";
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    mTextBookTime.setText("");
                    ToastUtils.showShortToast(getString(R.string.message_out_of_deliver));

                    if (selectedAddress != null) {
                        String add = selectedAddress.getAddr1() + selectedAddress.getAddr2() + selectedAddress.getAddr3();
                        mTextAddress.setText(AppUtils.nullToEmpty(add));
                        String buyerinfo = "  " + selectedAddress.getSexValue();
                        buyerinfo = selectedAddress.getName() + buyerinfo + "     " + selectedAddress.getMobile();
                        mTextBuyerinfo.setText(buyerinfo);
                    }
                    selectedAddress = null;
                    return;
                }

                // the order amount is below the minimum for this distance
                if (originalPrice.compareTo(new BigDecimal(data.getFee_start())) < 0){
                    showBelowMinDialog(data.getFee_start());
                    belowMinFee = true;
                    minDeliverFee = data.getFee_start();
                    mTextUnselectedAddress.setVisibility(View.GONE);
                    mRlSelectedAddress.setVisibility(View.VISIBLE);
                    addressId = "";
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    mTextBookTime.setText("");
                    if (selectedAddress != null) {
                        String add = selectedAddress.getAddr1() + selectedAddress.getAddr2() + selectedAddress.getAddr3();
                        mTextAddress.setText(AppUtils.nullToEmpty(add));
                        String buyerinfo = "  " + selectedAddress.getSexValue();
                        buyerinfo = selectedAddress.getName() + buyerinfo + "     " + selectedAddress.getMobile();
                        mTextBuyerinfo.setText(buyerinfo);
                    }
                    selectedAddress = null;
                    return;
                }

                //通过所有验证后 将越界和订单满值超出配送标准清空
                outOfDeliver = false;
                belowMinFee =false;
                deliverInfo = data;

                // The slot list starts with an immediate entry, stamped with the current time in
                // seconds and the immediate fee, only when the seller is open and book_min_days
                // parses to 0 or more; the server's own slots follow it.
                bookTimes.clear();
                if (data.getBooktimelist() != null && data.getBooktimelist().size() > 0) {
                    int book_min_days = NumberUtils.stringToInt(data.getBook_min_days());
                    if (sellerDetails.isState() && book_min_days >= 0) {
                        //营业
                        DeliverInfo.BookTime bookTime = new DeliverInfo.BookTime();

                        bookTime.setBookTimesTamp(System.currentTimeMillis()/1000);
                        bookTime.deliver_fee = data.getDeliver_fee();
                        bookTime.bookdatetime = StringTranslator.translate("立即送达");
                        bookTimes.add(bookTime);
                    }
                    bookTimes.addAll(data.getBooktimelist());
                }

                if (selectedAddress != null) {
                    String add = selectedAddress.getAddr1() + selectedAddress.getAddr2() + selectedAddress.getAddr3();
                    mTextAddress.setText(AppUtils.nullToEmpty(add));
                    String buyerinfo = "  " + selectedAddress.getSexValue();
                    buyerinfo = selectedAddress.getName() + buyerinfo + "     " + selectedAddress.getMobile();
                    mTextBuyerinfo.setText(buyerinfo);
                    // Only at this point does the address become the one submitted, after the
                    // delivery checks have passed.
                    addressId = selectedAddress.getAddressid();
                    mTextUnselectedAddress.setVisibility(View.GONE);
                    mRlSelectedAddress.setVisibility(View.VISIBLE);
                    refreshBookTime();
                }

            }
        });
    }

    /**
     * Loads the user's addresses. onLast picks the one nearest UserApp.location, and onStopped
     * requests delivery terms for whatever selectedAddress then holds. With no address, the
     * unselected prompt and the no-booking label are shown instead.
     */
    public void loadDefaultAddress() {
        UserApi.loadAddresses(new DataListener<AddressData>() {
            @Override
            public void onStopped() {
                super.onStopped();
                if (selectedAddress != null) {
                    // Delivery terms are requested only when both the address id and the agent id
                    // are non-empty.
                    if (!StringUtils.isEmpty(selectedAddress.getAddressid()) && !StringUtils.isEmpty(getAgentId())) {
                        requestDeliverInfo(getAgentId(), selectedAddress.getAddressid(), sellerId);
                    }
                } else {
                    mTextUnselectedAddress.setVisibility(View.VISIBLE);
                    mRlSelectedAddress.setVisibility(View.GONE);
                    addressId = "";
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    mTextBookTime.setText(getString(R.string.un_book_env));
                }
            }

            @Override
            public void onLast(AddressData data) {
                if (data == null || data.getAddressList() == null || data.getAddressList().size() == 0)
                    return;
                List<AddressBean> addlist = data.getAddressList();

                // choose the address nearest to the current location
                List<Double> distances = new ArrayList<>();
                for (AddressBean bean : addlist) {
                    LatLng l = MapUtils.toLatLng(bean.getLatitude(), bean.getLongitude());
                    double distance = DistanceUtil.getDistance(UserApp.location, l);
                    bean.setDistance(distance);
                    distances.add(distance);
                }
                // Collections.min followed by indexOf gives the first address at the smallest
                // distance, e.g. distances 800, 300, 300 pick index 1.
                Double originDistance = Collections.min(distances);
                int min = distances.indexOf(originDistance);
                selectedAddress = addlist.get(min);
            }
        });
    }


    /**
     * Order matters. The calculator must exist before bindSellerInfo and updateDeliverFee use it.
     * bindSellerInfo needs originalPrice and cartHelper from the extras above. Any exception here
     * is printed and shows the error view, whose reload runs this again.
     */
    public void initOrderData() {
        try {
            deliverTypeView.setImageResource( sellerDetails.getDeliver_type()==1?R.drawable.sell_shipxie:R.drawable.sell_ship);
            // The amounts arrive as serialized BigDecimal extras. A missing package fee or
            // original price throws inside the try block and ends in the error state.
            payMoney = (BigDecimal) getIntent().getSerializableExtra("pay_money_key");
            packageFee = (BigDecimal) getIntent().getSerializableExtra("package_fee_key");
            originalPrice = (BigDecimal) getIntent().getSerializableExtra("original_price0_key");
            List orderInfo = (List) getIntent().getSerializableExtra("ordre_infos_key");

            cartHelper = new OrderItemBuilder(orderInfo, sellerId);
            Logger.d("devdev:mOriginalPrice:"+originalPrice.doubleValue());

            priceCalculator = new OrderDiscount();
            if (payMoney == null) {
                payMoney = BigDecimal.valueOf(0.0);
            }
            // The calculator receives the gap between original price and payMoney, e.g. 60 and 48
            // give 12.
            priceCalculator.setDiffPrice(originalPrice.subtract(payMoney).doubleValue());

            confirmMoney = payMoney.doubleValue();

            mLlSellerDiscountBonus.setVisibility(View.GONE);
            mLlSellerDiscountPostal.setVisibility(View.GONE);
            mLlSellerPhone.setVisibility(View.GONE);
            mLlSellerDeliverPromotion.setVisibility(View.GONE);

            if (packageFee.doubleValue() > 0) {
                mLlSellerPackage.setVisibility(View.VISIBLE);
                mTextPackagePrice.setText("¥" + NumberUtils.formatDoubleTrim(packageFee.doubleValue()));
            } else {
                mLlSellerPackage.setVisibility(View.GONE);
            }

            OrderProductAdapter productAdapter = new OrderProductAdapter(activity, cartHelper.buyInfos, 0);
            lvShopList.setAdapter(productAdapter);

            mLLConfirmGive.setVisibility(View.GONE);
            // buyInfos is cleared and refilled in place further down, after which the list view is
            // refreshed.
            GiftBuyInfoAdapter giftBuyInfoAdapter = new GiftBuyInfoAdapter(activity, buyInfos);
            mLVGive.setAdapter(giftBuyInfoAdapter);
            getPresenter().updateCart(cartHelper);
            // The seller's default fee goes in before bindSellerInfo draws the total.
            updateDeliverFee(sellerDetails.deliver_fee, sellerDetails.deliver_fee0);
            bindSellerInfo();

            // Address loading ends in requestDeliverInfo, which replaces the seller default fee
            // set by updateDeliverFee above.
            loadDefaultAddress();
            getPresenter().listCardDeliver();

            // Remarks saved by saveRemark are reloaded, and the chip row is shown only when at
            // least one remark exists.
            Map<String, String> remarks = (Map<String, String>) SpUtils.getObject(activity, "his_remarks");
            if (remarks != null && remarks.size() > 0) {
                remarkHistory.putAll(remarks);
                showRemarkHistory();
                mFlowRemarksHis.setVisibility(View.VISIBLE);
            } else {
                mFlowRemarksHis.setVisibility(View.GONE);
            }

            // Records an order-start analytics event carrying the seller name.
            Event event = new CountEvent("开始下单");
            event.addKeyValue("商家名称", sellerDetails.getSellername());
            AnalyticsUtils.trackEvent(this, event);

            buyInfos.clear();
            buyInfos.addAll(cartHelper.getGiftInfos());

            // The seller gift is added as a type 0 row when gifts are enabled and originalPrice
            // reaches gift_start_1, e.g. start 50 with price 55.
            double gift_talk_s = NumberUtils.stringToDouble(sellerDetails.gift_start_1);
            if (sellerDetails.isGift() && originalPrice.doubleValue() >= gift_talk_s) {

                BuyInfo gift = new BuyInfo();
                gift.type = 0;
                gift.setGift_name(sellerDetails.getGift_name_1());
                buyInfos.add(gift);

            }
            // The gift section is shown only when at least one gift row exists.
            mLLConfirmGive.setVisibility(buyInfos.size() > 0 ? View.VISIBLE : View.GONE);
            mLVGive.refresh();

        } catch (Exception ex) {
            ex.printStackTrace();
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        Logger.d("onActivityResult:dev  " + str);
        if (str.equalsIgnoreCase("success")) {
            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("order_id_key", orderId);
            startActivity(intent);
        } else if (str.equalsIgnoreCase("fail")) {
            showToast(getString(R.string.pay_failed));
        } else if (str.equalsIgnoreCase("cancel")) {
            showToast(getString(R.string.pay_interrupted));
            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("order_id_key", orderId);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onMoonEvent subscribers receive EventBus events only between this registration and
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BonusBean.BonusData bonus) { //使用优惠券
        if (bonus == null) {
            return;
        }
        Logger.d("  dev----------" + bonus);
        if (StringUtils.isEmpty(bonus.bonusid)) {
            selectedBonus = null;
            mTextSellerBonusNumber.setText("");
            mTextSellerBonusNumber.setHint(getString(R.string.unused_coupon));
            priceCalculator.setDisBonusPrice(0);
        } else {
            selectedBonus = bonus;
            double bonusPrice = NumberUtils.stringToDouble(bonus.bonus_money);
            priceCalculator.setDisBonusPrice(bonusPrice);
        }
        refreshPriceDisplay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PostalCard.Postal postal) {
        Logger.d("dev----------" + "postal：" + postal);
        if (postal == null || StringUtils.isEmpty(postal.dcardid)) {
            mTextSellerPostalNumber.setHint(getString(R.string.unused_postal_card));
            mTextSellerPostalNumber.setText("");
            priceCalculator.setFirstOrder(false);
            postalCardId = "";
            postalPosition = -1;
        } else {
            mTextSellerPostalNumber.setText(getString(R.string.jxuser_xi_wait_use));
            priceCalculator.setFirstOrder(true);
            postalCardId = postal.dcardid;
            postalPosition = postal.postion;
        }
        refreshPriceDisplay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(DeliverInfo deliverInfo) {
        Logger.d("dev---------：" + deliverInfo);
        this.deliverInfo = deliverInfo;
        //可预定时间段: 商家营业时先加一个立即送达
        bookTimes.clear();
        if (deliverInfo.getBooktimelist() != null && deliverInfo.getBooktimelist().size() > 0) {
            int book_min_days = NumberUtils.stringToInt(deliverInfo.getBook_min_days());
            if (sellerDetails.isState() && book_min_days >= 0) {
                //营业
                DeliverInfo.BookTime bookTime = new DeliverInfo.BookTime();

                bookTime.setBookTimesTamp(System.currentTimeMillis()/1000);
                bookTime.deliver_fee = deliverInfo.getDeliver_fee();
                bookTime.bookdatetime = StringTranslator.translate("立即送达");
                bookTimes.add(bookTime);
            }
            bookTimes.addAll(deliverInfo.getBooktimelist());
        }
        refreshBookTime();


    }

    //收货地址管理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(AddressBean addressBean) {
        Logger.d("dev----------" + addressBean);
        if (addressBean == null) return;
        if ("1".equals(addressBean.getIs_out_of_deliver())) {
            //当前地址不能配送
            if (addressId.equals(addressBean.getAddressid())) {
                mTextUnselectedAddress.setVisibility(View.VISIBLE);
                mRlSelectedAddress.setVisibility(View.GONE);
                addressId = "";
            }
        } else if ("-1".equals(addressBean.getIs_out_of_deliver())) {
            if (addressId.equals(addressBean.getAddressid())) {
            mTextUnselectedAddress.setVisibility(View.VISIBLE);
            mRlSelectedAddress.setVisibility(View.GONE);
            addressId = "";
            }
        } else {
            if (!StringUtils.isEmpty(addressBean.getAddressid())) {

                selectedAddress = addressBean;
                String add =  selectedAddress.getAddr1() + selectedAddress.getAddr2() + selectedAddress.getAddr3();
                mTextAddress.setText( AppUtils.nullToEmpty(add)   );
                String buyerinfo = "  " + selectedAddress.getSexValue();
                buyerinfo =selectedAddress.getName() + buyerinfo + "     " + selectedAddress.getMobile();
                mTextBuyerinfo.setText( buyerinfo);
                addressId = selectedAddress.getAddressid();
                mTextUnselectedAddress.setVisibility(View.GONE);
                mRlSelectedAddress.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(addressId) && !StringUtils.isEmpty(getAgentId())) {
                    requestDeliverInfo(getAgentId(), addressId, sellerId);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so getAgentId and getAreaId then read its extras.
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnClick({R.id.rl_selected_address, R.id.text_unselected_address, R.id.cl_deliver_time, R.id.tl_wxpay, R.id.tl_alipay, R.id.tl_balance_pay, R.id.text_offer_desc, R.id.rl_yunpay,
            R.id.ll_seller_bonus, R.id.text_seller_phone, R.id.ll_seller_postal})
    public void onViewClicked(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.rl_selected_address:
            case R.id.text_unselected_address:
                // isFastClick keeps a quick repeat tap from opening the address list twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                it = new Intent(activity, MyAddressActivity.class);
                it.putExtra("seller_agentid_key", getAgentId());
                it.putExtra("seller_id_key", sellerId);
                it.putExtra("areaid",getAreaId());
                startActivity(it);
                break;

            case R.id.cl_deliver_time:
                // The dialog opens only when bookTimes has entries. It receives the cart's
                // maxLoadTime, the previous pick, and whether immediate delivery is allowed.
                List<DeliverInfo.BookTime> baseDatas = bookTimes;
                if (baseDatas == null || baseDatas.size() == 0) return;
                DeliveryTimeDialog dialog = new DeliveryTimeDialog(activity);
                dialog.addTimes(bookTimes);
                dialog.setMaxTime( cartHelper.maxLoadTime );
                dialog.setSelectedTime(selectedBookTime);
                dialog.setImmediate( sellerDetails.isState());
                dialog.setListener(new DeliveryTimeDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(DeliverInfo.BookTime time) {
                        selectedBookTime = time;
                        Logger.d("mSelectedBookTime:"+String.valueOf(selectedBookTime));

                        // The immediate entry is recognised by the same translated label that
                        // handleSuccess and the DeliverInfo event give the first slot. Emptying
                        // bookTime makes submitOrder send book_order "0".
                        if (StringTranslator.translate("立即送达").equals(time.bookdatetime)) {
                            bookTime = "";
                            mTextBookTime.setText(getString(R.string.deliver_time) +
                                    deliverInfo.getDeliverMinuteHHmm(cartHelper.maxLoadTime )
                                    + getString(R.string.be_close));
                            double fee = NumberUtils.stringToDouble(deliverInfo.getDeliver_fee());
                            if (priceCalculator.getDeliverFee() != fee) {
                                updateDeliverFee(deliverInfo.getDeliver_fee(), deliverInfo.getDeliver_fee0());
                                refreshPriceDisplay();
                            }
                        } else {
                            bookTime = time.bookdatetime;
                            // When the relative date label contains the R.string.dfine text, only
                            // the hour is shown; otherwise the hour is appended to the date label.
                            String dfine = DateUtils.formatRelativeDate(new Date(time.getBookTimesTamp()));
                            String hourText = DateUtils.formatWithPattern(time.getBookTimesTamp(), " HH:mm");
                            if(!dfine.contains(getString(R.string.dfine)))
                            dfine = dfine + hourText;
                            else
                                dfine = hourText;
                            mTextBookTime.setText(String.format(getString(R.string.book_time) + "%s"+
                                    getString(R.string.be_close),dfine ));

                            //立即送达的运费与预定送达的运费可能不同
                            double fee = NumberUtils.stringToDouble(selectedBookTime.deliver_fee);
                            double previousFee = priceCalculator.getDeliverFee();
                            if (previousFee != fee) {
                                updateDeliverFee(selectedBookTime.deliver_fee, selectedBookTime.deliver_fee0);
                                refreshPriceDisplay();
                                // updateDeliverFee already tells of a change from a fee other than 0.
                                if (previousFee == 0)
                                    showToast(getString(R.string.deliver_fee_has_changed));
                            }
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.rl_yunpay:
                resetPayChecks();
                payType = 3;
                mIvYunPayCheck.setImageResource(R.drawable.check_box_on);
                break;

            case R.id.tl_wxpay:
                resetPayChecks();
                payType = 1;
                mTlWxpay.setCheckIcon(AppUtils.getDrawable(R.drawable.check_box_on));
                break;

            case R.id.tl_alipay:
                resetPayChecks();
                payType = 0;
                mTlAlipay.setCheckIcon(AppUtils.getDrawable(R.drawable.check_box_on));
                break;

            case R.id.tl_balance_pay:
                resetPayChecks();
                payType = 2;
                mTlBalancePay.setCheckIcon(AppUtils.getDrawable(R.drawable.check_box_on));
                break;

            case R.id.text_seller_phone: //联系商家
                // Asks for confirmation before calling the seller's phone; any exception from the
                // call is only printed.
                DialogBuilder phoneDialog = new DialogBuilder(activity);
                phoneDialog.build();
                phoneDialog.setTitle(getString(R.string.hint));
                phoneDialog.setContent(getString(R.string.phone_from_online_orders));
                phoneDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                phoneDialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AppUtils.callPhone(sellerDetails.sellerphone);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                phoneDialog.show();
                    break;

                case R.id.text_offer_desc:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Opens the promotion Q&A page in WebActivity.
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("key_title", getString(R.string.promotion_qa));
                    intent.putExtra("key_url", UserApp.getPromotionQa());
                    startActivity(intent);
                    break;
                case R.id.ll_seller_bonus:
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Opens the coupon list with this screen as page_type, the seller and agent
                    // ids, the current ubid when a bonus is selected, confirmMoney and flag 1.
                    it = new Intent(activity, MyCouponActivity.class);
                    it.putExtra("page_type", OrderConfirmActivity.class.getSimpleName());
                    it.putExtra("seller_id_key", sellerDetails.sellerid);
                    it.putExtra("agent_id_key", sellerDetails.agentid);
                    if (selectedBonus != null) {
                        it.putExtra("ubid_key", selectedBonus.ubid);
                    }
                it.putExtra("confirm_money", confirmMoney );
                    it.putExtra("flag", 1);
                    startActivity(it);
                    break;
                case R.id.ll_seller_postal:
                    // Opens the postal card list with the agent id and the current postalPosition,
                    // which is -1 when no card is chosen.
                    it= new Intent(activity, MyPostalCardActivity.class);
                    it.putExtra("Postal_page_key", 1);
                    it.putExtra("Postal_agentid",getAgentId());
                    it.putExtra("Postal_card_select", postalPosition);
                    startActivity(it);
                    break;

            default:
                break;

        }
    }




}
