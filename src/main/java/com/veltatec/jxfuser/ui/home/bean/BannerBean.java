/*
 * Holds a server response with two lists of the same BannerData type, one read through getBanners
 * and one through getIcons, while the fields keep the underscore names banner_list and icon_list.
 * Each entry pairs an id with its action_list of ActionData.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.veltatec.jxfuser.bean.ActionData;
import com.veltatec.jxfuser.http2.CommonHttpBean;

import java.io.Serializable;
import java.util.List;

public class BannerBean extends CommonHttpBean implements Serializable {
    private List<BannerData> banner_list;
    private List<BannerData> icon_list;


    //{"bannerid":"1","action_list":[{"01action_sort":"1","02action_type":"1","03action_target":"12","04action_image":""}]}
    public class BannerData implements Serializable{
        public String bannerid;
        public List<ActionData> action_list;
        public String iconid;
        /**
         * Kept as text, so any caller that uses it as a number must parse it first.
         */
        public String height_vs_width;


        public List<ActionData> getAction_list() {
            return action_list;
        }

        public String getBannerid() {
            return bannerid;
        }

        public String getHeight_vs_width() {
            return height_vs_width;
        }

        public String getIconid() {
            return iconid;
        }

        public void setAction_list(List<ActionData> action_list) {
            this.action_list = action_list;
        }

        public void setBannerid(String bannerid) {
            this.bannerid = bannerid;
        }

        public void setHeight_vs_width(String height_vs_width) {
            this.height_vs_width = height_vs_width;
        }

        public void setIconid(String iconid) {
            this.iconid = iconid;
        }
    }

    public List<BannerData> getBanners() {
        return banner_list;
    }

    public List<BannerData> getIcons() {
        return icon_list;
    }

    public void setBanners(List<BannerData> banner_list) {
        this.banner_list = banner_list;
    }

    public void setIcons(List<BannerData> icon_list) {
        this.icon_list = icon_list;
    }
}
