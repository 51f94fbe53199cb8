/*
 * Shows the result of an Alipay or WeChat payment and reports it as a purchase analytics event.
 * initPresenter reads the pay type, status and pay info object from the launching Intent, then
 * shows either the success or the failure panel and fills in the paid amount. On failure the user
 * can retry the same payment through PayManager or open the order's details. Back, and the buttons
 * of the back-tip bar, finish every activity except MainActivity. onDestroy clears the static
 * PayManager.wechatPayInfo that is shared with other screens.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.PurchaseEvent;

import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.order.api.OrderApi;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.order.bean.AliPayInfo;
import com.veltatec.jxfuser.ui.order.bean.WeChatPayInfo;
import com.veltatec.jxfuser.utils.AnalyticsUtils;
import com.veltatec.jxfuser.utils.PayManager;
import com.veltatec.jxfuser.view.BottomBar;

import org.greenrobot.eventbus.EventBus;

import com.orhanobut.logger.Logger;

/**
 * 支付结果
 */
@CreatePresenter(OrderApi.class)
public class PayResultActivity extends BaseMvpActivity<MvpView, OrderApi> implements MvpView {

    @BindView(R.id.text_pay_success_money)
    TextView mTextPaySuccessMoney;
    @BindView(R.id.ll_pay_success)
    LinearLayout mLlPaySuccess;
    @BindView(R.id.text_pay_fail_re_payment)
    TextView mTextPayFailRePayment;
    @BindView(R.id.text_pay_fail_open_order)
    TextView mTextPayFailOpenOrder;
    @BindView(R.id.ll_pay_fail)
    LinearLayout mLlPayFail;

    /**
     * 0 means the payment succeeded. Any other value takes the failure branch, including the -100
     * default used when the extra is missing.
     */
    private int payStatus;
    private AliPayInfo aliPayInfo; // 支付宝信息
    private WeChatPayInfo weChatPayInfo; // 微信支付信息
    private int payType; // 0 支付宝  1 微信
    /**
     * Starts empty, so the open-order button does nothing unless a pay info object supplied an id.
     */
    private String orderId = "";

    /**
     * No presenter responses are handled here; the screen is built only from Intent extras.
     */
    @Override
    public void onDataLoaded(int what, String json) {

    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

        Logger.d(tag);
        // The bar shows the "paying" message. Both listener pairs below do the same thing, so
        // every button on the bar returns to MainActivity.
        BottomBar bottomBar = createBackTipDialog(getString(R.string.order_is_paying));
        bottomBar.setRightText(getString(R.string.come_back));
        bottomBar.setCenterAndRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
            }
        });
        bottomBar.setLeftAndRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
            }
        });

        // A missing pay_type_key defaults to 0, which takes the Alipay path.
        payType = getIntent().getIntExtra("pay_type_key", 0);
        payStatus = getIntent().getIntExtra("pay_status_key", -100);

        // The same "order_pay_info" extra carries either type, and payType decides which class it
        // is cast to.
        if (payType == 0) {
            aliPayInfo = (AliPayInfo) getIntent().getSerializableExtra("order_pay_info");
        } else if (payType == 1) {
            weChatPayInfo = (WeChatPayInfo) getIntent().getSerializableExtra("order_pay_info");
            Logger.d("alex:" + weChatPayInfo);
        }

        try {

            String sellerID = "";
            // The order id comes from whichever info object is present, and Alipay is checked
            // first.
            if (null != aliPayInfo) {
                orderId = aliPayInfo.orderid;
                sellerID = aliPayInfo.sellerID;
            } else if (null != weChatPayInfo) {
                orderId = weChatPayInfo.orderid;
                sellerID = weChatPayInfo.sellerID;
            }

            // Gives both failure-panel buttons the pay_button_stroke colour, passing 1dp and 5dp
            // converted to pixels.
            com.vector.update_app.utils.DrawableUtil.setTextStrokeTheme(mTextPayFailRePayment, DensityUtils.dp2px(1.0F), DensityUtils.dp2px(5.0F), ContextCompat.getColor(activity, R.color.pay_button_stroke));
            com.vector.update_app.utils.DrawableUtil.setTextStrokeTheme(mTextPayFailOpenOrder, DensityUtils.dp2px(1.0F), DensityUtils.dp2px(5.0F), ContextCompat.getColor(activity, R.color.pay_button_stroke));
            mTextPayFailOpenOrder.setTextColor(ContextCompat.getColor(activity, R.color.pay_button_text));

            if (payStatus == 0) { // 支付成功

                mLlPaySuccess.setVisibility(View.VISIBLE);
                mLlPayFail.setVisibility(View.GONE);
                mTextPayFailRePayment.setVisibility(View.GONE);

                mTextPaySuccessMoney.setVisibility(View.VISIBLE);
                // Any payType other than 0 or 1 hides the amount with INVISIBLE, so it still takes
                // up its space in the layout.
                if (payType == 0) {
                    mTextPaySuccessMoney.setText(NumberUtils.formatStringMoney(aliPayInfo.total_pay));
                } else if (payType == 1) {
                    mTextPaySuccessMoney.setText(NumberUtils.formatStringMoney(weChatPayInfo.total_pay));
                } else {
                    mTextPaySuccessMoney.setVisibility(View.INVISIBLE);
                }

            } else { // 支付失败

                // On failure the re-payment button is shown along with the failure panel. The
                // open-order button sits in the same layout and needs no toggle here.
                mLlPaySuccess.setVisibility(View.GONE);
                mLlPayFail.setVisibility(View.VISIBLE);
                mTextPayFailRePayment.setVisibility(View.VISIBLE);

            }

            // Builds one purchase item: goods id is the order id, count is 1, currency is CNY, and
            // price is total_pay parsed to a double. For example, "12.50" becomes 12.5.
            purchaseEvent.setPurchaseGoodsid(orderId);
            purchaseEvent.setPurchaseCurrency(Currency.CNY);
            purchaseEvent.setPurchaseGoodsCount(1);
            // Every payType other than 0 reads from the WeChat info object.
            purchaseEvent.setPurchaseGoodsname(payType == 0 ? aliPayInfo.sellerName : weChatPayInfo.sellerName);
            // The success flag follows the same payStatus == 0 test that chose the panel.
            purchaseEvent.setPurchaseSuccess(payStatus == 0);
            purchaseEvent.setPurchasePrice(NumberUtils.stringToDouble(payType == 0 ? aliPayInfo.total_pay : weChatPayInfo.total_pay));

            purchaseEvent.addKeyValue("支付方式", payType == 0 ? "支付宝支付" : "微信支付");
            purchaseEvent.addKeyValue("订单号", payType == 0 ? aliPayInfo.ordersn : weChatPayInfo.ordersn);
            AnalyticsUtils.trackEvent(PayResultActivity.this, purchaseEvent);

        } catch (Exception e) {
            // An exception anywhere above is logged and skips the rest of the view setup and the
            // analytics call. One example is a null info object when total_pay is read.
            Logger.e(e, "e");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result_layout;
    }

    @Override
    public void initViews() {

    }

    /**
     * Field initializers run at construction, so the event already exists before initPresenter
     * fills it.
     */
    PurchaseEvent purchaseEvent = new PurchaseEvent();

    @Override
    public void initListeners() {

    }

    /**
     * super is not called. Back instead finishes every activity except MainActivity.
     */
    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
    }

    @OnClick({R.id.text_pay_fail_re_payment, R.id.text_pay_fail_open_order})
    public void onViewClicked(View view) {

        // Without either info object, both failure buttons do nothing.
        if (null == aliPayInfo && null == weChatPayInfo) {
            return;
        }

        switch (view.getId()) {
            case R.id.text_pay_fail_re_payment:
                // A retry reuses the stored info object, preferring Alipay when it is present.
                if (null != aliPayInfo) {
                    PayManager.getInstance().startAliPay(activity, aliPayInfo);
                } else {
                    PayManager.getInstance().startWeChatPay(activity, weChatPayInfo);
                }
                break;
            case R.id.text_pay_fail_open_order: {

                Logger.d("orderID:" + orderId);
                if (!StringUtils.isEmpty(orderId)) {

                    // Finishes every activity except MainActivity, then starts the details screen
                    // with the order id under "order_id_key".
                    ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);

                    Intent intent = new Intent(activity, OrderDetailsActivity.class);
                    intent.putExtra("order_id_key", orderId);
                    startActivity(intent);
                }
                break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared static WeChat pay info held by PayManager.
        PayManager.wechatPayInfo = null;
    }
}
