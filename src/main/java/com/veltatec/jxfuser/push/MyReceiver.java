/*
 * Receives JPush broadcasts and branches on the intent action. Registration, custom-message,
 * rich-push and connection events are only logged. A received notification is parsed and relayed
 * as a local broadcast to an open order screen, and an opened notification brings the app forward
 * and routes to an order page. Payloads go through parsePushInfo: pushtype "1" selects the regular
 * order detail screen and "3" the group-buy one, and other types are ignored. All branches run
 * inside one try, so no exception leaves onReceive.
 */
package com.veltatec.jxfuser.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.bean.PushInfo;
import com.veltatec.jxfuser.ui.group.activity.GroupBuyOrderDetailActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;
import com.veltatec.jxfuser.utils.GsonUtils;

import com.orhanobut.logger.Logger;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Describe: 推送广播接收者
 */

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // formatExtras walks every extra key, so a null extras bundle throws here and the
            // catch at the end handles it.
            Log.d("JIGUANG-Example", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("JIGUANG-Example", "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知");

                //发送一些操作消息
                sendMessageBroadcast(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("JIGUANG-Example", "[MyReceiver] 用户点击打开了通知 MainActivity.isForeground" + MainActivity.visible);

                //判断是否在后台
                boolean appInBackground = AppUtils.isAppInBackground(context);
                // When the app is not in the background, the code looks for this package's task,
                // brings it to the front and opens the order page, then returns so the
                // MainActivity path below is skipped.
                if(!appInBackground){
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // At most 100 tasks are scanned, and only the first one whose top activity
                    // belongs to this package is moved.
                    List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
                    for (ActivityManager.RunningTaskInfo info : list) {
                        if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                            am.moveTaskToFront(info.id, 0);
                            //打开指定的Activity
                            openOrderPageDelayed(context, bundle);
                            Log.d("JIGUANG-Example", "达到程序切换到前台");
                            return;
                        }
                    }
                }

                // If no task was moved, the outcome depends on MainActivity.visible: when it is
                // false, only MainActivity is started and no order page is opened for this
                // notification.
                if (!MainActivity.visible) {
                    Intent mIntent = new Intent(context, MainActivity.class);
                    // A receiver Context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed
                    // to start an activity from it. SINGLE_TOP reuses a MainActivity that is
                    // already on top.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(mIntent);
                    Log.d("JIGUANG-Example", "启动MainActivity");
                }else{
                    openOrderPageDelayed(context, bundle);
                }



            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d("JIGUANG-Example", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("JIGUANG-Example", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

            } else {
                Log.d("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("JIGUANG-Example", "zhou", e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The notification id and the connection flag are read with typed getters, EXTRA is
        // expanded key by key, and all other keys use the generic get.
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA":
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        Log.i("JIGUANG-Example", "This message has no Extra data");
                        // Inside the switch, continue skips to the next bundle key, so an empty
                        // EXTRA adds nothing to the output.
                        continue;
                    }
                    try {
                        // Each top-level key of the EXTRA JSON becomes its own line. For example,
                        // {"a":1,"b":"x"} appends "[a - 1]" and "[b - x]", each prefixed with the
                        // EXTRA key.
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            Logger.d("zhouzhou:" + myKey);
                            sb.append("\nkey:").append(key)
                                    .append(", value: [").append(myKey)
                                    .append(" - ").append(json.optString(myKey))
                                    .append("]");
                        }
                    } catch (JSONException e) {
                        // On a parse error, the lines already appended stay in the output and the
                        // loop goes on with the other keys.
                        Log.e("JIGUANG-Example", "Get message extra JSON error!");
                    }
                    break;
                default:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * 延迟打开订单页面,并根据推送中的类型不同加载不同页面
     */
    private void openOrderPageDelayed(final Context context, final Bundle bundle) {
        // The page is opened 200 ms later through AppUtils.postDelayed instead of right away. The
        // context and bundle are captured by the lambda.
        AppUtils.postDelayed(()-> openOrderPage(bundle,context),200L);
    }

    /**
     * 根据推送中的类型不同加载不同页面
     */
    private void openOrderPage(Bundle bundle,Context context) {
        PushInfo pushInfo = parsePushInfo(bundle);
        // A null result covers a missing EXTRA, malformed JSON or an unparsable "message", and in
        // all of these cases nothing is opened.
        if (pushInfo == null) {
            return;
        }
        //加载不同的订单详情页面
        if ("1".equals(pushInfo.pushtype)) {
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            // The regular order screen takes the id under "order_id_key", while the group-buy
            // route below uses "order_id". These keys must match what each screen reads.
            intent.putExtra("order_id_key", pushInfo.orderid);
            // CLEAR_TOP removes activities above an existing OrderDetailsActivity so that it
            // receives the new order.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            Log.d("JIGUANG-Example", "启动OrderDetailsActivity");
        } else if (TextUtils.equals(pushInfo.pushtype, "3")) {
            // The group-buy screen is reached by its ARouter path string rather than by class, so
            // the path must match the route registered for GroupBuyOrderDetailActivity.
            ARouter.getInstance().
                    build("/ui/group/activity/GroupBuyOrderDetailActivity").
                    withString("order_id", pushInfo.orderid).
                    withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).
                    navigation();
            Log.d("JIGUANG-Example", "启动GroupBuyOrderDetailActivity");
        }
    }

    /**
     * 解析推送Bundle
     */
    public PushInfo parsePushInfo(Bundle bundle) {
        try {
            // The extra JSON's "message" field holds a second JSON string, which is what gets
            // parsed into PushInfo. Any parse failure or missing extra is turned into null here.
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            // optString returns an empty string when "message" is absent, and that empty value is
            // then passed to GsonUtils.fromJson.
            String message = json.optString("message");
            Log.d("message1111", "" + message);
            return GsonUtils.fromJson(message, PushInfo.class);
        } catch (Exception e) {
            Log.e("JIGUANG-Example", "Get message extra JSON error!");
            return null;
        }
    }

    /**
     * 发送广播到界面
     */
    private void sendMessageBroadcast(Context context, Bundle bundle) {
        // The payload is relayed only while one of the two order detail screens reports being
        // active. Otherwise the notification is left for the system tray alone.
        if (!(OrderDetailsActivity.isResumed || GroupBuyOrderDetailActivity.isForeground)) {
            return;
        }
        PushInfo pushInfo = parsePushInfo(bundle);
        if (pushInfo != null) {
            // Types "1" and "3" send the same action with the same extra key, so a receiving
            // screen has to check pushtype itself. Any other type sends nothing.
            if ("1".equals(pushInfo.pushtype)) {
                Intent intent = new Intent("com.veltatec.jxfuser.MESSAGE_RECEIVED_ACTION");
                intent.putExtra("push_info_message", pushInfo);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (TextUtils.equals(pushInfo.pushtype, "3")) {
                Intent intent = new Intent("com.veltatec.jxfuser.MESSAGE_RECEIVED_ACTION");
                intent.putExtra("push_info_message", pushInfo);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }

    }
}
