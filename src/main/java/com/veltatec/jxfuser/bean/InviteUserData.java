/*
 * Extends the common HTTP response with two award counts kept as strings and a list of
 * InviteUserBean entries; the list is null, not empty, until set.
 */
package com.veltatec.jxfuser.bean;

import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.util.List;

public class InviteUserData extends CommonHttpBean{

    /**
     * Both counts are strings, so any arithmetic needs a parse at the call site.
     */
    private String awardcount;
    private String awardcount1;
    private List<InviteUserBean> user_awardnew_list;

    public String getAwardcount() {
        return awardcount;
    }

    public String getAwardcount1() {
        return awardcount1;
    }

    public List<InviteUserBean> getUser_awardnew_list() {
        return user_awardnew_list;
    }

    public void setAwardcount(String awardcount) {
        this.awardcount = awardcount;
    }

    public void setAwardcount1(String awardcount1) {
        this.awardcount1 = awardcount1;
    }

    public void setUser_awardnew_list(List<InviteUserBean> user_awardnew_list) {
        this.user_awardnew_list = user_awardnew_list;
    }

}
