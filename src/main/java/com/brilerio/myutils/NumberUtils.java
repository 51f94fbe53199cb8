/*
 * Number parsing and display helpers. The string-to-int, long, float and double parsers return 0
 * on empty or unparseable input. The formatters build grouped two-decimal money strings,
 * fixed-decimal text, and distances in m or km. The distance formatters combine formatDecimal with
 * trimTrailingZeros, and formatDoubleTrim rounds through roundDouble first.
 */
package com.brilerio.myutils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import com.orhanobut.logger.Logger;

public class NumberUtils {
    /**
     * 格式化输出金钱符号
     */
    public static String formatMoney(double n) {
        String gold = null;
        try {
            // The pattern groups digits by three and always shows two decimals: 1234.5 gives
            // "1,234.50" in locales that use comma and dot. DecimalFormat rounds half-even, so
            // 0.125 gives "0.12".
            DecimalFormat df = new DecimalFormat(",##0.00");
            gold = df.format(n);
        } catch (Exception e) {
            Logger.e(e, "E");
            return String.valueOf(n);
        }
        return gold;
    }

    /**
     * 格式化输出金钱符号
     */
    public static String formatIntMoney(int n) {
        String gold = null;
        double d = n * 1.0;
        try {
            DecimalFormat df = new DecimalFormat(",##0.00");
            gold = df.format(d);
        } catch (Exception e) {
            Logger.e(e, "E");
            return String.valueOf(d);
        }
        return gold;
    }

    /**
     * 格式化输出金钱符号
     */
    public static String formatStringMoney(String s) {
        String gold = s;
        try {
            // Null or non-numeric text throws here, and the input is returned unchanged.
            double d = new Double(s);
            DecimalFormat df = new DecimalFormat(",##0.00");
            gold = df.format(d);
        } catch (Exception e) {
            Logger.e(e, "E");
            return gold;
        }
        return gold;
    }

    public static String formatDistance(double distance) {
        // From 1000 m up, the distance is shown in km with one decimal and a trailing ".0"
        // dropped: 1500 gives "1.5km", and 2000 gives "2.0", then "2km". Below that it shows whole
        // metres, so 999.6 rounds to "1000m".
        if (distance >= 1000.0D) {
            return trimTrailingZeros(formatDecimal(1, distance / 1000.0D)) + "km";
        }
        return formatDecimal(0, distance) + "m";
    }

    public static String formatDistanceString(String distanceStr) {
        if (StringUtils.isEmpty(distanceStr)) {
            return "--";
        }
        // Unparseable text becomes 0 and prints "0m".
        double distance = stringToDouble(distanceStr);
        if (distance >= 1000.0D) {
            return trimTrailingZeros(formatDecimal(1, distance / 1000.0D)) + "km";
        }
        return formatDecimal(0, distance) + "m";
    }

    public static double roundDouble(double d, int scale) {
        if (scale < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        // Building from Double.toString avoids the exact binary expansion new BigDecimal(double)
        // would give. 2.675 therefore rounds half-up to 2.68 at scale 2, not 2.67.
        BigDecimal b = new BigDecimal(Double.toString(d));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatDecimal(int n, double decimal) {
        String outS;
        // Any n other than 1 or 2 falls into default, which shares case 0: n = 3 prints no
        // decimals.
        switch (n) {
            default:
            case 0:
                outS = String.format("%.0f", decimal);
                break;
            case 1:
                outS = String.format("%.01f", decimal);
                break;
            case 2:
                outS = String.format("%.02f", decimal);
                break;
        }

        return outS;
    }

    public static double stringToDouble(String numberStr) {
        if (StringUtils.isEmpty(numberStr)) return 0.0;
        double numbervalue = 0.0;
        try {
            if (numberStr != null) {
                // Both branches parse as double, so ".5", "1e3" and values beyond int range are
                // read as written. Unparseable text gives 0.
                if (numberStr.indexOf(".") > 0) {
                    numbervalue = Double.parseDouble(numberStr.trim());
                } else {
                    numbervalue = Double.parseDouble(numberStr.trim());
                }
            }
        } catch (Exception e) {

        }
        return numbervalue;
    }

    public static float stringToFloat(String numberStr) {
        float numbervalue = new Float(0.0);
        try {
            numbervalue = Float.valueOf(numberStr);
        } catch (Exception e) {

        }
        return numbervalue;
    }

    public static int stringToInt(String numberStr) {
        if (StringUtils.isEmpty(numberStr)) return 0;
        int numbervalue = 0;
        try {
            if (numberStr != null) {
                // The input is trimmed first. Decimal text like "1.5" or a value outside int range
                // fails to parse, prints the stack trace, and gives 0.
                numbervalue = Integer.parseInt(numberStr.trim());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return numbervalue;
    }

    public static String formatDoubleTrim(double amount) {
        // Rounds to two places first, then drops the fraction only when it is all zeros. 3.0 gives
        // "3", 3.456 gives "3.46", and 3.10 gives "3.1", because String.valueOf already drops the
        // trailing zero.
        String numberStr = String.valueOf(roundDouble(amount, 2));
        if (StringUtils.isEmpty(numberStr)) {
            return "0";
        }
        try {
            if (numberStr.indexOf(".") > 0) {
                String end = numberStr.substring(numberStr.indexOf(".") + 1);
                int end2 = Integer.parseInt(end);
                if (end2 > 0) {
                    numberStr = (numberStr);
                } else {
                    numberStr = (numberStr.substring(0, numberStr.indexOf(".")));
                }
            }
        } catch (Exception ex) {
            Logger.e(ex, "stringToInt1");
        }
        return numberStr;
    }

    public static String trimTrailingZeros(String numberStr) {
        if (StringUtils.isEmpty(numberStr)) {
            return "0";
        }
        try {
            if (numberStr.indexOf(".") > 0) {
                String end = numberStr.substring(numberStr.indexOf(".") + 1);
                // The fraction digits are read as an int. "2.50" gives 50, and the double round
                // trip yields "2.5"; "2.0" gives "2". A string that starts with "." is left as it
                // is. A fraction too long for int is logged and the string comes back unchanged.
                int end2 = Integer.parseInt(end);
                if (end2 > 0) {
                    numberStr = String.valueOf(Double.parseDouble(numberStr));
                } else {
                    numberStr = (numberStr.substring(0, numberStr.indexOf(".")));
                }
            }
        } catch (Exception ex) {
            Logger.e(ex, "stringToInt1");
        }
        return numberStr;
    }

    public static long stringToLong(String numberStr) {
        // Long.valueOf accepts only integer text, so null or "1.5" gives 0.
        long numbervalue = new Long(0);
        try {
            numbervalue = Long.valueOf(numberStr);
        } catch (Exception e) {

        }
        return numbervalue;
    }

}
