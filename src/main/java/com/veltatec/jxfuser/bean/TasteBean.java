/*
 * Carries a result, a tips message and a list of article entries, each entry holding only string
 * fields.
 */
package com.veltatec.jxfuser.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TasteBean implements Serializable
{
    public String result;
    public String tips;

    /**
     * Gson fills this list from the info3_buzz_article_list key instead of from the field name.
     */
    @SerializedName("info3_buzz_article_list")
    public List<TasteInfo> tasteInfos;

    public class TasteInfo implements Serializable{

        public String article_id;
        public String article_title;
        public String article_url;
        public String article_desc;
        public String article_head_image;
        public String article_upload_time;
        public String article_publish_time;
        public String sellerid;
    }

}
