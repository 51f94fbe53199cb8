/*
 * Saves a shopping cart in SharedPreferences through SpUtils. The whole cart is one JSON string
 * under "car_datas_key" that maps shop id to that shop's GoodsData list; every read parses it
 * again and every save rewrites it in full. A separate integer count is stored per user under
 * "car_count_key" plus the current user id, or with an empty suffix when no user is set.
 */
package com.veltatec.jxfuser.utils;

import com.google.gson.reflect.TypeToken;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartStorage {

    public static void clearCart(){
        SpUtils.remove(AppUtils.getAppContext(),"car_datas_key");
    }

    /**
     * Returns a new empty map when nothing is stored. Changes to the returned map reach storage
     * only through saveShopGoods.
     */
    public static Map<String, List<GoodsData>> getCartData() {
        String cData = SpUtils.getString(AppUtils.getAppContext(), "car_datas_key", "");
        if (!StringUtils.isEmpty(cData)) {
            return (Map<String, List<GoodsData>>) GsonUtils.fromJsonPlain(cData, new TypeToken<Map<String, List<GoodsData>>>(){}.getType());
        } else {
            return new HashMap<>();
        }
    }

    /**
     * Adds up getSelectCount over every item of every shop in a long, then casts to int. Example:
     * shop A with counts 2 and 1 and shop B with 3 gives 6.
     */
    public static int getCartCount() {
        Map<String, List<GoodsData>> cartData = getCartData();
        if (cartData == null)
            return 0;
        long selectCount = 0;
        for (String shopId: cartData.keySet()) {
            List<GoodsData> spus = cartData.get(shopId);
            for (int i = 0; i < spus.size(); i++) {
                GoodsData spu = spus.get(i);
                selectCount += spu.getSelectCount();
            }
        }
        return (int)selectCount;
    }

    /**
     * Returns null when the shop has no saved goods.
     */
    public static List<GoodsData> getGoodsByShop(String shopId) {
        Map<String, List<GoodsData>> cartData = getCartData();
        return cartData.get(shopId);
    }

    public static int getSavedCartCount() {
        JXFUserInfo userInfo = UserInfo.get();
        String userId = userInfo != null ? userInfo.getUserid() : "";
        return SpUtils.getInt(AppUtils.getAppContext(), "car_count_key" + userId, 0);
    }

    public static void clearSavedCartCount(){
        JXFUserInfo userInfo = UserInfo.get();
        String userId = userInfo != null ? userInfo.getUserid() : "";
        SpUtils.remove(AppUtils.getAppContext(),"car_count_key" + userId);
    }

    public static void saveCartCount(int carCount) {
        Logger.d("saveCarCount:" + carCount);
        JXFUserInfo userInfo = UserInfo.get();
        String userId = userInfo != null ? userInfo.getUserid() : "";
        // A negative count is stored as 0.
        SpUtils.putInt(AppUtils.getAppContext(), "car_count_key" + userId, carCount < 0 ? 0 : carCount);
    }

    /**
     * An empty shop id is ignored. A null or empty list removes the shop's entry, and if the shop
     * was absent nothing is written. A non-empty list replaces the entry, and the map is then
     * serialized back.
     */
    public static void saveShopGoods(List<GoodsData> goodsDataList, String shopId) {
        if (StringUtils.isEmpty(shopId)) return;

        Map<String, List<GoodsData>> cartData = getCartData();
        if (goodsDataList == null || goodsDataList.size() == 0) {
            if (cartData.containsKey(shopId))
                cartData.remove(shopId);
            else return;
        } else {
            cartData.put(shopId, goodsDataList);
        }
        String data = GsonUtils.toJson(cartData);
        SpUtils.putString(AppUtils.getAppContext(), "car_datas_key", data);
    }
}
