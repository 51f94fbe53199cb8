/*
 * Serializable holder for one agent area address: address and area ids plus area, community and
 * street names, each name paired with a _v variant. It only stores values through plain getters
 * and setters, with no checks or defaults, so every field is null until set.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;

public class AgentAreaBean implements Serializable {

    private String addressid;
    private String areaid;
    private String areaname;
    /**
     * Each _v field sits beside its plain name, and no getter here picks between them, unlike
     * ActionData.getAction_name.
     */
    private String areaname_v;
    private String community;
    private String community_v;
    private String streatname;
    private String streatname_v;

    public String getAddressid() {
        return addressid;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getAreaname_v() {
        return areaname_v;
    }

    public String getCommunity() {
        return community;
    }

    public String getCommunity_v() {
        return community_v;
    }

    public String getStreatname() {
        return streatname;
    }

    public String getStreatname_v() {
        return streatname_v;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public void setAreaname_v(String areaname_v) {
        this.areaname_v = areaname_v;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setCommunity_v(String community_v) {
        this.community_v = community_v;
    }

    public void setStreatname(String streatname) {
        this.streatname = streatname;
    }

    public void setStreatname_v(String streatname_v) {
        this.streatname_v = streatname_v;
    }
}
