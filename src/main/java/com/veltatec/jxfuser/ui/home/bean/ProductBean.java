/*
 * Gson reads result and tips status text plus a list of CatalogData from info_seller_product_list.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {
    public String result;// 返回的状态
    public String tips;// 语句
    @SerializedName("info_seller_product_list")
    public List<CatalogData> productList;// 商品列表
}
