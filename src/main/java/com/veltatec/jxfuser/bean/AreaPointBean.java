/*
 * Serializable record of one area point. It holds address, agent and area ids, and agent, area,
 * community and street names, each with a _v variant. Latitude and longitude are kept as strings.
 * Two timestamps, dt0 and now, each come in raw, _s and int _u forms. The class has plain getters
 * and setters only, with no parsing, validation or defaults, so strings stay null and ints zero
 * until set.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;

public class AreaPointBean implements Serializable {

    private String addressid;
    private String agentid;
    private String agentname;
    private String agentname_v;
    private String areaid;
    private String areaname;
    private String areaname_v;
    private String community;
    private String community_v;
    /**
     * The three dt0 forms are set independently, and nothing keeps them in step.
     */
    private String dt0;
    private String dt0_s;
    private int dt0_u;
    /**
     * Coordinates stay strings, and nothing here checks their format or range; callers parse them
     * themselves.
     */
    private String latitude;
    private String longitude;
    /**
     * now follows the same three-form pattern as dt0.
     */
    private String now;
    private String now_s;
    /**
     * Reads 0 when never set, just like dt0_u.
     */
    private int now_u;
    private String streatname;
    private String streatname_v;

    public String getAddressid() {
        return addressid;
    }

    public String getAgentid() {
        return agentid;
    }

    public String getAgentname() {
        return agentname;
    }

    public String getAgentname_v() {
        return agentname_v;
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

    public String getDt0() {
        return dt0;
    }

    public String getDt0_s() {
        return dt0_s;
    }

    public int getDt0_u() {
        return dt0_u;
    }

    /**
     * Returned exactly as stored, which may be null or non-numeric.
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * Returned exactly as stored, with no parsing.
     */
    public String getLongitude() {
        return longitude;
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

    public String getStreatname() {
        return streatname;
    }

    public String getStreatname_v() {
        return streatname_v;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }

    public void setAgentname_v(String agentname_v) {
        this.agentname_v = agentname_v;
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

    public void setDt0(String dt0) {
        this.dt0 = dt0;
    }

    public void setDt0_s(String dt0_s) {
        this.dt0_s = dt0_s;
    }

    public void setDt0_u(int dt0_u) {
        this.dt0_u = dt0_u;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public void setStreatname(String streatname) {
        this.streatname = streatname;
    }

    public void setStreatname_v(String streatname_v) {
        this.streatname_v = streatname_v;
    }
}
