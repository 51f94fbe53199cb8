/*
 * Parses a seller's evaluation list response, adding the list read from info_seller_evaluate_list
 * to the fields of CommonHttpBean. Each EvaluateData holds one evaluation's text fields and is
 * identified solely by its evaluateid, which drives its equality and hashing.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.google.gson.annotations.SerializedName;
import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.io.Serializable;
import java.util.List;

public class SellerEvaluate extends CommonHttpBean implements Serializable {
    /**
     * Gson fills this from the JSON key; it stays null when the key is absent from the response.
     */
    @SerializedName("info_seller_evaluate_list")
    private List<EvaluateData> sellerEvaluates;

    public List<EvaluateData> getSellerEvaluates() {
        return sellerEvaluates;
    }

    public void setSellerEvaluates(List<EvaluateData> sellerEvaluates) {
        this.sellerEvaluates = sellerEvaluates;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing SellerEvaluate instance.
     */
    public class EvaluateData implements Serializable {
        private String superimage;
        private String supername;
        private String image;
        private String dt0;
        private String score;
        private String comment;
        private String reply_dt;
        private String reply;
        private String dt0_u;
        private String dt0_s;
        private String evaluateid;

        /**
         * Two entries are equal when their evaluateid strings match, whatever their other fields,
         * so a HashSet or List.contains treats a repeated evaluation as a duplicate; hashCode
         * below uses the same field to keep equals and hashing consistent.
         */
        @Override
        public boolean equals(Object obj) {
            EvaluateData o = (EvaluateData) obj;
            return evaluateid.equals(o.evaluateid);
        }

        @Override
        public int hashCode() {
            return evaluateid.hashCode();
        }

        public String getSuperimage() {
            return superimage;
        }

        public void setSuperimage(String superimage) {
            this.superimage = superimage;
        }

        public String getSupername() {
            return supername;
        }

        public void setSupername(String supername) {
            this.supername = supername;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDt0() {
            return dt0;
        }

        public void setDt0(String dt0) {
            this.dt0 = dt0;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getReply_dt() {
            return reply_dt;
        }

        public void setReply_dt(String reply_dt) {
            this.reply_dt = reply_dt;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getDt0_u() {
            return dt0_u;
        }

        public void setDt0_u(String dt0_u) {
            this.dt0_u = dt0_u;
        }

        public String getDt0_s() {
            return dt0_s;
        }

        public void setDt0_s(String dt0_s) {
            this.dt0_s = dt0_s;
        }

        /**
         * Returns the value that defines equality; changing it after the entry is stored in a hash
         * set would leave it in the wrong bucket.
         */
        public String getEvaluateid() {
            return evaluateid;
        }

        public void setEvaluateid(String evaluateid) {
            this.evaluateid = evaluateid;
        }
    }
}
