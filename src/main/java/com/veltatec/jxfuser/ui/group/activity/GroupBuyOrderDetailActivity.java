/*
 * Shows one group-buy order and lets the user act on it according to its orderstate1 code. orderId
 * comes from the "order_id" route extra; initPresenter registers a local push receiver and
 * initViews asks the presenter to load the order. onDataLoaded takes request code 0 as the
 * details, stores them in orderDetails and draws them through bindOrderDetails. It takes codes 1
 * to 3 as the cancel, delete and refund answers, then reloads the order or, after a delete, closes
 * the screen. The status, pay, phone and address handlers do nothing until orderDetails is set,
 * and a push for the same order id also reloads.
 */
package com.veltatec.jxfuser.ui.group.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.model.LatLng;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.gyf.immersionbar.ImmersionBar;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.PushInfo;
import com.veltatec.jxfuser.group.presenter.GroupPresenter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.veltatec.jxfuser.ui.group.bean.GroupOrderDetailsBean;
import com.veltatec.jxfuser.ui.group.bean.GroupProductBean;
import com.veltatec.jxfuser.ui.main.activity.LocationMapActivity;
import com.veltatec.jxfuser.ui.order.bean.AliPayInfo;
import com.veltatec.jxfuser.ui.order.bean.WeChatPayInfo;
import com.veltatec.jxfuser.utils.AppUtils2;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.MapUtils;
import com.veltatec.jxfuser.utils.PayManager;
import com.veltatec.jxfuser.utils.QrCodeUtils;
import com.veltatec.jxfuser.view.dialog.ConfirmDialog3;
import com.veltatec.jxfuser.view.dialog.CopyTextDialog;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;
import com.veltatec.jxfuser.view.dialog.TipDialog;

/**
 * The route path is the string other screens pass to ARouter to open this page, so changing it
 * breaks those callers.
 */
@Route(path = "/ui/group/activity/GroupBuyOrderDetailActivity")
@CreatePresenter(GroupPresenter.class)
public class GroupBuyOrderDetailActivity extends BaseMvpActivity<MvpView, GroupPresenter> implements MvpView {
    /**
     * Set from the "order_id" launch extra by the ARouter injector and left null when that extra
     * is absent; initViews loads the order by this value, and the push receiver compares incoming
     * pushes against it.
     */
    @Autowired(name = "order_id")
    String orderId;

    @BindView(R.id.iv_back)
    ImageView ivBack;                   //返回
    @BindView(R.id.iv_code)
    ImageView ivCode;                   //二维码
    @BindView(R.id.tv_copy)
    TextView tvCopy;                    //复制订单号
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;                //订单号
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;             //商品布局
    @BindView(R.id.iv_goods)
    RoundedImageView ivGoods;           //商品头像
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;               //商品名称
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;              //商家名称
    @BindView(R.id.tv_seller_name1)
    TextView tvSellerName1;             //商家名称
    @BindView(R.id.tv_price)
    TextView tvPrice;                   //商品价格
    @BindView(R.id.tv_use_status)
    TextView tvUseStatus;               //商品使用状态
    @BindView(R.id.tv_code)
    TextView tvCode;                    //验证码
    @BindView(R.id.tv_business_time)
    TextView tvBusinessTime;            //营业时间
    @BindView(R.id.tv_address)
    TextView tvAddress;                 //地址
    @BindView(R.id.tv_location)
    TextView tvLocation;                //商家距离
    @BindView(R.id.tv_package_name)
    TextView tvPackageName;             //含啥套餐
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;              //有效期
    @BindView(R.id.tv_not_use)
    TextView tvNotUse;                  //不可使用日期
    @BindView(R.id.tv_use_date)
    TextView tvUseDate;                 //可使用日期
    @BindView(R.id.tv_use_rules)
    TextView tvUseRules;                //使用规则
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;                //手机号
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;               //下单时间
    @BindView(R.id.tv_num)
    TextView tvNum;                     //数量
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;              //订单金额
    @BindView(R.id.tv_status1)
    TextView tvStatus1;                 //订单状态1
    @BindView(R.id.tv_status2)
    TextView tvStatus2;                 //订单状态2
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;              //验证码显示
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;              //地址
    @BindView(R.id.iv_phone)
    ImageView ivPhone;                  //拨打电话


    //订单详情
    private GroupOrderDetailsBean orderDetails;

    /**
     * Created in registerPushReceiver and released in onDestroy; both go through
     * LocalBroadcastManager, so the two calls must stay paired.
     */
    private MessageReceiver messageReceiver;

    /**
     * Does nothing until details are loaded;
     * switching on a null state throws. State 200 cancels, 210 asks for a refund, and every other
     * state deletes. Keep this in step with the tvStatus1 label set in bindOrderDetails.
     */
    private void onStatusOneClick(Object object){
        if (orderDetails == null) {
            return;
        }
        String orderState1 = orderDetails.getOrderstate1();
        switch (orderState1) {
            case "200":
                showCancelDialog(orderDetails.getOrderid());
                break;
            case "210":
                // Refund is keyed by gorderid, while cancel and delete pass orderid.
                showRefundDialog(orderDetails.getProductname(), orderDetails.getTotal_pay(), orderDetails.getGorderid());
                break;
            default:
                showDeleteDialog(orderDetails.getOrderid());
                break;
        }

    }

    /**
     * Does nothing until details are loaded. Joins up to three seller phones with commas and skips
     * empty ones, so an empty first phone and a second phone "123" give "123".
     */
    private void onPhoneClick(Object object) {
        if (orderDetails != null) {
            StringBuilder phoneStr = new StringBuilder();
            if (!StringUtils.isEmpty(orderDetails.getSellerphone())) {
                phoneStr.append(orderDetails.getSellerphone());
            }
            if (!StringUtils.isEmpty(orderDetails.getSellerphone2())) {
                if (phoneStr.length() > 0) phoneStr.append(",");
                phoneStr.append(orderDetails.getSellerphone2());
            }
            if (!StringUtils.isEmpty(orderDetails.getSellerphone3())) {
                if (phoneStr.length() > 0) phoneStr.append(",");
                phoneStr.append(orderDetails.getSellerphone3());
            }

            // An order without any seller phone still opens the dialog, with empty text.
            CopyTextDialog copyTextDialog = new CopyTextDialog(activity);
            copyTextDialog.setTitle(getString(R.string.make_phone));
            copyTextDialog.show();
            copyTextDialog.setData(phoneStr.toString());
        }
    }

    /**
     * Does nothing until details are loaded; otherwise opens LocationMapActivity with the seller
     * address and with coordinates parsed from the order's latitude and longitude strings by
     * NumberUtils.stringToDouble.
     */
    private void onAddressClick(Object object) {
        if (orderDetails != null) {
            double latitude = NumberUtils.stringToDouble(orderDetails.getLatitude());
            double longitude = NumberUtils.stringToDouble(orderDetails.getLongitude());
            LatLng location = new LatLng(latitude, longitude);
            Intent intent = new Intent(this, LocationMapActivity.class);
            // These two extra keys must match the keys LocationMapActivity reads.
            intent.putExtra("location_latlng_key", location);
            intent.putExtra("location_address_key", orderDetails.getSelleraddress());
            startActivity(intent);
        }
    }

    /**
     * Does nothing until details are loaded. State 200 starts
     * payment: pay_type "0" is Alipay, "1" is WeChat, and any other type or an empty pay_info does
     * nothing. Every other state books again.
     */
    private void onPayClick(Object object) {

        if (orderDetails == null) {
            return;
        }
        String orderState = orderDetails.getOrderstate1();

        // TextUtils.equals accepts null, so a null orderstate1 falls through to book-again here,
        // unlike the switch in onStatusOneClick.
        if (TextUtils.equals(orderState, "200")) {
            // A state-200 order whose pay_info is empty makes the pay button do nothing.
            if (orderDetails != null && !StringUtils.isEmpty(orderDetails.getPay_info())) {
                //支付宝
                if ("0".equals(orderDetails.getPay_type())) {
                    // pay_info holds the payment request as JSON and is parsed into the class that
                    // matches pay_type; seller name and id fall back to empty text when missing.
                    AliPayInfo aliPayInfo = GsonUtils.fromJson(orderDetails.getPay_info(), AliPayInfo.class);
                    aliPayInfo.sellerName = AppUtils.defaultIfEmpty(orderDetails.getSellername(), "");
                    aliPayInfo.sellerID = AppUtils.defaultIfEmpty(orderDetails.getSellerid(), "");
                    aliPayInfo.box_flag = 2;//团购

                    PayManager.getInstance().startAliPay(this, aliPayInfo);
                }
                //微信支付
                if ("1".equals(orderDetails.getPay_type())) {
                    // The WeChat branch sets the same seller fields and box_flag 2 as the Alipay
                    // branch; only the parsed class and the PayManager call differ.
                    WeChatPayInfo weChatPayInfo = GsonUtils.fromJson(orderDetails.getPay_info(), WeChatPayInfo.class);

                    weChatPayInfo.sellerName = AppUtils.defaultIfEmpty(orderDetails.getSellername(), "");
                    weChatPayInfo.sellerID = AppUtils.defaultIfEmpty(orderDetails.getSellerid(), "");
                    weChatPayInfo.box_flag = 2;//团购

                    PayManager.getInstance().startWeChatPay(this, weChatPayInfo);
                }
            }
        } else {
            //再次预定
            bookAgain();
        }

    }

    /**
     * Opens this order's group-buy product again, where it can be bought anew.
     */
    private void bookAgain() {
        // Passes gproductid as "product_id" and reads orderDetails without a null check, which
        // holds because onPayClick, its only caller, returns early on null.
        ARouter.getInstance().build("/ui/group/activity/GroupBuyDetailActivity")
                .withString("product_id", orderDetails.getGproductid()).navigation();
    }

    /**
     * Used for state 220: draws the redeem code as a 167dp square QR bitmap in the color_bg1 and
     * color_text_2 colours, passing error-correction level H by its name text.
     */
    private void showColorQrCode(GroupOrderDetailsBean orderBene) {
        Bitmap codeBitmap = QrCodeUtils.createQrCodeBitmap(orderBene.getInvalid_code(), DensityUtils.dp2px(167f), DensityUtils.dp2px(167f),
                "UTF-8", "" + ErrorCorrectionLevel.H, "0",
                getResources().getColor(R.color.color_bg1), getResources().getColor(R.color.color_text_2),
                null, 0f);
        ivCode.setImageBitmap(codeBitmap);
    }

    private void showQrCode(GroupOrderDetailsBean orderBene) {
        // Used for state 210: a plain QR bitmap of the same code at the same 167dp size.
        Bitmap codeBitmap = QrCodeUtils.encodeQrCode(orderBene.getInvalid_code(), DensityUtils.dp2px(167f), 0);
        ivCode.setImageBitmap(codeBitmap);
    }


    //取消订单回调
    private void onCancelOrderConfirm(final String order_id, View view) {
        // Reached only from showCancelDialog's positive button, with the orderid captured when
        // that dialog was built.
        getPresenter().cancelOrder(order_id);
    }

    private void bindOrderDetails(GroupOrderDetailsBean orderBene) {

        // Only states 210 and 220 show the code block and refresh tvCode, ivCode and tvUseStatus;
        // every other state hides rlCode and leaves those views as they were.
        if (TextUtils.equals(orderBene.getOrderstate1(), "210")
            || TextUtils.equals(orderBene.getOrderstate1(), "220")) {//已付款、已使用
            rlCode.setVisibility(View.VISIBLE);

            String invalidCode = orderBene.getInvalid_code();
            // Puts a space after every full group of four characters except at the very end:
            // "12345678" becomes "1234 5678" and "123456789" becomes "1234 5678 9". A null
            // invalid_code throws here.
            invalidCode = invalidCode.replaceAll(".{4}(?!$)", "$0 ");
            // State 220 gets the coloured QR and a struck-through code in color_text_1, while 210
            // gets the plain QR and plain text. Both QR draws are queued with ivCode.post, so they
            // run after this method returns.
            if (TextUtils.equals(orderBene.getOrderstate1(), "220")) {//已使用
                //二维码
                ivCode.post(() -> showColorQrCode(orderBene));
                //验证码
                tvCode.setText(SpanText.from(getString(R.string.order_code) + " " + invalidCode)
                                       .foregroundColor(getResources().getColor(R.color.color_text_1))
                                       .strikethrough()
                                       .build());
            } else {
                //二维码
                ivCode.post(() -> showQrCode(orderBene));
                //验证码
                tvCode.setText(getString(R.string.order_code) + " " + invalidCode);
            }
            //商品使用状态
            tvUseStatus.setText(getString(TextUtils.equals(orderBene.getOrderstate1(), "210") ? R.string.unused : R.string.used));
        } else {
            rlCode.setVisibility(View.GONE);
        }

        //商品图标
        GlideUtils.loadServerImage(this, ivGoods, orderBene.getProductimage());
        //商品名称
        tvGoodsName.setText(orderBene.getProductname());
        //商家名称
        tvSellerName.setText(orderBene.getSellername());
        // Both seller-name views show the same name. The price line below reads "¥59   ¥99" for
        // sellprice "59" and sellprice0 "99". Business hours keep the first five characters of
        // each time, so "09:00:00" shows "09:00", and a time shorter than five characters throws.
        // The expiry line keeps only the text before the first space of add_time and of
        // invalid_time.
        tvSellerName1.setText(orderBene.getSellername());
        //商品价格
        tvPrice.setText(SpanText.from("¥")
                                .relativeSize(0.8f)
                                .text(orderBene.getSellprice())
                                .text("   ")
                                .text("¥" + orderBene.getSellprice0())
                                .relativeSize(0.7f)
                                .foregroundColor(activity.getResources().getColor(R.color.color_text_3))
                                .strikethrough()
                                .build());
        //营业时间
        tvBusinessTime.setText(getString(R.string.business) + orderBene.getBusiness_start_time().substring(0, 5)
                               + "-" + orderBene.getBusiness_stop_time().substring(0, 5));
        //地址
        tvAddress.setText(orderBene.getSelleraddress());
        //商家距离
        tvLocation.setText(MapUtils.getDistanceText(new LatLng(NumberUtils.stringToDouble(orderBene.getLatitude()),
                                                               NumberUtils.stringToDouble(orderBene.getLongitude()))));
        //含啥套餐
        tvPackageName.setText(orderBene.getProduct_content_str());

        //有效期
        tvExpiryDate.setText((orderBene.getAdd_time().split(" "))[0] + getString(R.string.to)
                             + (orderBene.getInvalid_time().split(" ")[0]));

        //可使用日期
        tvUseDate.setText(AppUtils.defaultIfEmpty(buildUseTime(orderBene), ""));
        //使用规则
        tvUseRules.setText(orderBene.getBuy_rule_str());
        //订单号
        tvOrderNum.setText(orderBene.getOrdersn());
        //手机号
        tvPhoneNum.setText(!TextUtils.isEmpty(orderBene.getUsermobile())
                           ? StringUtils.maskPhone(orderBene.getUsermobile()) : "");
        //下单时间
        tvOrderDate.setText(orderBene.getAdd_time_s());
        //数量
        tvNum.setText(orderBene.getQuantity());
        //订单金额
        tvOrderPrice.setText("¥" + orderBene.getTotal_pay());

        // Labels mirror the click branches: 200 shows cancel and go-pay, 210 shows apply-refund
        // and book-again, and any other state shows delete and book-again. Changing one side needs
        // the same change on the other.
        tvStatus1.setText(getString(TextUtils.equals(orderBene.getOrderstate1(), "200") ? R.string.cancel
                            : (TextUtils.equals(orderBene.getOrderstate1(), "210") ? R.string.apply_refund : R.string.delete)));
        tvStatus2.setText(getString(TextUtils.equals(orderBene.getOrderstate1(), "200") ? R.string.go_pay
                            : R.string.book_again));//再次预定
    }

    /**
     * Inner, non-static class, so it reaches this activity's orderId and presenter. It reloads
     * only when the push's orderid equals the current non-empty orderId and ignores other pushes.
     * Any exception in onReceive is printed and swallowed, so a bad extra cannot crash the screen.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (TextUtils.equals("com.veltatec.jxfuser.MESSAGE_RECEIVED_ACTION", intent.getAction())) {
                    PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("push_info_message");
                    Log.d("推送刷新", "推送刷新：" + pushInfo);
                    if (pushInfo != null && !StringUtils.isEmpty(orderId) && orderId.equals(pushInfo.orderid)) {
                        // orderId already equals pushInfo.orderid here, so this keeps the same
                        // value.
                        orderId = pushInfo.orderid;
                        getPresenter().loadOrderDetail(orderId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //删除
    private void showDeleteDialog(final String order_id) {
        // Confirming asks the presenter to delete by orderid; onCancel is empty, and the dialog is
        // shown under the tag "order_delete".
        TipDialog.Builder builder = new TipDialog.Builder();
        builder.setTitle(getString(R.string.not_this_order));
        builder.setMessage(getString(R.string.sure_delete));
        builder.setCancelText(getString(R.string.cancel));
        builder.setConfirmText(getString(R.string.sure));
        builder.setOnButtonClickListener(new TipDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                getPresenter().deleteOrder(order_id);
            }

            @Override
            public void onCancel() {

            }
        });
        com.veltatec.jxfuser.view.dialog.TipDialog mDialog = builder.build();
        mDialog.show(getSupportFragmentManager(), "order_delete");
    }

    /**
     * 取消订单
     */
    private void showCancelDialog(final String order_id) {
        // The positive button's label is cancel_txt tinted with color_theme; the negative button
        // has an empty handler.
        SpanText.SpanBuilder spanBuilder = SpanText.from(getString(R.string.cancel_txt));
        spanBuilder.foregroundColor(ContextCompat.getColor(activity, R.color.color_theme));
        SpannableStringBuilder contentStr = spanBuilder.build();
        //取消订单
        DialogBuilder builder = new DialogBuilder(activity);
        builder.build();
        builder.setContent(getString(R.string.sure_order_cancel) + "？");
        builder.setNegativeButton(getString(R.string.no), view -> {
        });
        builder.setPositiveButton(contentStr, view -> onCancelOrderConfirm(order_id, view));
        builder.show();
    }

    /**
     * Confirming sends a refund request for order_id, which is the order's gorderid; onCancel is
     * empty.
     */
    private void showRefundDialog(String title, String price, final String order_id) {
        ConfirmDialog3.Builder dialogBuilder = new ConfirmDialog3.Builder();

        dialogBuilder.setTitle(getString(R.string.refund));
        // title and price are spliced into text with <br> tags. A product "A" with price "10"
        // gives the sure_refund_p7 text, then "A<br>", the pay_money text and "¥10</br>".
        dialogBuilder.setMessage(getString(R.string.sure_refund_p7) + title
                                 + "<br>" + getString(R.string.pay_money) + "¥"
                                 + price + "</br>");
        dialogBuilder.setCancelText(getString(R.string.now_pay));
        dialogBuilder.setConfirmText(getString(R.string.confirm_refund));
        dialogBuilder.setOnButtonClickListener(new ConfirmDialog3.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                getPresenter().refundOrder(order_id);//退款申请
            }

            @Override
            public void onCancel() {

            }
        });
        ConfirmDialog3 dialog = dialogBuilder.build();
        dialog.show(getSupportFragmentManager(), "order_refund");
    }

    /**
     * Builds up to three "HH:mm-HH:mm" lines from the three business-hour pairs, taking five
     * characters of each time. A pair is skipped when its start is empty or when both start and
     * stop begin with "00:00". Pairs two and three always prefix a newline, so if pair one is
     * skipped and pair two is "09:00:00" to "18:00:00", the result is "\n09:00-18:00".
     */
    private String buildUseTime(GroupOrderDetailsBean orderBene) {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(orderBene.getBusiness_start_time())) {
            if ((orderBene.getBusiness_start_time().indexOf("00:00") == 0
                 && orderBene.getBusiness_stop_time().indexOf("00:00") == 0)) {
            } else {
                builder.append(orderBene.getBusiness_start_time().substring(0, 5))
                        .append("-")
                        .append(orderBene.getBusiness_stop_time().substring(0, 5));
            }
        }
        if (!StringUtils.isEmpty(orderBene.getBusiness_start_time2())) {
            if ((orderBene.getBusiness_start_time2().indexOf("00:00") == 0
                 && orderBene.getBusiness_stop_time2().indexOf("00:00") == 0)) {
            } else {
                builder.append("\n").append(orderBene.getBusiness_start_time2().substring(0, 5))
                        .append("-")
                        .append(orderBene.getBusiness_stop_time2().substring(0, 5));
            }
        }
        if (!StringUtils.isEmpty(orderBene.getBusiness_start_time3())) {
            if ((orderBene.getBusiness_start_time3().indexOf("00:00") == 0
                 && orderBene.getBusiness_stop_time3().indexOf("00:00") == 0)) {
            } else {
                builder.append("\n").append(orderBene.getBusiness_start_time3().substring(0, 5))
                        .append("-")
                        .append(orderBene.getBusiness_stop_time3().substring(0, 5));
            }
        }
        return builder.toString();
    }

    private void onBackClick(Object object) {
        finish();
    }

    private void onCopyClick(Object object) {
        // Copies the text currently shown in tvOrderNum, trimmed, so before a load it copies
        // whatever the layout shows there.
        AppUtils2.copyToClipboard(tvOrderNum.getText().toString().trim(), activity);
    }

    @Override
    public void onDataLoaded(int requestCode, String response) {
        // The response is parsed once as GroupProductBean for every request code; codes other than
        // 0 to 3 are ignored.
        GroupProductBean productBean = GsonUtils.fromJson(response, GroupProductBean.class);
        switch (requestCode) {
            case 0://订单详情
                if (productBean != null) {
                    String result = productBean.getResult();
                    GroupOrderDetailsBean orderBene = productBean.getGroupOrderDetailsBean();
                    // Stored before the result check, so a failed answer still replaces the
                    // previous details just before the screen closes.
                    this.orderDetails = orderBene;
                    // Details are drawn only for result "ok" with a non-null order. Otherwise the
                    // tips text, if any, is toasted and the screen closes, as it also does when
                    // productBean is null.
                    if (TextUtils.equals(result, "ok") && this.orderDetails != null) {
                        bindOrderDetails(this.orderDetails);
                    } else {
                        String tips = productBean.getTips();
                        if (!TextUtils.isEmpty(tips)) {
                            ToastUtils.showCenterToast(tips);
                        }
                        finish();
                    }
                } else {
                    finish();
                }
                break;

            case 1:
            case 2:
            case 3://订单操作，2为删除
                if (productBean != null) {
                    //"ok"
                    String result = productBean.getResult();
                    if (TextUtils.equals(result, "ok")) {
                        // Code 1 shows order_cancel_txt, 2 shows order_delete_txt, and any other
                        // code here, that is 3, shows refund_tips.
                        String toastStr = getString(requestCode == 1
                                                    ? R.string.order_cancel_txt
                                                    : (requestCode == 2
                                                       ? R.string.order_delete_txt
                                                       : R.string.refund_tips));
                        ToastUtils.showCenterToast(toastStr);

                        // After a delete the screen closes; after a cancel or refund the order is
                        // reloaded by its gorderid rather than by orderId.
                        if (requestCode == 2) {
                            finish();
                        } else {
                            //刷新数据
                            getPresenter().loadOrderDetail(orderDetails.getGorderid());
                        }
                    } else {
                        // A failed action only toasts the tips and keeps the screen and its
                        // current details; a null productBean for codes 1 to 3 is silently
                        // ignored.
                        String tips = productBean.getTips();
                        if (!TextUtils.isEmpty(tips)) {
                            ToastUtils.showCenterToast(tips);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Each call makes a new receiver and overwrites messageReceiver, so onDestroy unregisters only
     * the receiver from the latest call; call this once per instance.
     */
    public void registerPushReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.veltatec.jxfuser.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        registerPushReceiver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_order_detail;
    }

    @Override
    public void initViews() {
        // Requests the details by orderId, which is null when the launch carried no "order_id"
        // extra.
        getPresenter().loadOrderDetail(orderId);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    public void initListeners() {
        // tvStatus1 leads to cancel, refund or delete, and tvStatus2 to pay or book again, each
        // chosen by orderstate1 at click time.
        bindClick(ivBack, this::onBackClick);   //返回
        bindClick(tvCopy, this::onCopyClick);   //复制
        bindClick(tvStatus1, this::onStatusOneClick);//订单状态一
        bindClick(ivPhone, this::onPhoneClick);
        bindClick(rlAddress, this::onAddressClick);
        bindClick(tvStatus2, this::onPayClick);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from initPresenter on the same LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    /**
     * Static, so one flag is shared by every instance of this activity; it is true from onResume
     * until the next onPause.
     */
    public static boolean isForeground;

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }
}
