/*
 * Models a message-list response: result, erro and tips strings plus MessageItemBean entries read
 * from base_user_message_list.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable{
    public String result,erro,tips;
    public class MessageItemBean implements Serializable{
        public String dt0,dt0_s,dt0_u,message,is_push;
        public String is_read,messagetype,ownerid,recordid,unReadCount;
        public String userid,usertype,messageid;
        /**
         * Two items are equal exactly when their recordid strings are equal, matching hashCode, so
         * sets and lookups treat items with the same recordid as one; the argument must be a
         * MessageItemBean and recordid must be non-null.
         */
        @Override
        public boolean equals(Object obj) {
            MessageItemBean other=(MessageItemBean)obj;
            return this.recordid.equals(other.recordid);
        }

        @Override
        public int hashCode() {
            return recordid.hashCode();
        }
    }

    @SerializedName("base_user_message_list")
    public List<MessageItemBean> messageList;
}
