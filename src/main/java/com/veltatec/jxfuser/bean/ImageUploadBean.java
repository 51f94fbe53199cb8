/*
 * Adds a tips_cn message and a url string to the fields inherited from CommonHttpBean, each
 * through a plain getter and setter pair.
 */
package com.veltatec.jxfuser.bean;

import com.veltatec.jxfuser.http2.CommonHttpBean;

public class ImageUploadBean extends CommonHttpBean {
    private String tips_cn;
    private String url;

    public String getTips_cn() {
        return tips_cn;
    }

    public String getUrl() {
        return url;
    }

    public void setTips_cn(String tips_cn) {
        this.tips_cn = tips_cn;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
