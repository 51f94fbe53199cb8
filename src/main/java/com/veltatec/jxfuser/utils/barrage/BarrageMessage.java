/*
 * Holds one barrage entry: the text to show, the lane (row) it runs in and a highlight flag, all
 * set in the constructor and only read afterwards.
 */
package com.veltatec.jxfuser.utils.barrage;

/**
 * 弹幕实体类
 */

public class BarrageMessage {

    private String text;        //弹幕显示信息
    private int lane;           //弹幕行数
    private boolean highlighted;

    public BarrageMessage(String text, int lane, boolean highlighted, int length) {
        this.text = text;
        this.lane = lane;
        this.highlighted = highlighted;
    }

    public int getLane() {
        return lane;
    }


    public String getText() {
        return text;
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
