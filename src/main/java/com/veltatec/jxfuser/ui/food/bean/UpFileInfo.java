/*
 * Pairs a local file path with a media type code and a fraction string; the no-argument
 * constructor leaves type at 0 and the Strings null.
 */
package com.veltatec.jxfuser.ui.food.bean;

import java.io.Serializable;

public class UpFileInfo implements Serializable {
    public int type = 0; //0:图片，1：视频
    public String path; //本地文件路径
    public String fraction;

    public UpFileInfo(int type, String path, String fraction) {
        this.type = type;
        this.path = path;
        this.fraction = fraction;
    }

    public UpFileInfo() {
    }
}
