/*
 * Builds the horizontal-only slide that moves a barrage item from fromX to toX, with a fixed
 * duration, tangent easing and fill-after so the item stays where it ends.
 */
package com.veltatec.jxfuser.utils.barrage;

import android.content.Context;
import com.brilerio.myutils.ScreenUtils;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 弹幕动画相关类
 */
public class BarrageAnimations {
    /**
     * 创建弹幕的平移动画
     */
    public static Animation createTranslateAnimation(Context context, int fromX, int toX) {
        TranslateAnimation translateAnim = new TranslateAnimation(fromX, toX, 0, 0);
        int barrageSpeed = Math.abs(toX - fromX);

        // Fixed 4000 ms for any distance, so longer paths move faster.
        int duration = 4000;
        ScreenUtils.getScreenWidth(context);
        translateAnim.setDuration(duration);
        translateAnim.setInterpolator(new TangentInterpolator());
        translateAnim.setFillAfter(true);
        return translateAnim;
    }
}
