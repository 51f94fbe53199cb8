/*
 * Holds the text fields result, tips, title, image and backgroundcolor plus a seller list.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BannerSellerBean implements Serializable {

    public String result;
    public String tips;
    public String title;
    public String image;
    public String backgroundcolor;
    /**
     * Gson fills this from either key.
     */
    @SerializedName(value = "info_promotion_seller_list1",alternate = {"info_promotion_seller_list2"})
    public List<SellerInfo> sellerList;


}
