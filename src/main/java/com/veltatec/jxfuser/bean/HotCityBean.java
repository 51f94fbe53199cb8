/*
 * Holds one response as a result string, a tips string and a list of records, each record a
 * HotCityBean2 with well over a hundred values kept in plain fields. Data only enters through
 * setters and leaves through getters. Nothing is parsed, checked or derived, so every field stays
 * null, 0 or false until a caller sets it. HotCityBean2 is an inner class, so each record is tied
 * to one enclosing HotCityBean. Both types implement Serializable, so Java serialization can write
 * the bean, its list and the records together.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives the version
 * identifier from the shape of the class. Adding, removing or retyping a field here changes that
 * identifier. Streams written before such a change then fail to read with InvalidClassException.
 */
public class HotCityBean implements Serializable{
    /**
     * Kept exactly as given. No method here compares it against any value, so what a given result
     * means is decided entirely by the callers that read it.
     */
    private String result;
    private String tips;
    /**
     * Typed as the List interface, so Java serialization succeeds only if the list object actually
     * stored is itself serializable, such as an ArrayList. Each HotCityBean2 element also writes
     * its enclosing HotCityBean; when that is this same bean, serialization records it as a
     * back-reference rather than a second copy.
     */
    private List<HotCityBean2> user_agent_info;

    /**
     * Returns null until setResult is called. The field has no initializer and no constructor is
     * declared, so the implicit no-argument constructor leaves result, tips and user_agent_info
     * all null.
     */
    public String getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing elements through the
     * result changes this bean. Null comes back when no list was ever set, so callers must check
     * before iterating or calling size().
     */
    public List<HotCityBean2> getUser_agent_info() {
        return user_agent_info;
    }

    /**
     * No trimming or validation: null, an empty string or any other text is stored and later
     * returned unchanged.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * through the getter as well. Passing null is accepted and makes getUser_agent_info return
     * null again.
     */
    public void setUser_agent_info(List<HotCityBean2> user_agent_info) {
        this.user_agent_info = user_agent_info;
    }

    /**
     * Declared without static, so it is an inner class. Every instance holds a hidden reference to
     * one HotCityBean and can only be created through an existing one, as in outer.new
     * HotCityBean2(). That reference keeps the enclosing bean reachable for as long as any record
     * is, and Java serialization writes the enclosing bean along with the record.
     */
    public class HotCityBean2 implements Serializable{
        /**
         * Every field from here on is independent: no setter reads or updates another field, so
         * values that belong together must be set together by the caller.
         */
        private String agent_areas;
        private String agent_business_start_time;
        private String agent_business_stop_time;
        /**
         * Held as text, like almost every value in this class. A caller that needs a number must
         * parse it and handle the bad cases itself: Double.parseDouble(null) throws
         * NullPointerException, and Double.parseDouble("") throws NumberFormatException.
         */
        private String agent_charge_percent_max;
        private String agent_orders;
        private String agent_rider_max_transfer;
        private String agent_riders;
        private String agent_sellers;
        private String agent_state;
        private String agent_volume;
        private String agentarea;
        private String agentcity;
        private String agentid;
        /**
         * The only boolean field, and it defaults to false. It is read through isCheck, the
         * is-prefixed form that JavaBeans introspection accepts for a primitive boolean, so the
         * property is still named check.
         */
        private boolean check;
        private String agentname;
        private String agentowner_acc;
        private String agentowner_acc_t_n;
        private String agentowner_bankaccount;
        private String agentowner_bankcode;
        private String agentowner_deposit_acc;
        private String agentowner_deposit_acct;
        private String agentowner_depositlock_acc;
        /**
         * One of five triples made of a String, a String ending in _s and an int ending in _u.
         * dt0, dt_update, deliver_promotion_dt1 and deliver_promotion_dt2 follow the same shape.
         * The three members are stored separately, and nothing keeps them consistent when only one
         * of them is set.
         */
        private String agentowner_dt_t_n;
        private String agentowner_dt_t_n_s;
        /**
         * The int member of each triple defaults to 0. A record on which setAgentowner_dt_t_n_u
         * was never called therefore reads 0, exactly like one explicitly set to 0, and this class
         * gives callers no way to tell the two apart.
         */
        private int agentowner_dt_t_n_u;
        private String agentowner_mobile;
        private String agentowner_realname;
        private String agentowner_statementid;
        private String agentowner_statementid_t_n;
        private String agentprovince;
        private String auto_seller_pending2;
        private String charge_type;
        /**
         * deliver_ctl and the many *_ctl fields below are plain Strings like their neighbours. The
         * class attaches no behaviour to them and never consults them when another field is read
         * or written.
         */
        private String deliver_ctl;
        /**
         * The deliver_ block repeats one layout eight fields at a time: a base value, numbered
         * copies _1, _2 and _3, and a _ctl companion for the base and for each copy. Six families
         * use it: distance_extra, distance_start, distance_stop, fee_start, minute5_extra and
         * minute_start, 48 fields in all.
         */
        private String deliver_distance_extra;
        private String deliver_distance_extra_1;
        private String deliver_distance_extra_1_ctl;
        private String deliver_distance_extra_2;
        private String deliver_distance_extra_2_ctl;
        private String deliver_distance_extra_3;
        private String deliver_distance_extra_3_ctl;
        private String deliver_distance_extra_ctl;
        /**
         * No ordering between start and stop values is enforced. Setting deliver_distance_start_1
         * to "10" and deliver_distance_stop_1 to "3" is stored as is, so any range check has to
         * happen in the calling code.
         */
        private String deliver_distance_start;
        private String deliver_distance_start_1;
        private String deliver_distance_start_1_ctl;
        private String deliver_distance_start_2;
        private String deliver_distance_start_2_ctl;
        private String deliver_distance_start_3;
        private String deliver_distance_start_3_ctl;
        private String deliver_distance_start_ctl;
        private String deliver_distance_stop;
        private String deliver_distance_stop_1;
        private String deliver_distance_stop_1_ctl;
        private String deliver_distance_stop_2;
        private String deliver_distance_stop_2_ctl;
        private String deliver_distance_stop_3;
        private String deliver_distance_stop_3_ctl;
        private String deliver_distance_stop_ctl;
        /**
         * Numbered variants do not fall back to the base value. If only setDeliver_fee_start("5")
         * was called, getDeliver_fee_start_1() still returns null rather than "5".
         */
        private String deliver_fee_start;
        private String deliver_fee_start_1;
        private String deliver_fee_start_1_ctl;
        private String deliver_fee_start_2;
        private String deliver_fee_start_2_ctl;
        private String deliver_fee_start_3;
        private String deliver_fee_start_3_ctl;
        private String deliver_fee_start_ctl;
        private String deliver_minute5_extra;
        private String deliver_minute5_extra_1;
        private String deliver_minute5_extra_1_ctl;
        private String deliver_minute5_extra_2;
        private String deliver_minute5_extra_2_ctl;
        private String deliver_minute5_extra_3;
        private String deliver_minute5_extra_3_ctl;
        private String deliver_minute5_extra_ctl;
        private String deliver_minute_start;
        private String deliver_minute_start_1;
        private String deliver_minute_start_1_ctl;
        private String deliver_minute_start_2;
        private String deliver_minute_start_2_ctl;
        private String deliver_minute_start_3;
        private String deliver_minute_start_3_ctl;
        private String deliver_minute_start_ctl;
        /**
         * The promotion values are separate Strings plus two of the String/String/int triples.
         * Amount, enable flag and dates are not cross-checked, so a record may hold an amount
         * while deliver_promotion_enable is still null.
         */
        private String deliver_promotion_amount;
        private String deliver_promotion_dt1;
        private String deliver_promotion_dt1_s;
        private int deliver_promotion_dt1_u;
        private String deliver_promotion_dt2;
        private String deliver_promotion_dt2_s;
        private int deliver_promotion_dt2_u;
        private String deliver_promotion_enable;
        private String deliver_promotion_start;
        /**
         * Minutes and seconds are stored as two independent Strings, and no code here combines
         * them. A caller that treats "2" and "30" as one duration must do the arithmetic itself,
         * for example 2 × 60 + 30 = 150 seconds.
         */
        private String deliver_rider_confirm_minutes;
        private String deliver_rider_confirm_seconds;
        /**
         * Three numbered slots, each made of an enable value, a start value and a stop value. The
         * digit is the only link between deliver_time_enable_n, deliver_time_start_n and
         * deliver_time_stop_n. No array or list groups them, so code that loops over slots must
         * pick the matching getters by hand.
         */
        private String deliver_time_enable_1;
        private String deliver_time_enable_2;
        private String deliver_time_enable_3;
        private String deliver_time_start_1;
        private String deliver_time_start_2;
        private String deliver_time_start_3;
        private String deliver_time_stop_1;
        private String deliver_time_stop_2;
        private String deliver_time_stop_3;
        /**
         * Day, morning and night each have a start and stop pair. As with the numbered slots,
         * nothing checks that start precedes stop or that the pairs do not overlap.
         */
        private String deliver_work_day_start;
        private String deliver_work_day_stop;
        private String deliver_work_morning_start;
        private String deliver_work_morning_stop;
        private String deliver_work_night_start;
        private String deliver_work_night_stop;
        private String dt0;
        private String dt0_s;
        private int dt0_u;
        private String dt_update;
        private String dt_update_s;
        private int dt_update_u;
        /**
         * ibid and ibname are stored as given. The class never relates them to each other or to
         * agentid.
         */
        private String ibid;
        private String ibname;
        private String is_agent_buzz;
        private String promotionid;
        private String sys_charge_percent;
        /**
         * The 119 fields break down into 113 Strings, five ints and one boolean. A freshly
         * constructed record therefore holds 113 nulls, five zeros and one false until its setters
         * run.
         */
        private String userid;

        /**
         * Each getter returns its field with no defaulting or conversion, so a String that was
         * never set comes back as null. Callers must guard before calling equals or length on it;
         * writing "1".equals(value) avoids the NullPointerException.
         */
        public String getAgent_areas() {
            return agent_areas;
        }

        public String getAgent_business_start_time() {
            return agent_business_start_time;
        }

        public String getAgent_business_stop_time() {
            return agent_business_stop_time;
        }

        public String getAgent_charge_percent_max() {
            return agent_charge_percent_max;
        }

        public String getAgent_orders() {
            return agent_orders;
        }

        public String getAgent_rider_max_transfer() {
            return agent_rider_max_transfer;
        }

        public String getAgent_riders() {
            return agent_riders;
        }

        public String getAgent_sellers() {
            return agent_sellers;
        }

        public String getAgent_state() {
            return agent_state;
        }

        public String getAgent_volume() {
            return agent_volume;
        }

        public String getAgentarea() {
            return agentarea;
        }

        public String getAgentcity() {
            return agentcity;
        }

        public String getAgentid() {
            return agentid;
        }

        public String getAgentname() {
            return agentname;
        }

        /**
         * Returned as the exact text stored, so leading zeros and any formatting inside these
         * values survive. Converting them to a numeric type would drop leading zeros.
         */
        public String getAgentowner_acc() {
            return agentowner_acc;
        }

        public String getAgentowner_acc_t_n() {
            return agentowner_acc_t_n;
        }

        public String getAgentowner_bankaccount() {
            return agentowner_bankaccount;
        }

        public String getAgentowner_bankcode() {
            return agentowner_bankcode;
        }

        public String getAgentowner_deposit_acc() {
            return agentowner_deposit_acc;
        }

        public String getAgentowner_deposit_acct() {
            return agentowner_deposit_acct;
        }

        public String getAgentowner_depositlock_acc() {
            return agentowner_depositlock_acc;
        }

        public String getAgentowner_dt_t_n() {
            return agentowner_dt_t_n;
        }

        public String getAgentowner_dt_t_n_s() {
            return agentowner_dt_t_n_s;
        }

        public int getAgentowner_dt_t_n_u() {
            return agentowner_dt_t_n_u;
        }

        public String getAgentowner_mobile() {
            return agentowner_mobile;
        }

        public String getAgentowner_realname() {
            return agentowner_realname;
        }

        public String getAgentowner_statementid() {
            return agentowner_statementid;
        }

        public String getAgentowner_statementid_t_n() {
            return agentowner_statementid_t_n;
        }

        public String getAgentprovince() {
            return agentprovince;
        }

        public String getAuto_seller_pending2() {
            return auto_seller_pending2;
        }

        public String getCharge_type() {
            return charge_type;
        }

        public String getDeliver_ctl() {
            return deliver_ctl;
        }

        public String getDeliver_distance_extra() {
            return deliver_distance_extra;
        }

        public String getDeliver_distance_extra_1() {
            return deliver_distance_extra_1;
        }

        public String getDeliver_distance_extra_1_ctl() {
            return deliver_distance_extra_1_ctl;
        }

        public String getDeliver_distance_extra_2() {
            return deliver_distance_extra_2;
        }

        public String getDeliver_distance_extra_2_ctl() {
            return deliver_distance_extra_2_ctl;
        }

        public String getDeliver_distance_extra_3() {
            return deliver_distance_extra_3;
        }

        public String getDeliver_distance_extra_3_ctl() {
            return deliver_distance_extra_3_ctl;
        }

        public String getDeliver_distance_extra_ctl() {
            return deliver_distance_extra_ctl;
        }

        public String getDeliver_distance_start() {
            return deliver_distance_start;
        }

        public String getDeliver_distance_start_1() {
            return deliver_distance_start_1;
        }

        public String getDeliver_distance_start_1_ctl() {
            return deliver_distance_start_1_ctl;
        }

        public String getDeliver_distance_start_2() {
            return deliver_distance_start_2;
        }

        public String getDeliver_distance_start_2_ctl() {
            return deliver_distance_start_2_ctl;
        }

        public String getDeliver_distance_start_3() {
            return deliver_distance_start_3;
        }

        public String getDeliver_distance_start_3_ctl() {
            return deliver_distance_start_3_ctl;
        }

        public String getDeliver_distance_start_ctl() {
            return deliver_distance_start_ctl;
        }

        public String getDeliver_distance_stop() {
            return deliver_distance_stop;
        }

        public String getDeliver_distance_stop_1() {
            return deliver_distance_stop_1;
        }

        public String getDeliver_distance_stop_1_ctl() {
            return deliver_distance_stop_1_ctl;
        }

        public String getDeliver_distance_stop_2() {
            return deliver_distance_stop_2;
        }

        public String getDeliver_distance_stop_2_ctl() {
            return deliver_distance_stop_2_ctl;
        }

        public String getDeliver_distance_stop_3() {
            return deliver_distance_stop_3;
        }

        public String getDeliver_distance_stop_3_ctl() {
            return deliver_distance_stop_3_ctl;
        }

        public String getDeliver_distance_stop_ctl() {
            return deliver_distance_stop_ctl;
        }

        public String getDeliver_fee_start() {
            return deliver_fee_start;
        }

        public String getDeliver_fee_start_1() {
            return deliver_fee_start_1;
        }

        public String getDeliver_fee_start_1_ctl() {
            return deliver_fee_start_1_ctl;
        }

        public String getDeliver_fee_start_2() {
            return deliver_fee_start_2;
        }

        public String getDeliver_fee_start_2_ctl() {
            return deliver_fee_start_2_ctl;
        }

        public String getDeliver_fee_start_3() {
            return deliver_fee_start_3;
        }

        public String getDeliver_fee_start_3_ctl() {
            return deliver_fee_start_3_ctl;
        }

        public String getDeliver_fee_start_ctl() {
            return deliver_fee_start_ctl;
        }

        public String getDeliver_minute5_extra() {
            return deliver_minute5_extra;
        }

        public String getDeliver_minute5_extra_1() {
            return deliver_minute5_extra_1;
        }

        public String getDeliver_minute5_extra_1_ctl() {
            return deliver_minute5_extra_1_ctl;
        }

        public String getDeliver_minute5_extra_2() {
            return deliver_minute5_extra_2;
        }

        public String getDeliver_minute5_extra_2_ctl() {
            return deliver_minute5_extra_2_ctl;
        }

        public String getDeliver_minute5_extra_3() {
            return deliver_minute5_extra_3;
        }

        public String getDeliver_minute5_extra_3_ctl() {
            return deliver_minute5_extra_3_ctl;
        }

        public String getDeliver_minute5_extra_ctl() {
            return deliver_minute5_extra_ctl;
        }

        public String getDeliver_minute_start() {
            return deliver_minute_start;
        }

        public String getDeliver_minute_start_1() {
            return deliver_minute_start_1;
        }

        public String getDeliver_minute_start_1_ctl() {
            return deliver_minute_start_1_ctl;
        }

        public String getDeliver_minute_start_2() {
            return deliver_minute_start_2;
        }

        public String getDeliver_minute_start_2_ctl() {
            return deliver_minute_start_2_ctl;
        }

        public String getDeliver_minute_start_3() {
            return deliver_minute_start_3;
        }

        public String getDeliver_minute_start_3_ctl() {
            return deliver_minute_start_3_ctl;
        }

        public String getDeliver_minute_start_ctl() {
            return deliver_minute_start_ctl;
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

        public int getDeliver_promotion_dt1_u() {
            return deliver_promotion_dt1_u;
        }

        public String getDeliver_promotion_dt2() {
            return deliver_promotion_dt2;
        }

        public String getDeliver_promotion_dt2_s() {
            return deliver_promotion_dt2_s;
        }

        public int getDeliver_promotion_dt2_u() {
            return deliver_promotion_dt2_u;
        }

        public String getDeliver_promotion_enable() {
            return deliver_promotion_enable;
        }

        public String getDeliver_promotion_start() {
            return deliver_promotion_start;
        }

        public String getDeliver_rider_confirm_minutes() {
            return deliver_rider_confirm_minutes;
        }

        public String getDeliver_rider_confirm_seconds() {
            return deliver_rider_confirm_seconds;
        }

        /**
         * Returns the enable value as raw text. This class never turns it into a boolean, so
         * whether "1", "true" or something else counts as enabled is decided by whoever reads it.
         */
        public String getDeliver_time_enable_1() {
            return deliver_time_enable_1;
        }

        public String getDeliver_time_enable_2() {
            return deliver_time_enable_2;
        }

        public String getDeliver_time_enable_3() {
            return deliver_time_enable_3;
        }

        public String getDeliver_time_start_1() {
            return deliver_time_start_1;
        }

        public String getDeliver_time_start_2() {
            return deliver_time_start_2;
        }

        public String getDeliver_time_start_3() {
            return deliver_time_start_3;
        }

        public String getDeliver_time_stop_1() {
            return deliver_time_stop_1;
        }

        public String getDeliver_time_stop_2() {
            return deliver_time_stop_2;
        }

        public String getDeliver_time_stop_3() {
            return deliver_time_stop_3;
        }

        public String getDeliver_work_day_start() {
            return deliver_work_day_start;
        }

        public String getDeliver_work_day_stop() {
            return deliver_work_day_stop;
        }

        public String getDeliver_work_morning_start() {
            return deliver_work_morning_start;
        }

        public String getDeliver_work_morning_stop() {
            return deliver_work_morning_stop;
        }

        public String getDeliver_work_night_start() {
            return deliver_work_night_start;
        }

        public String getDeliver_work_night_stop() {
            return deliver_work_night_stop;
        }

        public String getDt0() {
            return dt0;
        }

        public String getDt0_s() {
            return dt0_s;
        }

        public int getDt0_u() {
            return dt0_u;
        }

        public String getDt_update() {
            return dt_update;
        }

        public String getDt_update_s() {
            return dt_update_s;
        }

        public int getDt_update_u() {
            return dt_update_u;
        }

        public String getIbid() {
            return ibid;
        }

        public String getIbname() {
            return ibname;
        }

        public String getIs_agent_buzz() {
            return is_agent_buzz;
        }

        /**
         * Stored independently of the deliver_promotion_ values. Setting it neither enables nor
         * fills any of them.
         */
        public String getPromotionid() {
            return promotionid;
        }

        /**
         * No relation to agent_charge_percent_max is enforced. A record may hold a larger value
         * here than in that field, and neither getter compares the two.
         */
        public String getSys_charge_percent() {
            return sys_charge_percent;
        }

        public String getUserid() {
            return userid;
        }

        /**
         * Because the field is a primitive, false is returned both after setCheck(false) and when
         * setCheck was never called.
         */
        public boolean isCheck() {
            return check;
        }

        /**
         * Setters perform plain assignment with no null, empty or format checks. Repeating a call
         * with the same value is harmless, and the last call always wins.
         */
        public void setAgent_areas(String agent_areas) {
            this.agent_areas = agent_areas;
        }

        public void setAgent_business_start_time(String agent_business_start_time) {
            this.agent_business_start_time = agent_business_start_time;
        }

        public void setAgent_business_stop_time(String agent_business_stop_time) {
            this.agent_business_stop_time = agent_business_stop_time;
        }

        public void setAgent_charge_percent_max(String agent_charge_percent_max) {
            this.agent_charge_percent_max = agent_charge_percent_max;
        }

        public void setAgent_orders(String agent_orders) {
            this.agent_orders = agent_orders;
        }

        public void setAgent_rider_max_transfer(String agent_rider_max_transfer) {
            this.agent_rider_max_transfer = agent_rider_max_transfer;
        }

        public void setAgent_riders(String agent_riders) {
            this.agent_riders = agent_riders;
        }

        public void setAgent_sellers(String agent_sellers) {
            this.agent_sellers = agent_sellers;
        }

        public void setAgent_state(String agent_state) {
            this.agent_state = agent_state;
        }

        public void setAgent_volume(String agent_volume) {
            this.agent_volume = agent_volume;
        }

        public void setAgentarea(String agentarea) {
            this.agentarea = agentarea;
        }

        public void setAgentcity(String agentcity) {
            this.agentcity = agentcity;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public void setAgentname(String agentname) {
            this.agentname = agentname;
        }

        public void setAgentowner_acc(String agentowner_acc) {
            this.agentowner_acc = agentowner_acc;
        }

        public void setAgentowner_acc_t_n(String agentowner_acc_t_n) {
            this.agentowner_acc_t_n = agentowner_acc_t_n;
        }

        public void setAgentowner_bankaccount(String agentowner_bankaccount) {
            this.agentowner_bankaccount = agentowner_bankaccount;
        }

        public void setAgentowner_bankcode(String agentowner_bankcode) {
            this.agentowner_bankcode = agentowner_bankcode;
        }

        public void setAgentowner_deposit_acc(String agentowner_deposit_acc) {
            this.agentowner_deposit_acc = agentowner_deposit_acc;
        }

        public void setAgentowner_deposit_acct(String agentowner_deposit_acct) {
            this.agentowner_deposit_acct = agentowner_deposit_acct;
        }

        public void setAgentowner_depositlock_acc(String agentowner_depositlock_acc) {
            this.agentowner_depositlock_acc = agentowner_depositlock_acc;
        }

        public void setAgentowner_dt_t_n(String agentowner_dt_t_n) {
            this.agentowner_dt_t_n = agentowner_dt_t_n;
        }

        public void setAgentowner_dt_t_n_s(String agentowner_dt_t_n_s) {
            this.agentowner_dt_t_n_s = agentowner_dt_t_n_s;
        }

        /**
         * Accepts any int, negative values included. Calling only this setter leaves
         * agentowner_dt_t_n and agentowner_dt_t_n_s as they were, so all three setters must run to
         * keep the triple consistent.
         */
        public void setAgentowner_dt_t_n_u(int agentowner_dt_t_n_u) {
            this.agentowner_dt_t_n_u = agentowner_dt_t_n_u;
        }

        public void setAgentowner_mobile(String agentowner_mobile) {
            this.agentowner_mobile = agentowner_mobile;
        }

        public void setAgentowner_realname(String agentowner_realname) {
            this.agentowner_realname = agentowner_realname;
        }

        public void setAgentowner_statementid(String agentowner_statementid) {
            this.agentowner_statementid = agentowner_statementid;
        }

        public void setAgentowner_statementid_t_n(String agentowner_statementid_t_n) {
            this.agentowner_statementid_t_n = agentowner_statementid_t_n;
        }

        public void setAgentprovince(String agentprovince) {
            this.agentprovince = agentprovince;
        }

        public void setAuto_seller_pending2(String auto_seller_pending2) {
            this.auto_seller_pending2 = auto_seller_pending2;
        }

        public void setCharge_type(String charge_type) {
            this.charge_type = charge_type;
        }

        /**
         * Changes only this record. The flag belongs to each element, so toggling one item of the
         * enclosing list leaves every other element's flag untouched.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setDeliver_ctl(String deliver_ctl) {
            this.deliver_ctl = deliver_ctl;
        }

        public void setDeliver_distance_extra(String deliver_distance_extra) {
            this.deliver_distance_extra = deliver_distance_extra;
        }

        public void setDeliver_distance_extra_1(String deliver_distance_extra_1) {
            this.deliver_distance_extra_1 = deliver_distance_extra_1;
        }

        public void setDeliver_distance_extra_1_ctl(String deliver_distance_extra_1_ctl) {
            this.deliver_distance_extra_1_ctl = deliver_distance_extra_1_ctl;
        }

        public void setDeliver_distance_extra_2(String deliver_distance_extra_2) {
            this.deliver_distance_extra_2 = deliver_distance_extra_2;
        }

        public void setDeliver_distance_extra_2_ctl(String deliver_distance_extra_2_ctl) {
            this.deliver_distance_extra_2_ctl = deliver_distance_extra_2_ctl;
        }

        public void setDeliver_distance_extra_3(String deliver_distance_extra_3) {
            this.deliver_distance_extra_3 = deliver_distance_extra_3;
        }

        public void setDeliver_distance_extra_3_ctl(String deliver_distance_extra_3_ctl) {
            this.deliver_distance_extra_3_ctl = deliver_distance_extra_3_ctl;
        }

        public void setDeliver_distance_extra_ctl(String deliver_distance_extra_ctl) {
            this.deliver_distance_extra_ctl = deliver_distance_extra_ctl;
        }

        public void setDeliver_distance_start(String deliver_distance_start) {
            this.deliver_distance_start = deliver_distance_start;
        }

        public void setDeliver_distance_start_1(String deliver_distance_start_1) {
            this.deliver_distance_start_1 = deliver_distance_start_1;
        }

        public void setDeliver_distance_start_1_ctl(String deliver_distance_start_1_ctl) {
            this.deliver_distance_start_1_ctl = deliver_distance_start_1_ctl;
        }

        public void setDeliver_distance_start_2(String deliver_distance_start_2) {
            this.deliver_distance_start_2 = deliver_distance_start_2;
        }

        public void setDeliver_distance_start_2_ctl(String deliver_distance_start_2_ctl) {
            this.deliver_distance_start_2_ctl = deliver_distance_start_2_ctl;
        }

        public void setDeliver_distance_start_3(String deliver_distance_start_3) {
            this.deliver_distance_start_3 = deliver_distance_start_3;
        }

        public void setDeliver_distance_start_3_ctl(String deliver_distance_start_3_ctl) {
            this.deliver_distance_start_3_ctl = deliver_distance_start_3_ctl;
        }

        public void setDeliver_distance_start_ctl(String deliver_distance_start_ctl) {
            this.deliver_distance_start_ctl = deliver_distance_start_ctl;
        }

        public void setDeliver_distance_stop(String deliver_distance_stop) {
            this.deliver_distance_stop = deliver_distance_stop;
        }

        public void setDeliver_distance_stop_1(String deliver_distance_stop_1) {
            this.deliver_distance_stop_1 = deliver_distance_stop_1;
        }

        public void setDeliver_distance_stop_1_ctl(String deliver_distance_stop_1_ctl) {
            this.deliver_distance_stop_1_ctl = deliver_distance_stop_1_ctl;
        }

        public void setDeliver_distance_stop_2(String deliver_distance_stop_2) {
            this.deliver_distance_stop_2 = deliver_distance_stop_2;
        }

        public void setDeliver_distance_stop_2_ctl(String deliver_distance_stop_2_ctl) {
            this.deliver_distance_stop_2_ctl = deliver_distance_stop_2_ctl;
        }

        public void setDeliver_distance_stop_3(String deliver_distance_stop_3) {
            this.deliver_distance_stop_3 = deliver_distance_stop_3;
        }

        public void setDeliver_distance_stop_3_ctl(String deliver_distance_stop_3_ctl) {
            this.deliver_distance_stop_3_ctl = deliver_distance_stop_3_ctl;
        }

        public void setDeliver_distance_stop_ctl(String deliver_distance_stop_ctl) {
            this.deliver_distance_stop_ctl = deliver_distance_stop_ctl;
        }

        /**
         * Stores the base value only. The _1 to _3 variants and every _ctl companion keep their
         * own values and must be set through their own setters.
         */
        public void setDeliver_fee_start(String deliver_fee_start) {
            this.deliver_fee_start = deliver_fee_start;
        }

        public void setDeliver_fee_start_1(String deliver_fee_start_1) {
            this.deliver_fee_start_1 = deliver_fee_start_1;
        }

        public void setDeliver_fee_start_1_ctl(String deliver_fee_start_1_ctl) {
            this.deliver_fee_start_1_ctl = deliver_fee_start_1_ctl;
        }

        public void setDeliver_fee_start_2(String deliver_fee_start_2) {
            this.deliver_fee_start_2 = deliver_fee_start_2;
        }

        public void setDeliver_fee_start_2_ctl(String deliver_fee_start_2_ctl) {
            this.deliver_fee_start_2_ctl = deliver_fee_start_2_ctl;
        }

        public void setDeliver_fee_start_3(String deliver_fee_start_3) {
            this.deliver_fee_start_3 = deliver_fee_start_3;
        }

        public void setDeliver_fee_start_3_ctl(String deliver_fee_start_3_ctl) {
            this.deliver_fee_start_3_ctl = deliver_fee_start_3_ctl;
        }

        public void setDeliver_fee_start_ctl(String deliver_fee_start_ctl) {
            this.deliver_fee_start_ctl = deliver_fee_start_ctl;
        }

        public void setDeliver_minute5_extra(String deliver_minute5_extra) {
            this.deliver_minute5_extra = deliver_minute5_extra;
        }

        public void setDeliver_minute5_extra_1(String deliver_minute5_extra_1) {
            this.deliver_minute5_extra_1 = deliver_minute5_extra_1;
        }

        public void setDeliver_minute5_extra_1_ctl(String deliver_minute5_extra_1_ctl) {
            this.deliver_minute5_extra_1_ctl = deliver_minute5_extra_1_ctl;
        }

        public void setDeliver_minute5_extra_2(String deliver_minute5_extra_2) {
            this.deliver_minute5_extra_2 = deliver_minute5_extra_2;
        }

        public void setDeliver_minute5_extra_2_ctl(String deliver_minute5_extra_2_ctl) {
            this.deliver_minute5_extra_2_ctl = deliver_minute5_extra_2_ctl;
        }

        public void setDeliver_minute5_extra_3(String deliver_minute5_extra_3) {
            this.deliver_minute5_extra_3 = deliver_minute5_extra_3;
        }

        public void setDeliver_minute5_extra_3_ctl(String deliver_minute5_extra_3_ctl) {
            this.deliver_minute5_extra_3_ctl = deliver_minute5_extra_3_ctl;
        }

        public void setDeliver_minute5_extra_ctl(String deliver_minute5_extra_ctl) {
            this.deliver_minute5_extra_ctl = deliver_minute5_extra_ctl;
        }

        public void setDeliver_minute_start(String deliver_minute_start) {
            this.deliver_minute_start = deliver_minute_start;
        }

        public void setDeliver_minute_start_1(String deliver_minute_start_1) {
            this.deliver_minute_start_1 = deliver_minute_start_1;
        }

        public void setDeliver_minute_start_1_ctl(String deliver_minute_start_1_ctl) {
            this.deliver_minute_start_1_ctl = deliver_minute_start_1_ctl;
        }

        public void setDeliver_minute_start_2(String deliver_minute_start_2) {
            this.deliver_minute_start_2 = deliver_minute_start_2;
        }

        public void setDeliver_minute_start_2_ctl(String deliver_minute_start_2_ctl) {
            this.deliver_minute_start_2_ctl = deliver_minute_start_2_ctl;
        }

        public void setDeliver_minute_start_3(String deliver_minute_start_3) {
            this.deliver_minute_start_3 = deliver_minute_start_3;
        }

        public void setDeliver_minute_start_3_ctl(String deliver_minute_start_3_ctl) {
            this.deliver_minute_start_3_ctl = deliver_minute_start_3_ctl;
        }

        public void setDeliver_minute_start_ctl(String deliver_minute_start_ctl) {
            this.deliver_minute_start_ctl = deliver_minute_start_ctl;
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

        public void setDeliver_promotion_dt1_u(int deliver_promotion_dt1_u) {
            this.deliver_promotion_dt1_u = deliver_promotion_dt1_u;
        }

        public void setDeliver_promotion_dt2(String deliver_promotion_dt2) {
            this.deliver_promotion_dt2 = deliver_promotion_dt2;
        }

        public void setDeliver_promotion_dt2_s(String deliver_promotion_dt2_s) {
            this.deliver_promotion_dt2_s = deliver_promotion_dt2_s;
        }

        public void setDeliver_promotion_dt2_u(int deliver_promotion_dt2_u) {
            this.deliver_promotion_dt2_u = deliver_promotion_dt2_u;
        }

        public void setDeliver_promotion_enable(String deliver_promotion_enable) {
            this.deliver_promotion_enable = deliver_promotion_enable;
        }

        public void setDeliver_promotion_start(String deliver_promotion_start) {
            this.deliver_promotion_start = deliver_promotion_start;
        }

        public void setDeliver_rider_confirm_minutes(String deliver_rider_confirm_minutes) {
            this.deliver_rider_confirm_minutes = deliver_rider_confirm_minutes;
        }

        public void setDeliver_rider_confirm_seconds(String deliver_rider_confirm_seconds) {
            this.deliver_rider_confirm_seconds = deliver_rider_confirm_seconds;
        }

        /**
         * Slots 1 to 3 are independent: enabling slot 2 does not require slot 1 to be set.
         * Changing a slot's enable value does not clear its start or stop value.
         */
        public void setDeliver_time_enable_1(String deliver_time_enable_1) {
            this.deliver_time_enable_1 = deliver_time_enable_1;
        }

        public void setDeliver_time_enable_2(String deliver_time_enable_2) {
            this.deliver_time_enable_2 = deliver_time_enable_2;
        }

        public void setDeliver_time_enable_3(String deliver_time_enable_3) {
            this.deliver_time_enable_3 = deliver_time_enable_3;
        }

        public void setDeliver_time_start_1(String deliver_time_start_1) {
            this.deliver_time_start_1 = deliver_time_start_1;
        }

        public void setDeliver_time_start_2(String deliver_time_start_2) {
            this.deliver_time_start_2 = deliver_time_start_2;
        }

        public void setDeliver_time_start_3(String deliver_time_start_3) {
            this.deliver_time_start_3 = deliver_time_start_3;
        }

        public void setDeliver_time_stop_1(String deliver_time_stop_1) {
            this.deliver_time_stop_1 = deliver_time_stop_1;
        }

        public void setDeliver_time_stop_2(String deliver_time_stop_2) {
            this.deliver_time_stop_2 = deliver_time_stop_2;
        }

        public void setDeliver_time_stop_3(String deliver_time_stop_3) {
            this.deliver_time_stop_3 = deliver_time_stop_3;
        }

        public void setDeliver_work_day_start(String deliver_work_day_start) {
            this.deliver_work_day_start = deliver_work_day_start;
        }

        public void setDeliver_work_day_stop(String deliver_work_day_stop) {
            this.deliver_work_day_stop = deliver_work_day_stop;
        }

        public void setDeliver_work_morning_start(String deliver_work_morning_start) {
            this.deliver_work_morning_start = deliver_work_morning_start;
        }

        public void setDeliver_work_morning_stop(String deliver_work_morning_stop) {
            this.deliver_work_morning_stop = deliver_work_morning_stop;
        }

        public void setDeliver_work_night_start(String deliver_work_night_start) {
            this.deliver_work_night_start = deliver_work_night_start;
        }

        public void setDeliver_work_night_stop(String deliver_work_night_stop) {
            this.deliver_work_night_stop = deliver_work_night_stop;
        }

        /**
         * Changing dt0 leaves dt0_s and dt0_u as they were. Code that updates this triple must
         * call all three setters, or getDt0, getDt0_s and getDt0_u can disagree.
         */
        public void setDt0(String dt0) {
            this.dt0 = dt0;
        }

        public void setDt0_s(String dt0_s) {
            this.dt0_s = dt0_s;
        }

        public void setDt0_u(int dt0_u) {
            this.dt0_u = dt0_u;
        }

        public void setDt_update(String dt_update) {
            this.dt_update = dt_update;
        }

        public void setDt_update_s(String dt_update_s) {
            this.dt_update_s = dt_update_s;
        }

        public void setDt_update_u(int dt_update_u) {
            this.dt_update_u = dt_update_u;
        }

        public void setIbid(String ibid) {
            this.ibid = ibid;
        }

        public void setIbname(String ibname) {
            this.ibname = ibname;
        }

        public void setIs_agent_buzz(String is_agent_buzz) {
            this.is_agent_buzz = is_agent_buzz;
        }

        public void setPromotionid(String promotionid) {
            this.promotionid = promotionid;
        }

        public void setSys_charge_percent(String sys_charge_percent) {
            this.sys_charge_percent = sys_charge_percent;
        }

        /**
         * Like every accessor here, this is not synchronized. If one record is shared between
         * threads, a value written here is only guaranteed visible to another thread after some
         * synchronization outside this class.
         */
        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
