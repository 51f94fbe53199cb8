/*
 * Plain data holder for one announcement in AnnouncementData's list. It holds ids, type, state and
 * client codes, content, an H5 URL, an image URL and a remark, plus creation, start and end times.
 * Each time comes in three forms: a raw string, an _s string and an int _u value. All three are
 * stored as given, with no conversion between them. Unlike the Serializable beans beside it, this
 * class does not implement Serializable. Its strings stay null and its ints zero until set.
 */
package com.veltatec.jxfuser.bean;

public class AnnouncementBean {

    /**
     * State, type, login-type and client codes are all kept as strings, and no getter here
     * interprets them.
     */
    private String activity_state;
    private String agentid;
    private String announcement_h5_url;
    private String announcement_img_url;
    private String announcement_login_type;
    private String announcement_type;
    private String announcementid;
    private String ar_type;
    private String client_type;
    private String content;
    /**
     * dt0, dt0_s and dt0_u are set independently, so changing one leaves the other two as they
     * were.
     */
    private String dt0;
    private String dt0_s;
    /**
     * An int field reads 0 when never set, so an unset value cannot be told apart from a real
     * zero.
     */
    private int dt0_u;
    /**
     * The end time uses the same three-form pattern as dt0.
     */
    private String end_time;
    private String end_time_s;
    private int end_time_u;
    private String remark;
    /**
     * The start time follows the same pattern, and nothing here checks that start comes before
     * end.
     */
    private String start_time;
    private String start_time_s;
    private int start_time_u;

    public String getActivity_state() {
        return activity_state;
    }

    public String getAgentid() {
        return agentid;
    }

    public String getAnnouncement_h5_url() {
        return announcement_h5_url;
    }

    public String getAnnouncement_img_url() {
        return announcement_img_url;
    }

    public String getAnnouncement_login_type() {
        return announcement_login_type;
    }

    public String getAnnouncement_type() {
        return announcement_type;
    }

    public String getAnnouncementid() {
        return announcementid;
    }

    public String getAr_type() {
        return ar_type;
    }

    public String getClient_type() {
        return client_type;
    }

    public String getContent() {
        return content;
    }

    public String getDt0() {
        return dt0;
    }

    public String getDt0_s() {
        return dt0_s;
    }

    /**
     * Returns 0 when dt0_u was never set.
     */
    public int getDt0_u() {
        return dt0_u;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEnd_time_s() {
        return end_time_s;
    }

    /**
     * Returns 0 when end_time_u was never set.
     */
    public int getEnd_time_u() {
        return end_time_u;
    }

    public String getRemark() {
        return remark;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStart_time_s() {
        return start_time_s;
    }

    /**
     * Returns 0 when start_time_u was never set.
     */
    public int getStart_time_u() {
        return start_time_u;
    }

    public void setActivity_state(String activity_state) {
        this.activity_state = activity_state;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setAnnouncement_h5_url(String announcement_h5_url) {
        this.announcement_h5_url = announcement_h5_url;
    }

    public void setAnnouncement_img_url(String announcement_img_url) {
        this.announcement_img_url = announcement_img_url;
    }

    public void setAnnouncement_login_type(String announcement_login_type) {
        this.announcement_login_type = announcement_login_type;
    }

    public void setAnnouncement_type(String announcement_type) {
        this.announcement_type = announcement_type;
    }

    public void setAnnouncementid(String announcementid) {
        this.announcementid = announcementid;
    }

    public void setAr_type(String ar_type) {
        this.ar_type = ar_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnd_time_s(String end_time_s) {
        this.end_time_s = end_time_s;
    }

    public void setEnd_time_u(int end_time_u) {
        this.end_time_u = end_time_u;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStart_time_s(String start_time_s) {
        this.start_time_s = start_time_s;
    }

    public void setStart_time_u(int start_time_u) {
        this.start_time_u = start_time_u;
    }
}
