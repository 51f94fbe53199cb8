/*
 * Links the user session to the push layer and the UI. Two methods build PushCallbackHandler
 * requests, numbered from that class's shared requestCounter: one asks for a refresh, the other
 * tags the device with the user id. handleLoginError reacts to a login error by clearing stored
 * login state and notifying subscribers. It then sends a refresh request on a separate thread.
 */
package com.veltatec.jxfuser.utils;

import android.content.Context;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.push.PushCallbackHandler;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashSet;
import java.util.Set;

public class UserSessionManager {
    public static UserSessionManager getInstance(){
        return UserSessionManager.SingletonHolder.INSTANCE;
    }

    private UserSessionManager() {

    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily by class initialisation without explicit locking.
     */
    private static class SingletonHolder {
        private static final UserSessionManager INSTANCE = new UserSessionManager();
    }

    public void sendRefreshEvent() {
        final PushCallbackHandler.Request request = new PushCallbackHandler.Request();
        request.type = 3;
        // The counter is bumped before push and its new value passed along with the request, so
        // each request gets a fresh number.
        PushCallbackHandler.requestCounter++;
        request.notifyOnResult = true;

        PushCallbackHandler.getInstance()
                .push(AppUtils.getAppContext(), PushCallbackHandler.requestCounter, request);
    }

    public void sendUserIdEvent() {
        final JXFUserInfo user = UserInfo.get();
        if(user != null) {
            final PushCallbackHandler.Request request = new PushCallbackHandler.Request();
            request.type = 2;
            PushCallbackHandler.requestCounter++;
            Set<String> target = new LinkedHashSet<>();
            String prefix = "user_uid";
            // The tag is the prefix joined directly to the user id. Outside the dev environment,
            // user id 42 gives "user_uid42".
            if (UserApp.isDevEnv()){
                prefix = "user_tid";
            }

            target.add(prefix + user.getUserid());
//            正式 是 uid
//            测试 是 tid
            request.tag = prefix + user.getUserid();
            request.notifyOnResult = true;

            PushCallbackHandler.getInstance()
                    .push(AppUtils.getAppContext(), PushCallbackHandler.requestCounter, request);

        }

    }


    public void handleLoginError(String err, String msg) {
        try {
            Context app = AppUtils.getAppContext();
            final String cls = ActivityStack.getInstance().getCurrentActivityName();
            Logger.d("kade:" + cls);
            // While the login screen is already on top, nothing happens, not even the toast.
            if ("LoginActivity".equals(cls)) {
                return;
            }

            if (app == null) return;

            // Only err_login clears state. Pending OkGo requests are cancelled, the jxf_user_info
            // entry is removed, and two string events are posted on EventBus before a refresh is
            // sent.
            if ("err_login".equals(err)) {
                OkGo.getInstance().cancelAll();
                SpUtils.remove(AppUtils.getAppContext(), "jxf_user_info");
                EventBus.getDefault().post("登录成功");
                EventBus.getDefault().post("是否登录刷新");
                // The refresh push is made on a new thread instead of the caller's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendRefreshEvent();
                    }
                }).start();
            }
            // The message is shown for any error code, not only err_login.
            if (!StringUtils.isEmpty(msg))
                ToastUtils.showPlainToast(msg);

        } catch (Exception e) {
            // Any exception is logged and swallowed, so callers never see a failure.
            Logger.e(e, "E");
        }
    }



}
