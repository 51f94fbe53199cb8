/*
 * Holds result and tips plus one nested UserBoxPromotionGoodsBean. Because that class extends this
 * one, each nested object again has its own result, tips and nested goods field, so the structure
 * can nest to any depth and ends where the field is null.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import java.io.Serializable;

public class UserBoxPromotionGoodsBaseResp implements Serializable {
    private String result;
    private String tips;
    /**
     * Null until set; readers walking the nesting must stop at the first null.
     */
    private UserBoxPromotionGoodsBean user_bbox_promotion_goods;

    public String getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public UserBoxPromotionGoodsBean getUser_bbox_promotion_goods() {
        return user_bbox_promotion_goods;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUser_bbox_promotion_goods(UserBoxPromotionGoodsBean user_bbox_promotion_goods) {
        this.user_bbox_promotion_goods = user_bbox_promotion_goods;
    }
}
