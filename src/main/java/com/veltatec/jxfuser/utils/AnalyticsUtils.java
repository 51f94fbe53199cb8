/*
 * Sends an analytics event through JAnalyticsInterface.onEvent only when UserApp.isProdEnv returns
 * true; otherwise the call returns having sent nothing.
 */
package com.veltatec.jxfuser.utils;

import android.content.Context;

import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.veltatec.jxfuser.UserApp;

/**
 * 仅在正式环境上报事件
 */

public class AnalyticsUtils {

    public static void trackEvent(Context ctx, Event event) {
        if(!UserApp.isProdEnv())return;
        JAnalyticsInterface.onEvent(ctx, event);
    }
}
