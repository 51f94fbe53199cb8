/*
 * Stores a user's profile as public strings: account, nickname, avatar link, agent id and name,
 * the super-prefixed fields and an account lock flag.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;

public class UserBean implements Serializable {



    public String result;
    public String wechat0_headimgurl;
    public String wechat0_nickname;
    public String user_acc;

    public String superscore;
    public String user_agentid;
    public String supername;
    public String user_agentname;
    public String superimage;

    /**
     * Tries each charset in order and returns the first whose encode-then-decode round trip gives
     * back str; for plain ASCII such as "abc" that is GB2312, the first entry. Encoding errors are
     * swallowed, and when no charset round-trips the result is an empty string.
     */
    private String getcode(String str) {
        String[] charsets = new String[]{"GB2312",
                "ISO-8859-1",
                "UTF-8",
                "GBK",
                "Big5",
                "UTF-16LE",
                "Shift_JIS",
                "EUC-JP",};
        for (String charset : charsets) {
            try {
                if (str.equals(new String(str.getBytes(charset), charset))) {
                    return charset;
                }
            } catch (Exception exception) {
            }
        }
        return "";
    }
    public String getNickName(){
        return wechat0_nickname;
    }

    public UserBean() {
    }

    public String getUser_agentid() {
        return user_agentid;
    }

    public String getUser_agentname() {
        return user_agentname;
    }

    public void setUser_agentid(String user_agentid) {
        this.user_agentid = user_agentid;
    }

    public void setUser_agentname(String user_agentname) {
        this.user_agentname = user_agentname;
    }

    public String supermobile;

    public String user_acc_lock;

}
