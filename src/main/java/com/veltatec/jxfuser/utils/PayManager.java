/*
 * Starts Alipay or WeChat payments for the calling activity. For Alipay, it also turns the
 * returned status into the next screen and a toast. startAliPay stores the activity, payment info
 * and order type, then runs the blocking Alipay call on a new thread. That thread posts the result
 * map to PayResultHandler after 400 ms, which routes by status code and payType. startWeChatPay
 * sets the same activity and type fields and sends a PayReq; no WeChat result is handled here.
 * Since the instance is shared, each new payment overwrites the activity, info and type that a
 * pending Alipay result will read.
 */
package com.veltatec.jxfuser.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.bean.PayResult;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.blind_box.BlindBoxActivity;
import com.veltatec.jxfuser.ui.mine.activity.MemberJoinRenewalActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderConfirmActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;
import com.veltatec.jxfuser.ui.order.activity.PayResultActivity;
import com.veltatec.jxfuser.ui.order.bean.AliPayInfo;
import com.veltatec.jxfuser.ui.order.bean.WeChatPayInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付管理类
 */
public class PayManager {
    /**
     * 支付订单类型（0 普通订单、1 一番赏、2 拼团）
     */
    private int payType = 0;

    /**
     * 支付宝支付信息
     */
    private AliPayInfo aliPayInfo;

    /**
     * 微信支付信息
     */
    public static WeChatPayInfo wechatPayInfo;
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that first calls getInstance. That thread must have a looper.
     */
    private final PayResultHandler handler = new PayResultHandler();
    /**
     * Held by the singleton until the next payment replaces it.
     */
    private Activity activity;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PayManager instance;

    private PayManager() {}

    /**
     * @return 单例
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param activity 上下文
     *                 产生支付宝支付工具类对象（同步调用）：建议不在主线程中使用
     */
    private void payWithAlipay(Activity activity, AliPayInfo aliPayInfo) {
        PayTask alipay = new PayTask(activity);
        // payV2 blocks until the Alipay flow returns, which is why startAliPay calls this on a new
        // thread. The returned status map is wrapped later by PayResult.
        Map<String, String> result = alipay.payV2(aliPayInfo.orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // The handler does not check msg.what; it treats every message as an Alipay result map.
        handler.sendMessageDelayed(msg, 400);
    }

    /**
     * @param aliPayInfo 支付宝支付信息
     */
    public void startAliPay(Activity activity, AliPayInfo aliPayInfo) {
        // Null info returns before any field changes, so the previous payment's state is kept.
        if (aliPayInfo == null) {
            return;
        }
        this.activity = activity;
        this.aliPayInfo = aliPayInfo;
        // box_flag picks the route taken on success or cancel, using the 0, 1 or 2 values
        // described on payType.
        this.payType = aliPayInfo.box_flag;
        new Thread(() -> payWithAlipay(activity, aliPayInfo)).start();
    }

    /**
     * @param activity 上下文
     * @param wechatPayInfo 微信支付信息
     */
    public void startWeChatPay(Activity activity, WeChatPayInfo wechatPayInfo) {
        if (wechatPayInfo == null)
            return;
        this.activity = activity;
        this.payType = wechatPayInfo.box_flag;
        // Kept in a static field, unlike the Alipay info, so it can be reached without the
        // instance.
        PayManager.wechatPayInfo = wechatPayInfo;

        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        // WeChat counts as present if either the SDK check or the package lookup finds it.
        // Otherwise only a toast is shown and no request is sent, though the fields above are
        // already overwritten.
        boolean isInstalled = wxapi.isWXAppInstalled() || AppUtils.isAppInstalled("com.tencent.mm");

        if (!isInstalled) {
            ToastUtils.showPlainToast(ResourceUtils.getString(R.string.wechat_uninstall) + "！");
        } else {
            wxapi.registerApp("YOUR_WECHAT_APP_ID");

            // 微信支付
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = wechatPayInfo.partnerId;
            request.prepayId = wechatPayInfo.prepayId;
            request.packageValue = wechatPayInfo.packageValue;
            request.nonceStr = wechatPayInfo.nonceStr;
            request.timeStamp = wechatPayInfo.timeStamp;
            request.sign = wechatPayInfo.sign;
            wxapi.sendReq(request);
        }
    }

    /**
     * 异步处理支付宝支付结果的Handler
     */
    @SuppressLint("HandlerLeak")
    public class PayResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the map posted by payWithAlipay; PayResult reads its status code.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResultStatus();
            switch (resultInfo) {
                case "9000": // 支付成功
                {
                    // A payment from the membership renewal screen only closes that screen, with
                    // no routing and no success toast.
                    if (activity instanceof MemberJoinRenewalActivity) {
                        activity.finish();
                        return;
                    }
                    // 当前页面是订单确认页面时回到首页并打开订单列表
                    if (ActivityStack.getInstance().getCurrentActivity() instanceof OrderConfirmActivity) {
                        ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                        EventBus.getDefault().post("openOrderListPage");
                    }

                    // Routing needs a non-empty orderid for every payType, even the group-buy
                    // branch that navigates with gorderid. The success toast below shows whenever
                    // the membership branch did not return.
                    if (aliPayInfo != null && !StringUtils.isEmpty(aliPayInfo.orderid)) {
                        // 普通订单：打开订单详情
                        if (payType == 0) {
                            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                            Intent intent = new Intent(activity, OrderDetailsActivity.class);
                            intent.putExtra("order_id_key", aliPayInfo.orderid);
                            activity.startActivity(intent);
                        }
                        // 一番赏订单：调出抽赏结果界面
                        else if (payType == 1) {
                            // Draw orders open BlindBoxActivity only when draw goods came back,
                            // and the activity stack is left as it is.
                            if (aliPayInfo.drawGoodsBean != null) {
                                Intent intent = new Intent(activity, BlindBoxActivity.class);
                                intent.putExtra("draw_goods", aliPayInfo.drawGoodsBean);
                                intent.putExtra("order_id_key", aliPayInfo.orderid);
                                activity.startActivity(intent);
                            }
                        }
                        // 拼团订单
                        else if (payType == 2) {
                            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                            EventBus.getDefault().post("openGOrderListPage");
                            ARouter.getInstance().build("/ui/group/activity/GroupBuyOrderDetailActivity")
                                    .withString("order_id", aliPayInfo.gorderid)
                                    .navigation();
                        }
                    }
                    ToastUtils.showCenterToast(ResourceUtils.getString(R.string.payment_successful));
                    break;
                }
                case "4000": {
                    ToastUtils.showCenterToast("订单支付失败");
                    // This branch and default both open PayResultActivity with status -1 and
                    // finish the paying activity. This one adds NEW_TASK to the existing flags,
                    // while default replaces the flags with it.
                    Intent intent = new Intent(activity, PayResultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("pay_type_key", 0);
                    intent.putExtra("pay_status_key", -1);
                    intent.putExtra("order_pay_info", aliPayInfo);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                }
                case "5000": // 重复请求
                    ToastUtils.showCenterToast("重复请求");
                    break;
                case "6001": // 用户中途取消
                    ToastUtils.showCenterToast(ResourceUtils.getString(R.string.user_cancel));
                    // 返回订单详情界面
                    if (payType == 0) {
                        Intent intent = new Intent(activity, OrderDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("order_id_key", aliPayInfo.orderid);
                        activity.startActivity(intent);
                        // 在订单详情或会员续费页面发起的支付，不再回到首页
                        if (activity instanceof OrderDetailsActivity || activity instanceof MemberJoinRenewalActivity)
                            break;

                        // The stack is cut back to MainActivity in both branches; only from the
                        // confirm screen is the order-list page also requested.
                        if (ActivityStack.getInstance().getCurrentActivity() instanceof OrderConfirmActivity) {
                            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                            EventBus.getDefault().post("openOrderListPage");
                        } else {
                            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                        }
                    } else if (payType == 2) {
                        ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                        EventBus.getDefault().post("openGOrderListPage");
                        ARouter.getInstance().build("/ui/group/activity/GroupBuyOrderDetailActivity")
                                .withString("order_id", aliPayInfo.gorderid)
                                .navigation();
                    }
                    break;
                case "6002": // 网络连接出错
                    Toast.makeText(activity, "网络连接出错", Toast.LENGTH_SHORT).show();
                    break;
                case "6004": // 支付结果未知
                case "8000": // 正在处理中
                    ToastUtils.showCenterToast("正在处理中");
                    break;
                // Any status not listed above lands here.
                default: // 其他支付错误
                    ToastUtils.showCenterToast(ResourceUtils.getString(R.string.payment_falure));
                    Intent intent = new Intent(activity, PayResultActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("pay_type_key", 0);
                    intent.putExtra("pay_status_key", -1);
                    intent.putExtra("order_pay_info", aliPayInfo);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
            }
        }
    }
}
