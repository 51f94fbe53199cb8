/*
 * Holds the promotion view carried inside UserBlindBoxViewBean as a mutable, serializable bean of
 * 30 fields. Its scalar fields match UserBoxPromotionListBean by name and type, except that it
 * adds an int user_voretime and drops is_have_bbox_promotion. It also carries two lists,
 * bboxPromotionTypes and summary_lamps, which Java serialization writes together with their
 * elements. The two promotion classes share no parent, so no code here converts one into the
 * other. Getters return stored values and references as they are, and setters overwrite them
 * without checks.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import java.io.Serializable;
import java.util.List;

public class UserBoxPromotionView implements Serializable {

    private String areaid;
    private String backgroundimg;
    private String dt0;
    private String dt0_s;
    /**
     * dt0_u, dt1_u, dt9_u, last_update_u and now_u are ints here, as in UserBoxPromotionListBean,
     * but not as in UserBoxGoodsListBean, where the _u fields are Strings.
     */
    private int dt0_u;
    private String dt1;
    private String dt1_s;
    private int dt1_u;
    /**
     * The dt9 group has the same three-field shape as dt0 and dt1, and each of its three setters
     * works on its own.
     */
    private String dt9;
    private String dt9_s;
    private int dt9_u;
    private String last_update;
    private String last_update_s;
    private int last_update_u;
    private String mini_program_image_url;
    private String moments_image_url;
    private String now;
    private String now_s;
    private int now_u;
    private String promotionid;
    private String promotionname;
    private String promotionstate;
    private String promotiontype;
    private String shared_activity_title;
    /**
     * user_voretime is an int, while voretime beside it is a String. They are set separately, so
     * nothing keeps them in step, and a view that never had user_voretime set reports 0.
     */
    private int user_voretime;
    private String voretime;
    private String windowstatus;
    private String agentid;
    /**
     * Null until set, not empty, so check for null before iterating.
     */
    private List<BoxPromotionTypesBean> bboxPromotionTypes;
    /**
     * Each element wraps one lamp String, which can itself be null even when the list is not.
     */
    private List<SummaryLampsBean> summary_lamps;

    public String getAgentid() {
        return agentid;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getBackgroundimg() {
        return backgroundimg;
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

    public String getDt1() {
        return dt1;
    }

    public String getDt1_s() {
        return dt1_s;
    }

    public int getDt1_u() {
        return dt1_u;
    }

    public String getDt9() {
        return dt9;
    }

    public String getDt9_s() {
        return dt9_s;
    }

    public int getDt9_u() {
        return dt9_u;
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

    public String getMini_program_image_url() {
        return mini_program_image_url;
    }

    public String getMoments_image_url() {
        return moments_image_url;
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

    public String getPromotionid() {
        return promotionid;
    }

    public String getPromotionname() {
        return promotionname;
    }

    public String getPromotionstate() {
        return promotionstate;
    }

    public String getPromotiontype() {
        return promotiontype;
    }

    public String getShared_activity_title() {
        return shared_activity_title;
    }

    /**
     * Returns the primitive directly, so callers cannot tell a missing value from an actual 0.
     */
    public int getUser_voretime() {
        return user_voretime;
    }

    public String getVoretime() {
        return voretime;
    }

    public String getWindowstatus() {
        return windowstatus;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * view; callers that need an independent list must copy it.
     */
    public List<BoxPromotionTypesBean> getBboxPromotionTypes() {
        return bboxPromotionTypes;
    }

    public List<SummaryLampsBean> getSummary_lamps() {
        return summary_lamps;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setBackgroundimg(String backgroundimg) {
        this.backgroundimg = backgroundimg;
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

    public void setDt1(String dt1) {
        this.dt1 = dt1;
    }

    public void setDt1_s(String dt1_s) {
        this.dt1_s = dt1_s;
    }

    public void setDt1_u(int dt1_u) {
        this.dt1_u = dt1_u;
    }

    public void setDt9(String dt9) {
        this.dt9 = dt9;
    }

    public void setDt9_s(String dt9_s) {
        this.dt9_s = dt9_s;
    }

    public void setDt9_u(int dt9_u) {
        this.dt9_u = dt9_u;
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

    public void setMini_program_image_url(String mini_program_image_url) {
        this.mini_program_image_url = mini_program_image_url;
    }

    public void setMoments_image_url(String moments_image_url) {
        this.moments_image_url = moments_image_url;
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

    public void setPromotionid(String promotionid) {
        this.promotionid = promotionid;
    }

    public void setPromotionname(String promotionname) {
        this.promotionname = promotionname;
    }

    public void setPromotionstate(String promotionstate) {
        this.promotionstate = promotionstate;
    }

    public void setPromotiontype(String promotiontype) {
        this.promotiontype = promotiontype;
    }

    public void setShared_activity_title(String shared_activity_title) {
        this.shared_activity_title = shared_activity_title;
    }

    public void setUser_voretime(int user_voretime) {
        this.user_voretime = user_voretime;
    }

    public void setVoretime(String voretime) {
        this.voretime = voretime;
    }

    public void setWindowstatus(String windowstatus) {
        this.windowstatus = windowstatus;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list are also visible through this view.
     */
    public void setBboxPromotionTypes(List<BoxPromotionTypesBean> bboxPromotionTypes) {
        this.bboxPromotionTypes = bboxPromotionTypes;
    }

    /**
     * Stores the given reference as is: passing null clears the field, and an empty list stays
     * empty rather than becoming null.
     */
    public void setSummary_lamps(List<SummaryLampsBean> summary_lamps) {
        this.summary_lamps = summary_lamps;
    }
}
