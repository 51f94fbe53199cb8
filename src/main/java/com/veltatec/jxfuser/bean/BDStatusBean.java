/*
 * Holds a status string and a result; the setter accepts only a BDaddressBean, but the getter
 * returns it as Object, so reading it back needs a cast.
 */
package com.veltatec.jxfuser.bean;

public class BDStatusBean {

    private String status;
    private Object result;

    public Object getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }


    public void setResult(BDaddressBean result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
