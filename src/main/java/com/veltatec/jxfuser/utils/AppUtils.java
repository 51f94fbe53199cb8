/*
 * Gathers app-level helpers: the saved phone number in shared preferences, building an encrypted
 * POST request, inflating layouts, opening the agreement and privacy pages in `WebActivity`, and
 * checking whether a bonus applies to an agent. The phone helpers share the "phone" preference
 * key, so `savePhone`, `getPhone` and `clearPhone` all act on the same value.
 */
package com.veltatec.jxfuser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.brilerio.myutils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.bean.MyHttpParams;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;

public class AppUtils {

    /**
     * Returns an empty string, never null, when no phone has been saved or after `clearPhone`.
     */
    public static String getPhone() {
        return SpUtils.getString(UserApp.getContext(), "phone", "");
    }

    public static void clearPhone() {
        SpUtils.remove(UserApp.getContext(), "phone");
    }

    public static void savePhone(String phone) {
        SpUtils.putString(UserApp.getContext(), "phone", phone);
    }


    /**
     * Reads only the URL of `postRequest` and returns a new POST request; the key, the value and
     * that URL are each encrypted with a fresh 16-character random key, and that key is itself
     * encrypted with `encryptKey` and sent as `iuahd`.
     */
    public static PostRequest<String> postSignedRequest(PostRequest<String> postRequest, String key, String value) {
        String ack = CryptoUtils.randomKey(16);
        String iv = CryptoUtils.encrypt(key, ack);
        String rv = CryptoUtils.encrypt(value, ack);
        String iua = CryptoUtils.encryptKey(ack);

        // The encrypted original URL is appended to `HostConfig.actionUrl`, so every signed call
        // posts to the same action endpoint and the real target travels only in encrypted form.
        String salt = "d049db05" + CryptoUtils.encrypt(postRequest.getUrl(), ack);

        final MyHttpParams httpParams = new MyHttpParams();
        httpParams.addUserKey();
        // The encrypted key and value go in as the parameter name and its value, so the plain
        // parameter name never appears in the request.
        httpParams.addParams(iv, rv);
        httpParams.addParams("iuahd", iua);

        PostRequest<String> request = OkGo.post(HostConfig.actionUrl + salt);
        request.params(httpParams.getParams());
        return request;
    }


    public static View inflateView(Context context, int res) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing a null root means the layout params of the layout's root are not applied until a
        // parent adds the view.
        return inflater.inflate(res, null);
    }


    public static void openAgreement(Activity activity) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("key_title", ResourceUtils.getString(R.string.regulation));
        intent.putExtra("key_url", UserApp.getRegulationVip());
        activity.startActivity(intent);
    }

    public static void openPrivacy(Activity activity) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("key_title", ResourceUtils.getString(R.string.service));
        intent.putExtra("key_url", UserApp.getServiceVip());
        activity.startActivity(intent);
    }


    /**
     * With no VIP agent list, the bonus's single `agentid` must match, ignoring case; with a list
     * such as "A1,b2", the current agent "B2" matches.
     */
    public static boolean isAgentAllowed(BonusBean.BonusData data, String currentAgent) {
        if (NumberUtils.nullToEmpty(data.getVipagentids()).isEmpty()) {
            if (TextUtils.isEmpty(data.getAgentid()))
                return false;
            else
                return data.getAgentid().equalsIgnoreCase(currentAgent);
        }
        // Entries are not trimmed, so "A1, b2" yields " b2", which does not match "b2".
        String vipAgents[] = data.getVipagentids().split(",");
        // A null current agent becomes "" and then matches only an empty entry, for example from
        // "A1,,b2".
        currentAgent = NumberUtils.nullToEmpty(currentAgent);
        if (vipAgents == null || vipAgents.length <= 0) {
            return false;
        }
        for (String a : vipAgents) {
            if (a.equalsIgnoreCase(currentAgent))
                return true;
        }
        return false;
    }


}
