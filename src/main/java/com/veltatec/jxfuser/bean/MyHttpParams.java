/*
 * Builds the parameter set for HTTP requests on top of OkGo's HttpParams. addUserKey resets the
 * set and adds the version plus, when UserInfo.get returns an account, a session type, the userid,
 * a random value and its signature; other parameters must be added after it, since its clear()
 * drops anything added earlier. getWebUserKey builds a query-string form of the session, and
 * getParameStr and toJson serialize the current set.
 */
package com.veltatec.jxfuser.bean;

import android.util.Log;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SignUtils;
import com.lzy.okgo.model.HttpParams;
import com.veltatec.jxfuser.utils.GsonUtils;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

public class MyHttpParams extends HttpParams implements Serializable {
    public MyHttpParams getParams(){
        return this;
    }
    public boolean addUserKey(){//赋值异步请求的参数
        clear();
        put("version", AppUtils.getVersionCodeString());
        JXFUserInfo info = UserInfo.get();
        if (info == null) {
            put("sessiontype", "-1");
            // Returns false with only version and sessiontype=-1 set, so callers can tell an
            // anonymous request from a signed one.
            return false;
        }
        String userid = info.getUserid();
        // A UUID plus "-" and the current epoch seconds makes each random value differ per call.
        String random = UUID.randomUUID().toString() + "-" + System.currentTimeMillis()/1000;
        Logger.d("random:" + random);
        Log.e("currentTimeMillis", "System.currentTimeMillis() = " + System.currentTimeMillis()/1000);
        put("sessiontype", "0");
        put("userid", userid);
        put("random", random);
        // The signed input is userid, random and userkey concatenated and then repeated once, e.g.
        // "U" + "R" + "K" + "U" + "R" + "K".
        String sign = SignUtils.sign(userid + random + info.getUserkey() + userid + random + info.getUserkey());
        put("randomkey", sign);
        return true;
    }
    public void addLoginCode(){
    }
    public void addUserKeyNoAUID(){
    }
    public void addParams(String key,String val){
        put(key,val);
    }
    public void addParams(String key,int val){
        put(key,val);
    }
    public void addParamsMap(Map<String,String> map){
        put(map,false);
    }

    /**
     * Returns an empty string when nobody is logged in, otherwise HttpParams.toString of the
     * current set.
     */
    public String getParameStr() {
        boolean login = UserInfo.isLogin();
        if (!login){
            return "";
        }
        return toString();
    }
    /**
     * Produces "?sessiontype=-1" with no account, or "?sessiontype=0&userid=U&userkey=K" with one,
     * for appending to a URL that has no query yet.
     */
    public String getWebUserKey(){
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        JXFUserInfo info = UserInfo.get();
        if(info==null){
            sb.append("sessiontype=-1");
        }else{
            sb.append("sessiontype=0");
            sb.append("&userid=");
            sb.append(info.getUserid());
            sb.append("&userkey=");
            sb.append(info.getUserkey());
        }
        // the user key is not written to the log
        Logger.d("getWebUserKey:" + (info == null ? "sessiontype=-1" : "sessiontype=0&userid=" + info.getUserid()));
        return sb.toString();
    }
    public String toJson() {
        try{

            String json = GsonUtils.toJson(this);
            Logger.json("toJson:"+json);
            return json;
        }catch (Exception e){
            Logger.e(e,"");
        }
        // On failure the caller gets this message text, not JSON, so the result cannot be assumed
        // parseable.
        return "toJson出错";

    }
}
