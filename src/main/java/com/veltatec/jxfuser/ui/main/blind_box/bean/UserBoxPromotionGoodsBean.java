/*
 * Adds address and drawGoods lists on top of UserBoxPromotionGoodsBaseResp, inheriting result,
 * tips, a nested field of its own type, and Serializable.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import com.veltatec.jxfuser.ui.mine.bean.AddressBean;

import java.util.List;

/**
 * 获取盲盒商品
 */

public class UserBoxPromotionGoodsBean extends UserBoxPromotionGoodsBaseResp {
    private List<AddressBean> address;
    /**
     * Both lists are null until set and are returned as the stored reference, not a copy.
     */
    private List<DrawGoodsBean> drawGoods;

    public List<AddressBean> getAddress() {
        return address;
    }

    public List<DrawGoodsBean> getDrawGoods() {
        return drawGoods;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    public void setDrawGoods(List<DrawGoodsBean> drawGoods) {
        this.drawGoods = drawGoods;
    }
}
