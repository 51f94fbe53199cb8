/*
 * Holds a bonus-list response and its entries. The single list field accepts any of four JSON
 * keys, so the user, info, recommend and seller lists all deserialize into the same BonusData
 * type. Each BonusData carries server values as strings plus booleans the caller can set:
 * selected, received, enabled index and unavailable. Its two titles are resolved through
 * StringTranslator from a raw value and a _v fallback. isReceive() merges the received flag with
 * bonus_take_or_use, so either source can mark an entry received.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.io.Serializable;
import java.util.List;

public class BonusBean extends CommonHttpBean implements Serializable {
    /**
     * Gson writes the value key when serializing and accepts the alternates only when reading. If
     * one JSON object holds several of these keys, Gson keeps the last one it meets.
     */
    @SerializedName(alternate = {"info_bonus_list", "info_bonus_recommend_list", "info_bonus_seller_list"}, value = "user_bonus_list")
    public List<BonusData> bonusList;

    public List<BonusData> getBonusList() {
        return bonusList;
    }

    public void setBonusList(List<BonusData> bonusList) {
        this.bonusList = bonusList;
    }

    /**
     * Static, so entries can be created and serialized without an enclosing BonusBean.
     */
    public static class BonusData implements Serializable {
        public  String  agentid;
        public  String  agentname;
        public  String  amount_start;
        public  String  bonus_days;
        public  String  bonus_dt9;
        public  String  bonus_dt9_s;
        public  String  bonus_dt9_u;
        public  String  bonus_money;
        public  String  bonus_money9;
        public  String bonus_take_or_use;
        /**
         * The raw titles and their _v counterparts are private. The getters pass both values to
         * StringTranslator, while toString prints the raw titles directly.
         */
        private String  bonus_title1;
        private String  bonus_title1_v;
        private String  bonus_title2;
        private String  bonus_title2_v;
        public  String  bonusid;
        public  String  bonusowner; //	红包所有者类型
        public  String  bonustype;
        public boolean enabledIndex;
        /**
         * This flag is OR-ed with bonus_take_or_use in isReceive(). setReceive(false) therefore
         * does not make isReceive() false while bonus_take_or_use is "1".
         */
        public boolean isReceive;
        public boolean isSel;
        public  String  sellerid;
        public  String  sellername;
        public  String  ubid;
        /**
         * Stored as given; nothing in this class derives or checks it.
         */
        public boolean unAvailableUse; //是否不可使用
        public  String  vipagentids;

        public String getAgentid() {
            return agentid;
        }

        public String getAgentname() {
            return agentname;
        }

        public String getAmount_start() {
            return amount_start;
        }

        public String getBonus_days() {
            return bonus_days;
        }

        public String getBonus_dt9() {
            return bonus_dt9;
        }

        public String getBonus_dt9_s() {
            return bonus_dt9_s;
        }

        public String getBonus_dt9_u() {
            return bonus_dt9_u;
        }

        public String getBonus_money() {
            return bonus_money; }

        public String getBonus_money9() {
            return bonus_money9;
        }

        public String getBonus_take_or_use() {
            return bonus_take_or_use;
        }

        /**
         * Returns StringTranslator's result for bonus_title1 with bonus_title1_v as the fallback,
         * so it can differ from the value passed to setBonus_title1.
         */
        public String getBonus_title1() {
            return StringTranslator.translateOrFallback(bonus_title1,bonus_title1_v);
        }

        /**
         * Same resolution as getBonus_title1, using bonus_title2 and bonus_title2_v.
         */
        public String getBonus_title2() {
            return StringTranslator.translateOrFallback(bonus_title2,bonus_title2_v);
        }

        public String getBonusid() {
            return bonusid;
        }

        public String getBonusowner() {
            return bonusowner;
        }

        public String getBonustype() {
            return bonustype;
        }

        public String getSellerid() {
            return sellerid;
        }

        public String getSellername() {
            return sellername;
        }

        public String getUbid() {
            return ubid;
        }

        public String getVipagentids() {
            return vipagentids;
        }

        public boolean isEnabledIndex() {
            return enabledIndex;
        }

        /**
         * True when marked received through setReceive, or when bonus_take_or_use is exactly "1".
         */
        public boolean isReceive() {
            // Comparing from the literal side keeps a null bonus_take_or_use from throwing.
            // Example: isReceive false with bonus_take_or_use "1" returns true, and with "0"
            // returns false.
            return isReceive || "1".equals(bonus_take_or_use);
        }

        public boolean isSel() {
            return isSel;
        }

        public boolean isUnAvailableUse() {
            return unAvailableUse;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public void setAgentname(String agentname) {
            this.agentname = agentname;
        }

        public void setAmount_start(String amount_start) {
            this.amount_start = amount_start;
        }

        public void setBonus_days(String bonus_days) {
            this.bonus_days = bonus_days;
        }

        public void setBonus_dt9(String bonus_dt9) {
            this.bonus_dt9 = bonus_dt9;
        }

        public void setBonus_dt9_s(String bonus_dt9_s) {
            this.bonus_dt9_s = bonus_dt9_s;
        }

        public void setBonus_dt9_u(String bonus_dt9_u) {
            this.bonus_dt9_u = bonus_dt9_u;
        }

        public void setBonus_money(String bonus_money) {
            this.bonus_money = bonus_money;
        }

        public void setBonus_money9(String bonus_money9) {
            this.bonus_money9 = bonus_money9;
        }

        public void setBonus_take_or_use(String bonus_take_or_use) {
            this.bonus_take_or_use = bonus_take_or_use;
        }

        /**
         * Sets only the raw title. bonus_title1_v has no setter in this class, so
         * translateOrFallback still sees whatever value that field already holds.
         */
        public void setBonus_title1(String bonus_title1) {
            this.bonus_title1 = bonus_title1;
        }

        public void setBonus_title2(String bonus_title2) {
            this.bonus_title2 = bonus_title2;
        }

        public void setBonusid(String bonusid) {
            this.bonusid = bonusid;
        }

        public void setBonusowner(String bonusowner) {
            this.bonusowner = bonusowner;
        }

        public void setBonustype(String bonustype) {
            this.bonustype = bonustype;
        }

        public void setEnabledIndex(boolean enabledIndex) {
            this.enabledIndex = enabledIndex;
        }

        /**
         * Sets only the local flag; the server field bonus_take_or_use is left unchanged and still
         * counts in isReceive().
         */
        public void setReceive(boolean receive) {
            isReceive = receive;
        }

        /**
         * Plain flag with no link to the other booleans; setting it does not touch unAvailableUse
         * or enabledIndex.
         */
        public void setSel(boolean sel) {
            isSel = sel;
        }

        public void setSellerid(String sellerid) {
            this.sellerid = sellerid;
        }

        public void setSellername(String sellername) {
            this.sellername = sellername;
        }

        public void setUbid(String ubid) {
            this.ubid = ubid;
        }

        public void setUnAvailableUse(boolean unAvailableUse) {
            this.unAvailableUse = unAvailableUse;
        }

        public void setVipagentids(String vipagentids) {
            this.vipagentids = vipagentids;
        }

        @Override
        public String toString() {
            // Prints the raw isReceive field rather than isReceive(), and the raw titles rather
            // than the translated ones. It leaves out the agent fields, sellerid, vipagentids,
            // enabledIndex and unAvailableUse.
            return "BonusData{" +
                    "bonus_dt9='" + bonus_dt9 + '\'' +
                    ", bonus_dt9_s='" + bonus_dt9_s + '\'' +
                    ", bonus_dt9_u='" + bonus_dt9_u + '\'' +
                    ", bonus_money='" + bonus_money + '\'' +
                    ", bonus_money9='" + bonus_money9 + '\'' +
                    ", bonus_title1='" + bonus_title1 + '\'' +
                    ", bonus_title2='" + bonus_title2 + '\'' +
                    ", bonusid='" + bonusid + '\'' +
                    ", bonusowner='" + bonusowner + '\'' +
                    ", bonus_take_or_use='" + bonus_take_or_use + '\'' +
                    ", bonustype='" + bonustype + '\'' +
                    ", sellername='" + sellername + '\'' +
                    ", ubid='" + ubid + '\'' +
                    ", amount_start='" + amount_start + '\'' +
                    ", bonus_days='" + bonus_days + '\'' +
                    ", isSel=" + isSel +
                    ", isReceive=" + isReceive +
                    '}';
        }
    }

}
