/*
 * Holds a threshold amount and the amount tied to it. Instances are ordered by the threshold
 * alone, so sorting lists them from the lowest threshold up.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.brilerio.myutils.NumberUtils;

import java.io.Serializable;

public class FullPromotionInfo implements Serializable, Comparable<FullPromotionInfo> {
    public double startMoney;//满
    public double amount;//减，送

    public FullPromotionInfo() {
    }

    @Override
    public String toString() {
        return "FullPromotionInfo{" +
                "startMoney=" + startMoney +
                ", amount=" + amount +
                '}';
    }

    public FullPromotionInfo(double startMoney, double amount) {
        this.startMoney = startMoney;
        this.amount = amount;
    }

    public FullPromotionInfo(String startMoney, String amount) {
        this.startMoney = NumberUtils.stringToDouble(startMoney);
        this.amount = NumberUtils.stringToDouble(amount);
    }

    @Override
    public int compareTo(FullPromotionInfo o) {
        // Only startMoney is compared: (100, 10) against (50, 5) returns 1, and two entries with
        // equal startMoney return 0 whatever their amounts.
        if (startMoney > o.startMoney) {
            return 1; // 返回正数，表示当前对象大于 o
        } else if (startMoney < o.startMoney) {
            return -1; // 返回负数，表示当前对象小于o
        }
        return 0;
    }
}
