/*
 * Holds one order-list entry as private fields behind getters and setters, a smaller set than
 * OrderDetails plus ordersellprice0 and orderstate3. Three getters, getSellername, getOrderstate
 * and getOrderdescription, do not return their raw field. Instead they pass it and its _v
 * counterpart to StringTranslator.translateOrFallback, while the separate _v getters return the
 * raw _v text. getBuyInfos never returns null, and isNormalOrder applies the same state rule as
 * OrderDetails.isNormalOrder to this object's own codes.
 */
package com.veltatec.jxfuser.ui.order.bean;

import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.utils.StringTranslator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so the entry can be passed whole; this needs every BuyInfo in item_list to be
 * serializable as well.
 */
public class OrderInfo implements Serializable{
    private String orderid;
    private String sellerid;
    private String sellerimage;
    private String sellername;
    private String sellername_v;
    private String orderdescription;
    private String orderdescription_v;
    private String orderstate;
    private String orderstate_v;
    private String total_pay;
    private String dt0;
    private String dt0_s;
    private String dt0_u;
    private String ordersellprice0;
    private String orderstate1;
    private String orderstate2;
    private String orderstate3;
    private String orderstate4;
    private int order_type;
    /**
     * Starts at -1 rather than 0, the same default as OrderDetails.piece.
     */
    private int piece = -1;
    private String pay_type;
    private String pay_info;
    private String gift_name_1;
    /**
     * Kept as the raw string; unlike OrderDetails.isGift, no check against "1" is done here.
     */
    private String gift_enable_1;
    private String gift_start_1;
    private String gift_product_description;
    /**
     * May be null; read it through getBuyInfos to get a list in every case.
     */
    private List<BuyInfo> item_list;

    public List<BuyInfo> getBuyInfos(){
        // The empty list is new on each call and not stored, so adding to it leaves the order
        // unchanged, whereas a non-null item_list is returned itself and changes to it do stick.
        if (item_list == null){
            return new ArrayList<>();
        }
        return item_list;
    }

    public String getDt0() {
        return dt0;
    }

    public void setDt0(String dt0) {
        this.dt0 = dt0;
    }

    public String getDt0_s() {
        return dt0_s;
    }

    public void setDt0_s(String dt0_s) {
        this.dt0_s = dt0_s;
    }

    public String getDt0_u() {
        return dt0_u;
    }

    public void setDt0_u(String dt0_u) {
        this.dt0_u = dt0_u;
    }

    public String getGift_enable_1() {
        return gift_enable_1;
    }

    public void setGift_enable_1(String gift_enable_1) {
        this.gift_enable_1 = gift_enable_1;
    }

    public String getGift_name_1() {
        return gift_name_1;
    }

    public void setGift_name_1(String gift_name_1) {
        this.gift_name_1 = gift_name_1;
    }

    public String getGift_product_description() {
        return gift_product_description;
    }

    public void setGift_product_description(String gift_product_description) {
        this.gift_product_description = gift_product_description;
    }

    public String getGift_start_1() {
        return gift_start_1;
    }

    public void setGift_start_1(String gift_start_1) {
        this.gift_start_1 = gift_start_1;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    /**
     * Returns the translator's result for the pair, not the raw text; use getOrderdescription_v
     * for the raw _v value.
     */
    public String getOrderdescription() {
        return StringTranslator.translateOrFallback(orderdescription, orderdescription_v);
    }

    /**
     * Sets only the base text; orderdescription_v keeps its value.
     */
    public void setOrderdescription(String orderdescription) {
        this.orderdescription = orderdescription;
    }

    public String getOrderdescription_v() {
        return orderdescription_v;
    }

    public void setOrderdescription_v(String orderdescription_v) {
        this.orderdescription_v = orderdescription_v;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdersellprice0() {
        return ordersellprice0;
    }

    public void setOrdersellprice0(String ordersellprice0) {
        this.ordersellprice0 = ordersellprice0;
    }

    /**
     * Same pairing as getOrderdescription, for orderstate and orderstate_v.
     */
    public String getOrderstate() {
        return StringTranslator.translateOrFallback(orderstate, orderstate_v);
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getOrderstate1() {
        return orderstate1;
    }

    public void setOrderstate1(String orderstate1) {
        this.orderstate1 = orderstate1;
    }

    public String getOrderstate2() {
        return orderstate2;
    }

    public void setOrderstate2(String orderstate2) {
        this.orderstate2 = orderstate2;
    }

    public String getOrderstate3() {
        return orderstate3;
    }

    public void setOrderstate3(String orderstate3) {
        this.orderstate3 = orderstate3;
    }

    public String getOrderstate4() {
        return orderstate4;
    }

    public void setOrderstate4(String orderstate4) {
        this.orderstate4 = orderstate4;
    }

    public String getOrderstate_v() {
        return orderstate_v;
    }

    public void setOrderstate_v(String orderstate_v) {
        this.orderstate_v = orderstate_v;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public String getSellerimage() {
        return sellerimage;
    }

    public void setSellerimage(String sellerimage) {
        this.sellerimage = sellerimage;
    }

    /**
     * Same pairing for sellername and sellername_v; there is no plain getter for the raw
     * sellername.
     */
    public String getSellername() {
        return StringTranslator.translateOrFallback(sellername, sellername_v);
    }

    public String getSellername_v() {
        return sellername_v;
    }

    public void setSellername_v(String sellername_v) {
        this.sellername_v = sellername_v;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public void setTotal_pay(String total_pay) {
        this.total_pay = total_pay;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }


    /**
     * 是否为正常订单（用户可见的流程， 含取消订单状态）
     * 与 OrderDetails.isNormalOrder合一
     */
    public boolean isNormalOrder() {
        int state1 = NumberUtils.stringToInt(orderstate1);
        int state2 = NumberUtils.stringToInt(orderstate2);
        // True when state1 is 0, or when state1 is 10 to 70 and state2 is 0, 120, 10, 30 or 40;
        // e.g. 70 with 120 is true, 80 with 0 is false. A change to the rule must be made in both
        // classes to keep them agreeing.
        return (((state2 == 0 || state2 == 120) ||  // 未申请退款
                (state2 == 10 || state2 == 30 || state2 == 40)) &&
                (state1 >= 10 && state1 <= 70)) ||
                (state1 == 0);
    }
}
