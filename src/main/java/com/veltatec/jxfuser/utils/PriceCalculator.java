/*
 * Multiplies two decimal strings exactly with BigDecimal and returns the product as plain text,
 * with no exponent.
 */
package com.veltatec.jxfuser.utils;

import java.math.BigDecimal;

public class PriceCalculator {

    public static String multiply(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).toPlainString();
    }
}
