/*
 * Response payload built on CommonHttpBean that carries the user's announcement list; the list is
 * null until set, so check it before iterating.
 */
package com.veltatec.jxfuser.bean;

import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.util.List;

public class AnnouncementData extends CommonHttpBean {

    private List<AnnouncementBean> user_announcement_list;

    public List<AnnouncementBean> getUser_announcement_list() {
        return user_announcement_list;
    }

    public void setUser_announcement_list(List<AnnouncementBean> user_announcement_list) {
        this.user_announcement_list = user_announcement_list;
    }
}
