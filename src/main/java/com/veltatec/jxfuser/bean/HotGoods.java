/*
 * Holds one block of data for a group of sellers: a background color, an image reference, a remark
 * that is resolved when read, and a list of SellerInfo entries, on top of whatever CommonHttpBean
 * carries. Apart from getRemark, every accessor only reads or writes a single field. Callers fill
 * an instance through the setters, or through any tool that populates fields, and then read it
 * back. Two static nested classes describe a seller record, with many delivery, promotion and
 * business-hour values, and inside it a product record with price, sale-count and tag values.
 * Nothing in these classes validates, converts or copies what is stored.
 */
package com.veltatec.jxfuser.bean;

import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument constructor leaves every field declared
 * here null until it is set.
 */
public class HotGoods extends CommonHttpBean {

    /**
     * Kept as text exactly as supplied. No color parsing happens here, so a caller that turns it
     * into a color value must handle null and malformed strings itself.
     */
    private String backgroundcolor;
    /**
     * Image reference stored verbatim as a String, with no check on its form.
     */
    private String image;
    /**
     * Read only through getRemark, where it is passed as the first argument to
     * StringTranslator.translateOrFallback.
     */
    private String remark;
    /**
     * No method in this class assigns this field. getRemark reads it as the second argument to
     * StringTranslator.translateOrFallback.
     */
    private String remark_v;
    /**
     * The list reference is stored and returned as is, with no defensive copy. Changes made
     * through the list a caller passed in, or got back, are seen by every other holder of the same
     * list.
     */
    private List<SellerInfo> info3_hotseller_seller_list4;

    /**
     * Returns null if the color was never set.
     */
    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    /**
     * Returns null if setImage was never called.
     */
    public String getImage() {
        return image;
    }

    /**
     * Returns the same List object that was stored, not a copy. It is null if never set, so
     * callers that iterate it should check for null first.
     */
    public List<SellerInfo> getInfo3_hotseller_seller_list4() {
        return info3_hotseller_seller_list4;
    }

    /**
     * Unlike the other getters, this does not return a field directly. It hands remark and
     * remark_v to StringTranslator.translateOrFallback and returns that call's result, so the
     * value can differ from what was passed to setRemark.
     */
    public String getRemark() {
        return StringTranslator.translateOrFallback(remark, remark_v);
    }

    /**
     * Stores the text without validation, replacing any earlier value.
     */
    public void setBackgroundcolor(String backgroundcolor) {
        this.backgroundcolor = backgroundcolor;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Stores the caller's list reference itself. A later mutation of that list through the
     * caller's reference changes what getInfo3_hotseller_seller_list4 returns.
     */
    public void setInfo3_hotseller_seller_list4(List<SellerInfo> info3_hotseller_seller_list4) {
        this.info3_hotseller_seller_list4 = info3_hotseller_seller_list4;
    }

    /**
     * Changes only remark. remark_v keeps its value, so the next getRemark still passes the old
     * remark_v to translateOrFallback.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Static, so an instance needs no enclosing HotGoods and holds no reference to one; create it
     * with new HotGoods.Info3HotsellerSellerList4Bean(). It implements Serializable without
     * declaring serialVersionUID, so the JVM derives the version from the class shape. Adding,
     * removing or retyping a field or a non-private method therefore makes previously serialized
     * instances fail to deserialize. Without equals or hashCode overrides, two instances with
     * identical values are distinct entries in a HashSet or HashMap.
     */
    public static class Info3HotsellerSellerList4Bean implements Serializable {

        /**
         * Most fields are declared String even where a caller may need a number. Any numeric use
         * requires parsing by the caller, which throws NumberFormatException on non-numeric text
         * and also fails when the field is null.
         */
        private String deliver_distance_stop;
        private String fee_start;
        private String is_new_tag;
        private String longitude;
        private String seller_bonus_enable;
        private String seller_bonus_money;
        private String seller_load_time;
        private String sellerimage;
        private String sellername;
        private String sellerorders_monthly;
        /**
         * Serializing this object also serializes the List stored here. The list implementation
         * and its GoodsData elements must therefore be serializable, or writeObject throws
         * NotSerializableException.
         */
        private List<GoodsData> product_list;

        /**
         * The remaining fields are grouped loosely by name prefix (agent, book, business, deliver,
         * evaluate, gift, promotion, seller). No method here cross-checks one field against
         * another.
         */
        private String agent_business_start_time;
        private String agent_business_stop_time;
        private String agentid;
        private String book_max_days;
        private String book_min_days;
        /**
         * business_on and the business_start_time and business_stop_time fields, including their 2
         * and 3 variants, are independent Strings. Nothing here orders them or checks that each
         * start has a matching stop.
         */
        private String business_on;
        private String business_start_time;
        private String business_start_time2;
        private String business_start_time3;
        /**
         * One of the boxed Integer fields, along with deliver_average_minute, distance and the six
         * *_u fields. Each may be null, and assigning its getter's result to an int unboxes it and
         * throws NullPointerException when it is null.
         */
        private Integer business_state;
        private String business_stop_time;
        private String business_stop_time2;
        private String business_stop_time3;
        private Integer deliver_average_minute;
        private String deliver_fee;
        private String deliver_fee0;
        private String deliver_fee_start;
        private String deliver_promotion_amount;
        /**
         * deliver_promotion_dt1 comes with a String _s partner and an Integer _u partner, and dt2
         * repeats the pattern. The same three-way grouping appears for seller_bonus_dt0/dt1 and
         * seller_deliver_disc_dt1/dt2. Each member of a group is set independently, so nothing
         * keeps the three in step.
         */
        private String deliver_promotion_dt1;
        private String deliver_promotion_dt1_s;
        private Integer deliver_promotion_dt1_u;
        private String deliver_promotion_dt2;
        private String deliver_promotion_dt2_s;
        private Integer deliver_promotion_dt2_u;
        private String deliver_promotion_enable;
        private String deliver_promotion_start;
        private String evaluate_average_score;
        private String evaluate_count;
        private String gift_enable_1;
        private String gift_name_1;
        private String gift_product_count;
        private String gift_start_1;
        private String is_book_enable;
        private String is_seller_buzz;
        /**
         * Held as a String, like longitude. Converting it with Double.parseDouble throws
         * NullPointerException when unset and NumberFormatException on non-numeric text.
         */
        private String latitude;
        private String min_discount10;
        private String promotion_amount_1;
        private String promotion_amount_2;
        private String promotion_amount_3;
        private String promotion_enable_1;
        private String promotion_enable_2;
        private String promotion_enable_3;
        private String promotion_newclient;
        private String promotion_newclient_enable;
        private String promotion_start_1;
        private String promotion_start_2;
        private String promotion_start_3;
        private String seller_bonus_days;
        private String seller_bonus_dt0;
        private String seller_bonus_dt0_s;
        private Integer seller_bonus_dt0_u;
        private String seller_bonus_dt1;
        private String seller_bonus_dt1_s;
        private Integer seller_bonus_dt1_u;
        private String seller_deliver_disc_amt;
        private String seller_deliver_disc_dt1;
        private String seller_deliver_disc_dt1_s;
        private Integer seller_deliver_disc_dt1_u;
        private String seller_deliver_disc_dt2;
        private String seller_deliver_disc_dt2_s;
        private Integer seller_deliver_disc_dt2_u;
        private String seller_deliver_disc_timeok;
        private String seller_deliver_disc_type;
        private String seller_deliver_distance;
        /**
         * Each of these seller_deliver_* fields has a matching *_ctl field. The two are stored and
         * read separately, and setting one never changes the other.
         */
        private String seller_deliver_distance_ctl;
        private String seller_deliver_distance_extra;
        private String seller_deliver_distance_extra_ctl;
        private String seller_deliver_distance_start;
        private String seller_deliver_distance_start_ctl;
        private String seller_deliver_fee_enable;
        private String seller_deliver_fee_enable_ctl;
        private String seller_deliver_fee_start;
        private String seller_deliver_fee_start_ctl;
        private String seller_deliver_points;
        private String seller_deliver_points_ctl;
        private String seller_deliver_type;
        private String seller_deliver_type_ctl;
        /**
         * ProductListBean also has a sellerid. The two values are stored independently, and
         * nothing here checks that they match.
         */
        private String sellerid;
        private String sellerorders;
        private String sellertag;
        /**
         * Integer, not String like most fields here, so it can be null; the unboxing rule noted at
         * business_state applies.
         */
        private Integer distance;


        /**
         * Accessors follow JavaBeans naming: get or set, then the field name with its first letter
         * capitalized and its underscores kept. A tool that maps properties by accessor name
         * therefore sees names like agent_business_start_time, and renaming an accessor changes
         * that mapping.
         */
        public String getAgent_business_start_time() {
            return agent_business_start_time;
        }

        public String getAgent_business_stop_time() {
            return agent_business_stop_time;
        }

        public String getAgentid() {
            return agentid;
        }

        public String getBook_max_days() {
            return book_max_days;
        }

        public String getBook_min_days() {
            return book_min_days;
        }

        public String getBusiness_on() {
            return business_on;
        }

        public String getBusiness_start_time() {
            return business_start_time;
        }

        public String getBusiness_start_time2() {
            return business_start_time2;
        }

        public String getBusiness_start_time3() {
            return business_start_time3;
        }

        /**
         * Returns the boxed Integer as stored, possibly null. Comparing two such values with ==
         * tests identity, which matches equal values only inside the small Integer cache range, so
         * use equals or intValue instead.
         */
        public Integer getBusiness_state() {
            return business_state;
        }

        public String getBusiness_stop_time() {
            return business_stop_time;
        }

        public String getBusiness_stop_time2() {
            return business_stop_time2;
        }

        public String getBusiness_stop_time3() {
            return business_stop_time3;
        }

        /**
         * May return null, and unboxing to int without a null check throws NullPointerException.
         */
        public Integer getDeliver_average_minute() {
            return deliver_average_minute;
        }

        /**
         * Returns a String, while getDistance returns an Integer, so comparing the two needs a
         * parse on one side.
         */
        public String getDeliver_distance_stop() {
            return deliver_distance_stop;
        }

        public String getDeliver_fee() {
            return deliver_fee;
        }

        public String getDeliver_fee0() {
            return deliver_fee0;
        }

        public String getDeliver_fee_start() {
            return deliver_fee_start;
        }

        public String getDeliver_promotion_amount() {
            return deliver_promotion_amount;
        }

        public String getDeliver_promotion_dt1() {
            return deliver_promotion_dt1;
        }

        public String getDeliver_promotion_dt1_s() {
            return deliver_promotion_dt1_s;
        }

        /**
         * Returns null until setDeliver_promotion_dt1_u is called, since the field has no default
         * value.
         */
        public Integer getDeliver_promotion_dt1_u() {
            return deliver_promotion_dt1_u;
        }

        public String getDeliver_promotion_dt2() {
            return deliver_promotion_dt2;
        }

        public String getDeliver_promotion_dt2_s() {
            return deliver_promotion_dt2_s;
        }

        public Integer getDeliver_promotion_dt2_u() {
            return deliver_promotion_dt2_u;
        }

        public String getDeliver_promotion_enable() {
            return deliver_promotion_enable;
        }

        public String getDeliver_promotion_start() {
            return deliver_promotion_start;
        }
        /**
         * Declared Integer, while seller_deliver_distance and deliver_distance_stop are Strings.
         * Comparisons across these fields need a parse on one side and a null check on both.
         */
        public Integer getDistance() {
            return distance;
        }

        public String getEvaluate_average_score() {
            return evaluate_average_score;
        }

        public String getEvaluate_count() {
            return evaluate_count;
        }

        public String getFee_start() {
            return fee_start;
        }

        public String getGift_enable_1() {
            return gift_enable_1;
        }

        public String getGift_name_1() {
            return gift_name_1;
        }

        public String getGift_product_count() {
            return gift_product_count;
        }

        public String getGift_start_1() {
            return gift_start_1;
        }

        public String getIs_book_enable() {
            return is_book_enable;
        }

        public String getIs_new_tag() {
            return is_new_tag;
        }

        public String getIs_seller_buzz() {
            return is_seller_buzz;
        }

        /**
         * Returns the text as stored. No range check keeps it within valid latitude values.
         */
        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMin_discount10() {
            return min_discount10;
        }

        /**
         * Returns the stored list itself. Adding or removing elements through the returned
         * reference changes this bean's contents.
         */
        public List<GoodsData> getProduct_list() {
            return product_list;
        }

        public String getPromotion_amount_1() {
            return promotion_amount_1;
        }

        public String getPromotion_amount_2() {
            return promotion_amount_2;
        }

        public String getPromotion_amount_3() {
            return promotion_amount_3;
        }

        public String getPromotion_enable_1() {
            return promotion_enable_1;
        }

        public String getPromotion_enable_2() {
            return promotion_enable_2;
        }

        public String getPromotion_enable_3() {
            return promotion_enable_3;
        }

        public String getPromotion_newclient() {
            return promotion_newclient;
        }

        public String getPromotion_newclient_enable() {
            return promotion_newclient_enable;
        }

        public String getPromotion_start_1() {
            return promotion_start_1;
        }

        public String getPromotion_start_2() {
            return promotion_start_2;
        }

        public String getPromotion_start_3() {
            return promotion_start_3;
        }

        public String getSeller_bonus_days() {
            return seller_bonus_days;
        }

        public String getSeller_bonus_dt0() {
            return seller_bonus_dt0;
        }

        public String getSeller_bonus_dt0_s() {
            return seller_bonus_dt0_s;
        }

        /**
         * The Integer member of the seller_bonus_dt0 group; null until set.
         */
        public Integer getSeller_bonus_dt0_u() {
            return seller_bonus_dt0_u;
        }

        public String getSeller_bonus_dt1() {
            return seller_bonus_dt1;
        }

        public String getSeller_bonus_dt1_s() {
            return seller_bonus_dt1_s;
        }

        public Integer getSeller_bonus_dt1_u() {
            return seller_bonus_dt1_u;
        }

        public String getSeller_bonus_enable() {
            return seller_bonus_enable;
        }

        public String getSeller_bonus_money() {
            return seller_bonus_money;
        }

        public String getSeller_deliver_disc_amt() {
            return seller_deliver_disc_amt;
        }

        public String getSeller_deliver_disc_dt1() {
            return seller_deliver_disc_dt1;
        }

        public String getSeller_deliver_disc_dt1_s() {
            return seller_deliver_disc_dt1_s;
        }

        /**
         * The Integer partner of seller_deliver_disc_dt1, which may be null.
         */
        public Integer getSeller_deliver_disc_dt1_u() {
            return seller_deliver_disc_dt1_u;
        }

        public String getSeller_deliver_disc_dt2() {
            return seller_deliver_disc_dt2;
        }

        public String getSeller_deliver_disc_dt2_s() {
            return seller_deliver_disc_dt2_s;
        }

        public Integer getSeller_deliver_disc_dt2_u() {
            return seller_deliver_disc_dt2_u;
        }

        public String getSeller_deliver_disc_timeok() {
            return seller_deliver_disc_timeok;
        }

        public String getSeller_deliver_disc_type() {
            return seller_deliver_disc_type;
        }

        public String getSeller_deliver_distance() {
            return seller_deliver_distance;
        }

        public String getSeller_deliver_distance_ctl() {
            return seller_deliver_distance_ctl;
        }

        public String getSeller_deliver_distance_extra() {
            return seller_deliver_distance_extra;
        }

        public String getSeller_deliver_distance_extra_ctl() {
            return seller_deliver_distance_extra_ctl;
        }

        public String getSeller_deliver_distance_start() {
            return seller_deliver_distance_start;
        }

        public String getSeller_deliver_distance_start_ctl() {
            return seller_deliver_distance_start_ctl;
        }

        public String getSeller_deliver_fee_enable() {
            return seller_deliver_fee_enable;
        }

        public String getSeller_deliver_fee_enable_ctl() {
            return seller_deliver_fee_enable_ctl;
        }

        public String getSeller_deliver_fee_start() {
            return seller_deliver_fee_start;
        }

        public String getSeller_deliver_fee_start_ctl() {
            return seller_deliver_fee_start_ctl;
        }

        public String getSeller_deliver_points() {
            return seller_deliver_points;
        }

        public String getSeller_deliver_points_ctl() {
            return seller_deliver_points_ctl;
        }

        public String getSeller_deliver_type() {
            return seller_deliver_type;
        }

        public String getSeller_deliver_type_ctl() {
            return seller_deliver_type_ctl;
        }

        public String getSeller_load_time() {
            return seller_load_time;
        }

        public String getSellerid() {
            return sellerid;
        }

        public String getSellerimage() {
            return sellerimage;
        }

        public String getSellername() {
            return sellername;
        }

        public String getSellerorders() {
            return sellerorders;
        }

        public String getSellerorders_monthly() {
            return sellerorders_monthly;
        }

        public String getSellertag() {
            return sellertag;
        }

        /**
         * Setters here assign the argument directly. They accept null, empty or any text without
         * checks, and a later call simply overwrites the previous value.
         */
        public void setAgent_business_start_time(String agent_business_start_time) {
            this.agent_business_start_time = agent_business_start_time;
        }

        public void setAgent_business_stop_time(String agent_business_stop_time) {
            this.agent_business_stop_time = agent_business_stop_time;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public void setBook_max_days(String book_max_days) {
            this.book_max_days = book_max_days;
        }

        public void setBook_min_days(String book_min_days) {
            this.book_min_days = book_min_days;
        }

        public void setBusiness_on(String business_on) {
            this.business_on = business_on;
        }

        public void setBusiness_start_time(String business_start_time) {
            this.business_start_time = business_start_time;
        }

        public void setBusiness_start_time2(String business_start_time2) {
            this.business_start_time2 = business_start_time2;
        }

        public void setBusiness_start_time3(String business_start_time3) {
            this.business_start_time3 = business_start_time3;
        }

        /**
         * Accepts null, which returns the field to its initial state; the unboxing note on the
         * field applies to the getter afterwards.
         */
        public void setBusiness_state(Integer business_state) {
            this.business_state = business_state;
        }

        public void setBusiness_stop_time(String business_stop_time) {
            this.business_stop_time = business_stop_time;
        }

        public void setBusiness_stop_time2(String business_stop_time2) {
            this.business_stop_time2 = business_stop_time2;
        }

        public void setBusiness_stop_time3(String business_stop_time3) {
            this.business_stop_time3 = business_stop_time3;
        }

        /**
         * Taking an Integer rather than an int lets callers store null, while an int argument is
         * autoboxed.
         */
        public void setDeliver_average_minute(Integer deliver_average_minute) {
            this.deliver_average_minute = deliver_average_minute;
        }

        public void setDeliver_distance_stop(String deliver_distance_stop) {
            this.deliver_distance_stop = deliver_distance_stop;
        }

        public void setDeliver_fee(String deliver_fee) {
            this.deliver_fee = deliver_fee;
        }

        public void setDeliver_fee0(String deliver_fee0) {
            this.deliver_fee0 = deliver_fee0;
        }

        public void setDeliver_fee_start(String deliver_fee_start) {
            this.deliver_fee_start = deliver_fee_start;
        }

        public void setDeliver_promotion_amount(String deliver_promotion_amount) {
            this.deliver_promotion_amount = deliver_promotion_amount;
        }

        public void setDeliver_promotion_dt1(String deliver_promotion_dt1) {
            this.deliver_promotion_dt1 = deliver_promotion_dt1;
        }

        public void setDeliver_promotion_dt1_s(String deliver_promotion_dt1_s) {
            this.deliver_promotion_dt1_s = deliver_promotion_dt1_s;
        }

        /**
         * Stores only the Integer partner; deliver_promotion_dt1 and deliver_promotion_dt1_s stay
         * unchanged.
         */
        public void setDeliver_promotion_dt1_u(Integer deliver_promotion_dt1_u) {
            this.deliver_promotion_dt1_u = deliver_promotion_dt1_u;
        }

        public void setDeliver_promotion_dt2(String deliver_promotion_dt2) {
            this.deliver_promotion_dt2 = deliver_promotion_dt2;
        }

        public void setDeliver_promotion_dt2_s(String deliver_promotion_dt2_s) {
            this.deliver_promotion_dt2_s = deliver_promotion_dt2_s;
        }

        public void setDeliver_promotion_dt2_u(Integer deliver_promotion_dt2_u) {
            this.deliver_promotion_dt2_u = deliver_promotion_dt2_u;
        }

        public void setDeliver_promotion_enable(String deliver_promotion_enable) {
            this.deliver_promotion_enable = deliver_promotion_enable;
        }

        public void setDeliver_promotion_start(String deliver_promotion_start) {
            this.deliver_promotion_start = deliver_promotion_start;
        }
        /**
         * Null is accepted and stored, and getDistance then returns null.
         */
        public void setDistance(Integer distance) {
            this.distance = distance;
        }

        public void setEvaluate_average_score(String evaluate_average_score) {
            this.evaluate_average_score = evaluate_average_score;
        }

        public void setEvaluate_count(String evaluate_count) {
            this.evaluate_count = evaluate_count;
        }

        public void setFee_start(String fee_start) {
            this.fee_start = fee_start;
        }

        public void setGift_enable_1(String gift_enable_1) {
            this.gift_enable_1 = gift_enable_1;
        }

        public void setGift_name_1(String gift_name_1) {
            this.gift_name_1 = gift_name_1;
        }

        public void setGift_product_count(String gift_product_count) {
            this.gift_product_count = gift_product_count;
        }

        public void setGift_start_1(String gift_start_1) {
            this.gift_start_1 = gift_start_1;
        }

        public void setIs_book_enable(String is_book_enable) {
            this.is_book_enable = is_book_enable;
        }

        public void setIs_new_tag(String is_new_tag) {
            this.is_new_tag = is_new_tag;
        }

        public void setIs_seller_buzz(String is_seller_buzz) {
            this.is_seller_buzz = is_seller_buzz;
        }

        /**
         * Stored as passed, with no parsing, so a malformed value surfaces only when a caller
         * converts it.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMin_discount10(String min_discount10) {
            this.min_discount10 = min_discount10;
        }

        /**
         * Stores the list reference without copying, so the caller and this bean share one list
         * from here on.
         */
        public void setProduct_list(List<GoodsData> product_list) {
            this.product_list = product_list;
        }

        public void setPromotion_amount_1(String promotion_amount_1) {
            this.promotion_amount_1 = promotion_amount_1;
        }

        public void setPromotion_amount_2(String promotion_amount_2) {
            this.promotion_amount_2 = promotion_amount_2;
        }

        public void setPromotion_amount_3(String promotion_amount_3) {
            this.promotion_amount_3 = promotion_amount_3;
        }

        public void setPromotion_enable_1(String promotion_enable_1) {
            this.promotion_enable_1 = promotion_enable_1;
        }

        public void setPromotion_enable_2(String promotion_enable_2) {
            this.promotion_enable_2 = promotion_enable_2;
        }

        public void setPromotion_enable_3(String promotion_enable_3) {
            this.promotion_enable_3 = promotion_enable_3;
        }

        public void setPromotion_newclient(String promotion_newclient) {
            this.promotion_newclient = promotion_newclient;
        }

        public void setPromotion_newclient_enable(String promotion_newclient_enable) {
            this.promotion_newclient_enable = promotion_newclient_enable;
        }

        public void setPromotion_start_1(String promotion_start_1) {
            this.promotion_start_1 = promotion_start_1;
        }

        public void setPromotion_start_2(String promotion_start_2) {
            this.promotion_start_2 = promotion_start_2;
        }

        public void setPromotion_start_3(String promotion_start_3) {
            this.promotion_start_3 = promotion_start_3;
        }

        public void setSeller_bonus_days(String seller_bonus_days) {
            this.seller_bonus_days = seller_bonus_days;
        }

        public void setSeller_bonus_dt0(String seller_bonus_dt0) {
            this.seller_bonus_dt0 = seller_bonus_dt0;
        }

        public void setSeller_bonus_dt0_s(String seller_bonus_dt0_s) {
            this.seller_bonus_dt0_s = seller_bonus_dt0_s;
        }

        /**
         * Sets only the Integer member of the seller_bonus_dt0 group; the String members have
         * their own setters.
         */
        public void setSeller_bonus_dt0_u(Integer seller_bonus_dt0_u) {
            this.seller_bonus_dt0_u = seller_bonus_dt0_u;
        }

        public void setSeller_bonus_dt1(String seller_bonus_dt1) {
            this.seller_bonus_dt1 = seller_bonus_dt1;
        }

        public void setSeller_bonus_dt1_s(String seller_bonus_dt1_s) {
            this.seller_bonus_dt1_s = seller_bonus_dt1_s;
        }

        public void setSeller_bonus_dt1_u(Integer seller_bonus_dt1_u) {
            this.seller_bonus_dt1_u = seller_bonus_dt1_u;
        }

        public void setSeller_bonus_enable(String seller_bonus_enable) {
            this.seller_bonus_enable = seller_bonus_enable;
        }

        public void setSeller_bonus_money(String seller_bonus_money) {
            this.seller_bonus_money = seller_bonus_money;
        }

        public void setSeller_deliver_disc_amt(String seller_deliver_disc_amt) {
            this.seller_deliver_disc_amt = seller_deliver_disc_amt;
        }

        public void setSeller_deliver_disc_dt1(String seller_deliver_disc_dt1) {
            this.seller_deliver_disc_dt1 = seller_deliver_disc_dt1;
        }

        public void setSeller_deliver_disc_dt1_s(String seller_deliver_disc_dt1_s) {
            this.seller_deliver_disc_dt1_s = seller_deliver_disc_dt1_s;
        }

        /**
         * Sets only the Integer partner of seller_deliver_disc_dt1; the dt1 and dt1_s values are
         * untouched.
         */
        public void setSeller_deliver_disc_dt1_u(Integer seller_deliver_disc_dt1_u) {
            this.seller_deliver_disc_dt1_u = seller_deliver_disc_dt1_u;
        }

        public void setSeller_deliver_disc_dt2(String seller_deliver_disc_dt2) {
            this.seller_deliver_disc_dt2 = seller_deliver_disc_dt2;
        }

        public void setSeller_deliver_disc_dt2_s(String seller_deliver_disc_dt2_s) {
            this.seller_deliver_disc_dt2_s = seller_deliver_disc_dt2_s;
        }

        public void setSeller_deliver_disc_dt2_u(Integer seller_deliver_disc_dt2_u) {
            this.seller_deliver_disc_dt2_u = seller_deliver_disc_dt2_u;
        }

        public void setSeller_deliver_disc_timeok(String seller_deliver_disc_timeok) {
            this.seller_deliver_disc_timeok = seller_deliver_disc_timeok;
        }

        public void setSeller_deliver_disc_type(String seller_deliver_disc_type) {
            this.seller_deliver_disc_type = seller_deliver_disc_type;
        }

        public void setSeller_deliver_distance(String seller_deliver_distance) {
            this.seller_deliver_distance = seller_deliver_distance;
        }

        public void setSeller_deliver_distance_ctl(String seller_deliver_distance_ctl) {
            this.seller_deliver_distance_ctl = seller_deliver_distance_ctl;
        }

        public void setSeller_deliver_distance_extra(String seller_deliver_distance_extra) {
            this.seller_deliver_distance_extra = seller_deliver_distance_extra;
        }

        public void setSeller_deliver_distance_extra_ctl(String seller_deliver_distance_extra_ctl) {
            this.seller_deliver_distance_extra_ctl = seller_deliver_distance_extra_ctl;
        }

        public void setSeller_deliver_distance_start(String seller_deliver_distance_start) {
            this.seller_deliver_distance_start = seller_deliver_distance_start;
        }

        public void setSeller_deliver_distance_start_ctl(String seller_deliver_distance_start_ctl) {
            this.seller_deliver_distance_start_ctl = seller_deliver_distance_start_ctl;
        }

        public void setSeller_deliver_fee_enable(String seller_deliver_fee_enable) {
            this.seller_deliver_fee_enable = seller_deliver_fee_enable;
        }

        public void setSeller_deliver_fee_enable_ctl(String seller_deliver_fee_enable_ctl) {
            this.seller_deliver_fee_enable_ctl = seller_deliver_fee_enable_ctl;
        }

        public void setSeller_deliver_fee_start(String seller_deliver_fee_start) {
            this.seller_deliver_fee_start = seller_deliver_fee_start;
        }

        public void setSeller_deliver_fee_start_ctl(String seller_deliver_fee_start_ctl) {
            this.seller_deliver_fee_start_ctl = seller_deliver_fee_start_ctl;
        }

        public void setSeller_deliver_points(String seller_deliver_points) {
            this.seller_deliver_points = seller_deliver_points;
        }

        public void setSeller_deliver_points_ctl(String seller_deliver_points_ctl) {
            this.seller_deliver_points_ctl = seller_deliver_points_ctl;
        }

        public void setSeller_deliver_type(String seller_deliver_type) {
            this.seller_deliver_type = seller_deliver_type;
        }

        public void setSeller_deliver_type_ctl(String seller_deliver_type_ctl) {
            this.seller_deliver_type_ctl = seller_deliver_type_ctl;
        }

        /**
         * Plain assignment; the String is not parsed or checked here.
         */
        public void setSeller_load_time(String seller_load_time) {
            this.seller_load_time = seller_load_time;
        }

        public void setSellerid(String sellerid) {
            this.sellerid = sellerid;
        }

        public void setSellerimage(String sellerimage) {
            this.sellerimage = sellerimage;
        }

        public void setSellername(String sellername) {
            this.sellername = sellername;
        }

        public void setSellerorders(String sellerorders) {
            this.sellerorders = sellerorders;
        }

        public void setSellerorders_monthly(String sellerorders_monthly) {
            this.sellerorders_monthly = sellerorders_monthly;
        }

        public void setSellertag(String sellertag) {
            this.sellertag = sellertag;
        }

        /**
         * Static and nested in Info3HotsellerSellerList4Bean, so it is reached as
         * HotGoods.Info3HotsellerSellerList4Bean.ProductListBean and needs no outer instance. It
         * is Serializable with no declared serialVersionUID, so changes to its fields or
         * non-private methods alter the computed version and break reading back instances
         * serialized before the change. It has no equals or hashCode, so instances compare by
         * identity.
         */
        public static class ProductListBean implements Serializable {

            /**
             * Every field except sellercount is a String, including sellprice, tagprice1 and
             * evaluategoodpercent. Callers that compute with them must parse the text and handle
             * null.
             */
            private String catalogid;
            private String evaluategoodpercent;
            private String gift_buy_count;
            private String gift_free_count;
            private String gift_name;
            private String gift_type;
            private String now;
            private String productdescription;
            private String productid;
            private String productimage;
            private String productname;
            private String productpackagefee;
            private String sellcount0;
            private String selldiscount;
            private String sellorders;
            /**
             * sellprice and sellprice0 are separate fields set independently; nothing here relates
             * one to the other.
             */
            private String sellprice;
            private String sellprice0;
            private String selltime_start;
            private String selltime_stop;
            /**
             * The only Integer field in this class, so it alone needs an unboxing null check.
             * sellercount_monthly next to it is a String and must be parsed separately.
             */
            private Integer sellercount;
            private String sellercount_monthly;
            private String sellerid;
            /**
             * The tag fields come in numbered triples (tagname, tagprice and taglist for 1, 2 and
             * 3). Each is set separately, with no check that a name has a matching price or list.
             */
            private String tagname1;
            private String tagprice1;
            private String tagname2;
            private String tagprice2;
            private String tagname3;
            private String tagprice3;
            private String taglist1;
            private String taglist2;
            private String taglist3;

            /**
             * Declared apart from the others but handled the same way: a String with its own
             * getter and setter.
             */
            private String takeout;

            /**
             * Getters in this class return the stored value directly, or null if its setter was
             * never called.
             */
            public String getCatalogid() {
                return catalogid;
            }

            public String getEvaluategoodpercent() {
                return evaluategoodpercent;
            }

            public String getGift_buy_count() {
                return gift_buy_count;
            }

            public String getGift_free_count() {
                return gift_free_count;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_type() {
                return gift_type;
            }

            public String getNow() {
                return now;
            }

            public String getProductdescription() {
                return productdescription;
            }

            public String getProductid() {
                return productid;
            }

            public String getProductimage() {
                return productimage;
            }

            public String getProductname() {
                return productname;
            }

            public String getProductpackagefee() {
                return productpackagefee;
            }

            public String getSellcount0() {
                return sellcount0;
            }

            public String getSelldiscount() {
                return selldiscount;
            }

            /**
             * Returns the boxed value. Calling intValue on it, or assigning it to an int, throws
             * NullPointerException when it was never set.
             */
            public Integer getSellercount() {
                return sellercount;
            }

            public String getSellercount_monthly() {
                return sellercount_monthly;
            }

            public String getSellerid() {
                return sellerid;
            }

            public String getSellorders() {
                return sellorders;
            }

            public String getSellprice() {
                return sellprice;
            }

            public String getSellprice0() {
                return sellprice0;
            }

            public String getSelltime_start() {
                return selltime_start;
            }

            public String getSelltime_stop() {
                return selltime_stop;
            }

            /**
             * Returns the raw text; no splitting or parsing happens here.
             */
            public String getTaglist1() {
                return taglist1;
            }

            public String getTaglist2() {
                return taglist2;
            }

            public String getTaglist3() {
                return taglist3;
            }

            public String getTagname1() {
                return tagname1;
            }

            public String getTagname2() {
                return tagname2;
            }

            public String getTagname3() {
                return tagname3;
            }

            public String getTagprice1() {
                return tagprice1;
            }

            public String getTagprice2() {
                return tagprice2;
            }

            public String getTagprice3() {
                return tagprice3;
            }

            public String getTakeout() {
                return takeout;
            }

            /**
             * Setters here assign the argument directly, so null or empty text is stored as is and
             * overwrites any earlier value.
             */
            public void setCatalogid(String catalogid) {
                this.catalogid = catalogid;
            }

            public void setEvaluategoodpercent(String evaluategoodpercent) {
                this.evaluategoodpercent = evaluategoodpercent;
            }

            public void setGift_buy_count(String gift_buy_count) {
                this.gift_buy_count = gift_buy_count;
            }

            public void setGift_free_count(String gift_free_count) {
                this.gift_free_count = gift_free_count;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setGift_type(String gift_type) {
                this.gift_type = gift_type;
            }

            public void setNow(String now) {
                this.now = now;
            }

            public void setProductdescription(String productdescription) {
                this.productdescription = productdescription;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public void setProductimage(String productimage) {
                this.productimage = productimage;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public void setProductpackagefee(String productpackagefee) {
                this.productpackagefee = productpackagefee;
            }

            public void setSellcount0(String sellcount0) {
                this.sellcount0 = sellcount0;
            }

            public void setSelldiscount(String selldiscount) {
                this.selldiscount = selldiscount;
            }

            /**
             * Takes a boxed Integer; null is stored and later returned by getSellercount.
             */
            public void setSellercount(Integer sellercount) {
                this.sellercount = sellercount;
            }

            public void setSellercount_monthly(String sellercount_monthly) {
                this.sellercount_monthly = sellercount_monthly;
            }

            public void setSellerid(String sellerid) {
                this.sellerid = sellerid;
            }

            public void setSellorders(String sellorders) {
                this.sellorders = sellorders;
            }

            public void setSellprice(String sellprice) {
                this.sellprice = sellprice;
            }

            public void setSellprice0(String sellprice0) {
                this.sellprice0 = sellprice0;
            }

            public void setSelltime_start(String selltime_start) {
                this.selltime_start = selltime_start;
            }

            public void setSelltime_stop(String selltime_stop) {
                this.selltime_stop = selltime_stop;
            }

            public void setTaglist1(String taglist1) {
                this.taglist1 = taglist1;
            }

            public void setTaglist2(String taglist2) {
                this.taglist2 = taglist2;
            }

            public void setTaglist3(String taglist3) {
                this.taglist3 = taglist3;
            }

            public void setTagname1(String tagname1) {
                this.tagname1 = tagname1;
            }

            public void setTagname2(String tagname2) {
                this.tagname2 = tagname2;
            }

            public void setTagname3(String tagname3) {
                this.tagname3 = tagname3;
            }

            public void setTagprice1(String tagprice1) {
                this.tagprice1 = tagprice1;
            }

            public void setTagprice2(String tagprice2) {
                this.tagprice2 = tagprice2;
            }

            public void setTagprice3(String tagprice3) {
                this.tagprice3 = tagprice3;
            }

            /**
             * Like every setter in this record, stores the value without checks or conversion.
             */
            public void setTakeout(String takeout) {
                this.takeout = takeout;
            }
        }
    }
}
