/*
 * Plain carrier of push data for an order, with public string fields; the three-argument
 * constructor sets orderid and the two order states, leaving the titles, pushtype and target null.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;

public class PushInfo implements Serializable {
    public  String orderid;
    public  String title0;
    public  String title1;
    public  String orderstate1;
    public  String orderstate2;
    public  String pushtype;
    public  String target;
    public PushInfo(String orderid, String orderstate1,String orderstate2){
        this.orderid=orderid;
        this.orderstate1=orderstate1;
        this.orderstate2=orderstate2;
    }
    /**
     * Leaves every field null for direct assignment.
     */
    public PushInfo(){}
    @Override
    public String toString() {
        return "PushInfo{" +
                "orderid='" + orderid + '\'' +
                ", title0='" + title0 + '\'' +
                ", title1='" + title1 + '\'' +
                ", orderstate1='" + orderstate1 + '\'' +
                ", orderstate2='" + orderstate2 + '\'' +
                ", pushtype='" + pushtype + '\'' +
                ", target='" + target + '\'' +
                '}';
    }
}
