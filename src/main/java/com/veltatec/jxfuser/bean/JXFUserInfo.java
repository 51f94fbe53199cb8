/*
 * Holds the account data that UserInfo.get returns, including userid and userkey, and lets it
 * travel inside Android Bundles and Intents through Parcelable. writeToParcel writes thirteen
 * strings in field order and the Parcel constructor, called from CREATOR, reads them back in the
 * same order; adding, removing or reordering a field needs the same change in both methods, or
 * every later field lands in the wrong slot. Getters and setters are plain, and null values
 * survive the round trip because Parcel.writeString and readString carry null.
 */
package com.veltatec.jxfuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JXFUserInfo implements Parcelable {

    private String userid;
    /**
     * Input to the request signature: MyHttpParams.addUserKey and ShareInfo.getArticleUrlUserKey
     * pass userid, a random value and this key to SignUtils.sign, while MyHttpParams.getWebUserKey
     * appends it to a query string as it is.
     */
    private String userkey;
    private String imagebase;
    private String superimage;
    private String supername;
    private String supermobile;
    private String mobile;
    private String superscore;
    private String superBonusCount;
    private String userAcc;
    private String userAccLock;
    private String wechatNickName;
    private String wechatHeadImgUrl;

    /**
     * Static accessor for the same CREATOR instance declared below.
     */
    public static Parcelable.Creator<JXFUserInfo> getCREATOR() {
        return CREATOR;
    }

    public String getImagebase() {
        return imagebase;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSuperBonusCount() {
        return superBonusCount;
    }

    public String getSuperimage() {
        return superimage;
    }

    public String getSupermobile() {
        return supermobile;
    }

    public String getSupername() {
        return supername;
    }

    public String getSuperscore() {
        return superscore;
    }

    public String getUserAcc() {
        return userAcc;
    }

    public String getUserAccLock() {
        return userAccLock;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserkey() {
        return userkey;
    }

    public String getWechatHeadImgUrl() {
        return wechatHeadImgUrl;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setImagebase(String imagebase) {
        this.imagebase = imagebase;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSuperBonusCount(String superBonusCount) {
        this.superBonusCount = superBonusCount;
    }

    public void setSuperimage(String superimage) {
        this.superimage = superimage;
    }

    public void setSupermobile(String supermobile) {
        this.supermobile = supermobile;
    }

    public void setSupername(String supername) {
        this.supername = supername;
    }

    public void setSuperscore(String superscore) {
        this.superscore = superscore;
    }

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }

    public void setUserAccLock(String userAccLock) {
        this.userAccLock = userAccLock;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }

    public void setWechatHeadImgUrl(String wechatHeadImgUrl) {
        this.wechatHeadImgUrl = wechatHeadImgUrl;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    @Override
    public String toString() {
        return "JXFUserInfo{" +
                "userid='" + userid + '\'' +
                ", userkey='" + userkey + '\'' +
                ", imagebase='" + imagebase + '\'' +
                ", superimage='" + superimage + '\'' +
                ", supername='" + supername + '\'' +
                ", supermobile='" + supermobile + '\'' +
                ", mobile='" + mobile + '\'' +
                ", superscore='" + superscore + '\'' +
                ", superBonusCount='" + superBonusCount + '\'' +
                ", userAcc='" + userAcc + '\'' +
                ", userAccLock='" + userAccLock + '\'' +
                ", wechatNickName='" + wechatNickName + '\'' +
                ", wechatHeadImgUrl='" + wechatHeadImgUrl + '\'' +
                '}';
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<JXFUserInfo> CREATOR = new Creator<JXFUserInfo>() {
        @Override
        public JXFUserInfo createFromParcel(Parcel in) {
            return new JXFUserInfo(in);
        }

        @Override
        public JXFUserInfo[] newArray(int size) {
            return new JXFUserInfo[size];
        }
    };

    /**
     * 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format; the Parcel constructor below must read the same thirteen
     * strings in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(userkey);
        dest.writeString(imagebase);
        dest.writeString(superimage);
        dest.writeString(supername);
        dest.writeString(supermobile);
        dest.writeString(mobile);
        dest.writeString(superscore);
        dest.writeString(superBonusCount);
        dest.writeString(userAcc);
        dest.writeString(userAccLock);
        dest.writeString(wechatNickName);
        dest.writeString(wechatHeadImgUrl);
    }

    /**
     * Empty instance for setters to fill.
     */
    public JXFUserInfo() {

    }


    /**
     * Reads in the order writeToParcel wrote, e.g. the first string becomes userid and the
     * thirteenth wechatHeadImgUrl; any mismatch shifts every later value into the wrong field
     * without an error.
     */
    protected JXFUserInfo(Parcel in) {
        userid=in.readString();
        userkey=in.readString();
        imagebase=in.readString();
        superimage=in.readString();
        supername=in.readString();
        supermobile=in.readString();
        mobile=in.readString();
        superscore=in.readString();
        superBonusCount=in.readString();
        userAcc=in.readString();
        userAccLock=in.readString();
        wechatNickName=in.readString();
        wechatHeadImgUrl=in.readString();
    }

}
