/*
 * Payment reply bean. It inherits result and tips, so CommonHttpCallback passes it to
 * handleSuccess only when result is "ok".
 */
package com.veltatec.jxfuser.xBean;

import com.veltatec.jxfuser.http2.CommonHttpBean;

public class VipPaymentBean extends CommonHttpBean {

    private String ordersn;
    /**
     * total_pay and pay_type are ints that default to 0 when never set.
     */
    private int total_pay;
    private int pay_type;
    /**
     * A String that stays null until setOrderInfo is called.
     */
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getTotal_pay() {
        return total_pay;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setTotal_pay(int total_pay) {
        this.total_pay = total_pay;
    }
}
