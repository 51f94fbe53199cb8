/*
 * Holds a delivery-quote response: fee fields, the booking window and slot list, and the expected
 * delivery time, given either as a Unix timestamp in deliver_time or as a minute offset in
 * deliver_minute. Three methods turn these into HH:mm labels, each pushed later by a caller-chosen
 * number of extra minutes. When hot_order_flag is 1, two of them show a range whose start is
 * hot_order_minute earlier than its end. Each BookTime holds a slot time in seconds plus an
 * optional offset that setMaxTime stores in milliseconds.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DeliverInfo extends CommonHttpBean implements Serializable {
    /*    result	检测结果
        tips	结果提示信息
        deliver_minute	配送时间：表示最短多少时间后送达(单位分钟)
        deliver_time	配送时间(unix时间戳)，根据配送时间计算规则得到配送时间
        is_out_of_deliver	是否超出配送范围 0:不超出 1：超出
        deliver_ctl	配送方式 0:代理跑腿配送 1:代理蜂鸟配送
        deliver_fee	超出范围后的平台/代理配送费*/
    private String           book_max_days;
    private String           book_min_days;
    /**
     * Slot list, null until set; each entry carries its own fees besides the top-level deliver_fee
     * and deliver_fee0.
     */
    private List<DeliverInfo.BookTime>      booktimelist;
    private String           deliver_ctl;
    private String           deliver_fee;
    private String           deliver_fee0;
    private String           deliver_minute;
    private String           deliver_time;
    private int              deliver_type;
    private String           fee_start;
    /**
     * Only the value 1 turns on the range form in getDeliverHHmm and getDeliverMinuteHHmm.
     * getDeliverHotOrderMinuteHHmm subtracts hot_order_minute no matter what this flag holds.
     */
    private int hot_order_flag;
    /**
     * Minutes. It is multiplied by 60L so the product is a long before it is combined with the
     * second and millisecond values.
     */
    private int hot_order_minute;
    private String           is_book_enable;
    private String           is_out_of_deliver;

    public String getBook_max_days() {
        return book_max_days;
    }

    public String getBook_min_days() {
        return book_min_days;
    }

    public List<DeliverInfo.BookTime> getBooktimelist() {
        return booktimelist;
    }

    /**
     * Converts pickItem minutes to seconds and adds them to deliver_time as parsed by
     * DateUtils.parseToSeconds, which the code treats as seconds. The sum is multiplied by 1000
     * for the millisecond formatter. Example: pickItem 15 (900 s) with the hot flag on and
     * hot_order_minute 30 gives a range from deliver_time minus 900 s to deliver_time plus 900 s.
     */
    public String getDeliverHHmm(int pickItem) {
        long pickSeconds = TimeUnit.MINUTES.toSeconds(pickItem);
        if (hot_order_flag == 1) {
            // The range start is deliver_time minus hot_order_minute plus the pick offset; the
            // end, after the "~", is deliver_time plus the pick offset.
            return DateUtils.formatWithPattern((DateUtils.parseToSeconds(deliver_time) - hot_order_minute * 60L + pickSeconds) * 1000L, "HH:mm") + "~" +
                    DateUtils.formatWithPattern((DateUtils.parseToSeconds(deliver_time) + pickSeconds) * 1000L, "HH:mm");
        } else {
            return DateUtils.formatWithPattern((DateUtils.parseToSeconds(deliver_time) + pickSeconds) * 1000L, "HH:mm");
        }
    }

    /**
     * Gives only the start of the hot-order range: deliver_time minus hot_order_minute plus
     * pickItem minutes. It is computed whatever hot_order_flag holds.
     */
    public String getDeliverHotOrderMinuteHHmm(int pickItem) {
        long parseToSeconds = DateUtils.parseToSeconds(deliver_time);
        long pickSeconds = TimeUnit.MINUTES.toSeconds(pickItem);
        return DateUtils.formatWithPattern((parseToSeconds - hot_order_minute * 60L + pickSeconds) * 1000L, "HH:mm");
    }

    /**
     * Starts from the current clock, not from deliver_time, and adds deliver_minute plus pickItem
     * minutes. Example: at 12:00 with deliver_minute "40" and pickItem 10 the result is "12:50".
     * With the hot flag on and hot_order_minute 30 it is "12:20~12:50".
     */
    public String getDeliverMinuteHHmm(int pickItem) {
        Calendar todayTime = Calendar.getInstance();
        todayTime.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        todayTime.add(Calendar.MINUTE, NumberUtils.stringToInt(deliver_minute) + pickItem);
        todayTime.getTimeInMillis();
        if (hot_order_flag == 1) {
            // Works in Calendar milliseconds, so hot_order_minute is scaled by 60 and then by
            // 1000. getDeliverHHmm works in seconds and scales by 60 only.
            return DateUtils.formatWithPattern(todayTime.getTimeInMillis() - hot_order_minute * 60L * 1000L, "HH:mm") + "~" +
                    DateUtils.formatWithPattern(todayTime.getTimeInMillis(), "HH:mm");
        } else {
            return DateUtils.formatWithPattern(todayTime.getTimeInMillis(), "HH:mm");
        }
    }

    public String getDeliver_ctl() {
        return deliver_ctl;
    }

    public String getDeliver_fee() {
        return deliver_fee;
    }

    public String getDeliver_fee0() {
        return deliver_fee0;
    }

    public String getDeliver_minute() {
        return deliver_minute;
    }

    public String getDeliver_time() {
        return deliver_time;
    }

    public int getDeliver_type() {
        return deliver_type;
    }

    public String getFee_start() {
        return fee_start;
    }

    public int getHot_order_flag() {
        return hot_order_flag;
    }

    public int getHot_order_minute() {
        return hot_order_minute;
    }

    public String getIs_book_enable() {
        return is_book_enable;
    }

    public String getIs_out_of_deliver() {
        return is_out_of_deliver;
    }

    public void setBook_max_days(String book_max_days) {
        this.book_max_days = book_max_days;
    }

    public void setBook_min_days(String book_min_days) {
        this.book_min_days = book_min_days;
    }

    public void setBooktimelist(List<DeliverInfo.BookTime> booktimelist) {
        this.booktimelist = booktimelist;
    }

    public void setDeliver_ctl(String deliver_ctl) {
        this.deliver_ctl = deliver_ctl;
    }

    public void setDeliver_fee(String deliver_fee) {
        this.deliver_fee = deliver_fee;
    }

    public void setDeliver_fee0(String deliver_fee0) {
        this.deliver_fee0 = deliver_fee0;
    }

    public void setDeliver_minute(String deliver_minute) {
        this.deliver_minute = deliver_minute;
    }

    public void setDeliver_time(String deliver_time) {
        this.deliver_time = deliver_time;
    }

    public void setDeliver_type(int deliver_type) {
        this.deliver_type = deliver_type;
    }

    public void setFee_start(String fee_start) {
        this.fee_start = fee_start;
    }

    public void setHot_order_flag(int hot_order_flag) {
        this.hot_order_flag = hot_order_flag;
    }

    public void setHot_order_minute(int hot_order_minute) {
        this.hot_order_minute = hot_order_minute;
    }

    public void setIs_book_enable(String is_book_enable) {
        this.is_book_enable = is_book_enable;
    }

    public void setIs_out_of_deliver(String is_out_of_deliver) {
        this.is_out_of_deliver = is_out_of_deliver;
    }

    /**
     * Only the exact string "1" enables booking; null or any other value gives false.
     */
    public boolean isBookEnable() {
        return "1".equals(is_book_enable);
    }

    /**
     * One bookable slot. The public no-argument constructor leaves every field at its default,
     * while the two-argument one sets the timestamp and fee.
     */
    public static class BookTime implements Serializable {

        public  String bookdatetime;
        public  String bookdatetime0;
        /**
         * Seconds; getBookTimesTamp scales it to milliseconds.
         */
        private long   booktimestamp;
        public  String deliver_fee;
        public  String deliver_fee0;
        /**
         * Milliseconds when set through setMaxTime, which converts from minutes. Because the field
         * is public, a direct write skips that conversion.
         */
        public  long   maxTime;
        public BookTime(    ) {
        }
        public BookTime(long booktimestamp, String deliverFee) {
            this.booktimestamp = booktimestamp;
            this.deliver_fee = deliverFee;
        }

        /**
         * Returns milliseconds: booktimestamp times 1000 plus maxTime. Example: booktimestamp 100
         * and setMaxTime(30) give 100,000 + 1,800,000 = 1,900,000.
         */
        public long getBookTimesTamp() {
            return booktimestamp * 1000L + maxTime;
        }

        /**
         * Takes seconds and leaves maxTime alone. Passing the result of getBookTimesTamp back in
         * would therefore scale it by 1000 a second time.
         */
        public void setBookTimesTamp(long bookTimesTamp) {
            this.booktimestamp = bookTimesTamp;
        }

        public void setMaxTime(long maxTime) {
          // Converts minutes to milliseconds, so setMaxTime(30) stores 1,800,000.
          this.maxTime = TimeUnit.MINUTES.toMillis(maxTime);
        }

        @Override
        public String toString() {
            // Leaves out deliver_fee0 and maxTime, and prints booktimestamp in raw seconds.
            return "BookTime{" +
                    "bookdatetime='" + bookdatetime + '\'' +
                    ", bookdatetime0='" + bookdatetime0 + '\'' +
                    ", booktimestamp=" + booktimestamp +
                    ", deliver_fee='" + deliver_fee + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // result and tips are not declared here; they come from the CommonHttpBean base.
        return "DeliverInfo{" +
                "result='" + result + '\'' +
                ", tips='" + tips + '\'' +
                ", deliver_minute='" + deliver_minute + '\'' +
                ", deliver_time='" + deliver_time + '\'' +
                ", is_out_of_deliver='" + is_out_of_deliver + '\'' +
                ", deliver_ctl='" + deliver_ctl + '\'' +
                ", deliver_fee='" + deliver_fee + '\'' +
                '}';
    }
}
