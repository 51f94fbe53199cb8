/*
 * Plain getter and setter pairs for one invited-user entry, the element type of InviteUserData's
 * list; there is no logic, so every field is whatever a deserializer or a setter put there.
 */
package com.veltatec.jxfuser.bean;

public class InviteUserBean {
    /**
     * dt_first_login exists in three forms, two strings and an int under the _s and _u names;
     * nothing here keeps them consistent, so read the form the caller needs.
     */
    private String dt_first_login;
    private String dt_first_login_s;
    /**
     * An int, so a missing value reads as 0 instead of null like the string forms.
     */
    private int dt_first_login_u;
    private String first_orderid;
    private String user_agentid;
    private String user_agentname;
    private String userid;
    private String uservalue;

    public String getDt_first_login() {
        return dt_first_login;
    }

    public String getDt_first_login_s() {
        return dt_first_login_s;
    }

    public int getDt_first_login_u() {
        return dt_first_login_u;
    }

    public String getFirst_orderid() {
        return first_orderid;
    }

    public String getUser_agentid() {
        return user_agentid;
    }

    public String getUser_agentname() {
        return user_agentname;
    }

    public String getUserid() {
        return userid;
    }

    public String getUservalue() {
        return uservalue;
    }

    public void setDt_first_login(String dt_first_login) {
        this.dt_first_login = dt_first_login;
    }

    public void setDt_first_login_s(String dt_first_login_s) {
        this.dt_first_login_s = dt_first_login_s;
    }

    public void setDt_first_login_u(int dt_first_login_u) {
        this.dt_first_login_u = dt_first_login_u;
    }

    public void setFirst_orderid(String first_orderid) {
        this.first_orderid = first_orderid;
    }

    public void setUser_agentid(String user_agentid) {
        this.user_agentid = user_agentid;
    }

    public void setUser_agentname(String user_agentname) {
        this.user_agentname = user_agentname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUservalue(String uservalue) {
        this.uservalue = uservalue;
    }
}
