/*
 * Gson target for an article-list reply.
 */
package com.veltatec.jxfuser.ui.food.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TasteFoodBean implements Serializable {
    public String result;
    public String tips;
   /**
    * Gson fills foodList from either key, so this one bean parses both kinds of list reply.
    */
   @SerializedName(value = "info_food_article_list",alternate = "user_food_article_fav_list")
    public List<FoodArticleInfo> foodList;
}
