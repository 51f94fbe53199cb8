/*
 * Builds and sends the app's shop requests through OkGo. Each public method fills an HttpParams
 * with its own fields and hands it, with an action name, to post. post joins the action onto
 * HostConfig.actionUrl, adds version and session fields via addAuthParams, and executes a POST
 * whose result goes to the caller's AbsCallback. All requests come from the single eager instance
 * and are tagged with it. Several methods return without sending, and without calling the
 * callback, when no user is logged in or a key input is empty.
 */
package com.veltatec.jxfuser.http2;

import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SignUtils;
import com.brilerio.myutils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.BodyRequest;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.utils.ListUtils;
import com.veltatec.jxfuser.utils.OrderItemBuilder;
import com.veltatec.jxfuser.xBean.AgentInfoBean;
import com.orhanobut.logger.Logger;

import java.util.UUID;

public class ShopApi {

    /**
     * Created at class load, so getInstance never returns null and needs no locking.
     */
    private static ShopApi instance = new ShopApi();

    private ShopApi() {
    }

    /**
     * Adds version to every request, then session fields; returns true only when UserInfo.get()
     * yields a user, though post ignores the result.
     */
    private boolean addAuthParams(HttpParams params) {
        params.put("version", AppUtils.getVersionCodeString());
        JXFUserInfo info = UserInfo.get();
        if (info == null) {
            // Anonymous requests carry sessiontype -1 and no userid, random or randomkey.
            params.put("sessiontype", "-1");
            return false;
        }
        String userId = info.getUserid();
        // A fresh UUID joined by a dash to the current Unix time in whole seconds, so each request
        // gets a new value.
        String random = UUID.randomUUID().toString() + "-" + System.currentTimeMillis() / 1000;
        Logger.d("random:" + random);
        params.put("sessiontype", "0");
        params.put("userid", userId);
        params.put("random", random);
        // The signed text is userid, random and userkey, concatenated and then repeated: userid
        // u1, random R, key K gives sign input u1RKu1RK.
        String randomkey = SignUtils.sign(userId + random + info.getUserkey() + userId + random + info.getUserkey());
        params.put("randomkey", randomkey);
        return true;
    }

    private HttpHeaders createHeaders() {
        return new HttpHeaders();
    }

    public static ShopApi getInstance() {
        return instance;
    }

    /**
     * action is appended as is to HostConfig.actionUrl, e.g. user_cart_view becomes actionUrl
     * followed by that name.
     */
    public void post(String action, HttpParams params, AbsCallback callback) {
        String url = HostConfig.actionUrl + action;
        OkGo.getInstance().cancelTag(url);
        addAuthParams(params);
        // Multipart encoding is switched on only when params holds at least one file entry.
        BodyRequest request = OkGo.post(url)
                .params(params)
                .headers(createHeaders())
                .tag(this)
                .isMultipart(params.fileParamsMap != null && !params.fileParamsMap.isEmpty());
        // Sends asynchronously; success and failure reach the caller only through callback.
        request.execute(callback);
    }

    /**
     * Needs a logged-in user; otherwise nothing is sent and callback is never called.
     */
    public void clearCart(String selllerId, AbsCallback callback) {
        if (UserInfo.get() == null) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("sellerid", selllerId);
        post("user_cart_clear", params, callback);
    }

    public void updateCart(OrderItemBuilder orderItemBuilder, AbsCallback callback) {
        if (UserInfo.get() == null) {
            return;
        }
        if (orderItemBuilder == null) {
            return;
        }
        // When ListUtils.isEmpty reports the seller list empty, no request is sent.
        if (ListUtils.isEmpty(orderItemBuilder.sellerIds)) {
            return;
        }
        if (ListUtils.isEmpty(orderItemBuilder.sellerIds)) {
            return;
        }
        HttpParams params = new HttpParams();
        // Each list is added with putUrlParams under its own key, keeping the builder's order.
        params.putUrlParams("productid_list", orderItemBuilder.productIds);
        params.putUrlParams("sellerid_list", orderItemBuilder.sellerIds);
        params.putUrlParams("count_list", orderItemBuilder.sellCounts);
        params.putUrlParams("is_sellprice0_list", orderItemBuilder.defaultCounts);
        params.putUrlParams("tagvalue_list_1", orderItemBuilder.tags1);
        params.putUrlParams("tagvalue_list_2", orderItemBuilder.tags2);
        params.putUrlParams("tagvalue_list_3", orderItemBuilder.tags3);
        post("user_cart_update", params, callback);
    }

    /**
     * A null location sends latitude and longitude as "0"; otherwise the doubles are turned to
     * text, e.g. 31.5 becomes "31.5".
     */
    public void viewCart(LatLng location, String sellerId, AbsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("latitude", location == null ? "0" : location.latitude + "");
        params.put("longitude", location == null ? "0" : location.longitude + "");
        // sellerid is left out entirely when empty, rather than sent blank.
        if (!StringUtils.isEmpty(sellerId))
            params.put("sellerid", sellerId);
        post("user_cart_view", params, callback);
    }

    /**
     * All four fields are sent as given, with no null or login checks.
     */
    public void getDeliverInfo(String agentId, String addressId, String sellerId, int areaId, AbsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("agentid", agentId);
        params.put("addressid", addressId);
        params.put("sellerid", sellerId);
        params.put("areaid", areaId);
        post("user_order_deliver_info_view", params, callback);
    }

    public void getIconBanners(LatLng location, AbsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("latitude", location == null ? "0" : String.valueOf(location.latitude));
        params.put("longitude", location == null ? "0" : String.valueOf(location.longitude));
        post("info3_icon_banner_list", params, callback);
    }

    public void getAddressList(AbsCallback callback) {
        HttpParams params = new HttpParams();
        post("user_address_list", params, callback);
    }

    /**
     * userid is added here only when a user is logged in; addAuthParams also puts userid for
     * logged-in users.
     */
    public void getVipInfoList(int agentid, AbsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("agentid", agentid);
        if (UserInfo.get() != null) {
            params.put("userid", UserInfo.get().getUserid());
        }
        post("user_vip_infolist", params, callback);
    }

    public void getBonusRecommendList(LatLng location, AbsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("latitude", location == null ? "0" : String.valueOf(location.latitude));
        params.put("longitude", location == null ? "0" : String.valueOf(location.longitude));
        post("info_bonus_recommend_list", params, callback);
    }

    public void getBonusSellerList(LatLng location, AbsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("latitude", location == null ? "0" : String.valueOf(location.latitude));
        params.put("longitude", location == null ? "0" : String.valueOf(location.longitude));
        post("info_bonus_seller_list", params, callback);
    }

    /**
     * Nothing is sent, and callback is never called, when sellerId is empty; coordinates come from
     * UserApp.location, not an argument.
     */
    public void getSellerInfo(String sellerId, AbsCallback callback) {
        HttpParams params = new HttpParams();
        if (StringUtils.isEmpty(sellerId)) {
            return;
        }
        LatLng location = UserApp.location;
        params.put("latitude", location == null ? "0" : String.valueOf(location.latitude));
        params.put("longitude", location == null ? "0" : String.valueOf(location.longitude));
        params.put("sellerid", sellerId);
        post("info_seller_view", params, callback);
    }

    public void getAnnouncements(AbsCallback callback) {
        HttpParams params = new HttpParams();
        LatLng location = UserApp.location;
        params.put("latitude", location == null ? "0" : String.valueOf(location.latitude));
        params.put("longitude", location == null ? "0" : String.valueOf(location.longitude));
        post("user_announcement_list", params, callback);
    }

    /**
     * updown and sid are passed through unchanged, with no checks.
     */
    public void getAwardList(String updown, String sid, AbsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("updown", updown);
        params.put("sid", sid);
        post("user_awardnew_list", params, callback);
    }

    /**
     * userId is sent as given, separate from the logged-in user that addAuthParams reads;
     * coordinates go as numbers, with no "0" fallback.
     */
    public void insertUserAgent(String userId, double latitude,double longitude,AbsCallback callback){
        HttpParams params = new HttpParams();
        params.put("userid",userId);
        params.put("latitude",latitude);
        params.put("longitude",longitude);
        post("user_insert_useragentid", params, callback);
    }
    /**
     * Expects a logged-in user, as UserInfo.get() is dereferenced with no null check.
     */
    public void postVipBonus(String updown, String sid, String vipId, AbsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("userid", UserInfo.get().getUserid());
        params.put("vipid", vipId);
        params.put("updown", updown);
        params.put("sid", sid);
        post("user_vip_bonus", params, callback);
    }


    /**
     * Expects a logged-in user; agentid comes from the AgentInfoBean singleton rather than an
     * argument.
     */
    public void submitVipPayment(float totalPay, int payType, int payment_type, AbsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("userid", UserInfo.get().getUserid());
        params.put("total_pay", totalPay);
        params.put("pay_type", payType);
        params.put("userid", UserInfo.get().getUserid());
        params.put("payment_type", payment_type);
        params.put("agentid", AgentInfoBean.getInstance().getAgentid());
        post("user_vip_payment", params, callback);
    }

    /**
     * Unlike postVipBonus, this checks login first and silently sends nothing without a user.
     */
    public void purchaseVip(String updown, String sid, AbsCallback callback) {
        if (UserInfo.get() == null) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("userid", UserInfo.get().getUserid());
        params.put("updown", updown);
        params.put("sid", sid);
        post("user_vip_purchase", params, callback);
    }
}
