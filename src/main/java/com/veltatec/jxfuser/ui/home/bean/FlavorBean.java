/*
 * Holds a response whose info3_buzz_list object carries one banner, a seller list and a product
 * list.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlavorBean implements Serializable {

    public String result;
    public String tips;

    @SerializedName("info3_buzz_list")
    public FlavorDetails flavorDetails;

    public class FlavorDetails implements Serializable {
        /**
         * Mapped to a single BannerData rather than a list, so Gson expects a JSON object under
         * banner_list.
         */
        @SerializedName("banner_list")
        public BannerBean.BannerData bannerList;

        @SerializedName("seller_list")
        public List<SellerInfo> sellerInfos;

        @SerializedName("product_list")
        public List<GoodsData> goodsDatas;
    }
}
