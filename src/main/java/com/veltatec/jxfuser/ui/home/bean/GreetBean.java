/*
 * Gson reads a greeting response into result and tips status text, a list of GreetInfo entries
 * from info2_greeting_list and one more GreetInfo from info2_unionpay_content. Each GreetInfo
 * keeps a default and a _v title and content, and its getters pass both to StringTranslator, which
 * picks the text returned.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.google.gson.annotations.SerializedName;
import com.veltatec.jxfuser.utils.StringTranslator;

import java.io.Serializable;
import java.util.List;

/**
 * Description <GreetBean> 问候语
 */
public class GreetBean implements Serializable {
    public String result;
    public String tips;
    @SerializedName("info2_greeting_list")
    public List<GreetInfo> greetList;// see {@code GreetInfo}


    @SerializedName("info2_unionpay_content")
    public GreetInfo unionpay;

    @Override
    public String toString() {
        return "GreetBean{" +
                "result='" + result + '\'' +
                ", tips='" + tips + '\'' +
                ", greetList=" + greetList +
                ", unionpay=" + unionpay +
                '}';
    }


    /**
     * As a non-static inner class it carries a hidden reference to its enclosing GreetBean, which
     * Java serialization writes along with it.
     */
    public class GreetInfo implements Serializable {
        private String title, title_v, content, content_v;// 标题, 标题_v,内容,内容v
        public String dt1, dt2;//日期
        public String greetingid;//ID

        public String getContent() {
            return StringTranslator.translateOrFallback(content, content_v);
        }

        public String getTitle() {
            return StringTranslator.translateOrFallback(title, title_v);
        }

        /**
         * The setters write only the default title and content; the _v fields have no setter.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "GreetInfo{" +
                    "title='" + title + '\'' +
                    ", title_v='" + title_v + '\'' +
                    ", content='" + content + '\'' +
                    ", content_v='" + content_v + '\'' +
                    ", dt1='" + dt1 + '\'' +
                    ", dt2='" + dt2 + '\'' +
                    ", greetingid='" + greetingid + '\'' +
                    '}';
        }
    }

}
