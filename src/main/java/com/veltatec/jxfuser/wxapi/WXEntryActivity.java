/*
 * Receives the results of WeChat requests delivered to this activity by the WeChat SDK. Each
 * incoming intent, at creation or through onNewIntent, goes through handleWxIntent, where
 * handleIntent calls back onResp. A denied or cancelled request finishes at once; an approved auth
 * whose state matches one of two known tokens sends its code to the server's user_weixin_modify
 * action through bindWechat, which finishes on any reply. finish also hides the soft keyboard.
 */
package com.veltatec.jxfuser.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brilerio.myutils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.mine.bean.WxLoginEvent;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler  {

    private IWXAPI wxApi;
    private InputMethodManager inputMethod;

    /**
     * Sends the user key and the auth code as GET parameters, with the request tagged by this
     * activity.
     */
    private void bindWechat(String code) {
        MyHttpParams params = new MyHttpParams();
        params.addUserKey();
        params.addParams("code", code);

        OkGo.<String>get(HostConfig.actionUrl + "user_weixin_modify").tag(this)
                .params(params).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                finish();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String result = jsonObject.optString("result");
                    // Only a body such as {"result":"ok"} posts the event; a missing result field
                    // gives an empty string and just finishes.
                    if ("ok".equals(result)) {
                        WxLoginEvent wxLoginEvent = new WxLoginEvent();
                        wxLoginEvent.type = 0;
                        wxLoginEvent.desc = "微信授权成功获取用户信息";
                        // Sticky posting keeps the event, so a subscriber that registers after
                        // this activity closes still receives it.
                        EventBus.getDefault().postSticky(wxLoginEvent);
                        finish();
                    } else {
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }

            }
        });
    }

    private void handleWxIntent() {
        // A new IWXAPI is created for each handled intent; exceptions from handleIntent are logged
        // instead of crashing the activity.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }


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
        super.finish();
        hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWxIntent();
    }

    @Override
    protected void onDestroy() {
        inputMethod = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; without it handleWxIntent would process
        // the first intent again.
        setIntent(intent);
        handleWxIntent();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Error codes other than these three are ignored and leave the activity open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;

            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case 1://授权返回的code
                        // The cast relies on type 1 responses being auth responses.
                        SendAuth.Resp newResp = (SendAuth.Resp) resp;
                        //获取微信传的code
                        String code = newResp.code;
                        String state = newResp.state;
                        // The state is compared with the value sent in the auth request; both
                        // known tokens call bindWechat after different toasts, and any other state
                        // just finishes.
                        if ("jxfuser_wx_first".equals(state)) {
                            //第一次微信登陆
                            ToastUtils.showPlainToast(getString(R.string.wechat_auto_register));
                            bindWechat(code);

                        } else if ("jxfuser_wx_bind".equals(state)) {
                            //绑定微信
                            ToastUtils.showPlainToast(getString(R.string.bind_wechat_one_key_login));
                            bindWechat(code);
                        } else {
                            finish();
                        }
                        break;
                    case 2://分享
                        finish();
                        break;
                }
                break;

        }

    }
}
