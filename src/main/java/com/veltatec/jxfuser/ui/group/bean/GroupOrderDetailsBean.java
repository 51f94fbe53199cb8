/*
 * Holds the detail of one group-buy order as plain mutable fields. Gson fills it when it parses
 * the "user2_group_order_view" object of a GroupProductBean reply, and setters can fill it too.
 * Each accessor reads or writes exactly one field, with no parsing, validation or defaulting, so
 * any formatting of dates, prices or phone numbers must happen in the caller. Unset String fields
 * read as null and unset int fields read as 0. The class is Serializable, and every field is a
 * String or an int, so an instance can be written with Java serialization as one object.
 */
package com.veltatec.jxfuser.ui.group.bean;

import java.io.Serializable;

/**
 * 用户提交订单详情
 */
public class GroupOrderDetailsBean implements Serializable {
    /**
     * The add_time group is three fields sharing one base name, and only add_time_u is typed int.
     * Gson therefore needs a JSON number or numeric string for that key, and leaves 0 when the key
     * is absent.
     */
    private String add_time;
    private String add_time_s;
    private int add_time_u;
    /**
     * Business hours come as three start fields (no suffix, 2, 3) with three matching stop fields,
     * all kept as raw strings. Nothing here checks that a start comes before its stop or that any
     * pair is filled.
     */
    private String business_start_time;
    private String business_start_time2;
    private String business_start_time3;
    private String business_stop_time;
    private String business_stop_time2;
    private String business_stop_time3;
    private String buy_rule_str;
    /**
     * gorderid, orderid and ordersn are separate identifiers stored side by side. Nothing in this
     * class links them or checks them against each other.
     */
    private String gorderid;
    private String gproductid;
    /**
     * The invalid_code and invalid_time group follows the same pattern as add_time, with
     * invalid_time_u the only int of its three fields.
     */
    private String invalid_code;
    private String invalid_time;
    private String invalid_time_s;
    private int invalid_time_u;
    /**
     * Coordinates stay Strings. A caller that needs numbers must parse them, for example with
     * Double.parseDouble, and must handle null when the reply omitted the key.
     */
    private String latitude;
    private String longitude;
    /**
     * The now group repeats the three-field pattern, and now_u is the only int among its fields.
     */
    private String now;
    private String now_s;
    private int now_u;
    private String order_type;
    private String orderid;
    private String ordersn;
    /**
     * orderstate1 holds the raw state code. GroupOrderListBean maps codes such as "200" to display
     * labels, but this class has no such mapping, so a detail screen has to map the code itself.
     */
    private String orderstate1;
    private String pay_info;
    private String pay_type;
    private String product_content_str;
    private String productimage;
    private String productname;
    private String productname_v;
    /**
     * quantity, sellprice, sellprice0 and total_pay are all strings, so any arithmetic on them
     * needs parsing first. The bean never checks that total_pay agrees with quantity and a price.
     */
    private String quantity;
    private String selleraddress;
    private String sellerid;
    private String sellerimage;
    private String sellername;
    private String sellerphone;
    /**
     * There are up to three seller phone fields, and any of them may be null when the reply leaves
     * it out.
     */
    private String sellerphone2;
    private String sellerphone3;
    private String sellprice;
    private String sellprice0;
    private String total_pay;
    private String userid;
    private String usermobile;
    /**
     * validday is stored exactly as received, with no conversion to a number or a date.
     */
    private String validday;

    /**
     * Getters return the stored reference unchanged, with no trimming or null substitution. A
     * missing key therefore reaches the caller as null.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getAdd_time_s() {
        return add_time_s;
    }

    /**
     * Returns 0 when the key was absent from the JSON, which cannot be told apart from a real 0.
     */
    public int getAdd_time_u() {
        return add_time_u;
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

    public String getGorderid() {
        return gorderid;
    }

    public String getGproductid() {
        return gproductid;
    }

    public String getInvalid_code() {
        return invalid_code;
    }

    public String getInvalid_time() {
        return invalid_time;
    }

    public String getInvalid_time_s() {
        return invalid_time_s;
    }

    public int getInvalid_time_u() {
        return invalid_time_u;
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

    public int getNow_u() {
        return now_u;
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

    public String getOrderstate1() {
        return orderstate1;
    }

    public String getPay_info() {
        return pay_info;
    }

    public String getPay_type() {
        return pay_type;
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

    public String getTotal_pay() {
        return total_pay;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsermobile() {
        return usermobile;
    }

    public String getValidday() {
        return validday;
    }

    /**
     * Setters store the argument as given, including null. Gson writes fields by reflection rather
     * than through these setters, so logic added to a setter would not run while a reply is
     * parsed.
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

    public void setGorderid(String gorderid) {
        this.gorderid = gorderid;
    }

    public void setGproductid(String gproductid) {
        this.gproductid = gproductid;
    }

    public void setInvalid_code(String invalid_code) {
        this.invalid_code = invalid_code;
    }

    public void setInvalid_time(String invalid_time) {
        this.invalid_time = invalid_time;
    }

    public void setInvalid_time_s(String invalid_time_s) {
        this.invalid_time_s = invalid_time_s;
    }

    /**
     * As with the other int fields, the setter takes any int, and no range check runs here.
     */
    public void setInvalid_time_u(int invalid_time_u) {
        this.invalid_time_u = invalid_time_u;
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

    public void setNow_u(int now_u) {
        this.now_u = now_u;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * Setting one identifier leaves gorderid and ordersn untouched, so a caller changing an
     * order's identity must update all three itself.
     */
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setOrderstate1(String orderstate1) {
        this.orderstate1 = orderstate1;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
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

    public void setTotal_pay(String total_pay) {
        this.total_pay = total_pay;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsermobile(String usermobile) {
        this.usermobile = usermobile;
    }

    public void setValidday(String validday) {
        this.validday = validday;
    }
}
