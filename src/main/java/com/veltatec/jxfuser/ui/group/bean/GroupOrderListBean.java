/*
 * Holds one row of the user's group-buy order list, which Gson fills from the
 * "user2_group_order_list" array of a GroupProductBean reply. getOrderStatus adds one derived
 * value, turning the raw orderstate1 code into a Chinese display label on each call. Every other
 * accessor reads or writes a single field unchanged. orderstate2, orderstate3 and orderstate4 are
 * stored but not used by that mapping.
 */
package com.veltatec.jxfuser.ui.group.bean;

import java.io.Serializable;

/**
 * 用户订单列表
 */
public class GroupOrderListBean implements Serializable {
    /**
     * The dt0 group is three fields sharing a base name, and only dt0_u is typed int, so it reads
     * 0 when the key is missing.
     */
    private String dt0;
    private String dt0_s;
    private int dt0_u;
    private String gorderid;
    private String order_type;
    private String orderid;
    private String ordersn;
    /**
     * orderstate1 is the only state field that getOrderStatus reads.
     */
    private String orderstate1;
    private String orderstate2;
    private String orderstate3;
    private String orderstate4;
    private String pay_info;
    private String pay_type;
    private String productimage;
    private String productname;
    private String productname_v;
    private String sellerid;
    private String sellerimage;
    private String sellername;
    private String sellername_v;
    private String sellprice;
    private String sellprice0;
    /**
     * total_num and total_pay are kept as strings, so they must be parsed before any sum or
     * comparison.
     */
    private String total_num;
    private String total_pay;

    public String getDt0() {
        return dt0;
    }

    public String getDt0_s() {
        return dt0_s;
    }

    public int getDt0_u() {
        return dt0_u;
    }

    public String getGorderid() {
        return gorderid;
    }

    /**
     * Maps the state code to a label with a String switch. "200" gives 待付款, "201" or "202" give
     * 已取消, "210" gives 未使用, "211" or "212" give 已退款, "220" gives 已使用 and "230" gives 已失效; any
     * other code gives "". orderstate1 must be set before this call, because a Java switch on a
     * null String throws NullPointerException.
     */
    public String getOrderStatus() {
        switch (orderstate1) {
            case "200": //待付款
                return "待付款";
            // Both codes fall through to the same label, so the text alone cannot tell 201 from
            // 202. Read orderstate1 directly when that difference matters.
            case "201": //取消
            case "202": //取消
                return "已取消";
            case "210": //未使用
                return "未使用";
            // The same fall-through applies here: 211 and 212 share one label.
            case "211": //退款
            case "212": //退款
                return "已退款";
            case "220": //已使用
                return "已使用";
            case "230": //已失效
                return "已失效";
            // An unknown code returns an empty label rather than the raw code. A new server state
            // therefore shows as blank until a case is added above.
            default:
                return "";
        }
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdersn() {
        return ordersn;
    }

    /**
     * Returns the raw code that getOrderStatus maps, or null if it was never set.
     */
    public String getOrderstate1() {
        return orderstate1;
    }

    public String getOrderstate2() {
        return orderstate2;
    }

    public String getOrderstate3() {
        return orderstate3;
    }

    public String getOrderstate4() {
        return orderstate4;
    }

    public String getPay_info() {
        return pay_info;
    }

    public String getPay_type() {
        return pay_type;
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

    public String getSellerid() {
        return sellerid;
    }

    public String getSellerimage() {
        return sellerimage;
    }

    public String getSellername() {
        return sellername;
    }

    public String getSellername_v() {
        return sellername_v;
    }

    public String getSellprice() {
        return sellprice;
    }

    public String getSellprice0() {
        return sellprice0;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public void setDt0(String dt0) {
        this.dt0 = dt0;
    }

    public void setDt0_s(String dt0_s) {
        this.dt0_s = dt0_s;
    }

    public void setDt0_u(int dt0_u) {
        this.dt0_u = dt0_u;
    }

    public void setGorderid(String gorderid) {
        this.gorderid = gorderid;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    /**
     * The label is not cached. Changing orderstate1 changes what getOrderStatus returns on its
     * next call.
     */
    public void setOrderstate1(String orderstate1) {
        this.orderstate1 = orderstate1;
    }

    public void setOrderstate2(String orderstate2) {
        this.orderstate2 = orderstate2;
    }

    public void setOrderstate3(String orderstate3) {
        this.orderstate3 = orderstate3;
    }

    public void setOrderstate4(String orderstate4) {
        this.orderstate4 = orderstate4;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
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

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public void setSellerimage(String sellerimage) {
        this.sellerimage = sellerimage;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public void setSellername_v(String sellername_v) {
        this.sellername_v = sellername_v;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public void setSellprice0(String sellprice0) {
        this.sellprice0 = sellprice0;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setTotal_pay(String total_pay) {
        this.total_pay = total_pay;
    }
}
