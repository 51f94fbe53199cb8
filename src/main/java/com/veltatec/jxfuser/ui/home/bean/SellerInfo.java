/*
 * Holds one seller's record for the home screen as raw strings (flags as "0"/"1", prices,
 * second-based timestamps and clock times) and derives display values from them. getSellerTag and
 * getSellerTypeRes pick a label or badge from the same flags. The two delivery-fee methods build
 * styled text through SpanText. The is* checks turn flag strings into booleans. getBusinessHHmm
 * finds the next opening time among up to three start times and feeds getBusinessTimeHour and both
 * booking texts; it pads those start-time fields in place, so later getters and calls see the
 * padded values.
 */
package com.veltatec.jxfuser.ui.home.bean;

import android.text.TextUtils;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.utils.TimeUtils;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.List;

/**
 * 主页中的商铺实体类
 */

public class SellerInfo implements Serializable {

    public String sellerid;//商家id
    public String selleraddress;//商家详细地址
    /**
     * Read only through getSellername, which passes it together with sellername_v to
     * StringTranslator.translateOrFallback.
     */
    private String sellername;//商家名称
    public String sellerorders;
    public String sellerorders_monthly;
    public String deliver_average_minute;//配送预估时间
    public String deliver_distance_stop;//配送范围
    /**
     * Undiscounted delivery fee: shown as the normal fee outside a discount, and during a type "2"
     * discount shown struck through beside deliver_fee.
     */
    public String deliver_fee0;//配送费
    /**
     * Fee actually charged. Zero or below makes both fee methods return the free-delivery text
     * regardless of any discount window, and during a type "2" discount it is the price shown
     * before the struck original.
     */
    public String deliver_fee;
    /**
     * 商家配送费打折类型.　　1:免配送费, 2:配送费打折, 0:没打折
     */
    public String seller_deliver_disc_type;
    /**
     * Free-form tag. getSellerTag returns it only when neither the buzz flag nor the new-shop flag
     * is "1", and getSellerTypeRes maps only the values 品牌 and 优选 to badges.
     */
    private String sellertag;
    public String fee_start;//起送费
    public String deliver_fee_start;//配送起送费

    /**
     * Both status fields default to "0", which isOn and isState read as on and open, so a record
     * that never receives these values counts as open for business.
     */
    public String business_on = "0";//营业状态
    public String business_state = "0";//营业时间状态
    public String distance;//距离
    public String latitude;
    public String longitude;
    public String sellerimage;//图片
    public String min_discount10;
    public String gift_start_1;
    /**
     * Parsed as an int by isBuyGive; any count above zero marks the buy-and-give offer as present.
     */
    public String gift_product_count;
    /**
     * 满减优惠相关
     */
    public String promotion_enable_1;
    public String promotion_start_1;
    public String promotion_amount_1;
    public String promotion_enable_2;
    public String promotion_start_2;
    public String promotion_amount_2;
    public String promotion_enable_3;
    public String promotion_start_3;
    public String promotion_amount_3;
    public String seller_bonus_money;   //红包金额

    public String seller_bonus_dt0;
    public String seller_bonus_dt1;
    public String seller_bonus_days;
    /**
     * Only the exact value "1" enables the bonus in isBonusEnable; gift_enable_1 and
     * is_book_enable follow the same "1" convention in isGift and isBookEnable.
     */
    private String seller_bonus_enable;
    private String gift_enable_1;
    private String gift_name_1;
    /**
     * Passed with gift_name_1 to StringTranslator.translateOrFallback in getGift_name_1; it has no
     * accessor of its own.
     */
    private String gift_name_1_v;
    public String is_new_tag;
    private String is_book_enable;
    /**
     * Both day limits are parsed as ints in the booking texts: equal nonzero values give a
     * single-day text, two positive values give a range, anything else falls back to book_accept.
     */
    private String book_min_days;
    private String book_max_days;
    public String is_seller_buzz;
    /**
     * Start times of up to three daily opening windows. getBusinessHHmm appends ":00" to any
     * non-empty value shorter than six characters, rewriting the field itself. The stop times are
     * only stored and exposed through accessors here.
     */
    public String business_start_time;//营业时间
    public String business_stop_time;
    public String business_start_time2;
    public String business_stop_time2;
    public String business_start_time3;
    public String business_stop_time3;
    public String promotion_newclient;
    public String promotion_newclient_enable;

    public String seller_deliver_disc_amt;
    /**
     * Discount window bounds, treated as seconds and multiplied by 1000 before comparison with
     * System.currentTimeMillis; the window includes both ends.
     */
    public String seller_deliver_disc_dt1_u;
    public String seller_deliver_disc_dt2_u;

    public String deliver_promotion_enable;
    public String deliver_promotion_start;
    public String deliver_promotion_amount;
    public String deliver_promotion_dt1;
    public String deliver_promotion_dt2;
    public String deliver_promotion_dt1_s;
    public String deliver_promotion_dt2_s;
    public String deliver_promotion_dt1_u;
    public String deliver_promotion_dt2_u;
    public String deliver_state;

    /**
     * Used for display only once evaluate_count reaches 10; see getEvaluateScore.
     */
    private String evaluate_average_score;
    public String evaluate_count;
    public String seller_evaluate;

    public List<GoodsData> product_list;
    public List<FlavorInfo> buzz_product_list;

    //是否是新店、品牌
    public String getSellerTag() {
        return "1".equals(is_seller_buzz) ? "蜂味" :
                "1".equals(is_new_tag) ? "新店" : sellertag;
    }

    //根据新店、品牌来获取对应图片
    public int getSellerTypeRes() {
        return "1".equals(is_seller_buzz) ? R.drawable.ic_seller_tag_buzz :
                "1".equals(is_new_tag) ? R.drawable.tag_icon_seller_xd :
                        "品牌".equals(sellertag) ? R.drawable.tag_icon_seller_pp :
                                "优选".equals(sellertag) ? R.drawable.tag_icon_seller_yx :
                                        -1;
    }

    /**
     * 配送费
     */
    public CharSequence getDeliverFeeCharSeq() {

        // Both amounts are parsed up front: deliver_fee decides the free case, and deliver_fee0 is
        // compared with it to confirm a real reduction in the type "2" branch.
        double sellerDeliverDiscountAmt = NumberUtils.stringToDouble(deliver_fee0);
        double deliver_fee_local = NumberUtils.stringToDouble(deliver_fee);
        // A charged fee of zero or less takes priority over everything else, including the
        // discount window; the free text is coloured main_green.
        if (deliver_fee_local <= 0) {
            SpanText.SpanBuilder spanBuilder = SpanText.from(ResourceUtils.getString(R.string.order_free_delivery_fee));
            spanBuilder.foregroundColor(AppUtils.getColor(R.color.main_green));
            return spanBuilder.build();
        }

        // Default result: label, currency sign and the undiscounted deliver_fee0. It is kept
        // unless a discount branch below replaces it.
        SpanText.SpanBuilder spanBuilder = SpanText.from(ResourceUtils.getString(R.string.tv_delivery_fee) + "¥");
        spanBuilder.text(NumberUtils.trimTrailingZeros(deliver_fee0));
        CharSequence deliverFee = spanBuilder.build();

        // The _u bounds are scaled from seconds to milliseconds. If both parse to 0, the window is
        // [0, 0] and the current time is past it, so only the default span or the free case can
        // apply.
        long start = NumberUtils.stringToLong(seller_deliver_disc_dt1_u) * 1000;
        long end = NumberUtils.stringToLong(seller_deliver_disc_dt2_u) * 1000;
        long now = System.currentTimeMillis();
        // Example: deliver_fee0 "5", deliver_fee "3", type "2" and now inside the window gives the
        // label, ¥3, then ¥5 with strikethrough() called after it. With type "2" but both fees
        // "3", the default span stays, as 3 > 3 fails.
        if (now >= start && now <= end) {       // 在打折期间
            if ("1".equals(seller_deliver_disc_type)) {
                //免配送费
                SpanText.SpanBuilder spanBuilder1 = SpanText.from(ResourceUtils.getString(R.string.order_free_delivery_fee));
                spanBuilder1.foregroundColor(AppUtils.getColor(R.color.main_green));
                return spanBuilder1.build();
            } else if ("2".equals(seller_deliver_disc_type) && sellerDeliverDiscountAmt > deliver_fee_local) {
                // 打折配送费，附带原价
                SpanText.SpanBuilder spanBuilder2 = SpanText.from(ResourceUtils.getString(R.string.tv_delivery_fee) + "¥");
                spanBuilder2.text(NumberUtils.trimTrailingZeros(deliver_fee));
                spanBuilder2.text("¥" + NumberUtils.trimTrailingZeros(deliver_fee0));
                spanBuilder2.strikethrough();
                deliverFee = spanBuilder2.build();
            }
        }
        return deliverFee;  //配送费
    }

    //颜色区别
    public CharSequence getDeliverFeeCharSeq1() {
        // Same logic and branch order as getDeliverFeeCharSeq. The only difference is that both
        // free-delivery results use main_red instead of main_green, so any change to the fee rules
        // has to be made in both methods.
        double sellerDeliverDiscountAmt = NumberUtils.stringToDouble(deliver_fee0);
        double deliver_fee_local = NumberUtils.stringToDouble(deliver_fee);
        if (deliver_fee_local <= 0) {
            SpanText.SpanBuilder spanBuilder = SpanText.from(ResourceUtils.getString(R.string.order_free_delivery_fee));
            spanBuilder.foregroundColor(AppUtils.getColor(R.color.main_red));
            return spanBuilder.build();
        }

        SpanText.SpanBuilder spanBuilder = SpanText.from(ResourceUtils.getString(R.string.tv_delivery_fee) + "¥");
        spanBuilder.text(NumberUtils.trimTrailingZeros(deliver_fee0));
        CharSequence deliverFee = spanBuilder.build();

        long start = NumberUtils.stringToLong(seller_deliver_disc_dt1_u) * 1000;
        long end = NumberUtils.stringToLong(seller_deliver_disc_dt2_u) * 1000;
        long now = System.currentTimeMillis();
        if (now >= start && now <= end) {       // 在打折期间
            if ("1".equals(seller_deliver_disc_type)) {
                //免配送费
                SpanText.SpanBuilder spanBuilder1 = SpanText.from(ResourceUtils.getString(R.string.order_free_delivery_fee));
                spanBuilder1.foregroundColor(AppUtils.getColor(R.color.main_red));
                return spanBuilder1.build();
            } else if ("2".equals(seller_deliver_disc_type) && sellerDeliverDiscountAmt > deliver_fee_local) {
                // 打折配送费，附带原价
                SpanText.SpanBuilder spanBuilder2 = SpanText.from(ResourceUtils.getString(R.string.tv_delivery_fee) + "¥");
                spanBuilder2.text(NumberUtils.trimTrailingZeros(deliver_fee));
                spanBuilder2.text("¥" + NumberUtils.trimTrailingZeros(deliver_fee0));
                spanBuilder2.strikethrough();
                deliverFee = spanBuilder2.build();
            }
        }
        return deliverFee;  //配送费

    }


    public boolean isBusiness() {
        // Open for immediate orders only when both the on flag and the time-state flag read "0".
        return isOn() && isState();
    }

    public boolean isBuy() {
        // A seller that is not on blocks buying even with booking enabled. A seller that is on but
        // outside business time still allows buying when booking is enabled.
        if (!isOn()) {
            return false;
        }
        return isState() || isBookEnable();
    }

    public boolean isBookEnable() {
        return "1".equals(is_book_enable);
    }

    public boolean isBonusEnable() {
        return "1".equals(seller_bonus_enable);
    }

    public boolean isGift() {
        return "1".equals(gift_enable_1);
    }

    public boolean isOn() {
        // Inverted convention: "0" means on, and any other value, including null, means off.
        return "0".equals(business_on);
    }

    public boolean isState() {
        // Same convention as isOn: only "0" counts as inside business time.
        return "0".equals(business_state);
    }

    //判断是否该店铺满足买赠条件
    public boolean isBuyGive() {
        // A parsed count of 0 or below means no buy-and-give offer.
        int intproduct_count = NumberUtils.stringToInt(gift_product_count);
        return intproduct_count > 0;
    }

    //商家评分
    public float getEvaluateScore() {
        int count = NumberUtils.stringToInt(evaluate_count);
        float score = 0f;
        // Below 10 evaluations the score is forced to 0f; for example 9 reviews averaging 4.8
        // yield 0f, while 10 reviews yield 4.8.
        if (count >= 10) {
            score = NumberUtils.stringToFloat(evaluate_average_score);
        }
        return score;
    }

    /**
     * 获取营业最新的时间点
     * 例如：
     * 9:00-12:00
     * 14:00-16:00
     * 17:00-24:00
     * 当前时间：10:10
     * return 14:00
     */
    public String getBusinessHHmm() {
        long now = TimeUtils.now();
        String res = "";
        // Starts at Long.MAX_VALUE so the first usable time always replaces it; with no usable
        // time, res stays empty.
        long nearestBusinessTimeMills = Long.MAX_VALUE;//最近一个时间差值
        long timeMills;//营业时间-当前时间的差值

        // Pads an "HH:mm" value to "HH:mm:ss" for parsing, so "14:00" becomes "14:00:00". The
        // fields are rewritten in place, and a value six or more characters long is left unchanged
        // on later calls.
        if (!TextUtils.isEmpty(business_start_time) && business_start_time.length() < 6) {
            business_start_time += ":00";
        }
        if (!TextUtils.isEmpty(business_start_time2) && business_start_time2.length() < 6) {
            business_start_time2 += ":00";
        }
        if (!TextUtils.isEmpty(business_start_time3) && business_start_time3.length() < 6) {
            business_start_time3 += ":00";
        }

        // Null and empty slots are skipped in the loop, so a seller with one opening window is
        // handled the same way as one with three.
        String[] businessTimes = new String[]{business_start_time, business_start_time2, business_start_time3};

        for (String businessTime : businessTimes) {
            if (StringUtils.isEmpty(businessTime))
                continue;
            long stamp = TimeUtils.parseToMillis(businessTime);
            timeMills = stamp - now;
            // A start time already passed today is pushed to the next day by adding one day. With
            // now at 10:10, a 09:00 start gives 24h minus 10:10 plus 09:00, which is 22h50m, while
            // 14:00 gives 3h50m and wins.
            if (timeMills < 0) {
                timeMills = (24 * 60 * 60 * 1000) - now + stamp;
            }
            // Strict comparison keeps the first of two equally near times.
            if (timeMills < nearestBusinessTimeMills) {
                nearestBusinessTimeMills = timeMills;
                res = businessTime;
            }
        }
        try {
            // Cuts "HH:mm:ss" back to "HH:mm". When no time was found, substring on the empty
            // string throws and the result stays empty.
            res = res.substring(0, 5);
        } catch (Exception e) {
            res = "";
        }
        return res;
    }

    /**
     * 距下次营业不足一小时时返回营业时间提示
     */
    public String getBusinessTimeHour() {
        try {
            // Returns the opening time plus text_open_business_send only during the hour before
            // the next opening. In every other case, including any exception, it returns
            // text_no_business_time.
            long cur = TimeUtils.now();
            String businessTime = "";
            try {
                // Turns the "HH:mm" result back into "HH:mm:ss" so TimeUtils.parseToMillis can
                // read it.
                businessTime = getBusinessHHmm() + ":00";
            } catch (Exception e) {
            }

            if (StringUtils.isEmpty(businessTime)) {
                return ResourceUtils.getString(R.string.text_no_business_time);
            }
            long goodsTime = TimeUtils.parseToMillis(businessTime);
            // An opening time earlier than now belongs to the next day, so one day is added before
            // the comparison.
            if (cur > goodsTime) {
                goodsTime += 24 * 60 * 60 * 1000;
            }

            // Example: opening at 14:00 and now 13:20 falls in [13:00, 14:00) and gives "14:00"
            // plus the text. At 12:50, or at exactly 14:00, the fallback text is returned.
            if (cur >= goodsTime - 60 * 60 * 1000 && cur < goodsTime) {
                return businessTime.substring(0, 5) + " " + ResourceUtils.getString(R.string.text_open_business_send);
            }
        } catch (Exception e) {
            // The exception is only logged through Logger.d; control falls through to the fallback
            // text.
            Logger.d("getBusinessTimeHour", e);
        }
        return ResourceUtils.getString(R.string.text_no_business_time);
    }

    /**
     * 商家是否在配送费打折期间
     */
    public boolean isDeliverDis() {
        // Uses the same inclusive window as the fee methods but also requires a discount type
        // other than empty or "0". It does not compare deliver_fee0 with deliver_fee.
        long start = NumberUtils.stringToLong(seller_deliver_disc_dt1_u) * 1000;
        long end = NumberUtils.stringToLong(seller_deliver_disc_dt2_u) * 1000;
        long now = System.currentTimeMillis();
        return now >= start
                && now <= end
                && !StringUtils.isEmpty(seller_deliver_disc_type)
                && !"0".equals(seller_deliver_disc_type);

    }

    //预订提示
    public String getBookDesc() {
        // Returns "" only when booking is disabled and the seller is also off; a seller that is on
        // but has no booking still gets a description.
        if (!isBookEnable() && !isOn())
            return "";
        int min_days = NumberUtils.stringToInt(book_min_days);
        int max_days = NumberUtils.stringToInt(book_max_days);
        // Calling getBusinessHHmm here also pads the start-time fields as a side effect.
        String time = getBusinessHHmm();
        if (StringUtils.isEmpty(time))
            return ResourceUtils.getString(R.string.book_no_business_time);

        // Same-day booking (min 0) outside business time returns a closed message with the next
        // opening time. The seller_yesterday_time_not_null prefix is added when today's parsed
        // opening moment is already behind now.
        if (min_days == 0 && max_days >= 0 && !isState()) {
            long businessTimeStamp = TimeUtils.parseToMillis(time + ":00");
            String preText = TimeUtils.now() > businessTimeStamp ? ResourceUtils.getString(R.string.seller_yesterday_time_not_null) + " " : "";
            return String.format(ResourceUtils.getString(R.string.book_seller_closed) + "，%s%s" + ResourceUtils.getString(R.string.text_at_seller), preText, time);
        }

        String desc;
        // Example: min 2 and max 2 give the single-value form with 2; min 1 and max 3 give the 1~3
        // form; min 0 with the seller open, or a max of 0, falls to book_accept.
        if (min_days != 0 && (min_days == max_days)) {
            desc = String.format(ResourceUtils.getString(R.string.book_ahead) + " %d" + ResourceUtils.getString(R.string.title_min_book_time), max_days);
        } else if (min_days > 0 && max_days > 0) {
            desc = String.format(ResourceUtils.getString(R.string.book_ahead) + "%d~%d" + ResourceUtils.getString(R.string.title_min_book_time), min_days, max_days);
        } else {
            desc = ResourceUtils.getString(R.string.book_accept);
        }

        return desc;
    }

    /**
     * Same rules and order as getBookDesc. Only the closed, same-day case differs: it returns just
     * the optional prefix, the time and text_at_seller, without the book_seller_closed lead-in.
     */
    public String getBookDesc1() {

        if (!isBookEnable() && !isOn())
            return "";
        int min_days = NumberUtils.stringToInt(book_min_days);
        int max_days = NumberUtils.stringToInt(book_max_days);
        String time = getBusinessHHmm();
        if (StringUtils.isEmpty(time))
            return ResourceUtils.getString(R.string.book_no_business_time);

        if (min_days == 0 && max_days >= 0 && !isState()) {
            long businessTimeStamp = TimeUtils.parseToMillis(time + ":00");
            String preText = TimeUtils.now() > businessTimeStamp ? ResourceUtils.getString(R.string.seller_yesterday_time_not_null) + " " : "";
            return String.format("%s%s" + ResourceUtils.getString(R.string.text_at_seller), preText, time);
        }

        String desc;
        if (min_days != 0 && (min_days == max_days)) {
            desc = String.format(ResourceUtils.getString(R.string.book_ahead) + " %d" + ResourceUtils.getString(R.string.title_min_book_time), max_days);
        } else if (min_days > 0 && max_days > 0) {
            desc = String.format(ResourceUtils.getString(R.string.book_ahead) + "%d~%d" + ResourceUtils.getString(R.string.title_min_book_time), min_days, max_days);
        } else {
            desc = ResourceUtils.getString(R.string.book_accept);
        }

        return desc;
    }


    public String getSelleraddress() {
        return selleraddress;
    }

    public void setSelleraddress(String selleraddress) {
        this.selleraddress = selleraddress;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFee_start() {
        return fee_start;
    }

    public void setFee_start(String fee_start) {
        this.fee_start = fee_start;
    }

    public String getSellername() {
        // The stored name is combined with sellername_v through
        // StringTranslator.translateOrFallback, so the returned text can differ from what
        // setSellername stored.
        return StringTranslator.translateOrFallback(sellername, sellername_v);
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public String getSellertag() {
        return sellertag;
    }

    public void setSellertag(String sellertag) {
        this.sellertag = sellertag;
    }

    public String getDeliver_average_minute() {
        return deliver_average_minute;
    }

    public void setDeliver_average_minute(String deliver_average_minute) {
        this.deliver_average_minute = deliver_average_minute;
    }

    public String getDeliver_fee_start() {
        return deliver_fee_start;
    }

    public void setDeliver_fee_start(String deliver_fee_start) {
        this.deliver_fee_start = deliver_fee_start;
    }

    public String getDeliver_fee0() {
        return deliver_fee0;
    }

    public void setDeliver_fee0(String deliver_fee0) {
        this.deliver_fee0 = deliver_fee0;
    }

    public String getDeliver_distance_stop() {
        return deliver_distance_stop;
    }

    public void setDeliver_distance_stop(String deliver_distance_stop) {
        this.deliver_distance_stop = deliver_distance_stop;
    }

    public String getBusiness_start_time() {
        // May return a value already padded to seconds by getBusinessHHmm.
        return business_start_time;
    }

    public void setBusiness_start_time(String business_start_time) {
        this.business_start_time = business_start_time;
    }

    public String getBusiness_stop_time() {
        return business_stop_time;
    }

    public void setBusiness_stop_time(String business_stop_time) {
        this.business_stop_time = business_stop_time;
    }

    public String getBusiness_start_time2() {
        return business_start_time2;
    }

    public void setBusiness_start_time2(String business_start_time2) {
        this.business_start_time2 = business_start_time2;
    }

    public String getBusiness_stop_time2() {
        return business_stop_time2;
    }

    public void setBusiness_stop_time2(String business_stop_time2) {
        this.business_stop_time2 = business_stop_time2;
    }

    public String getBusiness_start_time3() {
        return business_start_time3;
    }

    public void setBusiness_start_time3(String business_start_time3) {
        this.business_start_time3 = business_start_time3;
    }

    public String getBusiness_stop_time3() {
        return business_stop_time3;
    }

    public void setBusiness_stop_time3(String business_stop_time3) {
        this.business_stop_time3 = business_stop_time3;
    }

    public String getIs_book_enable() {
        return is_book_enable;
    }

    public void setIs_book_enable(String is_book_enable) {
        this.is_book_enable = is_book_enable;
    }

    public String getBook_min_days() {
        return book_min_days;
    }

    public void setBook_min_days(String book_min_days) {
        this.book_min_days = book_min_days;
    }

    public String getBook_max_days() {
        return book_max_days;
    }

    public void setBook_max_days(String book_max_days) {
        this.book_max_days = book_max_days;
    }

    public String getSellerorders() {
        return sellerorders;
    }

    public void setSellerorders(String sellerorders) {
        this.sellerorders = sellerorders;
    }

    public String getSellerorders_monthly() {
        return sellerorders_monthly;
    }

    public void setSellerorders_monthly(String sellerorders_monthly) {
        this.sellerorders_monthly = sellerorders_monthly;
    }

    public String getMin_discount10() {
        return min_discount10;
    }

    public void setMin_discount10(String min_discount10) {
        this.min_discount10 = min_discount10;
    }

    public String getIs_seller_buzz() {
        return is_seller_buzz;
    }

    public void setIs_seller_buzz(String is_seller_buzz) {
        this.is_seller_buzz = is_seller_buzz;
    }

    public String getSeller_deliver_disc_type() {
        return seller_deliver_disc_type;
    }

    public void setSeller_deliver_disc_type(String seller_deliver_disc_type) {
        this.seller_deliver_disc_type = seller_deliver_disc_type;
    }

    public String getIs_new_tag() {
        return is_new_tag;
    }

    public void setIs_new_tag(String is_new_tag) {
        this.is_new_tag = is_new_tag;
    }

    public String getEvaluate_average_score() {
        return evaluate_average_score;
    }

    public void setEvaluate_average_score(String evaluate_average_score) {
        this.evaluate_average_score = evaluate_average_score;
    }

    public String getEvaluate_count() {
        return evaluate_count;
    }

    public void setEvaluate_count(String evaluate_count) {
        this.evaluate_count = evaluate_count;
    }

    public String getGift_enable_1() {
        return gift_enable_1;
    }

    public void setGift_enable_1(String gift_enable_1) {
        this.gift_enable_1 = gift_enable_1;
    }

    public String getGift_name_1() {
        // There is no setter for gift_name_1; the value is combined with gift_name_1_v through the
        // same translateOrFallback call used for the seller name.
        return StringTranslator.translateOrFallback(gift_name_1, gift_name_1_v);
    }

    public String getGift_start_1() {
        return gift_start_1;
    }

    public void setGift_start_1(String gift_start_1) {
        this.gift_start_1 = gift_start_1;
    }

    public String getGift_product_count() {
        return gift_product_count;
    }

    public void setGift_product_count(String gift_product_count) {
        this.gift_product_count = gift_product_count;
    }

    public String getSeller_bonus_dt0() {
        return seller_bonus_dt0;
    }

    public void setSeller_bonus_dt0(String seller_bonus_dt0) {
        this.seller_bonus_dt0 = seller_bonus_dt0;
    }

    public String getSeller_bonus_dt1() {
        return seller_bonus_dt1;
    }

    public void setSeller_bonus_dt1(String seller_bonus_dt1) {
        this.seller_bonus_dt1 = seller_bonus_dt1;
    }

    public String getSeller_bonus_days() {
        return seller_bonus_days;
    }

    public void setSeller_bonus_days(String seller_bonus_days) {
        this.seller_bonus_days = seller_bonus_days;
    }

    public String getSeller_bonus_enable() {
        return seller_bonus_enable;
    }

    public void setSeller_bonus_enable(String seller_bonus_enable) {
        this.seller_bonus_enable = seller_bonus_enable;
    }

    public String getSellerimage() {
        return sellerimage;
    }

    public void setSellerimage(String sellerimage) {
        this.sellerimage = sellerimage;
    }

    public String getDeliver_promotion_enable() {
        return deliver_promotion_enable;
    }

    public void setDeliver_promotion_enable(String deliver_promotion_enable) {
        this.deliver_promotion_enable = deliver_promotion_enable;
    }

    public String getDeliver_promotion_start() {
        return deliver_promotion_start;
    }

    public void setDeliver_promotion_start(String deliver_promotion_start) {
        this.deliver_promotion_start = deliver_promotion_start;
    }

    public String getDeliver_promotion_amount() {
        return deliver_promotion_amount;
    }

    public void setDeliver_promotion_amount(String deliver_promotion_amount) {
        this.deliver_promotion_amount = deliver_promotion_amount;
    }

    public String getDeliver_promotion_dt1() {
        return deliver_promotion_dt1;
    }

    public void setDeliver_promotion_dt1(String deliver_promotion_dt1) {
        this.deliver_promotion_dt1 = deliver_promotion_dt1;
    }

    public String getDeliver_promotion_dt2() {
        return deliver_promotion_dt2;
    }

    public void setDeliver_promotion_dt2(String deliver_promotion_dt2) {
        this.deliver_promotion_dt2 = deliver_promotion_dt2;
    }

    public String getDeliver_promotion_dt1_s() {
        return deliver_promotion_dt1_s;
    }

    public void setDeliver_promotion_dt1_s(String deliver_promotion_dt1_s) {
        this.deliver_promotion_dt1_s = deliver_promotion_dt1_s;
    }

    public String getDeliver_promotion_dt2_s() {
        return deliver_promotion_dt2_s;
    }

    public void setDeliver_promotion_dt2_s(String deliver_promotion_dt2_s) {
        this.deliver_promotion_dt2_s = deliver_promotion_dt2_s;
    }

    public String getDeliver_promotion_dt1_u() {
        return deliver_promotion_dt1_u;
    }

    public void setDeliver_promotion_dt1_u(String deliver_promotion_dt1_u) {
        this.deliver_promotion_dt1_u = deliver_promotion_dt1_u;
    }

    public String getDeliver_promotion_dt2_u() {
        return deliver_promotion_dt2_u;
    }

    public void setDeliver_promotion_dt2_u(String deliver_promotion_dt2_u) {
        this.deliver_promotion_dt2_u = deliver_promotion_dt2_u;
    }

    public String getDeliver_state() {
        return deliver_state;
    }

    public void setDeliver_state(String deliver_state) {
        this.deliver_state = deliver_state;
    }

    public int getDeliver_type() {
        return deliver_type;
    }

    public void setDeliver_type(int deliver_type) {
        this.deliver_type = deliver_type;
    }

    /**
     * An int, unlike the other fields, declared below its accessors and not read by any method in
     * this class.
     */
    private int deliver_type;

    public List<GoodsData> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<GoodsData> product_list) {
        this.product_list = product_list;
    }

    public List<FlavorInfo> getBuzz_product_list() {
        return buzz_product_list;
    }

    public void setBuzz_product_list(List<FlavorInfo> buzz_product_list) {
        this.buzz_product_list = buzz_product_list;
    }

    public String getPromotion_enable_1() {
        return promotion_enable_1;
    }

    public void setPromotion_enable_1(String promotion_enable_1) {
        this.promotion_enable_1 = promotion_enable_1;
    }

    public String getPromotion_start_1() {
        return promotion_start_1;
    }

    public void setPromotion_start_1(String promotion_start_1) {
        this.promotion_start_1 = promotion_start_1;
    }

    public String getPromotion_amount_1() {
        return promotion_amount_1;
    }

    public void setPromotion_amount_1(String promotion_amount_1) {
        this.promotion_amount_1 = promotion_amount_1;
    }

    public String getPromotion_enable_2() {
        return promotion_enable_2;
    }

    public void setPromotion_enable_2(String promotion_enable_2) {
        this.promotion_enable_2 = promotion_enable_2;
    }

    public String getPromotion_start_2() {
        return promotion_start_2;
    }

    public void setPromotion_start_2(String promotion_start_2) {
        this.promotion_start_2 = promotion_start_2;
    }

    public String getPromotion_amount_2() {
        return promotion_amount_2;
    }

    public void setPromotion_amount_2(String promotion_amount_2) {
        this.promotion_amount_2 = promotion_amount_2;
    }

    public String getPromotion_enable_3() {
        return promotion_enable_3;
    }

    public void setPromotion_enable_3(String promotion_enable_3) {
        this.promotion_enable_3 = promotion_enable_3;
    }

    public String getPromotion_start_3() {
        return promotion_start_3;
    }

    public void setPromotion_start_3(String promotion_start_3) {
        this.promotion_start_3 = promotion_start_3;
    }

    public String getPromotion_amount_3() {
        return promotion_amount_3;
    }

    public void setPromotion_amount_3(String promotion_amount_3) {
        this.promotion_amount_3 = promotion_amount_3;
    }

    public String getPromotion_newclient_enable() {
        return promotion_newclient_enable;
    }

    public void setPromotion_newclient_enable(String promotion_newclient_enable) {
        this.promotion_newclient_enable = promotion_newclient_enable;
    }

    public String getPromotion_newclient() {
        return promotion_newclient;
    }

    public void setPromotion_newclient(String promotion_newclient) {
        this.promotion_newclient = promotion_newclient;
    }

    public String getSeller_deliver_disc_amt() {
        return seller_deliver_disc_amt;
    }

    public void setSeller_deliver_disc_amt(String seller_deliver_disc_amt) {
        this.seller_deliver_disc_amt = seller_deliver_disc_amt;
    }

    public String getSeller_deliver_disc_dt1_u() {
        return seller_deliver_disc_dt1_u;
    }

    public void setSeller_deliver_disc_dt1_u(String seller_deliver_disc_dt1_u) {
        this.seller_deliver_disc_dt1_u = seller_deliver_disc_dt1_u;
    }

    public String getSeller_deliver_disc_dt2_u() {
        return seller_deliver_disc_dt2_u;
    }

    public void setSeller_deliver_disc_dt2_u(String seller_deliver_disc_dt2_u) {
        this.seller_deliver_disc_dt2_u = seller_deliver_disc_dt2_u;
    }

    public String getDeliver_fee() {
        return deliver_fee;
    }

    public void setDeliver_fee(String deliver_fee) {
        this.deliver_fee = deliver_fee;
    }

    public String getSeller_bonus_money() {//红包金额
        return seller_bonus_money;
    }

    public void setSeller_bonus_money(String seller_bonus_money) {
        this.seller_bonus_money = seller_bonus_money;
    }

    public String getBusiness_on() {
        // Raw flag; use isOn for the reading in which "0" means on.
        return business_on;
    }

    public void setBusiness_on(String business_on) {
        this.business_on = business_on;
    }

    public String getBusiness_state() {
        return business_state;
    }

    public void setBusiness_state(String business_state) {
        this.business_state = business_state;
    }

    /**
     * Second argument to translateOrFallback in getSellername; it has no accessor of its own.
     */
    private String sellername_v;
}
