/*
 * VIP status reply bean with an optional process-wide instance that is lazily created by
 * getInstance and replaced by setInstance. It inherits result and tips, and toString prints every
 * field, including the data list.
 */
package com.veltatec.jxfuser.xBean;

import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.util.List;

public class VipInfoBean extends CommonHttpBean {

    /**
     * Public, so code can assign it directly without calling setInstance.
     */
    public static VipInfoBean instance;

    public static VipInfoBean getInstance() {
        // With no instance set, a new empty bean is returned and kept, so each later call returns
        // that same object.
        if (instance == null)
            instance = new VipInfoBean();
        return instance;
    }

    public static void setInstance(VipInfoBean instance) {
        VipInfoBean.instance = instance;
    }

    private String agentnames;
    /**
     * All int flags default to 0 when never set, so 0 is also what an absent value reads as.
     */
    private int deployinfo;
    private String dtend;
    private int first_payment;
    private int ifvip;
    private int payment;
    private int renew;
    private int renewflag;
    /**
     * Stays null until setData is called. getData returns this same list object.
     */
    private List<DataBean> data;
    /**
     * Has no getter or setter. In this class it is only read by toString.
     */
    private boolean isJoinMember;

    public String getAgentnames() {
        return agentnames;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getDeployinfo() {
        return deployinfo;
    }

    public String getDtend() {
        return dtend;
    }

    public int getFirst_payment() {
        return first_payment;
    }

    public int getIfvip() {
        return ifvip;
    }

    public int getPayment() {
        return payment;
    }

    public int getRenew() {
        return renew;
    }

    public int getRenewflag() {
        return renewflag;
    }

    public void setAgentnames(String agentnames) {
        this.agentnames = agentnames;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDeployinfo(int deployinfo) {
        this.deployinfo = deployinfo;
    }

    public void setDtend(String dtend) {
        this.dtend = dtend;
    }

    public void setFirst_payment(int first_payment) {
        this.first_payment = first_payment;
    }

    public void setIfvip(int ifvip) {
        this.ifvip = ifvip;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setRenew(int renew) {
        this.renew = renew;
    }

    public void setRenewflag(int renewflag) {
        this.renewflag = renewflag;
    }

    @Override
    public String toString() {
        return "VipInfoBean{" +
                "deployinfo=" + deployinfo +
                ", ifvip=" + ifvip +
                ", renewflag=" + renewflag +
                ", payment=" + payment +
                ", renew=" + renew +
                ", first_payment=" + first_payment +
                ", isJoinMember=" + isJoinMember +
                ", dtend='" + dtend + '\'' +
                ", data=" + data +
                ", agentnames='" + agentnames + '\'' +
                '}';
    }

    /**
     * A plain nested bean that does not extend CommonHttpBean.
     */
    public static class DataBean {
        /**
         * An int here, unlike the String or double orderid in the bonus beans.
         */
        private int orderid;
        private String sellername;

        public int getOrderid() {
            return orderid;
        }

        public String getSellername() {
            return sellername;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public void setSellername(String sellername) {
            this.sellername = sellername;
        }
    }
}
