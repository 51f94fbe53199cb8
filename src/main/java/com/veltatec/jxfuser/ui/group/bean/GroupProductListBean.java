/*
 * Holds one entry of the group-buy product list, which Gson fills from the
 * "info2_group_product_list" array of a GroupProductBean reply. Every accessor reads or writes one
 * field unchanged, with no parsing, checks or defaults; unset Strings read as null and unset ints
 * read as 0.
 */
package com.veltatec.jxfuser.ui.group.bean;

import java.io.Serializable;

/**
 * 团购商品列表实体
 */
public class GroupProductListBean implements Serializable {
    /**
     * The add_time group is three fields sharing a base name, and only add_time_u is an int. A
     * JSON value there that is not numeric makes Gson fail the whole parse.
     */
    private String add_time;
    private String add_time_s;
    private int add_time_u;
    /**
     * agentid and areaid are stored as received, and no lookup or filtering happens in this class.
     */
    private String agentid;
    private String areaid;
    private String gproductid;
    /**
     * numsales and productstock look numeric but are strings. Compared as strings, "10" sorts
     * before "9", so parse them before sorting or testing stock, such as checking for zero.
     */
    private String numsales;
    private String productimage;
    private String productname;
    private String productname_v;
    private String productstock;
    private String sellerid;
    private String sellerimage;
    private String sellername;
    /**
     * sellprice and sellprice0 are also strings, so arithmetic on them needs parsing first, and
     * null must be handled when the key was missing.
     */
    private String sellprice;
    private String sellprice0;

    public String getAdd_time() {
        return add_time;
    }

    public String getAdd_time_s() {
        return add_time_s;
    }

    /**
     * Returns 0 when the reply omitted the key.
     */
    public int getAdd_time_u() {
        return add_time_u;
    }

    public String getAgentid() {
        return agentid;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getGproductid() {
        return gproductid;
    }

    public String getNumsales() {
        return numsales;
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

    public String getSellerid() {
        return sellerid;
    }

    public String getSellerimage() {
        return sellerimage;
    }

    public String getSellername() {
        return sellername;
    }

    public String getSellprice() {
        return sellprice;
    }

    public String getSellprice0() {
        return sellprice0;
    }


    /**
     * Setters store the value as given. Gson sets fields by reflection, so these are not called
     * while a reply is parsed.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAdd_time_s(String add_time_s) {
        this.add_time_s = add_time_s;
    }

    public void setAdd_time_u(int add_time_u) {
        this.add_time_u = add_time_u;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setGproductid(String gproductid) {
        this.gproductid = gproductid;
    }

    public void setNumsales(String numsales) {
        this.numsales = numsales;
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

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public void setSellerimage(String sellerimage) {
        this.sellerimage = sellerimage;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public void setSellprice0(String sellprice0) {
        this.sellprice0 = sellprice0;
    }
}
