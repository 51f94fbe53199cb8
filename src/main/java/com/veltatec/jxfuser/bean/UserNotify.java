/*
 * Holds a result, a tips message and a list of notifications, each with an id, an image link and a
 * target url.
 */
package com.veltatec.jxfuser.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserNotify implements Serializable
{
    public String result ;
    public String tips ;

    @SerializedName("user_notify_list")
    public List<NotifyInfo> notifyList ;

    public class NotifyInfo implements Serializable{
        public String notifyid ;
        public String image ;
        public String url ;

    }

}
