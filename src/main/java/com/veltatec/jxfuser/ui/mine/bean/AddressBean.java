/*
 * Holds one address entry from an address-list response, with contact, coordinates and delivery
 * fields kept as strings except the int type, double distance and the nearest flag. Values arrive
 * through the setters, and the class implements Serializable so whole entries can be passed as
 * serialized objects. The one derived value is getSexValue, which turns the stored sex code into a
 * localized label through ResourceUtils.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.ResourceUtils;

import java.io.Serializable;

/**
 * http功能返回地址列表中地址
 */

public class AddressBean implements Serializable {
    private String addr1;
    private String addr2;
    private String addr3;
    /**
     * Identifier kept as a string, so it is matched by text, not by number.
     */
    private String addressid;
    private int addresstype; //0:公司 1：家庭 2：学校 3:自定义
    private String defaultaddr; //是否是默认地址
    private String deliver_fee; //配送费
    /**
     * Public, so callers can read or write it directly as well as through getDistance and
     * setDistance.
     */
    public double distance;       //距离
    private String is_out_of_deliver; //是否超出配送范围
    private String latitude;    //纬度
    private String longitude;  //经度
    private String mobile;      //用户电话
    private String name;    //联系人姓名
    /**
     * Has no explicit initializer, so it stays false until setNearest is called or a value is
     * otherwise assigned; toString prints it first.
     */
    private boolean nearest;
    private String sex;     //联系人性别 1:男 2：女

    public String getAddr1() {
        return addr1;
    }

    public String getAddr2() {
        return addr2;
    }

    public String getAddr3() {
        return addr3;
    }

    public String getAddressid() {
        return addressid;
    }

    public int getAddresstype() {
        return addresstype;
    }

    public String getDefaultaddr() {
        return defaultaddr;
    }

    public String getDeliver_fee() {
        return deliver_fee;
    }

    public double getDistance() {
        return distance;
    }

    public String getIs_out_of_deliver() {
        return is_out_of_deliver;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Maps code "1" to R.string.man and "2" to R.string.woman. Any other code, including null,
     * falls through to an empty string. Comparing from the literal side means a null sex never
     * throws. For example, sex "2" yields the woman label and sex "3" yields "".
     */
    public String getSexValue() {
        if ("1".equals(getSex()))
            return ResourceUtils.getString(R.string.man);
        else if ("2".equals(getSex()))
            return ResourceUtils.getString(R.string.woman);
        return "";
    }

    public boolean isNearest() {
        return nearest;
    }

    public void setAddr1(String addr1) {
        this.addr1 = addr1;
    }

    public void setAddr2(String addr2) {
        this.addr2 = addr2;
    }

    public void setAddr3(String addr3) {
        this.addr3 = addr3;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public void setAddresstype(int addresstype) {
        this.addresstype = addresstype;
    }

    public void setDefaultaddr(String defaultaddr) {
        this.defaultaddr = defaultaddr;
    }

    public void setDeliver_fee(String deliver_fee) {
        this.deliver_fee = deliver_fee;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setIs_out_of_deliver(String is_out_of_deliver) {
        this.is_out_of_deliver = is_out_of_deliver;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNearest(boolean nearest) {
        this.nearest = nearest;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        // Lists every field except addresstype; the leading label is the literal text shown, not
        // the class name.
        return "AddressBean2{" +
                "nearest=" + nearest +
                ", distance=" + distance +
                ", addr2='" + addr2 + '\'' +
                ", addressid='" + addressid + '\'' +
                ", defaultaddr='" + defaultaddr + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", addr1='" + addr1 + '\'' +
                ", addr3='" + addr3 + '\'' +
                ", mobile='" + mobile + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", is_out_of_deliver='" + is_out_of_deliver + '\'' +
                ", deliver_fee='" + deliver_fee + '\'' +
                '}';
    }
}
