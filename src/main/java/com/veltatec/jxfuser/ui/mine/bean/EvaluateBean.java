/*
 * Holds an evaluation-list response. Gson maps user_evaluate_list into evaluateList, next to the
 * result, tips and rowcount strings. Each EvaluateData is one review with scores, reply and
 * delivery type kept as strings, an image string, and a seller name resolved through
 * StringTranslator from sellername and sellername_v.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.veltatec.jxfuser.utils.StringTranslator;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {
    @SerializedName("user_evaluate_list")
    public List<EvaluateData> evaluateList;
    public String result;
    public String tips;
    /**
     * Private and read through getRowcount; kept as a string, so callers must parse it before
     * using it as a count.
     */
    private String rowcount;
// 数据库验证检查结果 result=1:成功（有数据） result=0:检查失败（无数据）result=-1,SQL执行错误（无数据） result=-2:订单未完成（无数据）；附加信息 tips
    public class EvaluateData implements Serializable {
        /*
         * dt0	评价日期时间
         * dt0_u	评价日期时间(Unix时间戳)
         * evaluateid	评价编号
         * image	评价的图片(多个图片使用#分割，最多为9个)
         * comment	评价内容
         * reply	回复内容
         * reply_dt	回复日期时间
         * reply_dt_u	回复日期时间(Unix时间戳)
         * score	服务评分(1-5星)
         * score_deliver	配送评分(1-5星)
         * sellerimage	商家logo
         * deliver_type	配送方式 0快送 1到店自取 2预约快送 3预约自取
         */
        public String comment;
        public String dt0;
        public String dt0_u;
        public String evaluateid;
        public String reply;
        public String reply_dt;
        public String reply_dt_u;
        public String score;
        public String score_deliver;
        public String deliver_type;
        /**
         * Kept as one raw string; splitting it on "#" into separate images is left to callers.
         */
        private String image;
        private String sellername;
        private String sellername_v;
        public String sellerimage;

        public String getImage() {
            return image;
        }

        /**
         * Returns StringTranslator's result for sellername with sellername_v as the fallback. No
         * setter exists for either field in this class.
         */
        public String getSellername() {
            return StringTranslator.translateOrFallback(sellername,sellername_v);
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    public String getRowcount() {
        return rowcount;
    }

    public void setRowcount(String rowcount) {
        this.rowcount = rowcount;
    }
}
