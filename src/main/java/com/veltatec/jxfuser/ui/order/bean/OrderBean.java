/*
 * Holds result, tips and an order list that Gson fills from any one of three list keys in the
 * response.
 */
package com.veltatec.jxfuser.ui.order.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    public String result;
    public String tips;


    @SerializedName(value = "user_order_list", alternate = {"user_order_unevaluate_list", "user_order_refund_list"})
    public List<OrderInfo> orderList;
}
