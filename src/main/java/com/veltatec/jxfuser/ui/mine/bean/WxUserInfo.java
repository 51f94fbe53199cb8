/*
 * Holds nine public user-profile strings and prints all of them in toString; getNickname returns
 * the nickname field unchanged.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import java.io.Serializable;

public class WxUserInfo implements Serializable {

    /**
     * Tries each charset in the listed order and returns the first whose encode-then-decode round
     * trip gives back the same string, or "" when none does. Unsupported charsets, and a null
     * input, throw inside the try and are skipped, so null ends with "". Because GB2312 is tried
     * first, any plain ASCII string such as "abc" returns "GB2312".
     */
    private static String getcode(String str) {
        String rst = "";
        String s = str;
        String code[] = new String[]{"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        for (int i = 0; i < code.length; i++) {
            try {
                if (s.equals(new String(s.getBytes(code[i]), code[i]))) {
                    rst = code[i];
                    break;
                }
            } catch (Exception ex) {
                //编码不可用时尝试下一个
            }
        }
        return rst;
    }

    public String nickname;
    public String sex;
    public String country;
    public String language;
    public String openid;
    public String province;
    public String unionid;
    public String city;
    public String headimgurl;

    public String getNickname(){
        return nickname;
    }

    @Override
    public String toString() {
        return "WxUserInfo{" +
                "nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                ", openid='" + openid + '\'' +
                ", province='" + province + '\'' +
                ", unionid='" + unionid + '\'' +
                ", city='" + city + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                '}';
    }
}
