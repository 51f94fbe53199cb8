/*
 * Wraps result and tips strings with a list of PromotionData read from user_promotion_list; each
 * item holds promotionid, promotionname, promotiontype and h5_url strings.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PromotionInfo implements Serializable{
    public String result,tips;

    public class PromotionData implements Serializable{
        public String promotionid,promotionname,promotiontype;
        public String h5_url;
    }

    @SerializedName("user_promotion_list")
    public List<PromotionData> promotionList;
}
