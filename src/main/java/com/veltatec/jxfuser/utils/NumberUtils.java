/*
 * Number and money formatting helpers: ratios rounded to one decimal, tolerant integer parsing,
 * locale-aware float text, and two-decimal amounts with an optional currency sign.
 */
package com.veltatec.jxfuser.utils;

import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtils {

    public static String formatRatio(int a, int b) {
        BigDecimal bigDecimal0;
        BigDecimal bigDecimal = new BigDecimal(a*10);
        // Computes a*10/b at two decimals and then at one decimal, both with rounding mode 4 (half
        // up). For example, 7 and 8 give 8.75, then 8.8, shown as "8.8". b must not be 0, and a*10
        // is int arithmetic.
        bigDecimal = bigDecimal.divide(new BigDecimal(b), 2, 4);
        bigDecimal = new BigDecimal(Float.toString(bigDecimal.floatValue()));
        bigDecimal0 = new BigDecimal(1);
        return formatFloat(bigDecimal.divide(bigDecimal0, 1, 4).floatValue());
    }

    public static int parseIntSafe(String str) {
        int ret = 0;
        // Null, empty or non-numeric input yields 0, so a bad string such as "12a" also returns 0.
        if (str != null && !str.equals("")) {
            try {
                ret = Integer.parseInt(str);
            } catch (Exception ex) {
                Log.e("", "    -------  类型转换错误  " + ex);
                ex.printStackTrace();
            }
        }
        return ret;
    }

    public static String formatFloat(float value) {
        NumberFormat nf = NumberFormat.getInstance();
        String result = "";
        result = nf.format(value);
        return result;
    }


    public static String formatMoney(double money) {
        return formatMoneyWithUnit(money, 0);
    }

    public static String formatMoneyWithUnit(double money, int unit) {
        // No grouping separators and always two decimals, so 1234.5 gives "1234.50".
        DecimalFormat decimalFormat = new DecimalFormat("#########0.00");
        String format = decimalFormat.format(money);
        // Units 1 and 3 put a sign in front and units 2 and 4 append one; 0 or any other value
        // returns the bare number. For example, 3.5 with unit 3 gives "¥ 3.50".
        switch (unit) {
            case 0:
                break;
            case 1:
                return CURRENCY_SYMBOLS[1] + format;
            case 2:
                return format + CURRENCY_SYMBOLS[2];
            case 3:
                return CURRENCY_SYMBOLS[3] + format;
            case 4:
                return format + CURRENCY_SYMBOLS[4];
            default:
                break;
        }
        return format;
    }

    public static final String[] CURRENCY_SYMBOLS = {"", "¥", "元", "¥ ", " 元"};

    /**
     * Returns the full-width yen sign, which is a different character from the signs in
     * CURRENCY_SYMBOLS.
     */
    public static String getCurrencySymbol(){
        return  "￥";
    }

    public static String nullToEmpty(String src){
        return src == null ? "" : src;
    }
}
