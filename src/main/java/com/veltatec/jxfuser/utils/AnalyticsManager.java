/*
 * Reports user-behaviour events to Umeng analytics, with one public method per event. Each method
 * loads the signed-in user from UserInfo into a cached field and builds a string map holding the
 * event's own parameter plus user_id. It then hands the map to MobclickAgent.onEvent under a fixed
 * event id. Callers reach the methods through a lazily created singleton.
 */
package com.veltatec.jxfuser.utils;

import android.content.Context;

import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {

    /**
     * Set from the first non-null UserInfo.get() and reused by every event method after that,
     * since the field is only filled while it is null; events therefore keep the first user seen.
     */
    private JXFUserInfo userInfo;
    /**
     * The volatile read makes the unlocked null check in getInstance see a fully constructed
     * instance.
     */
    private static volatile AnalyticsManager instance; //声明成 volatile

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {//对获取实例的方法进行同步
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the outer
            // check from each creating an instance. The lock is taken on PayManager's class
            // object.
            synchronized (PayManager.class) {
                if (instance == null)
                    instance = new AnalyticsManager();
            }
        }
        return instance;
    }


    //1.代理首页浏览量
    public void onAgentHome(Context context, String agentId) {
        // If UserInfo.get() returns null the field stays null, and the lookup is tried again on
        // the next event.
        if(userInfo == null){
            userInfo = UserInfo.get();
        }
        Map<String,String> map = new HashMap<>();
        map.put("agent_id",agentId);
        if(userInfo != null){
            map.put("user_id",userInfo.getUserid());
        } else {
            // With no user, user_id carries the literal not-logged-in marker, so the event is
            // still sent.
            map.put("user_id","未登录");
        }
        MobclickAgent.onEvent(context,"agent_home",map);
    }

    //2.活动点击量
    public void onDiscount(Context context, String discountType, String discountAction) {
        if(userInfo == null){
            userInfo = UserInfo.get();
        }
        Map<String,String> map = new HashMap<>();
        map.put("discount_type",discountType);
        map.put("discount_action",discountAction);
        if(userInfo != null){
            map.put("user_id",userInfo.getUserid());
        } else {
            map.put("user_id","未登录");
        }
        MobclickAgent.onEvent(context,"discount",map);
    }



    //3.开通商家
    public void onOpenSeller(Context context, String sellerName) {
        if(userInfo == null){
            userInfo = UserInfo.get();
        }
        Map<String,String> map = new HashMap<>();
        map.put("seller_name",sellerName);
        if(userInfo != null){
            map.put("user_id",userInfo.getUserid());
        } else {
            map.put("user_id","未登录");
        }
        MobclickAgent.onEvent(context,"open_seller",map);
    }

    //4.签到 WebView
    public void onSignWebView(Context context, String urlAction) {
        if(userInfo == null){
            userInfo = UserInfo.get();
        }
        Map<String,String> map = new HashMap<>();
        map.put("url_action",urlAction);
        if(userInfo != null){
            map.put("user_id",userInfo.getUserid());
        } else {
            map.put("user_id","未登录");
        }
        MobclickAgent.onEvent(context,"sign_web_view",map);
    }


    //5.WebView
    public void onWebView(Context context, String urlAction) {
        if(userInfo == null){
            userInfo = UserInfo.get();
        }
        Map<String,String> map = new HashMap<>();
        map.put("url_action",urlAction);
        if(userInfo != null){
            map.put("user_id",userInfo.getUserid());
        } else {
            map.put("user_id","未登录");
        }
        MobclickAgent.onEvent(context,"web_view",map);
    }

    //6. Type TAB
    public void onTypeTab(Context context, String typeTabName) {
        if(userInfo == null){
            userInfo = UserInfo.get();
        }
        Map<String,String> map = new HashMap<>();
        map.put("type_tab_name",typeTabName);
        if(userInfo != null){
            map.put("user_id",userInfo.getUserid());
        } else {
            map.put("user_id","未登录");
        }
        MobclickAgent.onEvent(context,"type_tab",map);
    }
}
