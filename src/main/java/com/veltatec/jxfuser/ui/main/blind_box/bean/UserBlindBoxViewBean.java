/*
 * Carries four Strings (msg, result, status and tips) plus one UserBoxPromotionView, all as plain
 * serializable fields with pass-through accessors.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import java.io.Serializable;

public class UserBlindBoxViewBean implements Serializable {
    private String msg;
    private String result;
    private String status;
    private String tips;
    /**
     * Held by reference: the getter returns this same object, so changes made through it also show
     * up in this bean. None of the four Strings is derived from or checked against it.
     */
    private UserBoxPromotionView user_bbox_promotion_view;

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public UserBoxPromotionView getUser_bbox_promotion_view() {
        return user_bbox_promotion_view;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUser_bbox_promotion_view(UserBoxPromotionView user_bbox_promotion_view) {
        this.user_bbox_promotion_view = user_bbox_promotion_view;
    }
}
