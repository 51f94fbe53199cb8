/*
 * Reply bean holding a list of VIP purchase records. It inherits result and tips, so
 * CommonHttpCallback accepts it only when result is "ok".
 */
package com.veltatec.jxfuser.xBean;

import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.util.List;

public class VipPurchaseLogBean extends CommonHttpBean {

    /**
     * Stays null until setUser_vip_purchase is called. The getter returns this same list object.
     */
    private List<UserVipPurchaseBean> user_vip_purchase;

    public List<UserVipPurchaseBean> getUser_vip_purchase() {
        return user_vip_purchase;
    }

    public void setUser_vip_purchase(List<UserVipPurchaseBean> user_vip_purchase) {
        this.user_vip_purchase = user_vip_purchase;
    }

    /**
     * A plain nested bean that does not extend CommonHttpBean.
     */
    public static class UserVipPurchaseBean {

        /**
         * Every field is a String, including dtend_u and dtpayment_u. In contrast, BonusListBean
         * keeps bonus_dt9_u as an int.
         */
        private String dtend;
        private String dtend_s;
        private String dtend_u;
        private String dtpayment;
        private String dtpayment_s;
        private String dtpayment_u;
        /**
         * A String, so callers must parse it before doing arithmetic.
         */
        private String payment;
        private String vipid;

        public String getDtend() {
            return dtend;
        }

        public String getDtend_s() {
            return dtend_s;
        }

        public String getDtend_u() {
            return dtend_u;
        }

        public String getDtpayment() {
            return dtpayment;
        }

        public String getDtpayment_s() {
            return dtpayment_s;
        }

        public String getDtpayment_u() {
            return dtpayment_u;
        }

        public String getPayment() {
            return payment;
        }

        public String getVipid() {
            return vipid;
        }

        public void setDtend(String dtend) {
            this.dtend = dtend;
        }

        public void setDtend_s(String dtend_s) {
            this.dtend_s = dtend_s;
        }

        public void setDtend_u(String dtend_u) {
            this.dtend_u = dtend_u;
        }

        public void setDtpayment(String dtpayment) {
            this.dtpayment = dtpayment;
        }

        public void setDtpayment_s(String dtpayment_s) {
            this.dtpayment_s = dtpayment_s;
        }

        public void setDtpayment_u(String dtpayment_u) {
            this.dtpayment_u = dtpayment_u;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public void setVipid(String vipid) {
            this.vipid = vipid;
        }
    }
}
