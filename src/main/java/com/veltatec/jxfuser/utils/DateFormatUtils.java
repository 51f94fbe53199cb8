/*
 * Reformats date strings by parsing with one SimpleDateFormat and formatting with another. It
 * returns an empty string when the input is missing or does not match the source pattern.
 */
package com.veltatec.jxfuser.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateFormatUtils {

    public static String DATE_PATTERN = "yyyy-MM-dd";
    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String convertDateFormat( String convertFromPattern,
                                            String convertTo,
                                            String dateTime){
        SimpleDateFormat fromSdf = new SimpleDateFormat(convertFromPattern);
        SimpleDateFormat toSdf = new SimpleDateFormat(convertTo);

        try {
            // Parse failures are printed and fall through to the empty-string return, the same
            // result as for an empty input.
            return toSdf.format(fromSdf.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }



    /**
     * Input must carry milliseconds as in yyyy-MM-dd HH:mm:ss.SSS, or parsing fails and "" is
     * returned; only the date part is kept.
     */
    public static String formatDate(String input){
        return NumberUtils.nullToEmpty(input).isEmpty() ? "" :
                convertDateFormat("yyyy-MM-dd HH:mm:ss.SSS","yyyy-MM-dd",input);
    }


    public static String formatDateDotted(String input){
        return NumberUtils.nullToEmpty(input).isEmpty() ? "" :
                DateFormatUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss.SSS", "yyyy.MM.dd", input);
    }
}
