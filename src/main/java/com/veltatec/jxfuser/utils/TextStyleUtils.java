package com.veltatec.jxfuser.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class TextStyleUtils {
    /**
     * TextView 字体添加删除线
     * @param tvMessage 需要添加删除线的TextView
     * @return 传入的TextView
     */
    public static TextView strikeThrough(TextView tvMessage) {
        // Strike-through is added to the existing paint flags, which are otherwise kept.
        tvMessage.getPaint().setFlags(tvMessage.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return tvMessage;
    }

    /**
     * 特殊字体放大、缩小效果
     * @param message   需要改变字体效果的内容
     * @param start     特殊内容起始位
     * @param end       特殊内容终点位
     * @param zoomSize  改变字体大小的比例
     * @return 改变后的部分字体效果
     */
    public static SpannableString relativeSize(String message, int start, int end, float zoomSize) {
        SpannableString spanString = new SpannableString(message);// 特殊内容使用特殊样式标记
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(zoomSize);// 按比例设置文字大小
        // Text inserted at start takes the new size, and text inserted at end does not. Both start
        // and end must lie within message.
        spanString.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
