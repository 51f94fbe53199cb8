/*
 * Wraps an address-list response: the CommonHttpBean base supplies the shared response fields, and
 * user_address_list holds the AddressBean entries.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * 地址数据
 */

public class AddressData extends CommonHttpBean implements Serializable {
    private List<AddressBean> user_address_list;

    /**
     * The accessor names differ from the field name user_address_list; the list is null until one
     * is set.
     */
    public List<AddressBean> getAddressList() {
        return user_address_list;
    }

    public void setAddressList(List<AddressBean> list) {
        this.user_address_list = list;

    }
}
