/*
 * Serializable snapshot of system settings, grouped into nested classes for the bank list, base
 * data, flash page, JS actions, refresh delays, score settings and web views. Most values are
 * public strings. BaseData adds accessors that expose its app-update fields as an APK URL, a
 * joined description and int version codes. The nested classes are non-static inner classes, so
 * each instance belongs to an enclosing BaseSystemInfo instance.
 */
package com.veltatec.jxfuser.bean;

import com.brilerio.myutils.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class BaseSystemInfo implements Serializable {

    public BankWeixin bank_weixin;
    public BaseData base;
    public FlashPage flash_page;
    public List<JsAction> js_action;
    public RefreshMinDelay refresh_min_delay;
    public String result;
    public Score score;
    public List<WebViewData> web_view;

    public class WebViewData implements Serializable {
        public String enabled;
        public String height_vs_width;
        public String name;
        public String param;
        public String url;
    }

    public class Score implements Serializable {
        public String evaluate_order;
        public String notes_1;
    }

    /**
     * All delay values are strings, and nothing here converts them to numbers.
     */
    public class RefreshMinDelay implements Serializable {
        public String app_orderstate;
        public String notes_1;
        public String rider_neworder;
        public String rider_position;
        public String seller_neworde;
    }

    public class JsAction implements Serializable {
        public String name;
        public String notes;
        public String param;
    }

    public class FlashPage implements Serializable {
        public String action;
        public String image;
        public String notes_1;
    }

    public class BaseData implements Serializable {
        public String regulation_vip;
        public String service_vip;
        public String notes_1;
        public String notes_2;
        public String notes_3;
        public String join_us;
        public String about_us;
        public String promotion_qa;
        public String description;
        public String protocol_service;
        public String protocol_privacy;
        public String imagebase;
        public List<String> refund_reason;
        public String unionpay_enable;
        /**
         * These update fields are private and reached only through getApkUrl, getDescription,
         * getVersionCode, getVersionMinCode and getVersionName.
         */
        private String user_android_url;
        private String user_android_version_code;
        private String user_android_version_mincode;
        private String user_android_version_name;
        private String[] user_android_update_description;

        public String getApkUrl() {
            return user_android_url;
        }

        public String getDescription() {
            // Each entry is followed by a newline, so the result ends with one; a null or empty
            // array gives an empty string. For example, entries a and b give a, newline, b,
            // newline.
            String description = "";
            if (user_android_update_description != null && user_android_update_description.length > 0) {
                for (int i = 0; i < user_android_update_description.length; i++) {
                    description = description + user_android_update_description[i] + "\n";
                }
            }
            return description;
        }

        public String getRegulation_vip() {
            return regulation_vip;
        }

        public String getService_vip() {
            return service_vip;
        }

        public int getVersionCode() {
            // Converted with NumberUtils.stringToInt on every call rather than once.
            return NumberUtils.stringToInt(user_android_version_code);
        }

        public int getVersionMinCode() {
            // The minimum code is read the same way as getVersionCode.
            return NumberUtils.stringToInt(user_android_version_mincode);
        }

        public String getVersionName() {
            return user_android_version_name;
        }

        public void setRegulation_vip(String regulation_vip) {
            this.regulation_vip = regulation_vip;
        }

        public void setService_vip(String service_vip) {
            this.service_vip = service_vip;
        }
    }

    public class BankWeixin implements Serializable {
        /**
         * code and name are separate lists, and nothing here ties their sizes or order together.
         */
        public List<String> code;
        public List<String> name;
    }
}
