/*
 * Receives WeChat payment results and decides where the user goes next. onResp reads the shared
 * PayManager.wechatPayInfo, which must be non-null when a pay response arrives, along with the
 * activity ActivityStack reports as current. box_flag chooses between the order detail, blind box
 * and group-buy detail screens. Success, user cancel and any other error each take their own
 * branch, cancel also records a failed purchase event, and every pay response ends in finish.
 */
package com.veltatec.jxfuser.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.PurchaseEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.KeyboardUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.blind_box.BlindBoxActivity;
import com.veltatec.jxfuser.ui.mine.activity.MemberJoinRenewalActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderConfirmActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;
import com.veltatec.jxfuser.ui.order.activity.PayResultActivity;
import com.veltatec.jxfuser.utils.AnalyticsUtils;
import com.veltatec.jxfuser.utils.PayManager;
import com.veltatec.jxfuser.utils.ResourceUtils;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI wxApi;
    private InputMethodManager inputMethod;

    public void hideKeyboard() {
        //获取当前界面可用的View
        View v = getCurrentFocus();

        if (inputMethod == null) {
            inputMethod = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }

        if (v != null && inputMethod != null) {
            inputMethod.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void finish() {
        // Both keyboard helpers run as the activity closes, so a focused input loses the soft
        // keyboard.
        super.finish();
        hideKeyboard();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wxApi is created once here and reused by onNewIntent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // no op
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Membership payments skip the order screens: MainActivity is started and the
                // method returns before the success toast.
                if (ActivityStack.getInstance().getCurrentActivity() instanceof MemberJoinRenewalActivity) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    return;
                } else {

                    // Paying from the order confirmation screen clears every activity but
                    // MainActivity and posts the plain string event "openOrderListPage" for
                    // subscribers.
                    if (ActivityStack.getInstance().getCurrentActivity() instanceof OrderConfirmActivity) {
                        ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                        EventBus.getDefault().post("openOrderListPage");
                    }
                    ToastUtils.showCenterToast(ResourceUtils.getString(R.string.pay_success));
                    // box_flag 2 clears the stack and opens the group-buy detail route through
                    // ARouter with gorderid; otherwise box_flag 1 with orderid X starts
                    // BlindBoxActivity carrying draw_goods and order_id_key X, and any other value
                    // starts OrderDetailsActivity with order_id_key X.
                    if (PayManager.wechatPayInfo.box_flag == 2) {
                        ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                        EventBus.getDefault().post("openGOrderListPage");
                        ARouter.getInstance()
                                .build("/ui/group/activity/GroupBuyOrderDetailActivity")
                                .withString("order_id", PayManager.wechatPayInfo.gorderid)
                                .navigation();
                    } else {
                        Intent intent;
                        if (PayManager.wechatPayInfo.box_flag == 1) {
                            intent = new Intent(this, BlindBoxActivity.class);
                            intent.putExtra("draw_goods", PayManager.wechatPayInfo.drawGoodsBean);

                        } else {
                            intent = new Intent(this, OrderDetailsActivity.class);
                        }
                        intent.putExtra("order_id_key", PayManager.wechatPayInfo.orderid);
                        startActivity(intent);
                    }

                    finish();

                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // Calls toString on the current activity, so ActivityStack must report one here.
                Logger.d("  -------------------------------------  " + ActivityStack.getInstance().getCurrentActivity().toString());

                ToastUtils.showCenterToast(getString(R.string.wechat_pay_cancel));
                if (ActivityStack.getInstance().getCurrentActivity() instanceof OrderConfirmActivity) {
                    ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                    EventBus.getDefault().post("openOrderListPage");
                }

                // With box_flag 0 the stack is also cleared unless the current screen is order
                // details or membership renewal, which stay open.
                if (PayManager.wechatPayInfo.box_flag == 0) {
                    if (!(ActivityStack.getInstance().getCurrentActivity() instanceof OrderDetailsActivity)
                            && !(ActivityStack.getInstance().getCurrentActivity() instanceof MemberJoinRenewalActivity)){
                        ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                    }
                }

                // Records the cancel as a failed purchase of one item, priced from total_pay
                // parsed by NumberUtils, with payment method and order number as extra keys.
                PurchaseEvent purchaseEvent = new PurchaseEvent();
                purchaseEvent.setPurchaseGoodsid(PayManager.wechatPayInfo.orderid);
                purchaseEvent.setPurchaseCurrency(Currency.CNY);
                purchaseEvent.setPurchaseGoodsCount(1);
                purchaseEvent.setPurchaseGoodsname(PayManager.wechatPayInfo.sellerName);
                purchaseEvent.setPurchaseSuccess(false);
                purchaseEvent.setPurchasePrice(NumberUtils.stringToDouble(PayManager.wechatPayInfo.total_pay));
                purchaseEvent.addKeyValue("支付方式", "微信支付");
                purchaseEvent.addKeyValue("订单号", PayManager.wechatPayInfo.ordersn);
                AnalyticsUtils.trackEvent(this, purchaseEvent);

                // box_flag 0 reopens order details and 2 opens the group-buy detail; with 1
                // nothing is started and only the final finish below runs.
                if (PayManager.wechatPayInfo.box_flag == 0) {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("order_id_key", PayManager.wechatPayInfo.orderid);
                    startActivity(intent);
                    finish();
                } else if (PayManager.wechatPayInfo.box_flag == 2) {
                    ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                    EventBus.getDefault().post("openGOrderListPage");
                    ARouter.getInstance()
                            .build("/ui/group/activity/GroupBuyOrderDetailActivity")
                            .withString("order_id", PayManager.wechatPayInfo.gorderid)
                            .navigation();
                    finish();
                }

            } else {
                // Any other error code opens PayResultActivity with pay type 1, status -1 and the
                // whole pay info.
                Intent intent = new Intent(this, PayResultActivity.class);
                intent.putExtra("pay_type_key", 1);
                intent.putExtra("pay_status_key", -1);
                intent.putExtra("order_pay_info", PayManager.wechatPayInfo);
                startActivity(intent);
                finish();
            }

            // Closes the activity for every pay response, including the cancel path with box_flag
            // 1 that starts no screen.
            finish();

        }
    }
}
