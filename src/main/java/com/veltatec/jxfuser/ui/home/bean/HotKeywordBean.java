/*
 * Gson reads the hot search keywords and the recommended search hints into two lists of HotKey,
 * each wrapping one keyword string, beside result and tips.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HotKeywordBean implements Serializable {
    public String result;
    public String tips;
    @SerializedName(value = "info_seller_search_hot_list", alternate = {})
    public List<HotKey> hotKeyList;// 热点关键字列表
    @SerializedName("info_seller_search_recommend_list")
    public List<HotKey> searchHints;// 搜索提示

    public class HotKey implements Serializable {
        public String keyword;
    }
}
