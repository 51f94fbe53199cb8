/*
 * Describes a theme payload: a theme record nests a tab-bar style and a loading-screen image, and
 * each part has a boolean helper that turns a string flag into an on/off switch.
 */
package com.veltatec.jxfuser.bean;

import com.google.gson.annotations.SerializedName;
import com.brilerio.myutils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ThemeBarBean implements Serializable
{
    public String result ;
    public String tips ;

    @SerializedName("info3_theme_info")
    public ThemeInfo themeInfo;

    public class ThemeInfo implements Serializable{

        public String themeid ;
        public String app_icon ;

        public String image_zip_url ;

        private String use_theme ;

        public TabBar tabbar ;

        @SerializedName("loading")
        public AdvInfo advInfo ;

        /**
         * Only the exact string "true" enables the theme; null, "TRUE" or any other text gives
         * false.
         */
        public boolean isUseTheme(){
            return "true".equals(use_theme) ;
        }
    }

    public class TabBar implements Serializable{

        private String use_tabbar ;
        public List<String> images_normal ;
        public List<String> images_selected ;

        public String color_title_normal ;
        public String color_title_selected ;
        public String color_background ;
        public String home_icon_gototop ;
        public String image_background;
        public List<String> title_list ;
        /**
         * Same rule as isUseTheme: only the exact string "true" turns the tab bar on.
         */
        public boolean isUseTabbar(){
            return "true".equals(use_tabbar) ;
        }
    }

    public class AdvInfo implements Serializable{
        private String use_loading ;
        public String loading_image ;

        /**
         * Both conditions must hold: the flag must be exactly "true" and loading_image must be
         * non-empty, so a flag of "true" with no image still reports no ad.
         */
        public boolean isUseAdv(){
            return "true".equals(use_loading) && !StringUtils.isEmpty(loading_image);
        }
    }

}
