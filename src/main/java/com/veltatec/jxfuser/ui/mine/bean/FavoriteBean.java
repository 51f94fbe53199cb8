/*
 * Models a favorites-list response: result and tips strings plus FavoriteData entries read from
 * the user_favorite_list key. Each entry keeps raw seller fields as strings and turns them into
 * display values: a next-opening label, delivery-fee text with an optional struck-through original
 * price, a tag text and badge resource, open and orderable flags, and a rating shown only when
 * there are enough reviews. Every derived value depends only on the entry's own fields, string
 * resources and the current clock.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.google.gson.annotations.SerializedName;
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

public class FavoriteBean implements Serializable {
    public String result;
    public String tips;

    @SerializedName("user_favorite_list")
    public List<FavoriteData> favoriteList;

    public class FavoriteData implements Serializable{
        public String favid, fee_start, deliver_fee,deliver_fee0, deliver_fee_start,deliver_total_order, deliver_total_minute;
        public String dt0, dt0_u, dt0_s;
        public String business_on, business_state, is_new_tag;

        /**
         * The setter writes only sellername, so the returned text also depends on whatever
         * sellername_v holds.
         */
        public String getSellername() {
            return StringTranslator.translateOrFallback(sellername, sellername_v);
        }

        public void setSellername(String sellername) {
            this.sellername = sellername;
        }

        private String sellername, sellername_v;
        public String sellerimage, sellerid, latitude, longitude;

        private String sellertag;
        public String deliver_average_minute, sellerorders, sellerorders_monthly;
        private String evaluate_average_score;
        public String evaluate_count;

        /**
         * Picks the nearest of up to three non-empty start times, each measured as a forward
         * distance from TimeUtils.now() and wrapped to the next day when already past. It then
         * returns that string's first five characters plus the upcoming label only when the start
         * is at most one hour ahead and not yet reached. Any other case, including no start times
         * or a parse or substring exception, falls through to the coming_soon label.
         */
        public String getBusinessTimeHour() {
            //下一开业时间小于1小时, 显示“10:13 即将开业”
            try {
                long currentTime = TimeUtils.now();
                long nextTime = Long.MAX_VALUE;
                String nextBusiTime = "";
                String[] times = {business_start_time, business_start_time2, business_start_time3};
                for (int i = 0; i < 3; i++) {
                    if (StringUtils.isEmpty(times[i])) continue;
                    long time = TimeUtils.parseToMillis(times[i]);
                    long newNextTime = time - currentTime;
                    //已过时,取地二天的时间
                    if (newNextTime < 0) newNextTime = 24 * 3600000 - currentTime + time;
                    if (newNextTime < nextTime) {
                        nextTime = newNextTime;
                        nextBusiTime = times[i];
                    }
                }
                if (!StringUtils.isEmpty(nextBusiTime)) {
                    // Recomputes the distance from the chosen string alone, adding one day if that
                    // time is already past.
                    nextTime = TimeUtils.parseToMillis(nextBusiTime);
                    if (currentTime > nextTime) nextTime = nextTime + 24 * 3600000;
                    if (currentTime < nextTime) {
                        // Example: a start 1,800,000 ms ahead passes, since now is at least start
                        // − 3,600,000; one 5,400,000 ms ahead lands in the first branch, which
                        // returns nothing, so the method ends with coming_soon.
                        if (currentTime < (nextTime - 3600000)) {
                        } else return (nextBusiTime.substring(0, 5) + " " + ResourceUtils.getString(R.string.upcoming));
                    }
                }
            } catch (Exception e) {
                Logger.d("getBusinessTimeHour", e);
            }

            return ResourceUtils.getString(R.string.coming_soon);
        }

        /**
         * Returns the free label when deliver_fee parses to 0 or less; otherwise the default text
         * shows deliver_fee0. The display changes only inside the discount window: type "1" gives
         * the free label, and type "2" shows deliver_fee followed by deliver_fee0 when the latter
         * is higher, with the color and strikethrough set after deliver_fee0 is appended.
         */
        public CharSequence getDeliverFeeCharSeq() {
            double sourceFee = NumberUtils.stringToDouble(deliver_fee0);
            double finalFee = NumberUtils.stringToDouble(deliver_fee);
            if (finalFee <= 0)
                return ResourceUtils.getString(R.string.free);
            CharSequence str = SpanText.from(ResourceUtils.getString(R.string.delivery_fee) + " ¥").text(NumberUtils.trimTrailingZeros(deliver_fee0)).build();
            //判断是否有优惠活动
            long dt1u = NumberUtils.stringToLong(seller_deliver_disc_dt1_u) * 1000;
            long dt2u = NumberUtils.stringToLong(seller_deliver_disc_dt2_u) * 1000;
            long ms = System.currentTimeMillis();
            if (ms >= dt1u && ms <= dt2u) {
                if ("1".equals(seller_deliver_disc_type)) return ResourceUtils.getString(R.string.free);
                if ("2".equals(seller_deliver_disc_type) && sourceFee > finalFee) {
                    str = SpanText.from(ResourceUtils.getString(R.string.delivery_fee) + " ¥").text(NumberUtils.trimTrailingZeros(deliver_fee)).text(" ").text("¥" + NumberUtils.trimTrailingZeros(deliver_fee0)).foregroundColor(0xff979797).strikethrough().build();
                }
            }

            return str;
        }

        /**
         * Uses the same fee inputs but with no time-window check. A fee of 0 or less gives the
         * free label in R.color.free, and a deliver_fee lower than deliver_fee0 shows both prices,
         * with colorPrimary and strikethrough set after the second. Otherwise only deliver_fee0 is
         * shown; for example deliver_fee "3" with deliver_fee0 "5" takes the struck-through path.
         */
        public CharSequence getDeliverFeeCharSeqFav() {
            double sourceFee = NumberUtils.stringToDouble(deliver_fee0);
            double finalFee = NumberUtils.stringToDouble(deliver_fee);
            if(finalFee<=0){
                SpanText.SpanBuilder spanBuilder = SpanText.from(ResourceUtils.getString(R.string.free));
                spanBuilder.foregroundColor(AppUtils.getColor(R.color.free));
                return spanBuilder.build();
            }
            if(sourceFee>finalFee) {
                SpanText.SpanBuilder spanBuilder = SpanText.from(ResourceUtils.getString(R.string.delivery_fee) + "¥");
                spanBuilder.text(NumberUtils.trimTrailingZeros(deliver_fee));
                spanBuilder.text(" ");
                spanBuilder.text("¥" + NumberUtils.trimTrailingZeros(deliver_fee0));
                spanBuilder.foregroundColor(AppUtils.getColor(R.color.colorPrimary));
                spanBuilder.strikethrough();
                return spanBuilder.build();
            }else {
                SpanText.SpanBuilder spanBuilder = SpanText.from(ResourceUtils.getString(R.string.delivery_fee) + "¥");
                spanBuilder.text(NumberUtils.trimTrailingZeros(deliver_fee0));
                return spanBuilder.build();
            }
        }

        /**
         * An is_seller_buzz of "1" wins over an is_new_tag of "1", which wins over sellertag;
         * getSellerTypeRes follows the same order.
         */
        public String getSellerTag(){
            if ("1".equals(is_seller_buzz)) return "蜂味";

            if("1".equals(is_new_tag)) return "新店";
            else {
                return sellertag ;
            }
        }

        /**
         * Returns -1 when neither flag is "1" and sellertag matches neither fixed value, so
         * callers must check the result before using it as a drawable id.
         */
        public int getSellerTypeRes(){
            if ("1".equals(is_seller_buzz)) return R.drawable.ic_fengyan;

            if("1".equals(is_new_tag)) return  R.drawable.ic_new_small;
            else {
                if("品牌".equals(sellertag)) return R.drawable.ic_home_brand_corner;
                if("优选".equals(sellertag)) return  R.drawable.ic_home_select_corner;
            }
            return -1;
        }
        public boolean isOn() {
//            商家状态
//0开业
//1歇业
            return "0".equals(business_on);
        }

        public boolean isState() {
//            营业状态
//0营业
//1打烊
            return "0".equals(business_state);
        }

        public boolean isBookEnable() {
            return "1".equals(is_book_enable);
        }

        /**
         * isBuy and isBusiness apply the same rule: business_on must be "0", and then either
         * business_state is "0" or is_book_enable is "1". For example, on "0" with state "1" and
         * booking "1" gives true, while on "1" gives false whatever the rest; null fields count as
         * not matching.
         */
        public boolean isBuy(){
            if(!isOn()) return false;
            return isState() || isBookEnable();
        }

        public boolean isBusiness(){
            if(!isOn()) return false;
            return isState() || isBookEnable();
        }


        private String is_book_enable;//店铺可预约
        public String business_start_time, business_start_time2, business_start_time3, business_stop_time, business_stop_time2, business_stop_time3;
        public String seller_deliver_disc_dt1_u, seller_deliver_disc_dt2_u, seller_deliver_disc_type, seller_deliver_disc_amt;
        private String book_min_days, book_max_days;
        private List<String> booktimelist;//预约发货时间
        private String is_seller_buzz;
        private int deliver_type;

        public int getDeliver_type() {
            return deliver_type;
        }

        public void setDeliver_type(int deliver_type) {
            this.deliver_type = deliver_type;
        }

        /**
         * Hides the average below ten reviews: evaluate_count "9" with score "4.8" gives 0, while
         * "12" gives 4.8.
         */
        public float getEvaluateScore() {
            return NumberUtils.stringToInt(evaluate_count) >= 10 ? NumberUtils.stringToFloat(evaluate_average_score) : 0;
        }

    }
}
