/*
 * Holds the detail of one group-buy product, which Gson fills from the "info2_group_product_view"
 * object of a GroupProductBean reply. Many of its fields share names with GroupProductListBean and
 * GroupOrderDetailsBean: prices, seller data, three start/stop pairs, coordinates and the now
 * group. Each field is stored exactly as received, and only now_u is an int. No method here
 * derives, checks or formats anything, so every conversion is left to the caller.
 */
package com.veltatec.jxfuser.ui.group.bean;

import java.io.Serializable;

/**
 * 团购商品详情实体类
 */
public class GroupProductViewBean implements Serializable {
    /**
     * agentid and areaid also appear in GroupProductListBean, and both are held as plain strings
     * here too.
     */
    private String agentid;
    /**
     * appointment_status is a raw string. No method in this class maps it to a label or a boolean.
     */
    private String appointment_status;
    private String areaid;
    /**
     * Business hours come as three start fields (no suffix, 2, 3) with matching stop fields. None
     * is checked for order or presence, so any of the six may be null.
     */
    private String business_start_time;
    private String business_start_time2;
    private String business_start_time3;
    private String business_stop_time;
    private String business_stop_time2;
    private String business_stop_time3;
    /**
     * buy_rule_str and product_content_str are kept exactly as received, and no parsing or
     * cleaning happens here.
     */
    private String buy_rule_str;
    private String gproductid;
    /**
     * Latitude and longitude are strings and must be parsed, for example with Double.parseDouble,
     * before use in a map or a distance calculation.
     */
    private String latitude;
    private String longitude;
    /**
     * In the now group only now_u is an int, and it reads 0 if the key is missing.
     */
    private String now;
    private String now_s;
    private int now_u;
    /**
     * numsales and productstock are strings. Compared as text, "10" sorts before "9", so parse
     * them before any numeric test.
     */
    private String numsales;
    private String product_content_str;
    private String productimage;
    private String productname;
    private String productname_v;
    private String productstock;
    /**
     * quantity and productstock are separate strings, and nothing here checks one against the
     * other.
     */
    private String quantity;
    private String selleraddress;
    private String sellerid;
    private String sellerimage;
    private String sellername;
    /**
     * There are up to three seller phone fields, and any of them may be null when the reply leaves
     * it out.
     */
    private String sellerphone;
    private String sellerphone2;
    private String sellerphone3;
    /**
     * sellprice and sellprice0 are strings, so parse them before doing arithmetic or comparing
     * prices.
     */
    private String sellprice;
    private String sellprice0;
    /**
     * validday is stored exactly as received.
     */
    private String validday;

    public String getAgentid() {
        return agentid;
    }

    public String getAppointment_status() {
        return appointment_status;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getBusiness_start_time() {
        return business_start_time;
    }

    public String getBusiness_start_time2() {
        return business_start_time2;
    }

    public String getBusiness_start_time3() {
        return business_start_time3;
    }

    public String getBusiness_stop_time() {
        return business_stop_time;
    }

    public String getBusiness_stop_time2() {
        return business_stop_time2;
    }

    public String getBusiness_stop_time3() {
        return business_stop_time3;
    }

    public String getBuy_rule_str() {
        return buy_rule_str;
    }

    public String getGproductid() {
        return gproductid;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNow() {
        return now;
    }

    public String getNow_s() {
        return now_s;
    }

    /**
     * A 0 here may mean the key was absent rather than a real value.
     */
    public int getNow_u() {
        return now_u;
    }

    public String getNumsales() {
        return numsales;
    }

    public String getProduct_content_str() {
        return product_content_str;
    }

    public String getProductimage() {
        return productimage;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductname_v() {
        return productname_v;
    }

    public String getProductstock() {
        return productstock;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSelleraddress() {
        return selleraddress;
    }

    public String getSellerid() {
        return sellerid;
    }

    public String getSellerimage() {
        return sellerimage;
    }

    public String getSellername() {
        return sellername;
    }

    public String getSellerphone() {
        return sellerphone;
    }

    public String getSellerphone2() {
        return sellerphone2;
    }

    public String getSellerphone3() {
        return sellerphone3;
    }

    public String getSellprice() {
        return sellprice;
    }

    public String getSellprice0() {
        return sellprice0;
    }

    public String getValidday() {
        return validday;
    }

    /**
     * Setters store the argument as given, including null. Gson fills fields by reflection, so
     * logic added to a setter would not run during parsing.
     */
    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setAppointment_status(String appointment_status) {
        this.appointment_status = appointment_status;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setBusiness_start_time(String business_start_time) {
        this.business_start_time = business_start_time;
    }

    public void setBusiness_start_time2(String business_start_time2) {
        this.business_start_time2 = business_start_time2;
    }

    public void setBusiness_start_time3(String business_start_time3) {
        this.business_start_time3 = business_start_time3;
    }

    public void setBusiness_stop_time(String business_stop_time) {
        this.business_stop_time = business_stop_time;
    }

    public void setBusiness_stop_time2(String business_stop_time2) {
        this.business_stop_time2 = business_stop_time2;
    }

    public void setBusiness_stop_time3(String business_stop_time3) {
        this.business_stop_time3 = business_stop_time3;
    }

    public void setBuy_rule_str(String buy_rule_str) {
        this.buy_rule_str = buy_rule_str;
    }

    public void setGproductid(String gproductid) {
        this.gproductid = gproductid;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setNow_s(String now_s) {
        this.now_s = now_s;
    }

    /**
     * The setter takes any int, and no range check is made.
     */
    public void setNow_u(int now_u) {
        this.now_u = now_u;
    }

    public void setNumsales(String numsales) {
        this.numsales = numsales;
    }

    public void setProduct_content_str(String product_content_str) {
        this.product_content_str = product_content_str;
    }

    public void setProductimage(String productimage) {
        this.productimage = productimage;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProductname_v(String productname_v) {
        this.productname_v = productname_v;
    }

    public void setProductstock(String productstock) {
        this.productstock = productstock;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSelleraddress(String selleraddress) {
        this.selleraddress = selleraddress;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public void setSellerimage(String sellerimage) {
        this.sellerimage = sellerimage;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public void setSellerphone(String sellerphone) {
        this.sellerphone = sellerphone;
    }

    public void setSellerphone2(String sellerphone2) {
        this.sellerphone2 = sellerphone2;
    }

    public void setSellerphone3(String sellerphone3) {
        this.sellerphone3 = sellerphone3;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public void setSellprice0(String sellprice0) {
        this.sellprice0 = sellprice0;
    }

    public void setValidday(String validday) {
        this.validday = validday;
    }
}
