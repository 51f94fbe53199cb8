/*
 * Holds one child type of a BoxPromotionTypesBean: the same price, time, flag, id, icon, level and
 * name fields, child-level daily counts, and a local isCheck selection flag. Gson fills the server
 * fields by name. SurpriseBlindBoxActivity.showPromotionTypes sets isCheck on the first child in
 * each type whose is_sell_short is 0.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import java.io.Serializable;

public class ChildrenBean implements Serializable {

    private String bbox_price;
    /**
     * The daily counts carry a children_ prefix, unlike todayCount and todaySellCount on the
     * parent type, so they map to differently named JSON keys.
     */
    private int children_todayCount;
    private int children_todaySellCount;
    private String dt0;
    private String dt0_s;
    private int dt0_u;
    /**
     * A value of 0 makes a child eligible for default selection; any other value makes
     * showPromotionTypes skip it.
     */
    private int is_sell_short;
    private String last_update;
    private String last_update_s;
    private int last_update_u;
    private String promotionid;
    private String ptid;
    private String type_icon;
    private String type_level;
    private String type_name;
    private String typeid;

    /**
     * isCheck is not transient, so it is serialized with the bean, and Gson would also fill it
     * from an "isCheck" key if a reply carried one. Otherwise it starts false.
     */
    private boolean isCheck;

    public String getBbox_price() {
        return bbox_price;
    }

    public void setBbox_price(String bbox_price) {
        this.bbox_price = bbox_price;
    }

    public int getChildren_todayCount() {
        return children_todayCount;
    }

    public void setChildren_todayCount(int children_todayCount) {
        this.children_todayCount = children_todayCount;
    }

    public int getChildren_todaySellCount() {
        return children_todaySellCount;
    }

    public void setChildren_todaySellCount(int children_todaySellCount) {
        this.children_todaySellCount = children_todaySellCount;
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

    public int getDt0_u() {
        return dt0_u;
    }

    public void setDt0_u(int dt0_u) {
        this.dt0_u = dt0_u;
    }

    public int getIs_sell_short() {
        return is_sell_short;
    }

    public void setIs_sell_short(int is_sell_short) {
        this.is_sell_short = is_sell_short;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getLast_update_s() {
        return last_update_s;
    }

    public void setLast_update_s(String last_update_s) {
        this.last_update_s = last_update_s;
    }

    public int getLast_update_u() {
        return last_update_u;
    }

    public void setLast_update_u(int last_update_u) {
        this.last_update_u = last_update_u;
    }

    public String getPromotionid() {
        return promotionid;
    }

    public void setPromotionid(String promotionid) {
        this.promotionid = promotionid;
    }

    public String getPtid() {
        return ptid;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public String getType_level() {
        return type_level;
    }

    public void setType_level(String type_level) {
        this.type_level = type_level;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Named setCheck rather than setIsCheck. showPromotionTypes only ever passes true, once per
     * parent type, and never clears another child's flag.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
