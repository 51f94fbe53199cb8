/*
 * Carries one food article from the list replies, where TasteFoodBean's Gson-mapped foodList fills
 * it from JSON keys that match the field names. Every value is kept as a String, counts and flags
 * included. isFav and isState turn two of those strings into booleans, and toString prints the
 * fields for debugging. It is Serializable, so TasteFoodFragment can pass a whole item to
 * FoodDetailsActivity as an Intent extra.
 */
package com.veltatec.jxfuser.ui.food.bean;

import com.brilerio.myutils.StringUtils;

import java.io.Serializable;

public class FoodArticleInfo implements Serializable {
    public String articleid;
    public String content;
    /**
     * TasteFoodFragment uses this value as its paging cursor and drops items whose dt0 equals it,
     * comparing as text.
     */
    public String dt0;    //美食发布时间戳
    public String dt0_s;   //美食发布时间
    public String dt0_u;
    public String dt1;
    public String dt1_s;
    public String dt1_u;
    /**
     * Held as a String, so callers must parse it before doing arithmetic with it.
     */
    public String favorite_count;   //美食点赞数
    public String sellerid;
    public String sellername;
    public String state;    //是否审核
    public String is_favorite;  //是否已关注（0：未关注，1：已关注）
    public String superimage;
    public String supername;
    public String userid;
    /**
     * There are nine numbered slots for each attachment kind, suffixes 0 to 8, each a separate
     * String field rather than a list.
     */
    public String attach_image0;
    public String attach_image1;
    public String attach_image2;
    public String attach_image3;
    public String attach_image4;
    public String attach_image5;
    public String attach_image6;
    public String attach_image7;
    public String attach_image8;
    public String attach_type0;
    public String attach_type1;
    public String attach_type2;
    public String attach_type3;
    public String attach_type4;
    public String attach_type5;
    public String attach_type6;
    public String attach_type7;
    public String attach_type8;
    public String attach_video0;
    public String attach_video1;
    public String attach_video2;
    public String attach_video3;
    public String attach_video4;
    public String attach_video5;
    public String attach_video6;
    public String attach_video7;
    public String attach_video8;
    public String comment_count;

    /**
     * True for any value other than "0" or one that StringUtils.isEmpty treats as empty; for
     * example "1" gives true and "" gives false.
     */
    public boolean isFav() {
        return !("0".equals(is_favorite) || StringUtils.isEmpty(is_favorite));
    }
    /**
     * True only when state is exactly "0"; null or any other string, such as "1", gives false.
     */
    public boolean isState() {
        return "0".equals(state);
    }


    /**
     * Prints the fields in declaration order, each in quotes; a null field shows as null inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "FoodArticleInfo{" +
                "articleid='" + articleid + '\'' +
                ", content='" + content + '\'' +
                ", dt0='" + dt0 + '\'' +
                ", dt0_s='" + dt0_s + '\'' +
                ", dt0_u='" + dt0_u + '\'' +
                ", dt1='" + dt1 + '\'' +
                ", dt1_s='" + dt1_s + '\'' +
                ", dt1_u='" + dt1_u + '\'' +
                ", favorite_count='" + favorite_count + '\'' +
                ", sellerid='" + sellerid + '\'' +
                ", sellername='" + sellername + '\'' +
                ", state='" + state + '\'' +
                ", is_favorite='" + is_favorite + '\'' +
                ", superimage='" + superimage + '\'' +
                ", supername='" + supername + '\'' +
                ", userid='" + userid + '\'' +
                ", attach_image0='" + attach_image0 + '\'' +
                ", attach_image1='" + attach_image1 + '\'' +
                ", attach_image2='" + attach_image2 + '\'' +
                ", attach_image3='" + attach_image3 + '\'' +
                ", attach_image4='" + attach_image4 + '\'' +
                ", attach_image5='" + attach_image5 + '\'' +
                ", attach_image6='" + attach_image6 + '\'' +
                ", attach_image7='" + attach_image7 + '\'' +
                ", attach_image8='" + attach_image8 + '\'' +
                ", attach_type0='" + attach_type0 + '\'' +
                ", attach_type1='" + attach_type1 + '\'' +
                ", attach_type2='" + attach_type2 + '\'' +
                ", attach_type3='" + attach_type3 + '\'' +
                ", attach_type4='" + attach_type4 + '\'' +
                ", attach_type5='" + attach_type5 + '\'' +
                ", attach_type6='" + attach_type6 + '\'' +
                ", attach_type7='" + attach_type7 + '\'' +
                ", attach_type8='" + attach_type8 + '\'' +
                ", attach_video0='" + attach_video0 + '\'' +
                ", attach_video1='" + attach_video1 + '\'' +
                ", attach_video2='" + attach_video2 + '\'' +
                ", attach_video3='" + attach_video3 + '\'' +
                ", attach_video4='" + attach_video4 + '\'' +
                ", attach_video5='" + attach_video5 + '\'' +
                ", attach_video6='" + attach_video6 + '\'' +
                ", attach_video7='" + attach_video7 + '\'' +
                ", attach_video8='" + attach_video8 + '\'' +
                '}';
    }
}
