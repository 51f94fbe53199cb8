/*
 * Holds what a share action needs: texts, a URL, several image fields and a seller id.
 * getArticleUrlUserKey signs the URL for the current account the same way MyHttpParams.addUserKey
 * signs request parameters, and isShowSeller decides from sellerid whether a seller applies.
 */
package com.veltatec.jxfuser.bean;

import android.graphics.Bitmap;

import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SignUtils;

import java.io.Serializable;
import java.util.UUID;

public class ShareInfo implements Serializable {
    public int num;
    public String title;
    public String shareContent;
    public String url;
    public Bitmap shareImageBit;
    public int shareImageID;
    public String shareImageUrl;
    public boolean contentEnabled;
    public  int type;
    public  String shared_activity_title;
    public String shareUrl;
    public  String sellerid;//商家id

    public String getArticleUrlUserKey() {
        String url = this.url;
        JXFUserInfo userInfo = UserInfo.get();
        if (userInfo != null) {
            StringBuffer sb = new StringBuffer();
            String uid = userInfo.getUserid();
            String random = UUID.randomUUID().toString() + "-" + System.currentTimeMillis()/1000;
            String sign = SignUtils.sign(uid + random + userInfo.getUserkey() + uid + random + userInfo.getUserkey());
            // Expects url to carry a query already, since it appends with "&":
            // "...?sessiontype=-1" becomes "...?sessiontype=0&userid=U&random=R&randomkey=S".
            return sb.append(this.url.replace("sessiontype=-1","sessiontype=0")).append("&").append("userid").append("=")
                    .append(uid).append("&").append("random").append("=")
                    .append(random).append("&").append("randomkey").append("=")
                    .append(sign).toString();
        }
        // With no account the URL is returned unchanged, still anonymous.
        return url;
    }
    public  String mini_program_image_url;
    public  String moments_image_url;
    /**
     * True only when sellerid converts to an int above 0.
     */
    public boolean isShowSeller(){
        return  NumberUtils.stringToInt(sellerid)>0;
    }
}
