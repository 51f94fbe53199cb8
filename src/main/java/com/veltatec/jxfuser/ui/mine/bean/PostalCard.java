/*
 * Models a list response of Postal cards read from user_card_deliver_list. Each card carries ids,
 * dates, counts, a selection flag, a selectable type and an agent id. isAgentid decides whether a
 * card applies under a given agent id, and the two toString methods print the response and its
 * cards.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.utils.StringTranslator;

import java.io.Serializable;
import java.util.List;

public class PostalCard implements Serializable {
    public String result, tips;

    public static class Postal implements Serializable {

        public String dcardid, deliver_dt9, deliver_dt9_s, deliver_dt9_u;
        public int total_count, total_used;
        public String agentid;
        public boolean isSel;//是否选中
        private String title1, title1_v;
        private int type = 0; //0是可选，1是不可选
        public int postion;

        public String getTitle1() {
            return StringTranslator.translateOrFallback(title1, title1_v);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints ids, dates and counts only; agentid, isSel, type, the titles and postion are left
         * out.
         */
        @Override
        public String toString() {
            return "Postal{" +
                    "dcardid='" + dcardid + '\'' +
                    ", deliver_dt9='" + deliver_dt9 + '\'' +
                    ", deliver_dt9_s='" + deliver_dt9_s + '\'' +
                    ", deliver_dt9_u='" + deliver_dt9_u + '\'' +
                    ", total_count=" + total_count +
                    ", total_used=" + total_used +
                    '}';
        }

        /**
         * A card whose agentid is empty or "0" applies everywhere; otherwise an empty argument,
         * meaning all cities, also passes, and a non-empty argument must equal the card's agentid
         * exactly. Example: card "12" gives true with argument "12" or "" and false with "7"; card
         * "0" gives true for any argument.
         */
        public boolean isAgentid(String agentid) {
            //当代理后台card agentid为空或者0,则card代理后台适用性为无限制
            //如果现在是全部城市,那么所有代理后台的红包一下可选
            boolean isAgent = false;
            if (StringUtils.isEmpty(this.agentid) || "0".equals(this.agentid)) {
                isAgent = true;
            } else {
                if (StringUtils.isEmpty(agentid)) {
                    //代表全部城市
                    isAgent = true;
                } else {
                    if (this.agentid.equals(agentid)) {
                        isAgent = true;
                    }
                }
            }
            return isAgent;
        }
    }

    @SerializedName("user_card_deliver_list")
    public List<Postal> postalList;

    @Override
    public String toString() {
        return "PostalCard{" +
                "result='" + result + '\'' +
                ", tips='" + tips + '\'' +
                ", postalList=" + postalList +
                '}';
    }
}
