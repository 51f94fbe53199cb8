/*
 * Binds the views of an order-confirmation screen to fields of an OrderConfirmActivity and routes
 * eleven clickable views to that activity's single onViewClicked handler, using ButterKnife's
 * Unbinder contract. The constructor resolves each id against a root view, assigns the typed
 * result into the activity, and, for clickable views, keeps its own reference and installs a
 * debouncing listener. unbind() undoes both halves: it nulls every activity field it set and
 * detaches the eleven listeners. The constructor must finish before unbind() runs, and unbind()
 * may run only once.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.NestListView;
import com.veltatec.jxfuser.view.TitleLayout;

/**
 * Holds the activity plus one reference per clickable view, so that unbind() can detach listeners
 * even after the activity's own fields have been nulled.
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here as its "already cleared"
     * marker.
     */
    private OrderConfirmActivity activity;
    /**
     * Each of these eleven view fields is the same object assigned to the matching activity field,
     * kept separately so its click listener can be removed in unbind().
     */
    private View selectedAddressView;
    private View unselectedAddressView;
    private View deliverTimeView;
    private View wxpayView;
    private View alipayView;
    private View yunPayView;
    private View balancePayView;
    private View sellerBonusView;
    private View sellerPostalView;
    private View sellerPhoneView;
    private View offerDescView;

    /**
     * Every lookup searches the given root view, which must contain all listed ids. A missing id
     * or a wrong widget type makes ButterKnife throw IllegalStateException partway through,
     * leaving the earlier fields assigned and the later ones untouched. The description strings
     * only feed those error messages.
     */
    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity t, View view) {
        this.activity = t;
        // findRequiredViewAsType finds the view and casts it in one step; a null result throws
        // rather than leaving the field null.
        t.deliverTypeView = Utils.findRequiredViewAsType(view, R.id.deliver_type_view, "field 'deliverTypeView'", ImageView.class);
        t.lvShopList = Utils.findRequiredViewAsType(view, R.id.lv_shop_list, "field 'lvShopList'", NestListView.class);
        t.stateView = Utils.findRequiredViewAsType(view, R.id.stateView, "field 'stateView'", MultiStateView.class);
        t.mTextAddress = Utils.findRequiredViewAsType(view, R.id.text_address, "field 'mTextAddress'", TextView.class);
        t.mTextBuyerinfo = Utils.findRequiredViewAsType(view, R.id.text_buyerinfo, "field 'mTextBuyerinfo'", TextView.class);
        // Clickable views take two steps: an untyped find, whose message names both the field and
        // the method, then a typed cast, so that the raw View can also be kept for listener
        // cleanup.
        View view2 = Utils.findRequiredView(view, R.id.rl_selected_address, "field 'mRlSelectedAddress' and method 'onViewClicked'");
        t.mRlSelectedAddress = Utils.castView(view2, R.id.rl_selected_address, "field 'mRlSelectedAddress'", RelativeLayout.class);
        // Kept here because unbind() nulls mRlSelectedAddress on the activity before it reaches
        // the listener cleanup.
        selectedAddressView = view2;
        // DebouncingOnClickListener drops a click that arrives before its queued re-enable has run
        // on the main thread, so a fast double tap reaches the handler once. That enabled state is
        // shared by all such listeners, so a tap on one bound view also briefly blocks taps on the
        // others.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures t, so the view keeps a reference to the activity
                // until unbind() clears the listener. Every clickable view calls this same method,
                // so the activity must tell them apart by v's id.
                t.onViewClicked(v);
            }
        });
        // Same pattern as the selected-address row, and it also forwards to onViewClicked, so both
        // address views share one handler entry.
        View view3 = Utils.findRequiredView(view, R.id.text_unselected_address, "field 'mTextUnselectedAddress' and method 'onViewClicked'");
        t.mTextUnselectedAddress = Utils.castView(view3, R.id.text_unselected_address, "field 'mTextUnselectedAddress'", TextView.class);
        unselectedAddressView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        // Display-only views bound with no listener; the activity writes to them but they send no
        // clicks through this binding.
        t.tvOrderConfirmTime = Utils.findRequiredViewAsType(view, R.id.tv_order_confirm_time, "field 'tvOrderConfirmTime'", TextView.class);
        t.mTextDeliverTime = Utils.findRequiredViewAsType(view, R.id.text_deliver_time, "field 'mTextDeliverTime'", TextView.class);
        t.mLlDeliverWeather = Utils.findRequiredViewAsType(view, R.id.ll_deliver_weather, "field 'mLlDeliverWeather'", LinearLayout.class);
        t.mTextBookTime = Utils.findRequiredViewAsType(view, R.id.text_book_time, "field 'mTextBookTime'", TextView.class);
        t.mIvBookTimeBack = Utils.findRequiredViewAsType(view, R.id.iv_book_time_back, "field 'mIvBookTimeBack'", ImageView.class);
        // The delivery-time block is a ConstraintLayout, and the whole container, not a child
        // text, receives the click.
        View view4 = Utils.findRequiredView(view, R.id.cl_deliver_time, "field 'mClDeliverTime' and method 'onViewClicked'");
        t.mClDeliverTime = Utils.castView(view4, R.id.cl_deliver_time, "field 'mClDeliverTime'", ConstraintLayout.class);
        deliverTimeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        // The WeChat, Alipay, yun and balance payment rows each get their own listener, yet all of
        // them forward to the same handler, which keys the chosen payment method off the view id.
        View view5 = Utils.findRequiredView(view, R.id.tl_wxpay, "field 'mTlWxpay' and method 'onViewClicked'");
        t.mTlWxpay = Utils.castView(view5, R.id.tl_wxpay, "field 'mTlWxpay'", TitleLayout.class);
        wxpayView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.tl_alipay, "field 'mTlAlipay' and method 'onViewClicked'");
        t.mTlAlipay = Utils.castView(view6, R.id.tl_alipay, "field 'mTlAlipay'", TitleLayout.class);
        alipayView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        // Unlike the TitleLayout payment rows, this one is a RelativeLayout, and its description
        // text and check icon are bound separately just below.
        View view7 = Utils.findRequiredView(view, R.id.rl_yunpay, "field 'mRlYunPay' and method 'onViewClicked'");
        t.mRlYunPay = Utils.castView(view7, R.id.rl_yunpay, "field 'mRlYunPay'", RelativeLayout.class);
        yunPayView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        // Bound without listeners; taps on the description or check icon land on the clickable
        // parent row only if these children do not consume them.
        t.mTextYunPayDesc = Utils.findRequiredViewAsType(view, R.id.text_yunpay_desc, "field 'mTextYunPayDesc'", TextView.class);
        t.mIvYunPayCheck = Utils.findRequiredViewAsType(view, R.id.iv_yunpay_check, "field 'mIvYunPayCheck'", ImageView.class);
        View view8 = Utils.findRequiredView(view, R.id.tl_balance_pay, "field 'mTlBalancePay' and method 'onViewClicked'");
        t.mTlBalancePay = Utils.castView(view8, R.id.tl_balance_pay, "field 'mTlBalancePay'", TitleLayout.class);
        balancePayView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        // A long run of container and text pairs for the per-seller price breakdown, covering
        // package fee, gifts, first-order, promotion, delivery promotion and discounts. These are
        // bound for reading and writing, not clicks.
        t.mLltOrderDetails = Utils.findRequiredViewAsType(view, R.id.llt_order_details, "field 'mLltOrderDetails'", LinearLayout.class);
        t.mTextSellerName = Utils.findRequiredViewAsType(view, R.id.text_seller_name, "field 'mTextSellerName'", TextView.class);
        t.mTextSellerDeliver = Utils.findRequiredViewAsType(view, R.id.text_seller_deliver, "field 'mTextSellerDeliver'", TextView.class);
        t.mLlSellerPackage = Utils.findRequiredViewAsType(view, R.id.ll_seller_package, "field 'mLlSellerPackage'", LinearLayout.class);
        t.mTextPackagePrice = Utils.findRequiredViewAsType(view, R.id.text_package_price, "field 'mTextPackagePrice'", TextView.class);
        t.mLLConfirmGive = Utils.findRequiredViewAsType(view, R.id.ll_confirm_give, "field 'mLLConfirmGive'", LinearLayout.class);
        // NestListView here and for lvShopList is a project list type; only its class is fixed by
        // this binding.
        t.mLVGive = Utils.findRequiredViewAsType(view, R.id.lv_give, "field 'mLVGive'", NestListView.class);
        t.mLlSellerFirstOrder = Utils.findRequiredViewAsType(view, R.id.ll_seller_first_order, "field 'mLlSellerFirstOrder'", LinearLayout.class);
        t.mTextSellerFirstOrdesDesc = Utils.findRequiredViewAsType(view, R.id.text_seller_first_order_desc, "field 'mTextSellerFirstOrdesDesc'", TextView.class);
        t.mTextSellerFirstOrdesPrice = Utils.findRequiredViewAsType(view, R.id.text_seller_first_order_price, "field 'mTextSellerFirstOrdesPrice'", TextView.class);
        t.mLlSellerPromotion = Utils.findRequiredViewAsType(view, R.id.ll_seller_promotion, "field 'mLlSellerPromotion'", LinearLayout.class);
        t.mTextSellerPromotionDesc = Utils.findRequiredViewAsType(view, R.id.text_seller_promotion_desc, "field 'mTextSellerPromotionDesc'", TextView.class);
        t.mTextSellerPromotionPrice = Utils.findRequiredViewAsType(view, R.id.text_seller_promotion_price, "field 'mTextSellerPromotionPrice'", TextView.class);
        t.mLlSellerDeliverPromotion = Utils.findRequiredViewAsType(view, R.id.ll_seller_deliver_promotion, "field 'mLlSellerDeliverPromotion'", LinearLayout.class);
        t.mTextSellerDeliverPromotionDesc = Utils.findRequiredViewAsType(view, R.id.text_seller_deliver_promotion_desc, "field 'mTextSellerDeliverPromotionDesc'", TextView.class);
        t.mTextSellerDeliverPromotionPrice = Utils.findRequiredViewAsType(view, R.id.text_seller_deliver_promotion_price, "field 'mTextSellerDeliverPromotionPrice'", TextView.class);
        // These two discount containers are bound as plain fields, while the bonus and postal rows
        // inside the same area are clickable.
        t.mLlSellerDiscountBonus = Utils.findRequiredViewAsType(view, R.id.ll_seller_discount_bonus, "field 'mLlSellerDiscountBonus'", LinearLayout.class);
        t.mLlSellerDiscountPostal = Utils.findRequiredViewAsType(view, R.id.ll_seller_discount_postal, "field 'mLlSellerDiscountPostal'", LinearLayout.class);
        // The bonus row is clickable, and its count is shown in mTextSellerBonusNumber, bound
        // right after it.
        View view9 = Utils.findRequiredView(view, R.id.ll_seller_bonus, "field 'mLlSellerBonus' and method 'onViewClicked'");
        t.mLlSellerBonus = Utils.castView(view9, R.id.ll_seller_bonus, "field 'mLlSellerBonus'", LinearLayout.class);
        sellerBonusView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        t.mTextSellerBonusNumber = Utils.findRequiredViewAsType(view, R.id.text_seller_bonus_number, "field 'mTextSellerBonusNumber'", TextView.class);
        // Same pattern as the bonus row: a clickable container followed by the TextView that shows
        // its number.
        View view10 = Utils.findRequiredView(view, R.id.ll_seller_postal, "field 'mLlSellerPostal' and method 'onViewClicked'");
        t.mLlSellerPostal = Utils.castView(view10, R.id.ll_seller_postal, "field 'mLlSellerPostal'", LinearLayout.class);
        sellerPostalView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        t.mTextSellerPostalNumber = Utils.findRequiredViewAsType(view, R.id.text_seller_postal_number, "field 'mTextSellerPostalNumber'", TextView.class);
        t.mTextSellerDiscountPrice = Utils.findRequiredViewAsType(view, R.id.text_seller_discount_price, "field 'mTextSellerDiscountPrice'", TextView.class);
        t.mTextSellerPayPrice = Utils.findRequiredViewAsType(view, R.id.text_seller_pay_price, "field 'mTextSellerPayPrice'", TextView.class);
        // The phone container is bound as a plain field, but the click target is the phone
        // TextView inside it, bound next.
        t.mLlSellerPhone = Utils.findRequiredViewAsType(view, R.id.ll_seller_phone, "field 'mLlSellerPhone'", LinearLayout.class);
        View view11 = Utils.findRequiredView(view, R.id.text_seller_phone, "field 'mTextSellerPhone' and method 'onViewClicked'");
        t.mTextSellerPhone = Utils.castView(view11, R.id.text_seller_phone, "field 'mTextSellerPhone'", TextView.class);
        sellerPhoneView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        // The remark input and the FlowLayout of earlier remarks are bound without listeners; any
        // input or tag handling has to be attached by the activity itself.
        t.mEditRemarks = Utils.findRequiredViewAsType(view, R.id.edit_remarks, "field 'mEditRemarks'", EditText.class);
        t.mFlowRemarksHis = Utils.findRequiredViewAsType(view, R.id.flow_remarks_his, "field 'mFlowRemarksHis'", FlowLayout.class);
        // The offer-description text is the last of the eleven clickable views, matching the
        // eleven view fields declared above.
        View view12 = Utils.findRequiredView(view, R.id.text_offer_desc, "field 'mTextOfferDesc' and method 'onViewClicked'");
        t.mTextOfferDesc = Utils.castView(view12, R.id.text_offer_desc, "field 'mTextOfferDesc'", TextView.class);
        offerDescView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        t.mTextTotalPrice = Utils.findRequiredViewAsType(view, R.id.text_total_price, "field 'mTextTotalPrice'", TextView.class);
        t.mTextOfferPrice = Utils.findRequiredViewAsType(view, R.id.text_offer_price, "field 'mTextOfferPrice'", TextView.class);
        // The submit text is bound with no listener here, so this binding does not route submit
        // taps to onViewClicked.
        t.mTextSubmit = Utils.findRequiredViewAsType(view, R.id.text_submit, "field 'mTextSubmit'", TextView.class);
        t.mScrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        t.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        t.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The last binding; unbind() nulls the same set of fields in the same order, ending with
        // this one.
        t.tv_remark_num = Utils.findRequiredViewAsType(view, R.id.tv_remark_num, "field 'tv_remark_num'", TextView.class);
    }

    /**
     * Clears the bindings so the activity's fields and the views' listeners stop referencing each
     * other once the screen is torn down. Calling it a second time throws IllegalStateException
     * instead of doing nothing.
     */
    @Override
    public void unbind() {
        // Read into a local first, because the field is nulled before the activity's fields are
        // cleared.
        OrderConfirmActivity t = this.activity;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling this first makes any later or re-entrant unbind() hit the guard above.
            this.activity = null;
            // Every activity field set in the constructor is reset to null, including the
            // clickable ones, so code in the activity that touches a bound view after unbind()
            // gets a NullPointerException.
            t.deliverTypeView = null;
            t.lvShopList = null;
            t.stateView = null;
            t.mTextAddress = null;
            t.mTextBuyerinfo = null;
            t.mRlSelectedAddress = null;
            t.mTextUnselectedAddress = null;
            t.tvOrderConfirmTime = null;
            t.mTextDeliverTime = null;
            t.mLlDeliverWeather = null;
            t.mTextBookTime = null;
            t.mIvBookTimeBack = null;
            t.mClDeliverTime = null;
            t.mTlWxpay = null;
            t.mTlAlipay = null;
            t.mRlYunPay = null;
            t.mTextYunPayDesc = null;
            t.mIvYunPayCheck = null;
            t.mTlBalancePay = null;
            t.mLltOrderDetails = null;
            t.mTextSellerName = null;
            t.mTextSellerDeliver = null;
            t.mLlSellerPackage = null;
            t.mTextPackagePrice = null;
            t.mLLConfirmGive = null;
            t.mLVGive = null;
            t.mLlSellerFirstOrder = null;
            t.mTextSellerFirstOrdesDesc = null;
            t.mTextSellerFirstOrdesPrice = null;
            t.mLlSellerPromotion = null;
            t.mTextSellerPromotionDesc = null;
            t.mTextSellerPromotionPrice = null;
            t.mLlSellerDeliverPromotion = null;
            t.mTextSellerDeliverPromotionDesc = null;
            t.mTextSellerDeliverPromotionPrice = null;
            t.mLlSellerDiscountBonus = null;
            t.mLlSellerDiscountPostal = null;
            t.mLlSellerBonus = null;
            t.mTextSellerBonusNumber = null;
            t.mLlSellerPostal = null;
            t.mTextSellerPostalNumber = null;
            t.mTextSellerDiscountPrice = null;
            t.mTextSellerPayPrice = null;
            t.mLlSellerPhone = null;
            t.mTextSellerPhone = null;
            t.mEditRemarks = null;
            t.mFlowRemarksHis = null;
            t.mTextOfferDesc = null;
            t.mTextTotalPrice = null;
            t.mTextOfferPrice = null;
            t.mTextSubmit = null;
            t.mScrollView = null;
            t.tvTitle = null;
            t.ivBack = null;
            t.tv_remark_num = null;
            // Listeners are removed through the binding's own references, since the activity's
            // copies are already null. Each removal also drops the listener's captured reference
            // to the activity from that view.
            this.selectedAddressView.setOnClickListener(null);
            this.selectedAddressView = null;
            this.unselectedAddressView.setOnClickListener(null);
            this.unselectedAddressView = null;
            this.deliverTimeView.setOnClickListener(null);
            this.deliverTimeView = null;
            this.wxpayView.setOnClickListener(null);
            this.wxpayView = null;
            this.alipayView.setOnClickListener(null);
            this.alipayView = null;
            this.yunPayView.setOnClickListener(null);
            this.yunPayView = null;
            this.balancePayView.setOnClickListener(null);
            this.balancePayView = null;
            this.sellerBonusView.setOnClickListener(null);
            this.sellerBonusView = null;
            this.sellerPostalView.setOnClickListener(null);
            this.sellerPostalView = null;
            this.sellerPhoneView.setOnClickListener(null);
            this.sellerPhoneView = null;
            this.offerDescView.setOnClickListener(null);
            // After this, the binding holds no views and no activity, and only its guard against a
            // second unbind() remains in effect.
            this.offerDescView = null;
        }
    }
}
