/*
 * Carries a payment request's fields together with the order, seller and blind-box context needed
 * around it. Gson fills it from JSON, mapping the key "package" onto packageValue because package
 * is a reserved word in Java.
 */
package com.veltatec.jxfuser.ui.order.bean;

import com.google.gson.annotations.SerializedName;
import com.veltatec.jxfuser.ui.main.blind_box.bean.DrawGoodsBean;

import java.io.Serializable;

public class WeChatPayInfo implements Serializable {
    
    public String appId;
    public String nonceStr;
    public String orderid;
    @SerializedName("package")
    public String packageValue;
    public String partnerId;
    public String pay_type;
    public String prepayId;
    public String result;
    public String sign;
    public String timeStamp;
    public String total_pay;
    public String ordersn;
    public String is_out_of_deliver;
    public String deliver_fee;
    //商户信息
    public String sellerName;
    public String sellerID;

    //盲盒支付（与普通订单支付区别开来）
    public int box_flag = 0;
    /**
     * Must be serializable for Java serialization of this object to succeed when the field is set.
     */
    public DrawGoodsBean drawGoodsBean;
    public String gorderid;


    @Override
    public String toString() {
        // Lists every field, quoting the strings and printing drawGoodsBean through its own
        // toString.
        return "WeChatPayInfo{" +
                "appId='" + appId + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", orderid='" + orderid + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", result='" + result + '\'' +
                ", sign='" + sign + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", total_pay='" + total_pay + '\'' +
                ", ordersn='" + ordersn + '\'' +
                ", is_out_of_deliver='" + is_out_of_deliver + '\'' +
                ", deliver_fee='" + deliver_fee + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", sellerID='" + sellerID + '\'' +
                ", box_flag=" + box_flag +
                ", drawGoodsBean=" + drawGoodsBean +
                ", gorderid='" + gorderid + '\'' +
                '}';
    }
}
