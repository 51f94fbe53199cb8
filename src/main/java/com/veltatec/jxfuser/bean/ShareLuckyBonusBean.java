/*
 * Holds a result code, a tips message and one nested lucky-bonus record, each exposed through
 * plain getters and setters that do no checks.
 */
package com.veltatec.jxfuser.bean;

public class ShareLuckyBonusBean {


    public String result;
    public String tips;
    public LuckyBonusBean user2_share_lucky_bonus;

    public String getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public LuckyBonusBean getUser2_share_lucky_bonus() {
        return user2_share_lucky_bonus;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUser2_share_lucky_bonus(LuckyBonusBean user2_share_lucky_bonus) {
        this.user2_share_lucky_bonus = user2_share_lucky_bonus;
    }

    /**
     * Static nested record pairing a bonus id with a position, both kept as strings; its fields
     * are package-private, so code outside this package reaches them only through the accessors.
     */
    public static class LuckyBonusBean {

        String luckybonusid;
        String luckyposition;

        public String getLuckybonusid() {
            return luckybonusid;
        }

        public String getLuckyposition() {
            return luckyposition;
        }

        public void setLuckybonusid(String luckybonusid) {
            this.luckybonusid = luckybonusid;
        }

        public void setLuckyposition(String luckyposition) {
            this.luckyposition = luckyposition;
        }


    }
}
