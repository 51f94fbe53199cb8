package com.veltatec.jxfuser.utils;

import java.math.BigDecimal;

public class ArithmeticUtils {

    /**
     * 提供精确的减法运算,防止出现精度丢失
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtract(double v1, double v2) {
        // Double.toString gives the short decimal form, so 0.3 - 0.1 yields 0.2 rather than
        // 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

}
