/*
 * Holds one order-creation reply as plain fields with getters and setters: result and tips, order
 * id and number, a pay type, app id, time stamp, nonce, package, sign, partner and prepay ids, and
 * the delivery fee, discount and total amounts. Gson fills it by field name, and it is
 * Serializable, so an instance can be put into an Intent or Bundle.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlindBoxOrderCreateBean implements Serializable {

    private String orderid;
    private String ordersn;
    private String result;
    private String tips;
    /**
     * The only int field, so a missing key leaves 0; every String field stays null when its key is
     * absent.
     */
    private int    pay_type;
    private String appId;
    private String timeStamp;
    private String nonceStr;
    /**
     * "package" is a Java keyword, so the JSON key is mapped onto packageValue; unlike the other
     * fields, this one is public.
     */
    @SerializedName("package")
    public  String packageValue;
    private String sign;
    private String orderInfo;
    /*配送费*/
    private String deliver_fee;
    /**
     * Like deliver_fee and total_pay, this field and the discount fields are kept as the text the
     * server sent; nothing in this class parses or adds them.
     */
    private String deliver_fee0;
    /*合计付款*/
    private String total_pay;
    private String seller_deliver_disc;     /// 商家配送费优惠金额、
    private String agent_deliver_disc;      ///代理商配送优惠金额、
    /**
     * Kept as a String, so callers compare its text rather than a boolean.
     */
    private String is_out_of_deliver;
    private String prepayId;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getDeliver_fee() {
        return deliver_fee;
    }

    public void setDeliver_fee(String deliver_fee) {
        this.deliver_fee = deliver_fee;
    }

    public String getDeliver_fee0() {
        return deliver_fee0;
    }

    public void setDeliver_fee0(String deliver_fee0) {
        this.deliver_fee0 = deliver_fee0;
    }

    /**
     * partnerId is declared below its accessors; Java allows that, and Gson still maps it by name.
     */
    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    private String partnerId;

    public String getTotal_pay() {
        return total_pay;
    }

    public void setTotal_pay(String total_pay) {
        this.total_pay = total_pay;
    }

    public String getSeller_deliver_disc() {
        return seller_deliver_disc;
    }

    public void setSeller_deliver_disc(String seller_deliver_disc) {
        this.seller_deliver_disc = seller_deliver_disc;
    }

    public String getAgent_deliver_disc() {
        return agent_deliver_disc;
    }

    public void setAgent_deliver_disc(String agent_deliver_disc) {
        this.agent_deliver_disc = agent_deliver_disc;
    }

    public String getIs_out_of_deliver() {
        return is_out_of_deliver;
    }

    public void setIs_out_of_deliver(String is_out_of_deliver) {
        this.is_out_of_deliver = is_out_of_deliver;
    }

    /**
     * Reads the same field that the SerializedName mapping fills from the "package" key.
     */
    public String getPackageValue() {
        return packageValue;
    }
}
