/*
 * Reply bean holding a list of used-bonus records. It inherits result and tips, so
 * CommonHttpCallback accepts it only when result is "ok".
 */
package com.veltatec.jxfuser.xBean;

import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.util.List;

public class BonusUsedLogBean extends CommonHttpBean {

    /**
     * Stays null until setData is called. getData returns this same list object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Its fields have package access with no modifier, unlike the private fields of the other
     * beans, so classes in xBean can read them directly.
     */
    public static class DataBean {

        String bonus_dt1;
        /**
         * An int here, while BonusListBean keeps bonus_money as a String.
         */
        int bonus_money;
        String bonus_title2;
        /**
         * Defaults to 0 when never set.
         */
        int bonusstate;
        String dt0;
        /**
         * A String here, unlike the double orderid in BonusListBean.
         */
        String orderid;
        String ordersn;
        String sellername;

        public String getBonus_dt1() {
            return bonus_dt1;
        }

        public int getBonus_money() {
            return bonus_money;
        }

        public String getBonus_title2() {
            return bonus_title2;
        }

        public int getBonusstate() {
            return bonusstate;
        }

        public String getDt0() {
            return dt0;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public String getSellername() {
            return sellername;
        }

        public void setBonus_dt1(String bonus_dt1) {
            this.bonus_dt1 = bonus_dt1;
        }

        public void setBonus_money(int bonus_money) {
            this.bonus_money = bonus_money;
        }

        public void setBonus_title2(String bonus_title2) {
            this.bonus_title2 = bonus_title2;
        }

        public void setBonusstate(int bonusstate) {
            this.bonusstate = bonusstate;
        }

        public void setDt0(String dt0) {
            this.dt0 = dt0;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public void setSellername(String sellername) {
            this.sellername = sellername;
        }
    }
}
