/*
 * Holds one promotion type from the promotion view: price, time fields, daily counts, a sell-short
 * flag, ids, icon, level, name and a list of child types. No field has a SerializedName, so Gson
 * reads each by its exact name, and renaming a field changes the JSON key it reads.
 * SurpriseBlindBoxActivity picks its layout from how many of these arrive and walks each one's
 * children to preselect one.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import java.io.Serializable;
import java.util.List;

public class BoxPromotionTypesBean implements Serializable {

    /**
     * The price stays as text; this class does no arithmetic on it.
     */
    private String bbox_price;
    private String dt0;
    private String dt0_s;
    /**
     * The int fields here and below leave 0 when their key is absent, while the String fields stay
     * null.
     */
    private int dt0_u;
    /**
     * SurpriseBlindBoxActivity reads only the children's is_sell_short when preselecting, not this
     * type-level value.
     */
    private int is_sell_short;
    private String last_update;
    private String last_update_s;
    private int last_update_u;
    private String promotionid;
    private String ptid;
    private int todayCount;
    private int todaySellCount;
    private String type_icon;
    private String type_level;
    private String type_name;
    private String typeid;

    /**
     * showPromotionTypes loops over this list without a null check, so a type reaching it needs a
     * list, even an empty one. An empty list leaves nothing selected for that type.
     */
    private List<ChildrenBean> children;

    public String getBbox_price() {
        return bbox_price;
    }

    public void setBbox_price(String bbox_price) {
        this.bbox_price = bbox_price;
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

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public int getTodaySellCount() {
        return todaySellCount;
    }

    public void setTodaySellCount(int todaySellCount) {
        this.todaySellCount = todaySellCount;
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

    /**
     * Returns the held list itself, so setCheck calls made through it change the children this
     * bean keeps.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

}
