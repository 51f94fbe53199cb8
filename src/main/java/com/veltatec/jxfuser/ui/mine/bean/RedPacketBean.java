/*
 * Holds one red packet for display: price, name, seller, order id, time, city, store name, a state
 * code and a special flag. It is built through one of five constructors and read or changed
 * through getters and setters. Unlike the other beans here, it does not implement Serializable.
 */
package com.veltatec.jxfuser.ui.mine.bean;

public class RedPacketBean {
    private int price;
    private String name;
    private String orderid;
    private String sellername;
    private String time;
    private String city;
    private String storeName;
    private int state;//1 可使用 2 已使用 3 已过期
    private boolean special;//特殊红包

    /**
     * Sets seller, price, order id and state, but leaves name, time, city and storeName null and
     * special false.
     */
    public RedPacketBean(String sellername, int price, String orderid, int state) {
        this.state = state;
        this.orderid = orderid;
        this.price = price;
        this.sellername = sellername;
    }

    /**
     * Leaves state at 0, which is none of the codes 1, 2 or 3 listed on the state field, until
     * setState is called.
     */
    public RedPacketBean(int i, String name) {
        this.price = i;
        this.name = name;
    }

    public RedPacketBean(int price, String name, int state) {
        this.price = price;
        this.name = name;
        this.state = state;
    }

    /**
     * special stays false here; the seven-argument form below also sets it.
     */
    public RedPacketBean(int price, String name, int state, String time, String city, String storeName) {
        this.price = price;
        this.name = name;
        this.state = state;
        this.time = time;
        this.city = city;
        this.storeName = storeName;
    }
    public RedPacketBean(int price, String name, int state, String time, String city, String storeName,boolean special) {
        this.price = price;
        this.name = name;
        this.state = state;
        this.time = time;
        this.city = city;
        this.storeName = storeName;
        this.special=special;
    }

    public int getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getSellername() {
        return sellername;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean isSpecial() {
        return special;
    }

    public String getCity() {
        return city;
    }

    public int getState() {
        return state;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTime() {
        return time;
    }
}
