/*
 * Holds one goods entry as a mutable, serializable record of 24 fields: 22 Strings and two ints,
 * dt0_u and last_update_u. Each field has one getter that returns it as stored and one setter that
 * overwrites it, with no validation, conversion or derived value in between. Instances sit in the
 * drawGoods list of UserBoxPromotionGoodsBean, and no setter depends on another having been called
 * first.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java computes one from the class shape.
 * Adding, removing or retyping a field changes it, and instances written before that change fail
 * to deserialize with InvalidClassException.
 */
public class DrawGoodsBean implements Serializable {
    /**
     * agent_bear_ratio, like seller_bear_ratio further down, is stored as text, so any arithmetic
     * must parse it first. Double.parseDouble throws on null and on non-numeric text.
     */
    private String agent_bear_ratio;
    private String bbox_price;
    /**
     * dt0, dt0_s and dt0_u form one group under a shared stem: two Strings and an int. Each has
     * its own setter, so setting one leaves the other two unchanged, and keeping them consistent
     * is up to the caller.
     */
    private String dt0;
    private String dt0_s;
    /**
     * As a primitive int, dt0_u reads 0 when never set, which looks the same as an explicit 0;
     * UserBoxGoodsListBean declares a field of the same name as a String.
     */
    private int dt0_u;
    /**
     * goods_count is text, so comparing counts as Strings puts "10" before "9"; parse them before
     * sorting or comparing by size.
     */
    private String goods_count;
    private String goods_price;
    private String goodsid;
    /**
     * The last_update group has the same three-field shape as dt0, with last_update_u again an
     * int.
     */
    private String last_update;
    private String last_update_s;
    private int last_update_u;
    private String prizename;
    private String productid;
    private String productname;
    private String promotionid;
    private String ptid;
    private String seller_bear_ratio;
    private String sellerid;
    private String sellername;
    private String type_icon;
    private String type_name;
    private String type_name2;
    private String typeid1;
    private String typeid2;

    public String getAgent_bear_ratio() {
        return agent_bear_ratio;
    }

    public String getBbox_price() {
        return bbox_price;
    }

    public String getDt0() {
        return dt0;
    }

    public String getDt0_s() {
        return dt0_s;
    }

    public int getDt0_u() {
        return dt0_u;
    }

    public String getGoods_count() {
        return goods_count;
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

    public int getLast_update_u() {
        return last_update_u;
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

    public String getPtid() {
        return ptid;
    }

    public String getSeller_bear_ratio() {
        return seller_bear_ratio;
    }

    public String getSellerid() {
        return sellerid;
    }

    public String getSellername() {
        return sellername;
    }

    public String getType_icon() {
        return type_icon;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_name2() {
        return type_name2;
    }

    public String getTypeid1() {
        return typeid1;
    }

    public String getTypeid2() {
        return typeid2;
    }

    public void setAgent_bear_ratio(String agent_bear_ratio) {
        this.agent_bear_ratio = agent_bear_ratio;
    }

    public void setBbox_price(String bbox_price) {
        this.bbox_price = bbox_price;
    }

    public void setDt0(String dt0) {
        this.dt0 = dt0;
    }

    public void setDt0_s(String dt0_s) {
        this.dt0_s = dt0_s;
    }

    /**
     * Takes an int, so a value from UserBoxGoodsListBean.getDt0_u must go through Integer.parseInt
     * first, which throws NumberFormatException on null or non-numeric text.
     */
    public void setDt0_u(int dt0_u) {
        this.dt0_u = dt0_u;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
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

    public void setLast_update_u(int last_update_u) {
        this.last_update_u = last_update_u;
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

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    public void setSeller_bear_ratio(String seller_bear_ratio) {
        this.seller_bear_ratio = seller_bear_ratio;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_name2(String type_name2) {
        this.type_name2 = type_name2;
    }

    public void setTypeid1(String typeid1) {
        this.typeid1 = typeid1;
    }

    public void setTypeid2(String typeid2) {
        this.typeid2 = typeid2;
    }
}
