/*
 * Holds one row of the list carried by UserBoxGoodsBean as a mutable, serializable record of 23
 * fields, every one a String. Several names match DrawGoodsBean, such as goodsid, productid,
 * promotionid, typeid1, typeid2, prizename and sellername. The classes share no parent, so moving
 * data between them is done field by field. Where DrawGoodsBean uses int, these fields take text
 * and must be converted.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import java.io.Serializable;

public class UserBoxGoodsListBean implements Serializable {
    /**
     * bbox_order_date is text that nothing parses or validates, so sorting by it compares
     * characters, not time values.
     */
    private String bbox_order_date;
    private String bbox_price;
    /**
     * bboxorderid, orderid and ordersn are three separate Strings; no setter links or checks one
     * against another.
     */
    private String bboxorderid;
    private String dt0;
    private String dt0_s;
    /**
     * dt0_u is a String here, while DrawGoodsBean and both promotion beans declare it as an int.
     * Moving it between them needs Integer.parseInt, which throws NumberFormatException on null or
     * on text such as an empty string.
     */
    private String dt0_u;
    private String goods_price;
    private String goodsid;
    private String last_update;
    private String last_update_s;
    /**
     * last_update_u is also a String, so the int and String conversion rules for dt0_u apply to it
     * too.
     */
    private String last_update_u;
    private String orderid;
    private String ordersn;
    /**
     * pay_status is free text, so any check on it is a String comparison. Calling equals on a null
     * value throws, so put the constant on the left or test for null first.
     */
    private String pay_status;
    private String prizename;
    private String productid;
    private String productname;
    private String promotionid;
    private String sellername;
    private String typeid1;
    private String typeid2;
    /**
     * userid and uservalue are stored exactly as given, with no format or range check.
     */
    private String userid;
    private String uservalue;

    public String getBbox_order_date() {
        return bbox_order_date;
    }

    public String getBbox_price() {
        return bbox_price;
    }

    public String getBboxorderid() {
        return bboxorderid;
    }

    public String getDt0() {
        return dt0;
    }

    public String getDt0_s() {
        return dt0_s;
    }

    public String getDt0_u() {
        return dt0_u;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getLast_update_s() {
        return last_update_s;
    }

    public String getLast_update_u() {
        return last_update_u;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getPrizename() {
        return prizename;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getPromotionid() {
        return promotionid;
    }

    public String getSellername() {
        return sellername;
    }

    public String getTypeid1() {
        return typeid1;
    }

    public String getTypeid2() {
        return typeid2;
    }

    public String getUserid() {
        return userid;
    }

    public String getUservalue() {
        return uservalue;
    }

    public void setBbox_order_date(String bbox_order_date) {
        this.bbox_order_date = bbox_order_date;
    }

    public void setBbox_price(String bbox_price) {
        this.bbox_price = bbox_price;
    }

    public void setBboxorderid(String bboxorderid) {
        this.bboxorderid = bboxorderid;
    }

    public void setDt0(String dt0) {
        this.dt0 = dt0;
    }

    public void setDt0_s(String dt0_s) {
        this.dt0_s = dt0_s;
    }

    /**
     * Accepts any String, so unlike DrawGoodsBean.setDt0_u it never fails on non-numeric input;
     * the text is kept as given and only fails later, if someone parses it.
     */
    public void setDt0_u(String dt0_u) {
        this.dt0_u = dt0_u;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public void setLast_update_s(String last_update_s) {
        this.last_update_s = last_update_s;
    }

    public void setLast_update_u(String last_update_u) {
        this.last_update_u = last_update_u;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPrizename(String prizename) {
        this.prizename = prizename;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setPromotionid(String promotionid) {
        this.promotionid = promotionid;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public void setTypeid1(String typeid1) {
        this.typeid1 = typeid1;
    }

    public void setTypeid2(String typeid2) {
        this.typeid2 = typeid2;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUservalue(String uservalue) {
        this.uservalue = uservalue;
    }
}
