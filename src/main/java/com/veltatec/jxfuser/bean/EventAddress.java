/*
 * Carries address data as one object with public fields. The (type, position) constructor fills
 * only those two, the (type, addressPoi, province) constructor fills those three, and the
 * no-argument one leaves everything at defaults; every other public field must be assigned
 * directly.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;

/**
 * description  收货地址传递消息
 */

public class EventAddress implements Serializable {
    public int type;
    public int position;//位置
    public String addressId;
    public String addressPoi;//地址
    public String addressName;//收货人
    public String address;
    public String latitude;
    public String longitude;
    public String city;
    public String buyerinfo;
    public EventAddress(int type,int position){
        this.type=type;
        this.position=position;
    }
    /**
     * Private with only a getter, so the three-argument constructor is the one place it can be
     * set.
     */
    private String province;//省份名称

    public String getProvince() {
        return province;
    }

    public EventAddress(int type,String addressPoi,String province){
        this.type=type;
        this.addressPoi=addressPoi;
        this.province=province;
    }

    @Override
    public String toString() {
        return "EventAddress{" +
                "type=" + type +
                ", position=" + position +
                ", addressId='" + addressId + '\'' +
                ", addressPoi='" + addressPoi + '\'' +
                ", addressName='" + addressName + '\'' +
                ", address='" + address + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", buyerinfo='" + buyerinfo + '\'' +
                '}';
    }

    public EventAddress(){

    }
}
