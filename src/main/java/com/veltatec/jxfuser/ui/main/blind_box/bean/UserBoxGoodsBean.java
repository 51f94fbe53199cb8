/*
 * Holds a result String, a tips String and a list of UserBoxGoodsListBean rows, each passed
 * through its accessors unchanged.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import java.io.Serializable;
import java.util.List;

public class UserBoxGoodsBean implements Serializable {

    private String result;
    private String tips;
    /**
     * Stored and returned as the same reference without copying, so edits through
     * getUser_bbox_goods_list change this bean; the list is null, not empty, until set.
     */
    private List<UserBoxGoodsListBean> user_bbox_goods_list;

    public String getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public List<UserBoxGoodsListBean> getUser_bbox_goods_list() {
        return user_bbox_goods_list;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUser_bbox_goods_list(List<UserBoxGoodsListBean> user_bbox_goods_list) {
        this.user_bbox_goods_list = user_bbox_goods_list;
    }
}
