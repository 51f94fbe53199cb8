/*
 * Gson-mapped search response with a tip and result code, a seller list read from any of four JSON
 * keys, and a tag list from type2_list.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {
    public String tips;
    public String result;
    @SerializedName(value = "info_seller_search_list", alternate = {"info_seller_recommend_list","info_type2_seller_list","info_seller_list"})
    public List<SellerInfo> sellerList;
    @SerializedName("type2_list")
    public List<ClassifyTagBean> typeList;
}
