/*
 * Wraps one server reply for the group-buy screens. Gson fills result and tips, plus whichever of
 * four payload keys the reply carries, each mapped by @SerializedName to the product list, product
 * detail, order list or order detail bean. A payload absent from the JSON stays null, so a caller
 * must null-check the getter it needs before using it.
 */
package com.veltatec.jxfuser.ui.group.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 团购商品、订单列表及详情实体类
 */
public class GroupProductBean implements Serializable {

    /**
     * result and tips map to JSON keys of their own names under Gson's default naming. The bean
     * does not interpret result, so any success check is up to the caller.
     */
    private String result;
    private String tips;
    /**
     * Gson fills a List field with an ArrayList by default. A missing key leaves null, not an
     * empty list.
     */
    @SerializedName("info2_group_product_list")
    private List<GroupProductListBean> groupProductListBeans;
    @SerializedName("info2_group_product_view")
    private GroupProductViewBean groupProductViewBean;
    @SerializedName("user2_group_order_list")
    private List<GroupOrderListBean> groupOrderListBeans;
    /**
     * The JSON key differs from the field name, so renaming this field is safe only while the
     * annotation stays the same.
     */
    @SerializedName("user2_group_order_view")
    private GroupOrderDetailsBean groupOrderDetailsBean;

    public GroupOrderDetailsBean getGroupOrderDetailsBean() {
        return groupOrderDetailsBean;
    }

    public List<GroupOrderListBean> getGroupOrderListBeans() {
        return groupOrderListBeans;
    }

    public List<GroupProductListBean> getGroupProductListBeans() {
        return groupProductListBeans;
    }

    public GroupProductViewBean getGroupProductViewBean() {
        return groupProductViewBean;
    }

    public String getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public void setGroupOrderDetailsBean(GroupOrderDetailsBean groupOrderDetailsBean) {
        this.groupOrderDetailsBean = groupOrderDetailsBean;
    }

    public void setGroupOrderListBeans(List<GroupOrderListBean> groupOrderListBeans) {
        this.groupOrderListBeans = groupOrderListBeans;
    }

    public void setGroupProductListBeans(List<GroupProductListBean> groupProductListBeans) {
        this.groupProductListBeans = groupProductListBeans;
    }

    public void setGroupProductViewBean(GroupProductViewBean groupProductViewBean) {
        this.groupProductViewBean = groupProductViewBean;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
