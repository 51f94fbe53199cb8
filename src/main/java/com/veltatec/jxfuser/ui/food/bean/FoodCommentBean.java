/*
 * Maps a comment-list reply: result and tips arrive as Strings, and the JSON key
 * info_food_article_comment_list fills commentList with one CommentInfo per comment.
 */
package com.veltatec.jxfuser.ui.food.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FoodCommentBean implements Serializable{

    public String result;
    public String tips;
    @SerializedName(value = "info_food_article_comment_list")
    public List<CommentInfo> commentList;

    /**
     * An inner class, so each CommentInfo belongs to an enclosing FoodCommentBean; its fields take
     * their JSON keys from the field names.
     */
    public class CommentInfo implements Serializable {

        public String articleid;
        public String comment;
        public String comment_comment;
        public String comment_userid;
        public String commentid;

        public String dt0;
        public String dt0_s;
        public String dt0_u;
        public String state;
        public String superimage;
        public String supername;
        public String userid;
        public String comment_supername;
    }

}
