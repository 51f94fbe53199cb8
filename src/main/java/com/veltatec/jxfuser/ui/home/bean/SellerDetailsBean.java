/*
 * Holds a seller's detail response and derives display text and flags from its string fields. Most
 * flags count as set only when equal to "1", while business_on and business_state count as open
 * only when "0". The three business_start_time fields feed getBusinessHHmm, which picks the next
 * start time; getBookDesc, getBookDeliverTime and getBusinessTime build their text from it, and
 * getBusinessTimeHour repeats the same search itself. Delivery fee text combines deliver_fee,
 * deliver_fee0 and a discount window given in seconds, and the rating, tag and icon getters add
 * their own fallbacks.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.google.gson.annotations.SerializedName;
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

public class SellerDetailsBean implements Serializable {
    public String agentid;
    public String background_image;
    public String latitude;
    public String longitude;
    public String result;
    /**
     * Read only in getBookDesc, where it and book_max_days choose between same-day, single-day,
     * range and default booking text.
     */
    private String book_min_days;
    //是否支持预约
    private String is_book_enable;
    public String business_on;
    public String min_discount10;
    public String business_state;
    public String tips;
    public String distance;
    public String shared_url;
    private String book_max_days;
    public String business_start_time;
    public String business_stop_time;
    public String business_start_time2;
    public String business_stop_time2;
    public String business_start_time3;
    public String business_stop_time3;

    @SerializedName("seller_image_list")
    public List<SellerImage> sellerImageList;

    public class SellerImage implements Serializable {
        public String seller_image;
    }

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    private int areaid;

    public int getDeliver_type() {
        return deliver_type;
    }

    public void setDeliver_type(int deliver_type) {
        this.deliver_type = deliver_type;
    }

    private int deliver_type;

    public String seller_bonus_money; //商家红包金额
    public String seller_bonus_days;    //商家红包金额有效期
    public String seller_bonus_dt0;     //商家红包生效时间
    public String seller_bonus_dt1;     //商家红包失效时间
    /**
     * Only "1" enables it in isBonusEnable; null or any other value reads as false.
     */
    private String seller_bonus_enable; //是否允许使用商家红包

    public boolean isBonusEnable() {
        return "1".equals(seller_bonus_enable);
    }

    public String seller_image_cert_1;  //进货凭证图片地址
    public String seller_image_cert_2;  //进货凭证图片地址
    public String seller_image_cert_3;  //进货凭证图片地址
    public String is_required;

    private String is_new_tag;
    public String sellertag;

    private String is_seller_buzz;

    /**
     * Each _v field is passed with its base field to StringTranslator.translateOrFallback, and the
     * public getters return that call's result rather than the raw field.
     */
    private String sellername_v;
    private String sellername;

    private String sellerannouncement_v;
    private String sellerannouncement;

    private String sellerdescription_v;
    private String sellerdescription;

    public String sellerphone;
    public String sellerphone2;
    public String sellerphone3;
    public String sellerid;
    public String sellerimage;
    public String selleraddress;
    public String now;  //现在时刻
    public String sellerorders;
    public String sellerorders_monthly;
    public String sellcount;
    public String favid;    //该店铺的收藏id

    /**
     * Open only when business_on is exactly "0"; null or any other value, including "1", reads as
     * closed.
     */
    public boolean isOn() {
        return "0".equals(business_on);
    }

    /**
     * Same rule as isOn, applied to business_state.
     */
    public boolean isState() {
        return "0".equals(business_state);
    }

    //商家营业
    public boolean isBusiness() {
        return isOn() && isState();
    }

    public String getSellername() {
        return StringTranslator.translateOrFallback(sellername, sellername_v);
    }
    public void setSellername(String sellername) {
        this.sellername = sellername;
    }


    public String getSellerannouncement() {
        return StringTranslator.translateOrFallback(sellerannouncement, sellerannouncement_v);
    }

    public String getSellerdescription() {
        return StringTranslator.translateOrFallback(sellerdescription, sellerdescription_v);
    }

    public String seller_load_time;
    public String seller_deliver_disc_type;
    public String seller_deliver_disc_amt;	//商家配送费优惠，优惠后的配送费
    public String seller_deliver_disc_dt1_u;	//商家配送费优惠生效时间（秒）
    public String seller_deliver_disc_dt2_u;	//商家配送费优惠失效时间（秒）

    public String deliver_fee;
    public String deliver_fee0;
    public String deliver_fee_start;
    public String deliver_average_minute;

    public String deliver_promotion_enable;
    public String deliver_promotion_start;    //每满多少钱
    public String deliver_promotion_amount;       //减多少钱
    public String deliver_promotion_dt1;    //减免开始时间
    public String deliver_promotion_dt2;    //减免结束时间

    public String deliver_promotion_dt1_s;
    public String deliver_promotion_dt1_u;
    public String deliver_promotion_dt2_s;
    public String deliver_promotion_dt2_u;

    private String gift_enable_1;    //是否开启满赠
    public String gift_start_1;//满赠商品满额
    public String gift_product_count;//赠送商品数量
    private String gift_name_1;
    private String gift_name_1_v;
    public String getGift_name_1() {
        return StringTranslator.translateOrFallback(gift_name_1, gift_name_1_v);
    }

    public String promotion_newclient_enable;//新客首减
    public String promotion_newclient;

    public String promotion_enable_1;
    public String promotion_start_1;
    public String promotion_amount_1;
    public String promotion_enable_2;
    public String promotion_start_2;
    public String promotion_amount_2;
    public String promotion_enable_3;
    public String promotion_start_3;
    public String promotion_amount_3;
    public String fee_start;


    /**
     * The buzz flag wins over the new-store flag, and only when neither is "1" is sellertag
     * returned unchanged, possibly null.
     */
    public String getSellerTag() {
        if ("1".equals(is_seller_buzz)) {
            return "蜂味";
        } else if ("1".equals(is_new_tag)) {
            return "新店";
        } else {
            return sellertag;
        }
    }

    /**
     * Uses the same priority as getSellerTag, then maps the two sellertag labels that have icons;
     * -1 means no icon, so callers must check it before using it as a resource id.
     */
    public int getSellerTypeRes() {
        if ("1".equals(is_seller_buzz)) {
            return R.drawable.ic_seller_buzz;
        } else if ("1".equals(is_new_tag)) {
            return R.drawable.ic_seller_new;
        } else if ("品牌".equals(sellertag)) {
            return R.drawable.ic_seller_brand;
        } else if ("优选".equals(sellertag)) {
            return R.drawable.ic_seller_select;
        } else{
            return -1;
        }
    }

    public boolean isGift() {
        return "1".equals(gift_enable_1);
    }

    public boolean isBookEnable() {
        return "1".equals(is_book_enable);
    }

    /**
     * @return String 预约说明
     */
    public String getBookDesc() {
        // Returns empty only when booking is disabled and the store is also not open; either flag
        // alone lets the text be built.
        if (!isBookEnable() && !isOn()) {
            return "";
        }
        int min = NumberUtils.stringToInt(book_min_days);
        int max = NumberUtils.stringToInt(book_max_days);
        String deliverTime = getBusinessHHmm();
        // An empty next start time means no start time field was usable, so the text says the
        // store rests today.
        if (StringUtils.isEmpty(deliverTime)) {
            return ResourceUtils.getString(R.string.rest_today);
        }
        String desc = "";
        // Min 0 means same-day ordering. E.g. with starts 09:00 and 17:00 at 20:00,
        // getBusinessHHmm picks 09:00 (13 h ahead against 21 h), now is past 09:00 today, so the
        // text gets the tomorrow prefix.
        if (min == 0 && max >= 0) {
            long businessTime = TimeUtils.parseToMillis(deliverTime + ":00");
            long now = TimeUtils.now();
            if (now > businessTime) {
                desc = ResourceUtils.getString(R.string.tomorrow) + " ";
            }
            return String.format(ResourceUtils.getString(R.string.order_today) + "，%s%s" + ResourceUtils.getString(R.string.orders_serve), desc, deliverTime);
        } else if (min > 0 && min == max) {
            desc = ResourceUtils.getString(R.string.can_book_tomorrow) + " %d" + ResourceUtils.getString(R.string.day);
            return String.format(desc, max);
        } else if (min > 0 && max > 0) {
            desc = ResourceUtils.getString(R.string.can_book_tomorrow) + "%d~%d" + ResourceUtils.getString(R.string.day);
            return String.format(desc, min, max);
        }
        // Reached by every other combination, e.g. a negative min, min 0 with a negative max, or a
        // positive min with max 0.
        return ResourceUtils.getString(R.string.order_today_or_book);
    }

    /**
     * @return String 预约配送时间
     */
    public String getBookDeliverTime() {
        String day = "";
        long now = TimeUtils.now();
        String deliverTime;
        try {
            // When getBusinessHHmm returns empty the string is just ":00", length 3, so the length
            // check returns empty text; exceptions thrown while that method parses start times are
            // caught here too.
            deliverTime = getBusinessHHmm() + ":00";
            if (deliverTime.length() < 5) {
                return day;
            }
        } catch (Exception e) {
            return day;
        }
        // Same passed-today comparison as in getBookDesc; the appended seconds give a full
        // HH:mm:ss to parse, and substring(0, 5) restores HH:mm for display.
        if (now > TimeUtils.parseToMillis(deliverTime)) {
            day = ResourceUtils.getString(R.string.tomorrow);
        }
        return String.format("(" + ResourceUtils.getString(R.string.reservation) + "，" + ResourceUtils.getString(R.string.estimated)
                + "%s %s " + ResourceUtils.getString(R.string.delivery) + ")", day, deliverTime.substring(0, 5));
    }

    /**
     * @return String 营业时间
     */
    public String getBusinessTime() {
        long now = TimeUtils.now();
        String today = ResourceUtils.getString(R.string.today);
        String deliverTime;
        try {
            deliverTime = getBusinessHHmm() + ":00";
            if (deliverTime.length() < 5) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        // Unlike getBookDeliverTime, a start not yet passed is labelled today rather than left
        // without a day.
        String day = now > TimeUtils.parseToMillis(deliverTime) ? ResourceUtils.getString(R.string.tomorrow) : today;
        return String.format("(%s %s " + ResourceUtils.getString(R.string.open) + ")", day, deliverTime.substring(0, 5));
    }

    /**
     * @return String 营业时间（开业前一小时内显示开始时间）
     */
    public String getBusinessTimeHour() {
        // Repeats the start time search of getBusinessHHmm but keeps the full string, then shows
        // an opening time only within the hour before it. E.g. with start 09:00, at 08:30 it
        // returns 09:00 with the open label, and at 07:00 or 10:00 the resting label.
        try {
            long now = TimeUtils.now();
            String[] times = new String[]{business_start_time, business_start_time2, business_start_time3};
            String startTime = "";
            long minDiff = Long.MAX_VALUE;
            for (int i = 0; i < 3; i++) {
                if (!StringUtils.isEmpty(times[i])) {
                    long businessTime = TimeUtils.parseToMillis(times[i]);
                    long diff = businessTime - now;
                    if (diff < 0) {
                        diff = businessTime + 24 * 60 * 60 * 1000 - now;
                    }
                    if (diff < minDiff) {
                        startTime = times[i];
                        minDiff = diff;
                    }
                }
            }
            if (StringUtils.isEmpty(startTime)) {
                return ResourceUtils.getString(R.string.resting);
            } else {
                long businessStartTime = TimeUtils.parseToMillis(startTime);
                // A start already passed today moves to tomorrow, so an opening just after
                // midnight still works: start 00:30 at 23:45 lands 45 minutes ahead, inside the
                // window.
                if (now > businessStartTime) {
                    businessStartTime += 24 * 60 * 60 * 1000;
                }
                if (now >= businessStartTime - 1 * 60 * 60 * 1000 && now < businessStartTime) {
                    return startTime.substring(0, 5) + " " + ResourceUtils.getString(R.string.open);
                } else {
                    return ResourceUtils.getString(R.string.resting);
                }
            }
        } catch (Exception e) {
            // Parse or substring failures are logged and fall through to the resting label below.
            Logger.d("getBusinessTimeHour", e);
        }
        return ResourceUtils.getString(R.string.resting);
    }

    /**
     * 商家下一个营业开始时间（HH:mm）
     */
    public String getBusinessHHmm() {
        // Distance to each start is measured forward from now, with times already passed today
        // counted as tomorrow, and the nearest wins; ties keep the earlier slot since the
        // comparison is strict. E.g. at 12:00 with 09:00 and 17:00, 17:00 is 5 h ahead and 09:00
        // 21 h, so 17:00 is returned.
        long now = TimeUtils.now();
        String[] times = new String[]{business_start_time, business_start_time2, business_start_time3};
        String startTime = "";
        long minDiff = Long.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            // Empty slots are skipped; if all three are empty startTime stays "" and the substring
            // below throws, returning empty.
            if (!StringUtils.isEmpty(times[i])) {
                long businessTime = TimeUtils.parseToMillis(times[i]);
                long diff = businessTime - now;
                if (diff < 0) {
                    // 已过的时间按第二天计算
                    diff = businessTime + 24 * 60 * 60 * 1000 - now;
                }
                if (diff < minDiff) {
                    startTime = times[i];
                    minDiff = diff;
                }
            }
        }
        try {
            // Keeps the first five characters; a value shorter than five characters also yields
            // empty.
            return startTime.substring(0, 5);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 营业中，且不忙或支持预约
     */
    public boolean isBuy() {
        // The open flag is required; then either state "0" or booking support is enough, so a
        // store whose state is not "0" can still take orders when booking is enabled.
        if (!isOn()) {
            return false;
        }
        return isState() || isBookEnable();
    }

    public CharSequence getDeliverFeeCharSeq() {
        double deliverFee0 = NumberUtils.stringToDouble(deliver_fee0);
        double deliverFee = NumberUtils.stringToDouble(deliver_fee);
        // A non-positive deliver_fee returns the free-delivery text before any discount window is
        // checked; otherwise the default text shows deliver_fee0 with trailing zeros trimmed.
        if (deliverFee <= 0) {
            return ResourceUtils.getString(R.string.free_delivery);
        }
        SpanText.SpanBuilder spanBuilder = SpanText.from(ResourceUtils.getString(R.string.delivery) + " ¥");
        spanBuilder.text(NumberUtils.trimTrailingZeros(deliver_fee0));
        CharSequence result = spanBuilder.build();

        // The window bounds are stored in seconds and multiplied by 1000 to compare with
        // System.currentTimeMillis; both ends are inclusive.
        long start = NumberUtils.stringToLong(seller_deliver_disc_dt1_u) * 1000L;
        long end = NumberUtils.stringToLong(seller_deliver_disc_dt2_u) * 1000L;
        long now = System.currentTimeMillis();

        // 商家配送费优惠期内
        if (now >= start && now <= end) {
            // Type "1" replaces the text with free delivery; type "2" shows deliver_fee, then
            // deliver_fee0 followed by the grey and strikethrough calls, but only when
            // deliver_fee0 is larger, e.g. 3 and 5 gives delivery ¥3 ¥5. Any other type keeps the
            // default text.
            if ("1".equals(seller_deliver_disc_type)) {
                result = ResourceUtils.getString(R.string.free_delivery);
            } else if ("2".equals(seller_deliver_disc_type)) {
                if (deliverFee0 > deliverFee) {
                    spanBuilder = SpanText.from(ResourceUtils.getString(R.string.delivery) + " ¥");
                    spanBuilder.text(NumberUtils.trimTrailingZeros(deliver_fee));
                    spanBuilder.text(" ");
                    spanBuilder.text("¥" + NumberUtils.trimTrailingZeros(deliver_fee0));
                    spanBuilder.foregroundColor(0xFF979797);
                    spanBuilder.strikethrough();
                    result = spanBuilder.build();
                }
            }
        }
        return result;
    }

    /**
     * Checks the product count, not gift_enable_1, so its answer can differ from isGift.
     */
    public boolean isBuyGive() {
        return NumberUtils.stringToInt(gift_product_count) > 0;
    }

    public String evaluate_count;
    public String evaluate_percent;
    public String evaluate_score_total;
    private String evaluate_average_score;

    public float getEvaluateScore() {
        // The average is returned only once there are at least 10 evaluations; with 9 or fewer the
        // score is 0.
        if (NumberUtils.stringToInt(evaluate_count) >= 10) {
            return NumberUtils.stringToFloat(evaluate_average_score);
        }
        return 0;
    }


}
