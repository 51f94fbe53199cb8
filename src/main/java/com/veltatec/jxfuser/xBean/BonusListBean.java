/*
 * Reply bean holding a list of bonus entries. It inherits result and tips from CommonHttpBean, so
 * a CommonHttpCallback treats it as failed unless result is "ok", and then it toasts tips.
 */
package com.veltatec.jxfuser.xBean;

import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.util.List;

public class BonusListBean extends CommonHttpBean {

    /**
     * Stays null until setUser_bonus_list is called. The getter returns this same list object, so
     * changes made through it alter the bean.
     */
    private List<UserBonusListBean> user_bonus_list;

    public List<UserBonusListBean> getUser_bonus_list() {
        return user_bonus_list;
    }

    public void setUser_bonus_list(List<UserBonusListBean> user_bonus_list) {
        this.user_bonus_list = user_bonus_list;
    }

    /**
     * A plain nested bean that does not extend CommonHttpBean, so entries have no result or tips
     * of their own.
     */
    public static class UserBonusListBean {

        /**
         * Most fields are Strings, so amounts such as amount_start and bonus_money must be parsed
         * by callers before any arithmetic.
         */
        private String agentid;
        private String amount_start;
        private String billtype;
        private String bonus_dt9;
        private String bonus_dt9_s;
        /**
         * Unlike its bonus_dt9 and bonus_dt9_s neighbours, this is an int and defaults to 0 when
         * never set.
         */
        private int bonus_dt9_u;
        private String bonus_money;
        private String bonus_title1;
        private String bonus_title2;
        private String bonusid;
        private String bonusowner;
        private String bonustype;
        /**
         * A double, unlike the String orderid in BonusUsedLogBean and the int orderid in
         * VipInfoBean.DataBean. Code that moves an order id between these beans must convert it.
         */
        private double orderid;
        /**
         * An int that defaults to 0 when never set.
         */
        private int sellerid;
        private String sellername;
        private String ubid;
        private String vipagentids;

        public String getAgentid() {
            return agentid;
        }

        public String getAmount_start() {
            return amount_start;
        }

        public String getBilltype() {
            return billtype;
        }

        public String getBonus_dt9() {
            return bonus_dt9;
        }

        public String getBonus_dt9_s() {
            return bonus_dt9_s;
        }

        public int getBonus_dt9_u() {
            return bonus_dt9_u;
        }

        public String getBonus_money() {
            return bonus_money;
        }

        public String getBonus_title1() {
            return bonus_title1;
        }

        public String getBonus_title2() {
            return bonus_title2;
        }

        public String getBonusid() {
            return bonusid;
        }

        public String getBonusowner() {
            return bonusowner;
        }

        public String getBonustype() {
            return bonustype;
        }

        public double getOrderid() {
            return orderid;
        }

        public int getSellerid() {
            return sellerid;
        }

        public String getSellername() {
            return sellername;
        }

        public String getUbid() {
            return ubid;
        }

        public String getVipagentids() {
            return vipagentids;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public void setAmount_start(String amount_start) {
            this.amount_start = amount_start;
        }

        public void setBilltype(String billtype) {
            this.billtype = billtype;
        }

        public void setBonus_dt9(String bonus_dt9) {
            this.bonus_dt9 = bonus_dt9;
        }

        public void setBonus_dt9_s(String bonus_dt9_s) {
            this.bonus_dt9_s = bonus_dt9_s;
        }

        public void setBonus_dt9_u(int bonus_dt9_u) {
            this.bonus_dt9_u = bonus_dt9_u;
        }

        public void setBonus_money(String bonus_money) {
            this.bonus_money = bonus_money;
        }

        public void setBonus_title1(String bonus_title1) {
            this.bonus_title1 = bonus_title1;
        }

        public void setBonus_title2(String bonus_title2) {
            this.bonus_title2 = bonus_title2;
        }

        public void setBonusid(String bonusid) {
            this.bonusid = bonusid;
        }

        public void setBonusowner(String bonusowner) {
            this.bonusowner = bonusowner;
        }

        public void setBonustype(String bonustype) {
            this.bonustype = bonustype;
        }

        public void setOrderid(double orderid) {
            this.orderid = orderid;
        }

        public void setSellerid(int sellerid) {
            this.sellerid = sellerid;
        }

        public void setSellername(String sellername) {
            this.sellername = sellername;
        }

        public void setUbid(String ubid) {
            this.ubid = ubid;
        }

        public void setVipagentids(String vipagentids) {
            this.vipagentids = vipagentids;
        }
    }
}
