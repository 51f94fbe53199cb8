/*
 * Plain pair of a seller id and a name with getters and setters and no logic.
 */
package com.veltatec.jxfuser.bean;

public class SellerVoteBean {
    private String sellerid;
    private String name;

    public String getName() {
        return name;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }
}
