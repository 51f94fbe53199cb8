/*
 * Wraps a response made of result and tips strings plus a list of FoodArticleInfo read from
 * user_food_article_list.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.veltatec.jxfuser.ui.food.bean.FoodArticleInfo;

import java.io.Serializable;
import java.util.List;

public class MyFoodBean implements Serializable{
    public String result,tips;

    @SerializedName("user_food_article_list")
    public List<FoodArticleInfo> foodList;
}
