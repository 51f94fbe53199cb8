/*
 * Carries an int type and a desc string; constructors without a type leave it at 0, and toString
 * prints both fields.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import java.io.Serializable;

public class WxLoginEvent implements Serializable {

    public String desc;

    public int type;

    @Override
    public String toString() {
        return "WxLoginEvent{" +
                "desc='" + desc + '\'' +
                ", type=" + type +
                '}';
    }

    public WxLoginEvent(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public WxLoginEvent(String desc) {
        this.desc = desc;
    }

    public WxLoginEvent() {
    }



}
