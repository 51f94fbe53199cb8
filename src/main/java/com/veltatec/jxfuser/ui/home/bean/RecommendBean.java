/*
 * Gson reads recommended sellers from info_seller_recommend_list into AddressInfo entries. Each
 * entry holds seller identity, three promotion tiers, a new-member offer, score, start and
 * delivery fees, delivery minutes, coordinates and open state, all as strings for callers to
 * parse.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {
    public String result;
    public String tips;
    @SerializedName("info_seller_recommend_list")
    public List<AddressInfo> recommendList;

    /**
     * Non-static inner class, so serializing an entry also writes its reference to the enclosing
     * RecommendBean.
     */
    public class AddressInfo implements Serializable {
        public String sellerid, sellername, sellerimage, sellertag;
        public String promotion_enable_1, promotion_start_1, promotion_amount_1;//优惠信息1 优惠开关 起始价格 抵消的费用
        public String promotion_enable_2, promotion_start_2, promotion_amount_2;//优惠信息2 优惠开关 起始价格 抵消的费用
        public String promotion_enable_3, promotion_start_3, promotion_amount_3;//优惠信息3 优惠开关 起始价格 抵消的费用
        public String promotion_newclient_enable, promotion_newclient;//新会员优惠开关与新会员优惠金额
        public String evaluate_average_score;//好评度
        public String deliver_fee_start;//起送标价格
        public String deliver_average_minute;// 配送时间
        public String fee_start;// 起步价格
        public String longitude;// 经度
        public String latitude;// 纬度
        public String business_on;// 是否营业

    }
}
