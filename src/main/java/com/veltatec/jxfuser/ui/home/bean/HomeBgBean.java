/*
 * Holds a response's result and tips text plus a nested Info3HomeBgImageBean, whose one string
 * field carries the app background image; every method only gets or sets a field.
 */
package com.veltatec.jxfuser.ui.home.bean;

import java.io.Serializable;

public class HomeBgBean implements Serializable {

    private String result;
    private String tips;
    private Info3HomeBgImageBean info3_home_bg_image;

    public Info3HomeBgImageBean getInfo3_home_bg_image() {
        return info3_home_bg_image;
    }

    public String getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public void setInfo3_home_bg_image(Info3HomeBgImageBean info3_home_bg_image) {
        this.info3_home_bg_image = info3_home_bg_image;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Static nested class, so it can be created and serialized without a HomeBgBean instance.
     */
    public static class Info3HomeBgImageBean implements Serializable {

        private String app_background_img;

        public String getApp_background_img() {
            return app_background_img;
        }

        public void setApp_background_img(String app_background_img) {
            this.app_background_img = app_background_img;
        }
    }
}
