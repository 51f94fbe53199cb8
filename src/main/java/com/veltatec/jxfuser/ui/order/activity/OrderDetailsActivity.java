/*
 * Shows one order to its buyer: the item list, prices and promotions, the delivery address, a
 * status panel with action buttons, and a map inside a bottom sheet that can follow a live
 * position. initPresenter sets up the views, the map and the bottom sheet, and onResume sends the
 * first request. Every reply comes back through onDataLoaded, tagged with a flag. A details reply
 * replaces orderDetails and runs renderOrderDetails, then renderStatus. renderStatus chooses the
 * button texts, the map mode and whether the payment countdown or position polling starts.
 * Position replies feed fitMapToOrder. onViewClicked decides what a status button does by
 * comparing its current text with string resources, so renderStatus and onViewClicked have to
 * agree on those strings.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ClickUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.brilerio.myutils.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.PushInfo;
import com.veltatec.jxfuser.bean.ShareLuckyBonusBean;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.adapter.GiftBuyInfoAdapter;
import com.veltatec.jxfuser.adapter.OrderProductDetailAdapter;
import com.veltatec.jxfuser.order.api.OrderApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.order.bean.AliPayInfo;
import com.veltatec.jxfuser.ui.order.bean.BuyInfo;
import com.veltatec.jxfuser.ui.order.bean.OrderDetails;
import com.veltatec.jxfuser.ui.order.bean.OrderInfo;
import com.veltatec.jxfuser.ui.order.bean.RiderInfo;
import com.veltatec.jxfuser.ui.order.bean.TextPair;
import com.veltatec.jxfuser.ui.order.bean.WeChatPayInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.PayManager;
import com.veltatec.jxfuser.utils.TimeUtils;
import com.veltatec.jxfuser.utils.UserSessionManager;
import com.veltatec.jxfuser.view.NestListView;
import com.veltatec.jxfuser.view.RatingStarView;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.veltatec.jxfuser.view.dialog.OrderListDialog;
import com.veltatec.jxfuser.view.dialog.ShareLuckyBonusDialog;
import com.unionpay.UPPayAssistEx;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation binds OrderApi as the presenter. Requests go out through getPresenter(), and
 * onDataLoaded handles the results, keyed by an integer flag.
 */
@CreatePresenter(OrderApi.class)
public class OrderDetailsActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {

    /**
     * Created and filled lazily by showStatusDialog during a render. Both the info-window query
     * icon and the title click show it, so both depend on at least one successful details render
     * having happened.
     */
    private OrderListDialog orderStatusDialog;
    /**
     * Set by handleLuckyBonusResponse. A non-empty luckybonusid here is what lets the envelope
     * icons appear, both in that handler and in the bottom-sheet slide callback.
     */
    private ShareLuckyBonusBean.LuckyBonusBean luckyBonus;
    /**
     * Built on the first envelope tap with whatever luckyBonus held at that moment. Later changes
     * to luckyBonus are not passed to a dialog that already exists.
     */
    private ShareLuckyBonusDialog luckyBonusDialog;

    /**
     * Holds every rider-polling interval and the payment countdown subscription. onDestroy clears
     * it, which disposes everything it contains.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables2 = new io.reactivex.disposables.CompositeDisposable();

    @BindView(R.id.stateView)
    MultiStateView stateView;

    /**
     * Read from the "order_id_key" extra in initPresenter; an empty value finishes the activity
     * there. Every reload, position request, cancel and push match uses this id.
     */
    private String orderId;
    @BindView(R.id.deliverTypeTv)
    TextView deliverTypeTv;
    @BindView(R.id.deliverTypeView)
    ImageView deliverTypeView;
    @BindView(R.id.iv_order_top_bg)
    ImageView mIvOrderTopBg;
    @BindView(R.id.view_bottom_sheet_top)
    View mViewBottomSheetTop;
    @BindView(R.id.ll_title)
    LinearLayout mLLTitle;
    @BindView(R.id.ll_nsv_main)
    View mLLNsvMain;
    @BindView(R.id.llt_order_details)
    LinearLayout mLltOrderDetails;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_status_left)
    TextView mTextStatusLeft;
    @BindView(R.id.text_status_right)
    TextView mTextStatusRight;
    @BindView(R.id.text_status_right1)
    TextView mTextStatusRight1;
    @BindView(R.id.text_status_right2)
    TextView mTextStatusRight2;
    @BindView(R.id.text_title1)
    TextView mTextTitle1;
    @BindView(R.id.text_details_title1)
    TextView mTextDetailsTitle1;
    @BindView(R.id.text_details_title2)
    TextView mTextDetailsTitle2;
    @BindView(R.id.text_details_title3)
    TextView mTextDetailsTitle3;
    @BindView(R.id.lv_shop_list)
    NestListView mLvShopList;
    @BindView(R.id.iv_tag)
    ImageView ivTags;
    @BindView(R.id.iv_seller_head)
    RoundedImageView ivSellerHead;
    @BindView(R.id.text_seller_name)
    TextView mTextSellerName;
    @BindView(R.id.iv_tag1)
    ImageView ivTags1;
    @BindView(R.id.text_weathet)
    TextView mTextDetailsWeather;
    @BindView(R.id.text_deliver_time)
    TextView mTextDeliverTime;
    @BindView(R.id.text_deliver_address)
    TextView mTextDeliverAddress;
    @BindView(R.id.text_order_no)
    TextView mTextOrderNo;
    @BindView(R.id.text_order_time)
    TextView mTextOrderTime;
    @BindView(R.id.text_order_remarks)
    TextView mTextOrderRemarks;
    @BindView(R.id.ll_order_remarks)
    LinearLayout mLlOrderRemarks;
    @BindView(R.id.text_order_pay_type)
    TextView mTextOrderPayType;
    @BindView(R.id.iv_seller_logo)
    ImageView mIvSellerLogo;
    @BindView(R.id.text_seller_phone)
    TextView mTextSellerPhone;
    @BindView(R.id.iv_seller_postal_right)
    ImageView mIvSellerPostalRight;
    @BindView(R.id.ll_seller_main)
    LinearLayout mLlSellerMain;
    @BindView(R.id.lv_give)
    NestListView mLvGive;
    @BindView(R.id.ll_details_give)
    LinearLayout mLlDetailsGive;
    @BindView(R.id.text_seller_deliver)
    TextView mTextSellerDeliver;
    @BindView(R.id.ll_seller_bonus)
    LinearLayout mLlSellerBonus;
    @BindView(R.id.text_seller_bonus_number)
    TextView mTextSellerBonusNumber;
    @BindView(R.id.ll_seller_postal)
    LinearLayout mLlSellerPostal;
    @BindView(R.id.text_seller_postal_number)
    TextView mTextSellerPostalNumber;
    @BindView(R.id.text_seller_deliver_promotion_price)
    TextView mTextSellerDeliverPromotionPrice;
    @BindView(R.id.text_seller_deliver_promotion_desc)
    TextView mTextSellerDeliverPromotionDesc;
    @BindView(R.id.ll_seller_deliver_promotion)
    LinearLayout mLlSellerDeliverPromotion;
    @BindView(R.id.text_seller_first_order_price)
    TextView mTextSellerFirstOrdesPrice;
    @BindView(R.id.text_seller_first_order_desc)
    TextView mTextSellerFirstOrdesDesc;
    @BindView(R.id.ll_seller_first_order)
    LinearLayout mLlSellerFirstOrder;
    @BindView(R.id.text_seller_promotion_price)
    TextView mTextSellerPromotionPrice;
    @BindView(R.id.text_seller_promotion_desc)
    TextView mTextSellerPromotionDesc;
    @BindView(R.id.ll_seller_promotion)
    LinearLayout mLlSellerPromotion;
    @BindView(R.id.ll_inpro_order_distribution)
    LinearLayout mLlInproOrderDistribution;
    @BindView(R.id.text_rider_name)
    TextView mTextRiderName;
    @BindView(R.id.rsv_rider_score)
    RatingStarView mRsvRiderScore;
    @BindView(R.id.text_contact_rider)
    TextView mTextContactRider;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.ib_back_def)
    ImageButton mIbBackDef;
    @BindView(R.id.ib_refresh_map)
    ImageButton mIbRefreshMap;
    @BindView(R.id.constraintLayout)
    RelativeLayout mConstraintLayout;
    @BindView(R.id.ll_seller_package)
    LinearLayout mLlSellerPackage;
    @BindView(R.id.text_seller_package_price)
    TextView mTextSellerPackagePrice;
    @BindView(R.id.text_seller_pay_price)
    TextView mTextSellerPayPrice;
    @BindView(R.id.text_seller_dis_bonus_price)
    TextView mTextSellerDisBonusPrice;
    @BindView(R.id.ll_seller_dis_bonus)
    LinearLayout mLlSellerDisBonus;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.red_envelope_img1)
    ImageView red_envelope_img1;
    @BindView(R.id.red_envelope_img)
    ImageView red_envelope_img;
    @BindView(R.id.ll_seller_discount_postal)
    LinearLayout mLlSellerDiscountPostal;
    @BindView(R.id.text_seller_discount_postal_price)
    TextView mTextSellerDiccountPostalPrice;
    /**
     * Replaced on every details reply. The render, map and click code reads its fields directly,
     * so that code is meant to run only after a reply has parsed successfully.
     */
    private OrderDetails orderDetails;
    /**
     * Created in initPresenter over buyItems. renderOrderDetails refills that list in place and
     * then notifies this adapter.
     */
    private OrderProductDetailAdapter shopAdapter;
    /**
     * Filled from the comma-separated order description on each render; it is cleared first so a
     * refresh does not append duplicates.
     */
    private final List<String> descriptions = new ArrayList<>();
    /**
     * The product lines of the current order, shared with shopAdapter. The "again order" button
     * also sends this list to SellerActivity as a Serializable.
     */
    private final List<BuyInfo> buyItems = new ArrayList<>();
    /**
     * The rows of the status-history dialog, one label paired with one timestamp string each,
     * rebuilt in place by showStatusDialog.
     */
    private final List<TextPair> statusItems = new ArrayList<>();//订单状态

    private MapView mapView;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * A reusable batch for BaiduMap.addOverlays. Each user clears it before adding, so each batch
     * holds only the markers that user built.
     */
    private final List<OverlayOptions> overlayList = new ArrayList<>();
    private BaiduMap baiduMap = null;//地图控制类
    /**
     * Whichever marker was built last by showRiderMarkers, loadSellerAvatar, updateBuyerMarker or
     * fitMapToOrder. In state 0, renderStatus adds the value that updateBuyerMarker has just
     * stored here.
     */
    private OverlayOptions markerOverlay;
    /**
     * Set only from a position reply whose latitude and longitude are both above zero.
     * fitMapToOrder and getDistanceText treat it as the moving point that is measured and framed.
     */
    private LatLng userLatLng = null;
    private LatLng sellerLatLng = null;
    /**
     * Set by updateBuyerMarker or showRiderMarkers. fitMapToOrder includes it in the bounds only
     * for states of 50 and above, and renderStatus has already run updateBuyerMarker for those
     * same states.
     */
    private LatLng buyerLatLng = null;
    /**
     * The gift rows shared with the GiftBuyInfoAdapter that initPresenter creates; refilled in
     * place on each render.
     */
    private final List<BuyInfo> giftItems = new ArrayList<>();


    /**
     * The running payment countdown. It is disposed before a new one starts, when a flag -1 reply
     * arrives and in onDestroy, so at most one countdown writes the title at a time.
     */
    private io.reactivex.disposables.Disposable countdownDisposable;

    /**
     * Inflated in initPresenter. BitmapDescriptorFactory.fromView turns it into a marker icon, and
     * it carries the buyer's avatar loaded from superImage.
     */
    private View buyerMarkerView;//收货人标记View
    /**
     * Shown as the map's InfoWindow at the polled position. It holds the rider avatar, a status
     * title and a distance line that fitMapToOrder fills in.
     */
    private View infoWindowView = null;
    /**
     * The seller marker's view. Because fromView captures the view as it is at that moment, a
     * marker is rebuilt after any change to its avatar, state text or info panel.
     */
    private View sellerMarkerView = null;

    private RoundedImageView sellerAvatarView = null;
    private RoundedImageView riderAvatarView = null;
    private TextView orderStateText = null;
    private RelativeLayout infoLayout = null;

    private TextView addressText;
    private TextView statusTitleText;
    /**
     * Lets fitMapToOrder fit the map to the bounds only once. The refresh-map button sets it back
     * to true, so the next position reply fits the map again.
     */
    private boolean needsFit = true;

    /**
     * Registered in initPresenter and unregistered in onDestroy, through the same
     * LocalBroadcastManager instance.
     */
    private MessageReceiver messageReceiver;//获取消息监听
    /**
     * The image path for the buyer marker's avatar, read from the stored user info in
     * initPresenter; it is appended to UserApp.getImageBase().
     */
    private String superImage;

    /**
     * Becomes true only after the delayed collapse in updateBottomSheet has run. From then on,
     * later renders no longer re-show the map or reset the peek height.
     */
    private boolean sheetExpanded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Asks for confirmation and then dials a number from orderDetails. type 1 uses the seller's
     * phone, type 3 the rider's, and type 2 picks by delivery type. Any other type leaves the
     * phone null before AppUtils.callPhone is called.
     */
    private void showCallDialog(final int type) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.build();
        dialog.setTitle(getString(R.string.calljingxiangfu));
        dialog.setContent(getString(R.string.contactjxf));
        // The button labelled cancel is given an empty action.
        dialog.setPositiveButton(getString(R.string.cancel), v -> {
        });
        // The OK button does the dialling. Any exception from the lookup or the call is caught and
        // printed, so a failure never reaches the activity.
        dialog.setNegativeButton(getString(R.string.ok), v -> {
            try {
                if (null != orderDetails) {
                    String phone = null;
                    switch (type) {
                        case 1://商家
                            phone = orderDetails.sellerphone;
                            break;
                        case 2://自动
                            // For example, with type 2 and deliver_type 1 the seller's phone is
                            // dialled; with any other delivery type the rider's mobile is dialled.
                            if (orderDetails.getDeliver_type() == 1) {
                                phone = orderDetails.sellerphone;
                            } else {
                                phone = orderDetails.ridermobile;
                            }
                            break;
                        case 3://骑手
                            phone = orderDetails.ridermobile;
                            break;
                    }
                    AppUtils.callPhone(phone);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.show();
    }

    /**
     * Starts an interval that calls pollRiderLocation every UserApp.getRefreshMinDelay() seconds.
     * The first tick comes after one full period, not at once. Rx interval runs on its computation
     * scheduler, so the check and the request are issued off the main thread.
     */
    private void startRiderPolling() {
        Observable.interval(UserApp.getRefreshMinDelay(), TimeUnit.SECONDS)
                .doOnNext(this::pollRiderLocation)
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Each call to this method adds one more interval to disposables2. Nothing
                        // here disposes an earlier interval; only onDestroy clears them.
                        disposables2.add(d);
                    }

                    // The work happens in doOnNext. onError is empty, so an exception thrown by
                    // pollRiderLocation ends this interval without any report.
                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills the static order sections from orderDetails: delivery type, products, title, seller,
     * gifts, price lines, delivery time, address, order number, order time, remarks and pay type.
     * It then hands over to renderStatus. It returns at once when no details have been parsed.
     */
    private void renderOrderDetails() {
        if (null == orderDetails) {
            return;
        }
        // A delivery type of 1 selects the merchant-delivery icon and label; every other value
        // selects the rider ones. The same test sets ivTags1 and, in renderStatus, ivTags.
        deliverTypeView.setImageResource(orderDetails.getDeliver_type() == 1 ? R.drawable.icon_delivery_merchant : R.drawable.icon_delivery_rider);
        deliverTypeTv.setText(orderDetails.getDeliver_type() == 1 ? R.string.order_deliver_type1 : R.string.order_deliver_type2);

        //订单商品清单
        buyItems.clear();
        // A null or empty item_list leaves buyItems empty, so the adapter shows no product lines
        // instead of failing.
        if (orderDetails.item_list != null && orderDetails.item_list.size() > 0) {
            buyItems.addAll(orderDetails.item_list);
        }
        // The adapter style follows order_type. It is set on every render because the adapter was
        // created before any order type was known.
        shopAdapter.setStyle(orderDetails.order_type);
        shopAdapter.notifyDataSetChanged();
        mLvShopList.refresh();

        mTextTitle.setText(AppUtils.nullToEmpty(orderDetails.getOrderstate()));
        mTextTitle1.setText(AppUtils.nullToEmpty(orderDetails.getOrderstate()));

        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its intrinsic size first; without that the arrow would have empty bounds.
        Drawable drawable = UserApp.getAppResources().getDrawable(R.drawable.icon_return_arrowsm);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        mTextTitle.setCompoundDrawables(null, null, drawable, null);

        // dt21_u is a count of seconds and is scaled to milliseconds for DateUtils; "90", for
        // example, becomes 90000. A value of zero or less switches the delivery-time text to the
        // order_time_0 wording.
        long dt21 = NumberUtils.stringToLong(orderDetails.dt21_u);
        dt21 *= 1000;

        // Image fields hold paths that are joined onto UserApp.getImageBase(); the same pattern is
        // used for the rider and buyer avatars.
        String image = UserApp.getImageBase() + orderDetails.sellerimage;

        GlideUtils.loadImageWithPlaceholder(activity, image, ivSellerHead, R.drawable.icon_defavlt_img_head);

        mTextSellerName.setText(AppUtils.nullToEmpty(orderDetails.getSellername()));

        ivTags1.setImageResource(orderDetails.getDeliver_type() == 1 ? R.drawable.icon_delivery_merchant : R.drawable.icon_delivery_rider);

        //订单描述
        descriptions.clear();
        // The description is split on commas, so "a,b" gives two entries. An empty description
        // still gives one empty entry, because splitting "" returns an array of length one.
        String[] array = orderDetails.getOrderDescription().split(",");
        descriptions.addAll(Arrays.asList(array));
        mLvShopList.addItemViews();

        showPromotions(orderDetails);

        //订单赠品
        giftItems.clear();
        // A gift row is any product line whose gift_type is not "0" (compared ignoring case). An
        // order-level gift is added as one more synthetic row with type 0 and the order's gift
        // name.
        if (orderDetails.item_list != null && orderDetails.item_list.size() > 0) {
            for (BuyInfo buyInfo : orderDetails.item_list) {
                if (!buyInfo.gift_type.equalsIgnoreCase("0")) {
                    giftItems.add(buyInfo);
                }
            }
        }
        if (orderDetails.isGift()) {
            BuyInfo buyInfo = new BuyInfo();
            buyInfo.type = 0;
            buyInfo.setGift_name(orderDetails.getGiftName());
            giftItems.add(buyInfo);
        }
        mLvGive.addItemViews();
        // The whole gift section is hidden when neither source produced a row.
        mLlDetailsGive.setVisibility(giftItems.size() == 0 ? View.GONE : View.VISIBLE);

        //配送费
        mTextSellerDeliver.setText(orderDetails.getDeliverFeeCharText());

        //实付金额
        double totalPromotionPrice = orderDetails.getTotalPromotionPrice();
        // With a positive total discount, the line shows the discount amount followed by the paid
        // amount. Otherwise it shows only the paid amount, built from total_pay with its trailing
        // zeros trimmed.
        if (totalPromotionPrice > 0) {
            //有优惠金额
            SpanText.SpanBuilder builder = SpanText.from(getString(R.string.total_promotion_price_empty));
            builder.text("¥" + NumberUtils.formatDoubleTrim(orderDetails.getTotalPromotionPrice()));
            builder.relativeSize(1.34f);
            builder.foregroundColor(getResources().getColor(R.color.colorTheme));
            builder.text("   " + getString(R.string.total_pay) + "¥");
            builder.text(NumberUtils.trimTrailingZeros(orderDetails.total_pay));
            builder.relativeSize(1.84f);
            SpannableStringBuilder text = builder.build();
            mTextSellerPayPrice.setText(text);
        } else {


            SpanText.SpanBuilder builder = SpanText.from("");
            builder.text(getString(R.string.total_pay) + "¥");
            builder.text(NumberUtils.trimTrailingZeros(orderDetails.total_pay));
            builder.relativeSize(1.84f);
            SpannableStringBuilder text = builder.build();
            mTextSellerPayPrice.setText(text);//实付金额
        }
        // A positive dt21 gives "order_time_up" plus the day-and-time text, which takes the
        // hot-order flag and minutes into account. Otherwise the order_time_0 text is shown with
        // two trailing spaces.
        mTextDeliverTime.setText(dt21 > 0 ? getString(R.string.order_time_up) + DateUtils.formatDayTime(dt21, orderDetails.getHot_order_flag(), orderDetails.getHot_order_minute()) : getString(R.string.order_time_0) + "  ");
        //收货地址
        String buyeraddress = AppUtils.defaultIfEmpty(orderDetails.buyeraddr2 + orderDetails.buyeraddr3, getString(R.string.undefine));

        // The address block is the address, a newline, then the name, sex text and mobile
        // separated by spaces; null name and mobile become empty strings.
        SpanText.SpanBuilder builder = SpanText.from(buyeraddress);
        builder.text("\n");
        builder.text(AppUtils.nullToEmpty(orderDetails.buyername));
        builder.text(" ");
        builder.text(orderDetails.getBuyersex());
        builder.text(" ");
        builder.text(AppUtils.nullToEmpty(orderDetails.buyermobile));
        SpannableStringBuilder text = builder.build();

        mTextDeliverAddress.setText(text);

        mTextOrderNo.setText(AppUtils.nullToEmpty(orderDetails.ordersn));

        // dt0_u holds seconds as well and is scaled to milliseconds before being formatted with
        // seconds precision.
        long dt00 = NumberUtils.stringToLong(orderDetails.dt0_u);
        dt00 *= 1000;
        mTextOrderTime.setText(AppUtils.nullToEmpty(DateUtils.formatWithPattern(dt00, "yyyy-MM-dd HH:mm:ss")));

        mTextOrderRemarks.setText(AppUtils.defaultIfEmpty(orderDetails.buyermemo, ""));//订单备注

        // The remarks row is hidden when buyermemo is empty, so the blank default set just above
        // is never shown.
        mLlOrderRemarks.setVisibility(StringUtils.isEmpty(orderDetails.buyermemo) ? View.GONE : View.VISIBLE);

        //支付方式
        mTextOrderPayType.setText("0".equals(orderDetails.pay_type) ? getString(R.string.alipay) : "1".equals(orderDetails.pay_type) ? getString(R.string.wechat) : "2".equals(orderDetails.pay_type) ? getString(R.string.jxf_pay) : "3".equals(orderDetails.pay_type) ? "云闪付" : "其它方式");

        //状态显示
        renderStatus(orderDetails);


    }

    /**
     * Shows each promotion row only when its parsed amount is above zero. initPresenter hides all
     * of these rows and this method only ever turns them on, so a row shown by one render stays
     * visible on later renders.
     */
    private void showPromotions(final OrderDetails orderDetails) {
        double total_promotion_seller_newclient = NumberUtils.stringToDouble(orderDetails.total_promotion_seller_newclient);
        double total_promotion_seller = NumberUtils.stringToDouble(orderDetails.total_promotion_seller);//商家优惠
        double total_promotion_deliver = NumberUtils.stringToDouble(orderDetails.total_promotion_deliver);
        double total_bonus_raw = NumberUtils.stringToDouble(orderDetails.total_bonus_raw);//分享红包优惠金额
        double card_deliver = NumberUtils.stringToDouble(orderDetails.card_deliver_amt);//折扣配送费
        double packageFee = NumberUtils.stringToDouble(orderDetails.total_package);//包装费

        // Negative amounts are shown with a leading "-¥". The bonus line instead appends the yuan
        // string after the number.
        if (total_promotion_seller_newclient > 0) {
            mLlSellerFirstOrder.setVisibility(View.VISIBLE);
            mTextSellerFirstOrdesPrice.setText("-¥" + NumberUtils.trimTrailingZeros(orderDetails.total_promotion_seller_newclient));
            mTextSellerFirstOrdesPrice.setTextColor(ContextCompat.getColor(activity, R.color.merchantDialogTextPrice));
        }
        if (total_promotion_seller > 0) {
            mLlSellerPromotion.setVisibility(View.VISIBLE);
            mTextSellerPromotionPrice.setText("-¥" + NumberUtils.trimTrailingZeros(orderDetails.total_promotion_seller));//商家优惠
            mTextSellerPromotionPrice.setTextColor(ContextCompat.getColor(activity, R.color.merchantDialogTextPrice));//商家优惠
        }
        if (total_promotion_deliver > 0) {
            mLlSellerDeliverPromotion.setVisibility(View.VISIBLE);
            mTextSellerDeliverPromotionPrice.setText("-¥" + NumberUtils.trimTrailingZeros(orderDetails.total_promotion_deliver));//配送费优惠
            mTextSellerDeliverPromotionPrice.setTextColor(ContextCompat.getColor(activity, R.color.merchantDialogTextPrice));//配送费优惠
        }
        if (total_bonus_raw > 0) {
            mLlSellerDisBonus.setVisibility(View.VISIBLE);
            mTextSellerDisBonusPrice.setText("-" + NumberUtils.trimTrailingZeros(orderDetails.total_bonus_raw) + getString(R.string.yuan));
            mTextSellerDisBonusPrice.setTextColor(ContextCompat.getColor(activity, R.color.merchantDialogTextPrice));
        }
        // The packaging fee is a charge, not a discount, so it has no minus sign and uses the
        // give-text colour.
        if (packageFee > 0) {
            mLlSellerPackage.setVisibility(View.VISIBLE);
            mTextSellerPackagePrice.setText("¥" + NumberUtils.formatDoubleTrim(packageFee));
            mTextSellerPackagePrice.setTextColor(ContextCompat.getColor(activity, R.color.merchantDetail_give_txt_color));//包装费
        }
        // Any card_deliver_id other than exactly "0", null included, shows the "discount card
        // used" row; the row shows no amount.
        if (!TextUtils.equals("0", orderDetails.card_deliver_id)) {
            //使用配送费折扣卡
            mLlSellerDiscountPostal.setVisibility(View.VISIBLE);
            mTextSellerDiccountPostalPrice.setText(getString(R.string.card_deliver_hasuse));
            mTextSellerDiccountPostalPrice.setTextColor(ContextCompat.getColor(activity, R.color.merchantDialogTextPrice));

        }

    }

    /**
     * Inflates the two map overlay views once, from initPresenter, and keeps their child views in
     * fields so that renders and position replies can update them before they are turned into
     * markers.
     */
    private void initInfoWindowViews() {
        infoWindowView = LayoutInflater.from(this).inflate(R.layout.view_location_info, null);

        riderAvatarView = infoWindowView.findViewById(R.id.riderAvatarView);
        statusTitleText = infoWindowView.findViewById(R.id.statusTitleText);
        addressText = infoWindowView.findViewById(R.id.deliverAddressText);

        // The query icon shows orderStatusDialog, which exists only after showStatusDialog has run
        // during a render.
        infoWindowView.findViewById(R.id.ivQuery).setOnClickListener(v -> orderStatusDialog.show());

        riderAvatarView.setOnClickListener(v -> {
            openRiderDetail();
        });

        sellerMarkerView = LayoutInflater.from(this).inflate(R.layout.view_location_seller, null);

        sellerAvatarView = sellerMarkerView.findViewById(R.id.mRivImage);
        infoLayout = sellerMarkerView.findViewById(R.id.infoLayout);
        orderStateText = sellerMarkerView.findViewById(R.id.orderStateText);
        // Only this line makes the seller info panel visible. Once fitMapToOrder hides it, every
        // later snapshot of the seller marker, including the ones taken in loadSellerAvatar,
        // leaves the panel out.
        infoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Used only for state 41 from updateBottomSheet. It places fixed seller and buyer markers,
     * centres on the seller at zoom 16, and starts no polling.
     */
    private void showRiderMarkers() {
        Logger.d("initSellerDriverPosition:" + sellerLatLng);
        sellerLatLng = new LatLng(NumberUtils.stringToDouble(orderDetails.seller_latitude), NumberUtils.stringToDouble(orderDetails.seller_longitude));

        BitmapDescriptor bitmapDescriptor3 = BitmapDescriptorFactory.fromView(sellerMarkerView);
        markerOverlay = new MarkerOptions().position(sellerLatLng).icon(bitmapDescriptor3);

        //收货地址
        buyerLatLng = new LatLng(NumberUtils.stringToDouble(orderDetails.buyer_latitude), NumberUtils.stringToDouble(orderDetails.buyer_longitude));
        BitmapDescriptor bitmapDescriptor2 = BitmapDescriptorFactory.fromView(buyerMarkerView);
        MarkerOptions mapTeamOverlay2 = new MarkerOptions().position(buyerLatLng).icon(bitmapDescriptor2);

        // The camera is moved before clear(); clear removes overlays but not the map status, so
        // the new centre survives.
        MapStatus status2 = new MapStatus.Builder().target(sellerLatLng).zoom(16.0f).build();
        MapStatusUpdate update2 = MapStatusUpdateFactory.newMapStatus(status2);
        baiduMap.setMapStatus(update2);
        baiduMap.clear();
        overlayList.clear();
        overlayList.add(markerOverlay);
        overlayList.add(mapTeamOverlay2);
        baiduMap.addOverlays(overlayList);
    }

    /**
     * Loads the seller avatar into the seller marker view. When the image arrives it snapshots the
     * view as markerOverlay, and for states 10 through 30 it also replaces the map contents with
     * just that marker.
     */
    private void loadSellerAvatar(final OrderDetails orderDetails) {
        String url = UserApp.getImageBase() + orderDetails.sellerimage;

        com.bumptech.glide.Glide.with(this)
                .load(url)
                .error(R.drawable.icon_defavlt_img_head)
                .placeholder(R.drawable.icon_defavlt_img_head)
                .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        sellerAvatarView.setImageDrawable(resource);
                        orderStateText.setText(AppUtils.nullToEmpty(orderDetails.getOrderstate()));

                        // The marker is rebuilt here, after the avatar and state text are set,
                        // because a fromView snapshot taken earlier would not show them.
                        sellerLatLng = new LatLng(NumberUtils.stringToDouble(orderDetails.seller_latitude), NumberUtils.stringToDouble(orderDetails.seller_longitude));
                        markerOverlay = new MarkerOptions().position(sellerLatLng).icon(BitmapDescriptorFactory.fromView(sellerMarkerView));

                        // The name dt31 holds orderstate1. State 20, for example, centres on the
                        // seller at zoom 16 and leaves only this marker on the map; state 31
                        // leaves the map untouched here.
                        int dt31 = NumberUtils.stringToInt(orderDetails.orderstate1);
                        if (dt31 >= 10 && dt31 <= 30) {
                            MapStatus status2 = new MapStatus.Builder().target(sellerLatLng).zoom(16.0f).build();
                            MapStatusUpdate update2 = MapStatusUpdateFactory.newMapStatus(status2);
                            baiduMap.setMapStatus(update2);
                            baiduMap.clear();
                            baiduMap.addOverlay(markerOverlay);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        sellerAvatarView.setImageDrawable(placeholder);
                    }

                    // A failed load passes the error drawable through onResourceReady, so the
                    // marker and state text are still updated. With no error drawable, nothing is
                    // changed.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (errorDrawable != null) {
                            onResourceReady(errorDrawable, null);
                        }
                    }
                });
    }

    /**
     * Rebuilds the eight status rows, each a label paired with a raw timestamp string, and creates
     * the dialog on the first call only. setData and setTitle therefore run only once and always
     * receive the same statusItems list object.
     */
    private void showStatusDialog() {
        if (null == orderDetails) {
            return;
        }
        statusItems.clear();
        //创建订单
        statusItems.add(new TextPair(getString(R.string.OrderStatusCreate), orderDetails.dt0_u));

        //订单已支付
        statusItems.add(new TextPair(getString(R.string.OrderPayed), orderDetails.dt10_u));

        //等待骑手
        statusItems.add(new TextPair(getString(R.string.WaitingForSupply), orderDetails.dt20_u));

        //骑手确认送单、配送中
        statusItems.add(new TextPair(getString(R.string.OrderSupplySuccess), orderDetails.dt31_u));

        //骑手确认取货待送达
        statusItems.add(new TextPair(getString(R.string.Delivering), orderDetails.dt40_u));

        //骑手送达待确认
        statusItems.add(new TextPair(getString(R.string.WaitingForReceived), orderDetails.dt50_u));

        //订单完成
        statusItems.add(new TextPair(getString(R.string.OrderFinish), orderDetails.dt60_u));

        statusItems.add(new TextPair(getString(R.string.OrderCancel), orderDetails.dt60_u));

        if (null == orderStatusDialog) {
            orderStatusDialog = new OrderListDialog(this);
            orderStatusDialog.setData(statusItems, orderDetails.orderstate1);
            orderStatusDialog.setTitle(getString(R.string.tips2));
        }
    }

    /**
     * Builds the buyer marker without adding it to the map; each caller either adds markerOverlay
     * itself or relies on fitMapToOrder reading buyerLatLng.
     */
    private void updateBuyerMarker() {
        buyerLatLng = new LatLng(NumberUtils.stringToDouble(orderDetails.buyer_latitude), NumberUtils.stringToDouble(orderDetails.buyer_longitude));

        markerOverlay = new MarkerOptions().position(buyerLatLng).icon(BitmapDescriptorFactory.fromView(buyerMarkerView));
    }

    /**
     * Runs on every polling tick. It requests the position only while an id is set, the state is
     * 30 or above, the order reports a rider location and it is not closed. When these stop
     * holding, the interval keeps ticking without sending requests.
     */
    private void pollRiderLocation(Long aLong) throws Exception {
        if (orderDetails == null) return;
        int state = NumberUtils.stringToInt(orderDetails.orderstate1);
        boolean stateAllowed = state >= 30;
        if (!StringUtils.isEmpty(orderId)
                && stateAllowed
                && orderDetails.isRiderLocation()
                && !orderDetails.isCloseOrder()) {
            getPresenter().loadOrderPosition(orderId);
        }
    }

    /**
     * This and the next handler are wired in initListeners with a one-second throttle, and both
     * open the same lucky-bonus dialog.
     */
    private void onRedEnvelopeClick(Object object) throws Exception {
        showLuckyBonusDialog();
    }

    private void onRedEnvelopeImgClick(Object object) throws Exception {
        showLuckyBonusDialog();
    }

    /**
     * Sets the status texts, the action buttons and the map mode. A refund state (orderstate2
     * above zero) takes precedence over the normal order state. The button texts written here are
     * exactly what onViewClicked compares against.
     */
    private void renderStatus(final OrderDetails orderDetails) {
        // The lower row of call buttons starts hidden on every render; only states 60 and 70 show
        // it again.
        mTextStatusRight1.setVisibility(View.GONE);
        mTextStatusRight2.setVisibility(View.GONE);


        // The only caller passes the field itself, so this.orderDetails and the parameter refer to
        // the same object here.
        long dt21 = NumberUtils.stringToLong(this.orderDetails.dt21_u);//配送时间
        dt21 *= 1000;

        if (dt21 > 0) {

            String teim2Str = DateUtils.formatDayTime(dt21, this.orderDetails.getHot_order_flag(), this.orderDetails.getHot_order_minute());
            // An empty formatted time leaves the detail title unchanged. Otherwise the first two
            // space-separated parts of the text are placed around the prompt string.
            if (teim2Str == null || teim2Str.equalsIgnoreCase("")) ;

            else {

                String[] tiemArray = teim2Str.split(" ");

                SpanText.SpanBuilder builder = SpanText.from(getString(R.string.order_time_up));
                builder.relativeSize(0.8f);
                builder.text("" + tiemArray[0]);
                builder.relativeSize(0.8f);
                builder.text("" + tiemArray[1]);
                builder.foregroundColor(getResources().getColor(R.color.colorTheme));
                builder.text(getString(R.string.prompt));
                builder.relativeSize(0.8f);
                SpannableStringBuilder text = builder.build();
                mTextDetailsTitle1.setText(text);

                ivTags.setImageResource(this.orderDetails.getDeliver_type() == 1 ? R.drawable.icon_delivery_merchant : R.drawable.icon_delivery_rider);


            }
        }
        // This visibility is only provisional; both the refund branch and the normal-state branch
        // set ivTags again below.
        ivTags.setVisibility(dt21 > 0 ? View.VISIBLE : View.GONE);

        mTextDetailsTitle2.setText(getString(R.string.delivertask));

        // dtb10_u is in seconds as well and is formatted to minute precision after the order_time
        // prefix.
        long dtb10 = NumberUtils.stringToLong(this.orderDetails.dtb10_u);
        dtb10 *= 1000;
        String dtb10Text = DateUtils.formatWithPattern(dtb10, "yyyy-MM-dd HH:mm");
        mTextDetailsTitle3.setText(getString(R.string.order_time) + dtb10Text);

        int iOrderState = NumberUtils.stringToInt(orderDetails.orderstate1);
        int iOrederStateRefund = NumberUtils.stringToInt(orderDetails.orderstate2);

        // The status dialog and the seller avatar are both refreshed on every render, whichever
        // branch follows.
        showStatusDialog();

        loadSellerAvatar(orderDetails);

        // Prepares buyerLatLng before fitMapToOrder needs it for states of 50 and above.
        if (iOrderState >= 50) {
            updateBuyerMarker();
        }
        String image = UserApp.getImageBase() + orderDetails.riderimage;

        // The rider avatar goes into the info-window view, which is shown only once a position
        // reply arrives.
        GlideUtils.loadImageSized(activity, image, riderAvatarView, 2, R.drawable.icon_defavlt_img_head);

        // In the refund branch, both detail lines become visible, and the first line shows the
        // refund status text instead of the delivery time.
        if (iOrederStateRefund > 0) {
            ivTags.setVisibility(View.GONE);
            mTextDetailsTitle2.setVisibility(View.VISIBLE);
            mTextDetailsTitle3.setVisibility(View.VISIBLE);
            //退款中
            String refundStatus = AppUtils.nullToEmpty(orderDetails.getRefundStatus());//退款状态

            // Refund states 10 and 40 use the theme colour; every other refund state uses the
            // give-text colour. The right button's background follows the same split.
            mTextDetailsTitle1.setTextColor(getResources().getColor(iOrederStateRefund == 10 || iOrederStateRefund == 40 ? R.color.colorTheme : R.color.merchantDetail_give_txt_color));

            mTextDetailsTitle1.setText(refundStatus);
            mTextDetailsTitle2.setText(getString(R.string.refund_reason) + AppUtils.defaultIfEmpty(orderDetails.refundreason, getString(R.string.refund_reason1)));

            // For order_type 1 both status buttons are hidden, so no action is offered from this
            // panel.
            if (orderDetails.order_type == 1) {
                mTextStatusLeft.setVisibility(View.GONE);
                mTextStatusRight.setVisibility(View.GONE);
            } else {
                // Refund states 10, 30 and 40 offer "call seller" on the left. On the right they
                // offer "appeal" for state 30, which leads to appealOrder, and "call rider"
                // otherwise. Any other refund state offers only "again order".
                if (iOrederStateRefund == 10 || iOrederStateRefund == 30 || iOrederStateRefund == 40) {
                    mTextStatusLeft.setVisibility(View.VISIBLE);
                    mTextStatusLeft.setText(getString(R.string.callSeller));
                    mTextStatusRight.setText(getString(iOrederStateRefund == 30 ? R.string.appeal : R.string.callRider));
                } else {
                    mTextStatusLeft.setVisibility(View.GONE);
                    mTextStatusRight.setText(getString(R.string.againOrder));
                }
                mTextStatusRight.setBackgroundResource(iOrederStateRefund == 10 || iOrederStateRefund == 40 ? R.drawable.shape_bg_btn_main_9 : R.drawable.shape_bg_btn_sub_9);
            }

        } else {

            mTextDetailsTitle2.setVisibility(View.GONE);
            mTextDetailsTitle3.setVisibility(View.GONE);

            // States 0, 1, 2, 60 and 70 hide the delivery tag and use the secondary button
            // background; every other state shows the tag and uses the main background.
            ivTags.setVisibility(iOrderState == 0 || iOrderState == 1 || iOrderState == 2 || iOrderState == 60 || iOrderState == 70 ? View.GONE : View.VISIBLE);

            mTextStatusRight.setBackgroundResource(iOrderState == 0 || iOrderState == 1 || iOrderState == 2 || iOrderState == 60 || iOrderState == 70 ? R.drawable.shape_bg_btn_sub_9 : R.drawable.shape_bg_btn_main_9);
            switch (iOrderState) {
                case 0://待支付
                    // startPaymentCountdown also disposes the previous countdown; this check makes
                    // sure no old countdown is still writing the title while the new texts are
                    // set.
                    io.reactivex.disposables.Disposable countdownDisposable = this.countdownDisposable;
                    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                        this.countdownDisposable.dispose();
                    }
                    mTextDetailsTitle1.setTextSize(14.0f);
                    mTextDetailsTitle1.setText(getString(R.string.orderPaymentCountdown));
                    mTextStatusLeft.setText(getString(R.string.cancelOrder));
                    mTextStatusLeft.setVisibility(orderDetails.order_type == 1 ? View.GONE : View.VISIBLE);
                    mTextStatusRight.setText(getString(R.string.immediatePayment));

                    // In state 0 the map shows only the buyer marker, centred at zoom 16, and the
                    // title is then rewritten every second by the countdown.
                    updateBuyerMarker();
                    startPaymentCountdown();

                    baiduMap.clear();
                    MapStatus status2 = new MapStatus.Builder().target(buyerLatLng).zoom(16.0f).build();
                    MapStatusUpdate update2 = MapStatusUpdateFactory.newMapStatus(status2);
                    baiduMap.setMapStatus(update2);
                    baiduMap.addOverlay(markerOverlay);
                    break;
                case 1:
                case 2:
                    mTextDetailsTitle1.setTextSize(16.0f);
                    // Because of operator precedence, state 1 shows only order_tip_over, while
                    // state 2 shows order_tip_finish, a comma and order_tips_rate.
                    mTextDetailsTitle1.setText(iOrderState == 1 ? getString(R.string.order_tip_over) : getString(R.string.order_tip_finish) + "，" + getString(R.string.order_tips_rate));
                    mTextStatusLeft.setVisibility(View.GONE);
                    mTextStatusRight.setVisibility(orderDetails.order_type == 1 ? View.GONE : View.VISIBLE);
                    mTextStatusRight.setText(getString(R.string.againOrder));
                    break;
                // For these states the right button reads "call rider" when the state is above 30
                // (31, 32, 40, 50) and "call seller" for 10, 20 and 30. States not listed here,
                // such as 41, keep whatever button texts they already had.
                case 10:
                case 20:
                case 30:
                case 31:
                case 32:
                case 40:
                case 50:
                    mTextStatusLeft.setVisibility(orderDetails.order_type == 1 ? View.GONE : View.VISIBLE);
                    mTextStatusRight.setVisibility(View.VISIBLE);
                    mTextStatusLeft.setText(getString(R.string.cancelOrder));
                    mTextStatusRight.setText(getString(iOrderState > 30 ? R.string.callRider : R.string.callSeller));
                    break;
                // State 70 hides the evaluate button. Both states show the lower call buttons
                // unless order_type is 1, and replace the delivery time with the dt60_u time.
                case 60:
                case 70:
                    mTextDetailsTitle1.setTextSize(16.0f);
                    mTextDetailsTitle1.setText(getString(R.string.order_tip_status60) + "，" + getString(R.string.order_tips_rate));
                    mTextStatusLeft.setText(getString(R.string.evaluate));
                    mTextStatusLeft.setVisibility(iOrderState == 70 ? View.GONE : View.VISIBLE);
                    mTextStatusRight.setText(getString(R.string.againOrder));
                    mTextStatusRight.setVisibility(orderDetails.order_type == 1 ? View.GONE : View.VISIBLE);
                    //下部分信息
                    mTextStatusRight1.setText(getString(R.string.callRider));
                    mTextStatusRight1.setVisibility(orderDetails.order_type == 1 ? View.GONE : View.VISIBLE);
                    //下部分信息
                    mTextStatusRight2.setText(getString(R.string.callSeller));
                    mTextStatusRight2.setVisibility(orderDetails.order_type == 1 ? View.GONE : View.VISIBLE);

                    mTextDeliverTime.setText(DateUtils.formatWithPattern(NumberUtils.stringToLong(orderDetails.dt60_u) * 1000, "yyyy-MM-dd HH:mm"));

                    break;
                default:
                    break;
            }
        }


        // The weather notice shows only when deliver_ctl is "1"; updateBottomSheet hides it again
        // for orders without a rider location.
        mTextDetailsWeather.setVisibility("1".equals(orderDetails.deliver_ctl) ? View.VISIBLE : View.GONE);

        //骑手信息展示 表示已经接单
        if (!StringUtils.isEmpty(orderDetails.ridermobile)) {
            mLlInproOrderDistribution.setVisibility(View.VISIBLE);
            mTextRiderName.setText(AppUtils.nullToEmpty(orderDetails.ridername));
            float score = NumberUtils.stringToFloat(orderDetails.rider_evaluate_average_score);
            mRsvRiderScore.setRating(score);
        } else { //没有接骑手单
            mLlInproOrderDistribution.setVisibility(View.GONE);
        }

        // The contact-rider text stays hidden; the delivery-type block below changes only its
        // text, not its visibility.
        mTextContactRider.setVisibility(View.GONE);

        // isRiderLocation decides between the map-with-bottom-sheet layout and the plain
        // full-height list.
        boolean shouldUpdate = orderDetails.isRiderLocation();
        updateBottomSheet(shouldUpdate, iOrderState);

        //门店配送状态修改
        if (orderDetails.getDeliver_type() == 1) {
            if (orderDetails.getOrderstate().contains("商家配送中") || orderDetails.getOrderstate().contains("等待商家接单")) {
                mTextContactRider.setText(getString(R.string.callSeller));
                mTextStatusRight.setText(getString(R.string.callSeller));
                mTextDetailsTitle2.setText(getString(R.string.sellerdeliver));
            }
        }
    }

    /**
     * Copies the rider fields into a RiderInfo and opens RiderMainActivity with it under
     * "rider_info_key"; it does nothing before details have loaded.
     */
    private void openRiderDetail() {
        if (orderDetails == null) return;

        RiderInfo info = new RiderInfo();
        info.orderid = orderDetails.orderid;
        info.riderid = orderDetails.riderid;
        info.ridername = orderDetails.ridername;
        info.riderimage = orderDetails.riderimage;
        info.ridermobile = orderDetails.ridermobile;
        info.average_score = orderDetails.rider_evaluate_average_score;
        Intent intent = new Intent(activity, RiderMainActivity.class);
        intent.putExtra("rider_info_key", info);
        startActivity(intent);
    }

    /**
     * Shows the header envelope only for an "ok" reply that carries a lucky bonus with a non-empty
     * id. A failed reply shows its tips, if any, and hides the envelope. An "ok" reply without a
     * bonus object leaves the envelope as it was.
     */
    private void handleLuckyBonusResponse(String resultJson) {
        ShareLuckyBonusBean bean = GsonUtils.fromJson(resultJson, ShareLuckyBonusBean.class);
        if (null != bean) {
            if ("ok".equalsIgnoreCase(bean.getResult())) {
                luckyBonus = bean.getUser2_share_lucky_bonus();
                if (null != luckyBonus) {
                    red_envelope_img1.setVisibility(!TextUtils.isEmpty(luckyBonus.getLuckybonusid()) ? View.VISIBLE : View.GONE);
                }
            } else {
                //获取失败
                if (!TextUtils.isEmpty(bean.getTips())) {
                    showToast(bean.getTips());
                }
                red_envelope_img1.setVisibility(View.GONE);
            }
        } else {
            red_envelope_img1.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the map after each valid position reply. It shows the status title and the distance
     * to the next stop in the info window, fits the camera once to the polled point and that stop,
     * and draws both markers plus the info window.
     */
    private void fitMapToOrder() {

        overlayList.clear();
        baiduMap.clear();
        // the seller's position is the order's, whether or not its avatar has loaded yet
        sellerLatLng = new LatLng(NumberUtils.stringToDouble(orderDetails.seller_latitude), NumberUtils.stringToDouble(orderDetails.seller_longitude));

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The polled position is always inside the bounds; the seller or the buyer is added to it
        // further down.
        builder.include(userLatLng);

        // States 31, 40 and 50 replace the server's state text in the info window with fixed
        // wording; any other state keeps the server text.
        int dt31 = NumberUtils.stringToInt(orderDetails.orderstate1);
        statusTitleText.setText(AppUtils.nullToEmpty(orderDetails.getOrderstate()));
        if (dt31 == 31) {
            statusTitleText.setText(getString(R.string.OrderSupplySuccess));
        } else if (dt31 == 40) {
            statusTitleText.setText(getString(R.string.Delivering1));
        } else if (dt31 == 50) {
            statusTitleText.setText(getString(R.string.WaitingForReceived1));

        }

        // From state 50 on, the distance and the bounds refer to the buyer; below 50 they refer to
        // the seller. In state 40 the distance line is hidden even though the seller is still
        // framed.
        if (dt31 >= 50) {
            //送达地址距离
            LatLng latLng = new LatLng(NumberUtils.stringToDouble(orderDetails.buyer_latitude), NumberUtils.stringToDouble(orderDetails.buyer_longitude));
            SpanText.SpanBuilder builder1 = SpanText.from(getString(R.string.distance_of_arriver_address));
            builder1.text(getDistanceText(latLng));
            builder1.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.colorTheme));
            SpannableStringBuilder spannable = builder1.build();
            addressText.setText(spannable);

            builder.include(buyerLatLng);
            addressText.setVisibility(View.VISIBLE);

        } else {
            //商家地址距离
            LatLng latLng = new LatLng(NumberUtils.stringToDouble(orderDetails.seller_latitude), NumberUtils.stringToDouble(orderDetails.seller_longitude));
            SpanText.SpanBuilder builder1 = SpanText.from(getString(R.string.distance_of_seller_address));
            builder1.text(getDistanceText(latLng));
            builder1.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.colorTheme));
            SpannableStringBuilder spannable = builder1.build();
            addressText.setText(spannable);

            builder.include(sellerLatLng);

            if (dt31 == 40) {
                addressText.setVisibility(View.GONE);
            } else {
                addressText.setVisibility(View.VISIBLE);
            }
        }

        LatLngBounds bounds;
        bounds = builder.build();//地图可视区域
        //自动缩放
        if (needsFit) {
            MapStatusUpdate mapStatusUpdate;
            mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds, ScreenUtils.getScreenWidth(activity), (int) (ScreenUtils.getScreenHeight(activity) / 2f));
            baiduMap.setMapStatus(mapStatusUpdate);
            needsFit = false;
        }

        //创建MarkerOptions对象
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.mark_center_iocn);
        infoLayout.setVisibility(View.GONE);
        // The panel is hidden just before this snapshot, so the seller marker drawn here shows no
        // info panel.
        markerOverlay = dt31 >= 50
                ? new MarkerOptions().position(buyerLatLng).icon(BitmapDescriptorFactory.fromView(buyerMarkerView))
                : new MarkerOptions().position(sellerLatLng).icon(BitmapDescriptorFactory.fromView(sellerMarkerView));

        MarkerOptions markerOverlay2 = new MarkerOptions().position(userLatLng).icon(bitmap).perspective(false);

        overlayList.add(markerOverlay);
        overlayList.add(markerOverlay2);
        baiduMap.addOverlays(overlayList);

        InfoWindow mInfoWindow;
        // The info window is anchored at the polled position with a y offset of -56.
        mInfoWindow = new InfoWindow(infoWindowView, userLatLng, -56);
        baiduMap.showInfoWindow(mInfoWindow);


        infoLayout.setVisibility(View.GONE);
    }

    /**
     * Switches between the two layouts. With a rider location, it reveals the map once and
     * requests or polls positions. Without one, it hides the map and pins the sheet fully expanded
     * with an opaque header.
     */
    private void updateBottomSheet(boolean shouldUpdate, int iOrderState) {
        if (shouldUpdate) {
            if (!sheetExpanded) {
                mapView.setVisibility(View.VISIBLE);
                // The peek height leaves 256dp of map above the collapsed sheet. At density 3 on a
                // 2000 pixel screen that is 2000 - 768 = 1232 pixels of sheet.
                bottomSheetBehavior.setPeekHeight(ScreenUtils.getScreenHeight(this) - DensityUtils.dp2px(256f));
                // The collapse is posted 400 ms later, after the new peek height has been applied.
                // sheetExpanded is set only when that runs.
                mViewBottomSheetTop.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        sheetExpanded = true;
                    }
                }, 400);
            }
            if (StringUtils.isEmpty(orderId)) {
                return;
            }
            // Only states above 30 use positions. State 41 gets fixed markers; any other such
            // state gets an immediate request plus a new polling interval. State 30 gets neither
            // here, although pollRiderLocation would accept it.
            boolean stateAllowed = iOrderState > 30;
            if (stateAllowed) {
                if (iOrderState == 41) {
                    showRiderMarkers();
                } else {
                    getPresenter().loadOrderPosition(orderId);
                    startRiderPolling();
                }
            }
        } else {
            // The layout is reset by hand: a 56dp top margin, fully opaque title and background,
            // the default back button showing, and the map controls hidden.
            mTextDetailsWeather.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mConstraintLayout.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(56f);
            mConstraintLayout.setLayoutParams(layoutParams);

            mTextTitle1.setAlpha(1f);
            red_envelope_img1.setAlpha(1f);
            mIvOrderTopBg.setAlpha(1f);
            mapView.setVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setPeekHeight(ScreenUtils.getScreenHeight(activity));
            mLLNsvMain.getBackground().setAlpha(255);
            mLLTitle.getBackground().setAlpha(0);
            mIbBackDef.setAlpha(1f);
            mIbBack.setAlpha(0f);
            mIbRefreshMap.setVisibility(View.GONE);
            red_envelope_img.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a position reply. An "ok" result with both coordinates above zero becomes userLatLng
     * and redraws the map; missing coordinates default to -1 and are ignored. Any other result
     * goes to UserSessionManager with its error code and tips, and malformed JSON is only printed.
     */
    private void handleLocationResponse(String resultJson) {
        try {
            JSONObject rootObject = new JSONObject(resultJson);
            String result = rootObject.optString("result");
            String tips = rootObject.optString("tips");
            String errorcode = rootObject.optString("errorcode");

            if ("ok".equals(result)) {
                double latitude = rootObject.optDouble("latitude", -1d);
                double longitude = rootObject.optDouble("longitude", -1d);

                if (latitude > 0 && longitude > 0) {
                    userLatLng = new LatLng(latitude, longitude);
                    fitMapToOrder();
                }
            } else {
                UserSessionManager.getInstance().handleLoginError(errorcode, "" + tips);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel-reason text, coloured, becomes the label of the button with no action, and OK
     * sends cancelOrder for the current orderId.
     */
    private void confirmCancelOrder() {
        SpanText.SpanBuilder builder = SpanText.from(getString(R.string.cancel_reason));
        builder.foregroundColor(ContextCompat.getColor(activity, R.color.merchantDetail_give_price_color));
        SpannableStringBuilder content = builder.build();

        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.build();
        dialog.setContent(getString(R.string.orderCancel) + "？");
        dialog.setNegativeButton(getString(R.string.ok), l -> {
            getPresenter().cancelOrder(orderId);
        });
        dialog.setPositiveButton(content, l -> {
        });
        dialog.show();
    }

    /**
     * The dialog is created on the first call and reused afterwards.
     */
    private void showLuckyBonusDialog() {
        if (null == luckyBonusDialog) {
            luckyBonusDialog = new ShareLuckyBonusDialog(activity, luckyBonus);
        }
        luckyBonusDialog.show();
    }

    /**
     * Counts down what is left of a 15-minute (900-second) window. It writes "waiting for payment,
     * MM:SS left" into mTextTitle1 every second and reloads the order when the count reaches zero.
     */
    private void startPaymentCountdown() {
        if (null == orderDetails) {
            return;
        }

        final int orderTimoutSecond = 15 * 60;
        long now = NumberUtils.stringToLong(orderDetails.now_u);

        // The time left is 900 minus the seconds between dt10_u and the server's now_u. If now_u
        // is 300 seconds after dt10_u, for example, 600 seconds are left.
        long largs = orderTimoutSecond - (now - NumberUtils.stringToLong(orderDetails.dt10_u));
        Logger.d("diffTime:" + largs);
        mTextDetailsTitle2.setText(getString(R.string.timeout15m));
        // A negative value shows the timeout text with no countdown. Exactly zero still runs one
        // tick showing zero and then reloads.
        if (largs < 0) {
            mTextDetailsTitle1.setText(getString(R.string.orderTimeout));
            return;
        }
        final long diffTime = largs;

        io.reactivex.disposables.Disposable countdownDisposable = this.countdownDisposable;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            this.countdownDisposable.dispose();
        }
        // The interval has no initial delay, and take(1 + diffTime) lets through diffTime + 1
        // ticks. The map step turns tick 0..600 into the values 600..0.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(1L + diffTime)
                .map(new io.reactivex.functions.Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return diffTime - aLong;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new io.reactivex.Observer<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        // 605 seconds, for example, becomes 10 minutes and 5 seconds; each part is
                        // padded to two characters by TimeUtils.pad.
                        int minutes = (int) (aLong / 60);
                        int seconds = (int) (aLong - minutes * 60);
                        String m = TimeUtils.pad(String.valueOf(minutes), 2);
                        String s = TimeUtils.pad(String.valueOf(seconds), 2);

                        SpanText.SpanBuilder builder = SpanText.from("等待支付，剩余");
                        builder.text(m);
                        builder.text(":");
                        builder.text(s);
                        SpannableStringBuilder text = builder.build();
                        mTextTitle1.setText(text);
                    }

                    @Override
                    public void onComplete() {
                        // When the countdown ends, the order is reloaded, and the server's new
                        // state decides what the next render shows.
                        getPresenter().viewOrder(orderId, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The subscription is stored here, not from subscribe()'s return value, so
                        // both the field and disposables2 track it from the first tick.
                        OrderDetailsActivity.this.countdownDisposable = d;
                        disposables2.add(OrderDetailsActivity.this.countdownDisposable);
                    }
                });
    }

    /**
     * Routes presenter results by flag. 0 carries details, 110 carries a position, and 2 carries
     * the lucky-bonus reply. Flags 1 and -1 trigger a reload, and -1 also stops the countdown
     * first.
     */
    @Override
    public void onDataLoaded(int flag, String result) {
        if (flag == 0) { //详细信息
            orderDetails = GsonUtils.fromJson(result, OrderDetails.class);
            // A reply that fails to parse, or one whose result is not "ok", switches the state
            // view to ERROR. Its reload listener then retries viewOrder.
            if (null == orderDetails) {
                stateView.setViewState(MultiStateView.ViewState.ERROR);
                return;
            }
            if ("ok".equals(orderDetails.result)) {
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                renderOrderDetails();
                // The lucky-bonus request goes out only after a successful render, using the order
                // id from the reply.
                getPresenter().shareLuckyBonus(orderDetails.orderid);
            } else {
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }

        } else if (flag == 1) {
            getPresenter().viewOrder(orderId, true);
        } else if (flag == 110) { //骑手位置
            handleLocationResponse(result);
        } else if (flag == -1) {
            io.reactivex.disposables.Disposable countdownDisposable = OrderDetailsActivity.this.countdownDisposable;
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                OrderDetailsActivity.this.countdownDisposable.dispose();
            }
            getPresenter().viewOrder(orderId, true);
        } else if (flag == 2) {

            handleLuckyBonusResponse(result);
        }
    }

    /**
     * A non-static inner class, so it can read orderId and reach the presenter. It reloads the
     * order when a push for this order arrives.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                if ("com.veltatec.jxfuser.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    PushInfo push_info = (PushInfo) intent.getSerializableExtra("push_info_message");
                    Log.d("推送刷新", "推送刷新：" + push_info);

                    if (push_info == null) return;

                    // Pushes for other orders are ignored. The reassignment keeps the same id,
                    // since it only runs when the two are equal.
                    if (!StringUtils.isEmpty(orderId)) {
                        if (orderId.equals(push_info.orderid)) {
                            //刷新订单
                            orderId = push_info.orderid;
                            getPresenter().viewOrder(orderId, true);

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Measures from userLatLng, so it is called only after a position reply has set it.
     * DistanceUtil gives the straight-line distance, which NumberUtils.formatDistance turns into
     * text.
     */
    public String getDistanceText(LatLng latLng) {
        return NumberUtils.formatDistance(DistanceUtil.getDistance(userLatLng, latLng));
    }

    /**
     * Runs once at setup. It reads the order id, or finishes, and prepares the adapters, hides the
     * promotion rows, and builds the bottom sheet, map, marker views and scroll effects. It sends
     * no request; the first load comes from onResume.
     */
    @Override
    protected void initPresenter(final Bundle savedInstanceState) {
        Logger.d(this.tag);
        JXFUserInfo userInfo = UserInfo.get();
        if (userInfo != null) {
            superImage = userInfo.getSuperimage();
        }

        // The receiver is registered before the empty-id check, so even an activity that finishes
        // at once has one for onDestroy to unregister.
        registerMessageReceiver();

        stateView.setViewState(MultiStateView.ViewState.LOADING);

        OrderInfo info = (OrderInfo) getIntent().getSerializableExtra("order_info_key");
        orderId = getIntent().getStringExtra("order_id_key");
        if (StringUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        // orderDetails is still null when this runs on creation, so style 0 is used until
        // renderOrderDetails calls setStyle.
        shopAdapter = new OrderProductDetailAdapter(activity, buyItems, orderDetails == null ? 0 : orderDetails.order_type);
        mLvShopList.setAdapter(shopAdapter);

        // All promotion rows start hidden; showPromotions makes visible only those with a positive
        // amount.
        mLlSellerBonus.setVisibility(View.GONE);
        mLlSellerDisBonus.setVisibility(View.GONE);
        mLlSellerPackage.setVisibility(View.GONE);
        mLlSellerDeliverPromotion.setVisibility(View.GONE);
        mLlSellerFirstOrder.setVisibility(View.GONE);
        mLlSellerPromotion.setVisibility(View.GONE);
        mIvSellerPostalRight.setVisibility(View.GONE);
        mLlSellerPostal.setVisibility(View.GONE);
        mLlSellerDiscountPostal.setVisibility(View.GONE);
        RelativeLayout layout = findViewById(R.id.constraintLayout);
        // The sheet is the same RelativeLayout bound as mConstraintLayout, whose top margin the
        // slide and reset code adjust.
        bottomSheetBehavior = BottomSheetBehavior.from(layout);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                Logger.d("newState:" + newState);
                if (mTextTitle1 == null) return;
                if (red_envelope_img1 == null) return;
                // The title and envelope can be tapped only while the sheet is expanded; while
                // collapsed, taps there do nothing.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mTextTitle1.setClickable(false);
                    red_envelope_img1.setClickable(false);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mTextTitle1.setClickable(true);
                    red_envelope_img1.setClickable(true);
                }
            }

            @Override
            public void onSlide(View view, float v) {

                try {

                    if (mLLNsvMain == null) return;

                    // A NaN offset restores the fully expanded look, but only when the title has
                    // been faded; otherwise nothing changes.
                    if (Float.isNaN(v)) {
                        //恢复原样
                        if (mTextTitle.getAlpha() != 1) {
                            mLLNsvMain.getBackground().setAlpha(255);
                            mTextTitle.setAlpha(1f);
                            mIbBackDef.setAlpha(1f);
                            mIbBack.setAlpha(0f);
                            mIbRefreshMap.setAlpha(0);
                            mIbRefreshMap.setVisibility(View.GONE);
                            red_envelope_img.setAlpha(0f);
                            red_envelope_img.setVisibility(View.GONE);
                        }
                        return;
                    }

                    // The fade applies only to orders with a rider location. At v = 0.4, for
                    // example, the background alpha is 102, the top margin is 22.4dp, the default
                    // back button has alpha 0.4 and the map back button 0.6.
                    if (orderDetails.isRiderLocation()) {
                        // At a full offset of 1.0 the top background's alpha is left unchanged.
                        if (v != 1.0f) {
                            mIvOrderTopBg.setAlpha(v);
                        }

                        int i = (int) (v * 255);
                        mLLNsvMain.getBackground().setAlpha(i);
                        mTextTitle.setAlpha(v);
                        mTextTitle1.setAlpha(v);
                        red_envelope_img1.setAlpha(v);
                        mIbBackDef.setAlpha(v);//消失
                        mIbBack.setAlpha(1f - v);//出现
                        mIbRefreshMap.setAlpha(1f - v);

                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mConstraintLayout.getLayoutParams();
                        layoutParams.topMargin = (int) (DensityUtils.dp2px(56f) * v);
                        mConstraintLayout.setLayoutParams(layoutParams);

                        if (luckyBonus != null && !TextUtils.isEmpty(luckyBonus.getLuckybonusid())) {
                            red_envelope_img.setAlpha(1f - v);
                        }
                    }

                    //底部图标变化
                    if (v < 0.7f) {

                        if (orderDetails != null && orderDetails.isRiderLocation()) {
                            mIbRefreshMap.setVisibility(View.VISIBLE);
                            red_envelope_img.setVisibility(luckyBonus != null && !TextUtils.isEmpty(luckyBonus.getLuckybonusid()) ? View.VISIBLE : View.GONE);
                        }

                    } else if (v >= 0.7f) {
                        mIbRefreshMap.setVisibility(View.GONE);
                        red_envelope_img.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // The sheet starts fully expanded with a transparent title bar; updateBottomSheet
        // collapses it once details show a rider location.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mIvOrderTopBg.setAlpha(1f);
        mLLTitle.setBackgroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.merchantDetail_toobar_color));
        mLLTitle.getBackground().setAlpha(0);
        mLLNsvMain.setBackgroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.me_fragment_item_color_bg));

        mapView = findViewById(R.id.mapview);
        mapView.showScaleControl(false);//比例尺
        mapView.showZoomControls(false);//缩放控制按钮


        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Marker taps are consumed with no action.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override //覆盖物点击事件，不做处理
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });

        // These views must exist before any render, because renderStatus and fitMapToOrder write
        // into them and snapshot them.
        initInfoWindowViews();

        buyerMarkerView = AppUtils.inflateView(R.layout.view_location_buyer);
        ImageView userAvatarView = buyerMarkerView.findViewById(R.id.userAvatarView);
        String imageUrl = UserApp.getImageBase() + superImage;

        GlideUtils.loadImageSized(activity, imageUrl, userAvatarView, 2, R.drawable.icon_defavlt_img_head);

        // Morphs the header as the list scrolls. v is the scroll distance divided by 56dp; sizes
        // and margins are interpolated for v between 0 and 1 and snapped to their final values
        // beyond that.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            float v = 0f;
            final int initHeight = DensityUtils.dp2px(56f);
            final CoordinatorLayout.LayoutParams mTextTitle1LayoutParams = (CoordinatorLayout.LayoutParams) mTextTitle1.getLayoutParams();
            final CoordinatorLayout.LayoutParams red_envelope_img1LayoutParams = (CoordinatorLayout.LayoutParams) red_envelope_img1.getLayoutParams();

            @Override
            public void onScrollChange(NestedScrollView v2, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At density 3, 56dp is 168 px, so scrollY 84 gives v = 0.5. The top background
                // alpha is then 0.5, the bar alpha 127, the title top margin 57.5dp, the text size
                // 19 and the envelope 20dp by 28dp.
                v = scrollY / (initHeight * 1.0f);
                Log.e("onScrollChange", " scrollY = " + scrollY + ", alpha = " + v);


                if (v >= 0 && v <= 1) {
                    mIvOrderTopBg.setAlpha(1 - v);
                    mLLTitle.getBackground().setAlpha((int) (v * 255));
                    float mTextTitle1SpaceWidth = mTextTitle1.getPaint().measureText(mTextTitle1.getText().toString());
                    int mStartMargin = (int) (ScreenUtils.getScreenWidth(activity) / 2 - DensityUtils.dp2px(12f) - mTextTitle1SpaceWidth / 2);
                    mTextTitle1LayoutParams.topMargin = DensityUtils.dp2px(80 - v * 45f);
                    // The left margin moves from 12dp to a centred position. At v = 1 it equals
                    // 12dp + (W/2 - 12dp - textW/2), which is (W - textW)/2, the same value the v
                    // > 1 branch uses.
                    mTextTitle1LayoutParams.leftMargin = (int) (DensityUtils.dp2px(12f) + v * mStartMargin);
                    mTextTitle1.setLayoutParams(mTextTitle1LayoutParams);
                    mTextTitle1.setTextSize(20 - v * 2);
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_arrowright, null);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mTextTitle1.setCompoundDrawablePadding(DensityUtils.dp2px(10f));
                    mTextTitle1.setCompoundDrawables(null, null, drawable, null);
                    red_envelope_img1LayoutParams.topMargin = DensityUtils.dp2px(80 - v * 42.5f);
                    red_envelope_img1LayoutParams.height = DensityUtils.dp2px(32 - v * 8f);
                    red_envelope_img1LayoutParams.width = DensityUtils.dp2px(24 - v * 8f);
                    red_envelope_img1.setLayoutParams(red_envelope_img1LayoutParams);


                } else if (v > 1) {
                    // The snap runs only once per pass beyond 56dp, guarded by the top
                    // background's alpha. Its values match the v = 1 end of the interpolation, so
                    // there is no visible jump.
                    if (mIvOrderTopBg.getAlpha() != 0) {
                        mIvOrderTopBg.setAlpha(0f);
                        mLLTitle.getBackground().setAlpha(255);
                        float mTextTitle1SpaceWidth = mTextTitle1.getPaint().measureText(mTextTitle1.getText().toString());
                        mTextTitle1LayoutParams.topMargin = DensityUtils.dp2px(35f);
                        mTextTitle1LayoutParams.leftMargin = (int) ((ScreenUtils.getScreenWidth(activity) - mTextTitle1SpaceWidth) / 2);
                        mTextTitle1.setLayoutParams(mTextTitle1LayoutParams);
                        mTextTitle1.setTextSize(18);
                        mTextTitle1.setCompoundDrawables(null, null, null, null);
                        red_envelope_img1LayoutParams.topMargin = DensityUtils.dp2px(37.5f);
                        red_envelope_img1LayoutParams.height = DensityUtils.dp2px(24f);
                        red_envelope_img1LayoutParams.width = DensityUtils.dp2px(16f);
                        red_envelope_img1.setLayoutParams(red_envelope_img1LayoutParams);
                    }
                }

            }
        });


        // The gift section stays hidden until a render finds at least one gift row.
        mLlDetailsGive.setVisibility(View.GONE);
        GiftBuyInfoAdapter giftAdapter = new GiftBuyInfoAdapter(activity, giftItems);
        giftAdapter.setStyle(1);
        mLvGive.setAdapter(giftAdapter);

    }

    /**
     * Retries loading on the error view and throttles envelope taps to one per second, so repeated
     * taps cannot stack dialog opens.
     */
    @Override
    public void initListeners() {
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                getPresenter().viewOrder(orderId, true);
            }
        });


        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(red_envelope_img1)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onRedEnvelopeClick));

        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(red_envelope_img)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onRedEnvelopeImgClick));


    }

    /**
     * The receiver listens only for the message-received action, sent through the in-process
     * LocalBroadcastManager.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.veltatec.jxfuser.MESSAGE_RECEIVED_ACTION");

        //注册本地消息
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);

    }

    /**
     * Reads the "pay_result" extra after a payment screen. "success" shows a toast and reloads the
     * order, while "fail" and "cancel" only show a toast; any other value does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            showToast(getString(R.string.OrderPayed));
            if (!StringUtils.isEmpty(orderId)) {
                getPresenter().viewOrder(orderId, true);
            }

        } else if (str.equalsIgnoreCase("fail")) {
            showToast(getString(R.string.payfail));
        } else if (str.equalsIgnoreCase("cancel")) {
            showToast(getString(R.string.paycancel));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The composite clear comes first and disposes the countdown too, so the later countdown check
     * usually finds it already disposed. The MapView is destroyed after its overlays are cleared.
     */
    @Override
    protected void onDestroy() {
        if (disposables2 != null) {
            disposables2.clear();
        }
        if (baiduMap != null) {
            baiduMap.clear();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);//不关注消息
        io.reactivex.disposables.Disposable disposable = countdownDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * A static flag set only by onResume and onPause, so it reflects the most recent instance's
     * state.
     */
    public static boolean isResumed = false;

    /**
     * The MapView has to receive the activity's pause and resume calls, so these are forwarded to
     * it.
     */
    @Override
    public void onPause() {
        isResumed = false;
        mapView.onPause();
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Every resume reloads the order, which covers the first load and returns from the payment,
     * refund, evaluate and seller screens.
     */
    @Override
    protected void onResume() {
        isResumed = true;
        mapView.onResume();
        super.onResume();
        if (!StringUtils.isEmpty(orderId)) {
            getPresenter().viewOrder(orderId, true);
        }
    }

    /**
     * Handles every tap on the panel, after ClickUtils drops rapid repeats. The status buttons act
     * on the text renderStatus gave them, not on the order state, so changing a label string
     * changes what the button does.
     */
    @OnClick({R.id.ib_back, R.id.ib_back_def, R.id.text_contact_rider, R.id.text_seller_phone, R.id.ll_seller_main, R.id.iv_seller_logo, R.id.text_status_left, R.id.text_status_right, R.id.text_title1, R.id.ib_refresh_map, R.id.text_rider_name, R.id.ll_inpro_order_distribution, R.id.text_status_right1, R.id.text_status_right2})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.ib_refresh_map:
                // Setting needsFit before the reload makes the next position reply fit the map to
                // the bounds again, and the button spins 360 degrees over 800 ms.
                needsFit = true;
                if (null == orderDetails) {
                    return;
                }
                getPresenter().viewOrder(orderId, true);
                com.github.florent37.viewanimator.AnimationBuilder animator = com.github.florent37.viewanimator.ViewAnimator.animate(mIbRefreshMap);
                animator.rotation(360f, 0f);
                animator.duration(800L);
                animator.start();
                break;
            case R.id.ib_back:
            case R.id.ib_back_def:

                // Orders of type 1 post "openOrderListPage" on the EventBus before closing.
                if (orderDetails != null && orderDetails.order_type == 1) {
                    org.greenrobot.eventbus.EventBus.getDefault().post("openOrderListPage");
                }
                finish();
                break;
            // The seller block falls through to the logo case; both open the seller's shop.
            case R.id.ll_seller_main:
                //跳入商家店铺
            case R.id.iv_seller_logo:
                Intent intent1 = new Intent(activity, SellerActivity.class);
                intent1.putExtra("seller_id_key", orderDetails.sellerid);
                startActivity(intent1);
                break;
            case R.id.text_rider_name:
            case R.id.ll_inpro_order_distribution:
                openRiderDetail();
                break;
            case R.id.text_contact_rider:
                showCallDialog(2);
                break;
            case R.id.text_seller_phone:
            case R.id.text_status_right2:
                showCallDialog(1);
                break;
            case R.id.text_status_left://左边按钮
                String stringLeft = mTextStatusLeft.getText().toString();

                // The left button reads one of four labels: evaluate, cancel, appeal or call
                // seller. Each label leads to its own action.
                if (getString(R.string.evaluate).equals(stringLeft)) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ui/order/activity/OrderEvaluateActivity")
                            .withString("order_id", orderDetails.orderid)
                            .navigation();

                } else if (getString(R.string.cancelOrder).equals(stringLeft)) {
                    //订单状态
                    double iOrder = NumberUtils.stringToDouble(orderDetails.orderstate1);
                    double iOrder2 = NumberUtils.stringToDouble(orderDetails.orderstate2);
                    // State 0 can be cancelled outright after confirmation. A refund state of 30
                    // only shows a toast, and every other case opens OrderRefundActivity with the
                    // whole order.
                    if (iOrder == 0) { //直接取消订单流程
                        confirmCancelOrder();
                    } else if (iOrder2 == 30) {
                        showToast(getString(R.string.refund_service_cannot_used));
                    } else {//跳入退款界面
                        Intent intent = new Intent(activity, OrderRefundActivity.class);
                        intent.putExtra("order_info_key", orderDetails);
                        startActivity(intent);
                    }
                } else if (getString(R.string.appeal).equals(stringLeft)) {
                    getPresenter().appealOrder(orderDetails.orderid);
                } else if (getString(R.string.callSeller).equals(stringLeft)) {
                    showCallDialog(1);
                }
                break;
            // The right button dispatches on its text in the same way, covering payment, calls,
            // going back to the main screen, ordering again, appeal and cancel.
            case R.id.text_status_right:
                String stringRight = mTextStatusRight.getText().toString();
                if (getString(R.string.callRider).equals(stringRight)) {
                    showCallDialog(3);
                } else if (getString(R.string.callSeller).equals(stringRight)) {
                    showCallDialog(1);
                } else if (getString(R.string.immediatePayment).equals(stringRight)) {
                    // Payment needs pay_info. pay_type "0" and "1" hand the parsed info, plus
                    // seller name and id, to PayManager. Type "3" extracts only tn and passes it
                    // to UPPayAssistEx.startPay.
                    if (null == orderDetails || StringUtils.isEmpty(orderDetails.pay_info)) {
                        return;
                    }
                    if ("0".equals(orderDetails.pay_type)) {
                        AliPayInfo info = GsonUtils.fromJson(orderDetails.pay_info, AliPayInfo.class);
                        info.sellerName = AppUtils.defaultIfEmpty(orderDetails.getSellername(), "");
                        info.sellerID = AppUtils.defaultIfEmpty(orderDetails.sellerid, "");
                        PayManager.getInstance().startAliPay(this, info);
                    }
                    if ("1".equals(orderDetails.pay_type)) {

                        WeChatPayInfo info = GsonUtils.fromJson(orderDetails.pay_info, WeChatPayInfo.class);
                        info.sellerName = AppUtils.defaultIfEmpty(orderDetails.getSellername(), "");
                        info.sellerID = AppUtils.defaultIfEmpty(orderDetails.sellerid, "");
                        PayManager.getInstance().startWeChatPay(this, info);
                    }
                    if ("3".equals(orderDetails.pay_type)) {
                        //银联 发起
                        AliPayInfo info = GsonUtils.fromJson(orderDetails.pay_info, AliPayInfo.class);
                        if (info != null) {
                            String tn = info.tn;
                            UPPayAssistEx.startPay(activity, null, null, tn, "01");
                        }
                    }
                } else if (getString(R.string.backToMain).equals(stringRight)) {
                    //相当于点击首页
                    ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                    // The string event is posted after every activity except MainActivity has been
                    // finished.
                    org.greenrobot.eventbus.EventBus.getDefault().post("打开首页");
                } else if (getString(R.string.againOrder).equals(stringRight)) {
                    //再来一单
                    Intent intent = new Intent(activity, SellerActivity.class);
                    // The current product lines go along, so SellerActivity can prefill the same
                    // items.
                    intent.putExtra("seller_id_key", orderDetails.sellerid);
                    intent.putExtra("seller_another_order_key", (Serializable) buyItems);
                    startActivity(intent);

                } else if (getString(R.string.appeal).equals(stringRight)) {
                    getPresenter().appealOrder(orderDetails.orderid);
                } else if (getString(R.string.cancelOrder).equals(stringRight)) {
                    double iOrder = NumberUtils.stringToDouble(orderDetails.orderstate1);
                    double iOrder2 = NumberUtils.stringToDouble(orderDetails.orderstate2);

                    if (iOrder == 0) { //直接取消订单流程

                        confirmCancelOrder();
                    } else if (iOrder2 == 30) {
                        showToast(getString(R.string.refund_service_cannot_used));
                    } else {//跳入退款界面
                        Intent intent = new Intent(activity, OrderRefundActivity.class);
                        intent.putExtra("order_info_key", orderDetails);
                        startActivity(intent);
                    }
                }
                break;
            //联系骑手
            case R.id.text_status_right1:
                // The lower "call rider" button always dials the rider's mobile, whatever the
                // delivery type.
                showCallDialog(3);
                break;
            case R.id.text_title1:
                // The status dialog opens from the title only for normal orders; it relies on a
                // render having created the dialog.
                if (orderDetails != null) {
                    //普通订单
                    if (orderDetails.isNormalOrder()) {
                        orderStatusDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
