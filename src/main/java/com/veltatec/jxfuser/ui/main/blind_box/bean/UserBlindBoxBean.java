/*
 * Pairs a result String with one UserBoxPromotionListBean; despite its name,
 * user_bbox_promotion_list holds a single object, not a collection.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import java.io.Serializable;

public class UserBlindBoxBean implements Serializable {

    private String result;
    /**
     * Null until set, so check it before reading promotion fields through it.
     */
    private UserBoxPromotionListBean user_bbox_promotion_list;

    public String getResult() {
        return result;
    }

    public UserBoxPromotionListBean getUser_bbox_promotion_list() {
        return user_bbox_promotion_list;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUser_bbox_promotion_list(UserBoxPromotionListBean user_bbox_promotion_list) {
        this.user_bbox_promotion_list = user_bbox_promotion_list;
    }
}
