/*
 * Parcelable holder for a media selection: a flag for whether originals are wanted, a count and a
 * list of paths.
 */
package com.veltatec.jxfuser.ui.food.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReleaseInfo implements Parcelable{
    private boolean originalEnabled;  //是否包含原图
    private int selectCount;      //所选视频个数
    private List<String> selectResult; //所选视频路径集合


    public ReleaseInfo() {
        super();
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ReleaseInfo> CREATOR = new Creator<ReleaseInfo>() {
        @Override
        public ReleaseInfo createFromParcel(Parcel in) {
            return new ReleaseInfo(in);
        }

        @Override
        public ReleaseInfo[] newArray(int size) {
            return new ReleaseInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the boolean as byte 1 or 0, then the int, then the list; the reading constructor
        // must take them back in exactly this order.
        dest.writeByte(this.originalEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectCount);
        dest.writeStringList(selectResult);
    }

    /**
     * 反序列化构造函数
     */
    protected ReleaseInfo(Parcel in) {
        this.originalEnabled = in.readByte() != 0;
        this.selectCount = in.readInt();
        // createStringArrayList gives a new ArrayList, or null if a null list was written.
        selectResult = in.createStringArrayList();
    }

}
